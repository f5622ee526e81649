/*
 * Shows the skins as a grid of thumbnail tiles and lets the user pick one. Tiles are sized from
 * the screen width. The selected skin gets a rounded stroke in the theme color, and every other
 * skin shows a lock icon until the rating-unlock flag in AppPreferences is set. setSkins supplies
 * the list and remembers which skin is selected. A tile tap moves the selection, saves the skin id
 * and redraws every row. A lock tap opens the rating dialog, whose unlock callback re-reads the
 * flag and redraws one second later.
 */
package com.welteno.barcodescanner.qrcodescanner.skin.adapter;

import theme.ThemeColors;

import app.core.AppBaseApplication;
import app.util.AppPreferences;
import app.util.DisplayUtil;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingToUnlockDialog;
import com.welteno.barcodescanner.qrcodescanner.skin.bean.Skin;

import com.bumptech.glide.load.MultiTransformation;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Bound rows read adapter state (item size, skins, selectedSkin, unlocked, selectedBackground), so
 * each change to that state ends with notifyDataSetChanged.
 */
public class SkinRecyclerAdapter extends RecyclerView.Adapter<SkinRecyclerAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private int itemWidth;
    private int itemHeight;
    private List<Skin> skins;
    /**
     * Tracks the currently flagged skin so that a new pick can clear its flag without scanning the
     * list.
     */
    private Skin selectedSkin;
    /**
     * Cached copy of the preference flag. It is re-read only in the constructor, in
     * refreshUnlocked and in the rating dialog callback, so other changes to the preference show
     * only after one of these runs.
     */
    private boolean unlocked;
    /**
     * One drawable shared by every selected tile. It is replaced in onItemClicked, not mutated.
     */
    private GradientDrawable selectedBackground;

    public SkinRecyclerAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // The screen width loses three 16dp gaps (left, middle, right) and the rest is split over
        // two columns. For example, on a 1080px screen where 16dp is 48px: (1080 - 144) / 2 =
        // 468px.
        itemWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(16.0f) * 3) / 2;
        // Tiles are slightly taller than wide. 468 * 1.0975 = 513.63, which the int cast truncates
        // to 513px.
        itemHeight = (int) (itemWidth * 1.0975f);
        unlocked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();
        createSelectedBackground();
    }

    /**
     * Returns null while no list is set. getItemCount is 0 in that state, so the binding path does
     * not reach this call with a null list.
     */
    private Skin getSkinAt(int position) {
        return skins == null ? null : skins.get(position);
    }

    /**
     * The stroke color is read from ThemeColors when the drawable is built. Rebuilding it
     * therefore picks up the theme color current at that moment.
     */
    private void createSelectedBackground() {
        selectedBackground = new GradientDrawable();
        selectedBackground.setStroke(DisplayUtil.dpToPx(2.0f), ThemeColors.getThemeColor());
        selectedBackground.setCornerRadius(DisplayUtil.dpToPx(20.0f));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_skin_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void refreshUnlocked() {
        this.unlocked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();
        notifyDataSetChanged();
    }

    public void setSkins(List<Skin> skins) {
        this.skins = skins;
        // Only the first skin flagged selected is kept. If none is flagged, selectedSkin keeps
        // whatever value it had before.
        for (Skin skin : skins) {
            if (skin.isSelected()) {
                this.selectedSkin = skin;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return skins == null ? 0 : skins.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout container;
        private ImageView iconView;
        private ImageView lockIcon;
        private View selectedOverlay;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            // The size is forced on the container in code, so every tile gets the computed width
            // and height whatever the layout file says. The cast needs the container's layout
            // params to be RelativeLayout params.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            container.setLayoutParams(params);

            iconView = itemView.findViewById(R.id.image);
            selectedOverlay = itemView.findViewById(R.id.selectedOverlay);
            lockIcon = itemView.findViewById(R.id.lockIcon);
            // The lock listener is set once here. The container listener is set in bind, together
            // with the position tag that onItemClicked reads.
            lockIcon.setOnClickListener(this);
        }

        private void onItemClicked(View v) {
            // The tag is the adapter position written in bind. Every change in this adapter
            // rebinds all rows, so the tag matches the current list.
            int position = (int) v.getTag();
            // Clearing the old flag first keeps at most one skin marked selected.
            if (selectedSkin != null) {
                selectedSkin.setSelected(false);
            }
            Skin skin = getSkinAt(position);
            skin.setSelected(true);
            AppPreferences.getInstance().setSkinId(skin.getId());
            createSelectedBackground();
            selectedSkin = skin;
            // A full redraw repaints both the old and the new selected tile in one pass.
            notifyDataSetChanged();

            new AppBaseApplication().refresh();
        }

        private void showRatingDialog() {
            new RatingToUnlockDialog(activity).setUnlockListener(new RatingToUnlockDialog.UnlockListener() {
                @Override
                public void onUnlocked() {
                    unlocked = AppPreferences.getInstance().isRatingToUnlockDialogYesClicked();
                    // The unlock flag is stored right away, but the redraw waits 1000 ms on the
                    // main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    }, 1000);
                }
            }).show();
        }

        public void bind(int position) {
            container.setTag(position);
            container.setOnClickListener(this);

            Skin skin = getSkinAt(position);
            // Glide loads the skin's icon value, center-crops it and then rounds it with the same
            // 20dp radius as the selection stroke.
            Glide.with(activity)
                    .load(skin.getIcon())
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DisplayUtil.dpToPx(20.0f))))
                    .into(iconView);

            // A selected tile never shows the lock. Other tiles show it only while unlocked is
            // false.
            if (skin.isSelected()) {
                selectedOverlay.setBackground(selectedBackground);
                lockIcon.setVisibility(View.INVISIBLE);
            } else {
                selectedOverlay.setBackground(null);
                if (!unlocked) {
                    lockIcon.setVisibility(View.VISIBLE);
                } else {
                    lockIcon.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // One listener serves both views and tells them apart by view id.
            switch (v.getId()) {
                case R.id.container:
                    onItemClicked(v);
                    break;
                case R.id.lockIcon:
                    showRatingDialog();
                    break;
            }
        }
    }
}

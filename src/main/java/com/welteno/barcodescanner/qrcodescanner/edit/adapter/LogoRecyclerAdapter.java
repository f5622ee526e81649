/*
 * Shows a list of Logo choices and turns taps into a selection. Each row is drawn, depending on
 * its id, as a default icon, a gallery picker or a Glide-loaded image with rounded corners, plus a
 * VIP badge and a highlight border when the item is flagged selected. Selection is kept both in
 * each Logo's flag and in selectedLogo. An accepted tap on a non-picker item rewrites both and
 * then redraws every row. setLogos must supply data before any row appears.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.adapter;

import app.util.DisplayUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Logo;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;

import theme.ThemeColors;
import app.util.CrashReporter;
import com.bumptech.glide.load.MultiTransformation;
import premium.PremiumChecker;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class LogoRecyclerAdapter extends RecyclerView.Adapter<LogoRecyclerAdapter.ViewHolder> {
    private List<Logo> logos;
    private LayoutInflater inflater;
    /**
     * One instance is shared as the background of every row's border view, so all highlights look
     * the same.
     */
    private GradientDrawable borderDrawable;
    private int cornerRadius;
    private Activity activity;
    /**
     * The logo whose border is shown; its flag is cleared before another logo replaces it.
     */
    private Logo selectedLogo;
    private OnLogoSelectListener listener;

    public LogoRecyclerAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        cornerRadius = DisplayUtil.dpToPx(8f);
        borderDrawable = new GradientDrawable();
        borderDrawable.setStroke(DisplayUtil.dpToPx(2f), ThemeColors.getHighlightColor());
        borderDrawable.setCornerRadius(cornerRadius);
    }

    /**
     * Null only when no list is set; a bad position throws from List.get. bind never sees a null
     * list because getItemCount then reports 0.
     */
    public Logo getLogo(int position) {
        if (logos == null)
            return null;
        return logos.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull LogoRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public LogoRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_logo, parent, false);
        return new LogoRecyclerAdapter.ViewHolder(v);
    }

    public void setOnLogoSelectListener(OnLogoSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Recomputes selectedLogo from the items' own flags. If several are flagged the last one wins
     * (flags at positions 1 and 3 give position 3), and the rest keep their flags. A null list
     * empties the view.
     */
    public void setLogos(List<Logo> colors) {
        this.logos = colors;
        selectedLogo = null;
        if (colors != null) {
            for (Logo logo : colors) {
                if (logo.isSelected()) {
                    selectedLogo = logo;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return logos == null ? 0 : logos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView defaultIcon;
        private ImageView pickIcon;
        private ImageView logoImage;
        private ImageView borderView;
        private ImageView vipIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            defaultIcon = itemView.findViewById(R.id.default_icon);
            pickIcon = itemView.findViewById(R.id.pick_icon);
            logoImage = itemView.findViewById(R.id.logo);
            vipIcon = itemView.findViewById(R.id.vip_icon);
            borderView = itemView.findViewById(R.id.border_view);
            borderView.setBackground(borderDrawable);
        }

        public void bind(int position) {
            // Each clickable view carries its bound position as a tag so the shared onClick can
            // find the item; tags are reset on every bind because holders are recycled.
            defaultIcon.setTag(position);
            defaultIcon.setOnClickListener(this);
            pickIcon.setTag(position);
            pickIcon.setOnClickListener(this);
            logoImage.setTag(position);
            logoImage.setOnClickListener(this);

            // Every branch below sets all three visibilities, since a recycled holder would
            // otherwise keep the previous item's state; INVISIBLE keeps each view's space in the
            // layout.
            Logo logo = LogoRecyclerAdapter.this.getLogo(position);
            // id -1 shows the default icon, -2 the gallery picker, anything else the logo image
            if (logo.getId() == -1) {
                defaultIcon.setVisibility(View.VISIBLE);
                pickIcon.setVisibility(View.INVISIBLE);
                logoImage.setVisibility(View.INVISIBLE);
            } else if (logo.getId() == -2) {
                defaultIcon.setVisibility(View.INVISIBLE);
                pickIcon.setVisibility(View.VISIBLE);
                logoImage.setVisibility(View.INVISIBLE);
            } else {
                defaultIcon.setVisibility(View.INVISIBLE);
                pickIcon.setVisibility(View.INVISIBLE);
                logoImage.setVisibility(View.VISIBLE);
                // Loads the int from getLogo asynchronously, with corners rounded by the same
                // radius as the border.
                Glide.with(activity).load(logo.getLogo())
                        .transform(new MultiTransformation<>(new RoundedCorners(cornerRadius)))
                        .into(logoImage);
            }

            if (logo.isVip()) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.INVISIBLE);
            }
            if (logo.isSelected()) {
                borderView.setVisibility(View.VISIBLE);
            } else {
                borderView.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            Logo logo = getLogo(pos);
            // A VIP item tapped while PremiumChecker reports not unlocked only opens a
            // RatingDialog; flags, selectedLogo and the listener are untouched.
            if (!PremiumChecker.isUnlocked() && logo.isVip()) {
                RatingDialog rd = new RatingDialog(activity);
                rd.show();
            } else {
                // This runs before the picker check, so tapping the picker also clears the
                // previous logo's flag while selectedLogo still points to it.
                if (selectedLogo != null) {
                    selectedLogo.setSelected(false);
                }
                if (logo.getId() == -2) {
                    try {
                        // The picked image returns to the activity's onActivityResult under
                        // request code 40004, not through this adapter or its listener.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        activity.startActivityForResult(intent, 40004);
                    } catch (Exception e) {
                        CrashReporter.logException(e);
                    }
                } else {
                    selectedLogo = logo;
                    logo.setSelected(true);
                    // Rebinding all rows moves the border; the listener is told afterwards, even
                    // if the tapped logo was already selected.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onLogoSelected(logo);
                    }
                }
            }
        }
    }

    public interface OnLogoSelectListener {
        void onLogoSelected(Logo logo);
    }
}

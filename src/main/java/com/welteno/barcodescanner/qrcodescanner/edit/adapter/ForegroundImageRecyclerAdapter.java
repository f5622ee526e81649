/*
 * Shows foreground images with single selection, a none tile, and a pick tile that opens the
 * system gallery, and gates vip items behind premium. Each Image carries a selected flag, which
 * bind reads for the check mark, and selectedImage points at the flagged one. setImages, onClick
 * and clearSelection maintain both and rebind the whole list. A permitted tap on an ordinary image
 * selects it and notifies the OnImageSelectListener, while a tap on the pick tile only launches
 * the picker and leaves the outcome to the activity. A vip item tapped without premium opens a
 * RatingDialog.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.adapter;

import app.util.CrashReporter;
import app.util.DisplayUtil;

import theme.ThemeColors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Image;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;

import com.bumptech.glide.load.MultiTransformation;

import java.util.List;

import premium.PremiumChecker;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ForegroundImageRecyclerAdapter extends RecyclerView.Adapter<ForegroundImageRecyclerAdapter.ViewHolder> {
    private Activity activity;
    private List<Image> images;
    private Image selectedImage;
    private LayoutInflater inflater;

    private int cornerRadius;
    private GradientDrawable selectedBorder;

    public ForegroundImageRecyclerAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        this.cornerRadius = DisplayUtil.dpToPx(8.0F);

        // Shared across all check marks; its corners match the 8dp rounding applied to the loaded
        // images.
        this.selectedBorder = new GradientDrawable();
        this.selectedBorder.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getThemeColor());
        this.selectedBorder.setCornerRadius(cornerRadius);
    }

    public interface OnImageSelectListener {
        void onSelect(Image image);
    }

    private OnImageSelectListener listener;

    public void clearSelection() {
        if (selectedImage != null) {
            selectedImage.setSelected(false);
            selectedImage = null;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView noneView;
        private ImageView pickView;
        private ImageView imageView;
        private ImageView proMark;
        private ImageView checkMark;

        public ViewHolder(View itemView) {
            super(itemView);

            noneView = itemView.findViewById(R.id.none_view);
            pickView = itemView.findViewById(R.id.pick_view);
            imageView = itemView.findViewById(R.id.iv_img);
            proMark = itemView.findViewById(R.id.pro_mark);
            checkMark = itemView.findViewById(R.id.check_mark);
            checkMark.setBackground(selectedBorder);
        }

        public void bind(int position) {
            // All three tap targets carry the position and share one onClick, so whichever tile is
            // visible reports the same item.
            noneView.setTag(position);
            noneView.setOnClickListener(this);

            pickView.setTag(position);
            pickView.setOnClickListener(this);

            imageView.setTag(position);
            imageView.setOnClickListener(this);

            Image image = getImage(position);
            // Id -1 is the none entry and -2 is the pick entry; only other ids load an image.
            if (image.getId() == -1) {
                noneView.setVisibility(View.VISIBLE);
                pickView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.INVISIBLE);
            } else if (image.getId() == -2) {
                noneView.setVisibility(View.INVISIBLE);
                pickView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
            } else {
                noneView.setVisibility(View.INVISIBLE);
                pickView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);

                ((RequestBuilder) Glide.with(activity)
                        .load(image.getImage())
                        .transform(new MultiTransformation<>(new RoundedCorners(cornerRadius))))
                        .into(imageView);
            }

            // The pro mark follows the vip flag alone, regardless of premium status.
            if (image.isVip()) {
                proMark.setVisibility(View.VISIBLE);
            } else {
                proMark.setVisibility(View.INVISIBLE);
            }

            if (image.isSelected()) {
                checkMark.setVisibility(View.VISIBLE);
            } else {
                checkMark.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            Image image = getImage(position);
            if (PremiumChecker.isPremium() || !image.isVip()) {
                // The old flag is cleared before branching, so this happens for the pick entry as
                // well.
                if (selectedImage != null) {
                    selectedImage.setSelected(false);
                }

                // The -2 item opens the system image picker
                if (image.getId() == -2) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // The chosen image comes back through the activity's onActivityResult
                        // under request code 30003, which the activity must match.
                        activity.startActivityForResult(intent, 30003);
                    } catch (Exception e) {
                        // If the picker fails to launch, for example because no app handles the
                        // intent, the failure is reported and the tap is otherwise ignored.
                        CrashReporter.logException(e);
                    }
                } else {
                    image.setSelected(true);
                    selectedImage = image;
                    // A full rebind lets both the old and the new row redraw their check marks.
                    ForegroundImageRecyclerAdapter.this.notifyDataSetChanged();

                    if (listener != null) {
                        listener.onSelect(image);
                    }
                }
            } else {
                new RatingDialog(activity).show();
            }
        }
    }

    public void setImages(List<Image> images) {
        this.images = images;

        // Needs a non-null list. The first flagged image becomes selectedImage; if none is
        // flagged, the field keeps its previous value.
        for (Image image : images) {
            if (image.isSelected()) {
                selectedImage = image;
                break;
            }
        }

        notifyDataSetChanged();
    }

    public Image getImage(int position) {
        // Returns null only before setImages is called, when getItemCount is 0 and nothing binds.
        return images == null ? null : images.get(position);
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ForegroundImageRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ForegroundImageRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}

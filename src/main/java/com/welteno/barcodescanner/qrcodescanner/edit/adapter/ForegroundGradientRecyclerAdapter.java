/*
 * Shows foreground gradient swatches with single selection and gates vip gradients behind premium.
 * Each Gradient carries its own selected flag, which bind reads for the check mark, while
 * selectedGradient points at the one currently flagged. setGradients, onClick and clearSelection
 * keep the two in step and rebind the whole list. A permitted tap moves the selection and notifies
 * the OnGradientSelectListener; a tap on a vip gradient without premium only opens a RatingDialog.
 * Id -1 is the none entry, drawn without a gradient.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.adapter;

import app.util.DisplayUtil;

import theme.ThemeColors;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Gradient;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;

import java.util.List;

import premium.PremiumChecker;

public class ForegroundGradientRecyclerAdapter extends RecyclerView.Adapter<ForegroundGradientRecyclerAdapter.ViewHolder> {
    private Activity activity;
    private List<Gradient> gradients;
    private Gradient selectedGradient;
    private LayoutInflater inflater;

    private Resources resources;
    private int cornerRadius;
    private GradientDrawable selectedBorder;

    public ForegroundGradientRecyclerAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        this.resources = activity.getResources();
        this.cornerRadius = DisplayUtil.dpToPx(8.0F);

        // Shared by every check mark in the list, so its stroke and corners apply to all rows at
        // once.
        this.selectedBorder = new GradientDrawable();
        this.selectedBorder.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getThemeColor());
        this.selectedBorder.setCornerRadius(cornerRadius);
    }

    public interface OnGradientSelectListener {
        void onSelect(Gradient gradient);
    }

    private OnGradientSelectListener listener;

    public void clearSelection() {
        // Clearing both the flag and the pointer keeps them in step; with nothing selected the
        // call does nothing.
        if (selectedGradient != null) {
            selectedGradient.setSelected(false);
            selectedGradient = null;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView noneView;
        private View gradientView;
        private ImageView proMark;
        private ImageView checkMark;

        public ViewHolder(View itemView) {
            super(itemView);

            noneView = itemView.findViewById(R.id.none_view);
            gradientView = itemView.findViewById(R.id.gradient_view);
            proMark = itemView.findViewById(R.id.pro_mark);
            checkMark = itemView.findViewById(R.id.check_mark);
            checkMark.setBackground(selectedBorder);
        }

        public void bind(int position) {
            // Both tap targets carry the position and route to the same onClick, whichever of them
            // is visible.
            noneView.setTag(position);
            noneView.setOnClickListener(this);

            gradientView.setTag(position);
            gradientView.setOnClickListener(this);

            Gradient gradient = getGradient(position);
            if (gradient.getId() == -1) {
                noneView.setVisibility(View.VISIBLE);
                gradientView.setVisibility(View.INVISIBLE);
            } else {
                noneView.setVisibility(View.INVISIBLE);
                gradientView.setVisibility(View.VISIBLE);

                GradientDrawable gradientDrawable = new GradientDrawable();
                // Start and end are color resource ids, resolved to values that become the two
                // gradient stops.
                gradientDrawable.setColors(new int[] {resources.getColor(gradient.getStartColor()),
                        resources.getColor(gradient.getEndColor())});
                gradientDrawable.setCornerRadius(cornerRadius);

                // Orientation codes map as follows: 2 to left-right, 3 to top-left to
                // bottom-right, and 4 to top-right to bottom-left. 1 and any other value, say 7,
                // fall through to top-bottom.
                switch (gradient.getOrientation()) {
                    case 2:
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        break;
                    case 3:
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                        break;
                    case 4:
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);
                        break;
                    case 1:
                    default:
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                        break;
                }

                gradientView.setBackground(gradientDrawable);
            }

            // The pro mark depends only on the vip flag, so premium users still see it.
            if (gradient.isVip()) {
                proMark.setVisibility(View.VISIBLE);
            } else {
                proMark.setVisibility(View.INVISIBLE);
            }

            if (gradient.isSelected()) {
                checkMark.setVisibility(View.VISIBLE);
            } else {
                checkMark.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            Gradient gradient = getGradient(position);
            // Free gradients pass for everyone and vip ones need premium. A blocked tap leaves the
            // selection untouched.
            if (PremiumChecker.isPremium() || !gradient.isVip()) {
                if (selectedGradient != null) {
                    selectedGradient.setSelected(false);
                }
                gradient.setSelected(true);
                selectedGradient = gradient;
                // A full rebind redraws both the row losing its check mark and the row gaining it.
                ForegroundGradientRecyclerAdapter.this.notifyDataSetChanged();

                if (listener != null) {
                    listener.onSelect(gradient);
                }
            } else {
                new RatingDialog(activity).show();
            }
        }
    }

    public void setGradients(List<Gradient> gradients) {
        this.gradients = gradients;

        // Requires a non-null list. The first flagged gradient becomes selectedGradient, and if
        // none is flagged the field keeps its previous value.
        for (Gradient gradient : gradients) {
            if (gradient.isSelected()) {
                selectedGradient = gradient;
                break;
            }
        }

        notifyDataSetChanged();
    }

    public Gradient getGradient(int position) {
        // Null only when no list is set; getItemCount then reports 0 and no row is bound.
        return gradients == null ? null : gradients.get(position);
    }

    public void setOnGradientSelectListener(OnGradientSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ForegroundGradientRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gradient_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ForegroundGradientRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return gradients == null ? 0 : gradients.size();
    }
}

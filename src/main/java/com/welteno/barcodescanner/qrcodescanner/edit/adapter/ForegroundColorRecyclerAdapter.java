/*
 * Shows foreground color swatches with single selection and reports the chosen color to an
 * OnColorSelectListener. The adapter tracks one selected Color in selectedColor, while each Color
 * also carries its own selected flag, which bind reads to show the check mark. setColors picks up
 * an existing selection from the list, onClick moves the flag to the tapped item, and
 * clearSelection drops it. Each of these triggers a full rebind so the old and new rows redraw
 * together. An item with id -1 is drawn as the none tile instead of a swatch.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.adapter;

import app.util.DisplayUtil;

import theme.ThemeColors;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;

import java.util.List;

public class ForegroundColorRecyclerAdapter extends RecyclerView.Adapter<ForegroundColorRecyclerAdapter.ViewHolder> {
    private List<Color> colors;
    private Color selectedColor;
    private LayoutInflater inflater;

    private Resources resources;
    private int cornerRadius;
    private GradientDrawable selectedBorder;

    public ForegroundColorRecyclerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);

        this.resources = context.getResources();
        this.cornerRadius = DisplayUtil.dpToPx(8.0F);

        // One border drawable is built here and shared by every check mark: a 2dp stroke in the
        // theme color, with corners that match the swatches.
        this.selectedBorder = new GradientDrawable();
        this.selectedBorder.setStroke(DisplayUtil.dpToPx(2.0F), ThemeColors.getThemeColor());
        this.selectedBorder.setCornerRadius(cornerRadius);
    }

    public interface OnColorSelectListener {
        void onSelect(Color color);
    }

    private OnColorSelectListener listener;

    /**
     * Does nothing when nothing is selected, so no rebind happens.
     */
    public void clearSelection() {
        if (selectedColor != null) {
            selectedColor.setSelected(false);
            selectedColor = null;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView noneView;
        private View swatchView;
        private ImageView checkMark;

        public ViewHolder(View itemView) {
            super(itemView);

            noneView = itemView.findViewById(R.id.none_view);
            swatchView = itemView.findViewById(R.id.swatch_view);

            checkMark = itemView.findViewById(R.id.check_mark);
            checkMark.setBackground(selectedBorder);
        }

        public void bind(int position) {
            noneView.setTag(position);
            noneView.setOnClickListener(this);

            swatchView.setTag(position);
            swatchView.setOnClickListener(this);

            Color color = getColor(position);
            // Id -1 marks the none entry: only noneView shows, and no swatch drawable is built.
            if (color.getId() == -1) {
                noneView.setVisibility(View.VISIBLE);
                swatchView.setVisibility(View.INVISIBLE);
            } else {
                noneView.setVisibility(View.INVISIBLE);
                swatchView.setVisibility(View.VISIBLE);

                GradientDrawable colorDrawable = new GradientDrawable();
                // getColor returns a color resource id, which is resolved to a color value here. A
                // new drawable per bind keeps the rounded corners without sharing state between
                // rows.
                colorDrawable.setColor(resources.getColor(color.getColor()));
                colorDrawable.setCornerRadius(cornerRadius);

                swatchView.setBackground(colorDrawable);
            }

            if (color.isSelected()) {
                checkMark.setVisibility(View.VISIBLE);
            } else {
                checkMark.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // Unflag the previous color first so that only one check mark is visible after the
            // rebind. Tapping the color that is already selected just selects it again.
            if (selectedColor != null) {
                selectedColor.setSelected(false);
            }

            int position = (int) view.getTag();
            Color color = getColor(position);

            color.setSelected(true);
            selectedColor = color;

            ForegroundColorRecyclerAdapter.this.notifyDataSetChanged();

            if (listener != null) {
                listener.onSelect(color);
            }
        }
    }

    public void setColors(List<Color> colors) {
        this.colors = colors;

        // The list must not be null. Only the first item flagged selected is tracked.
        for (Color color : colors) {
            if (color.isSelected()) {
                selectedColor = color;
                break;
            }
        }

        notifyDataSetChanged();
    }

    public Color getColor(int position) {
        return colors == null ? null : colors.get(position);
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ForegroundColorRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_color_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ForegroundColorRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.size();
    }
}

/*
 * Shows a list of Color choices and keeps one selected. A Color with id -1 is drawn as a default
 * icon; any other is drawn as a rounded swatch filled from a color resource. A shared highlight
 * border marks the item whose flag is set. A tap clears the old flag, flags the new Color, redraws
 * all rows and reports to the listener; unlike the logo list, there is no VIP gate.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.adapter;

import app.util.DisplayUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Color;

import theme.ThemeColors;

import java.util.List;

public class TextColorRecyclerAdapter extends RecyclerView.Adapter<TextColorRecyclerAdapter.ViewHolder> {
    private List<Color> colors;
    private LayoutInflater inflater;
    private Resources resources;
    private OnColorSelectListener listener;
    private Color selectedColor;
    /**
     * Shared by every row's border view, so one instance draws all highlights.
     */
    private GradientDrawable borderDrawable;
    private int cornerRadius;

    public TextColorRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        cornerRadius = DisplayUtil.dpToPx(8f);
        borderDrawable = new GradientDrawable();
        borderDrawable.setStroke(DisplayUtil.dpToPx(2f), ThemeColors.getHighlightColor());
        borderDrawable.setCornerRadius(cornerRadius);
    }

    /**
     * Null only when no list is set; otherwise List.get applies, so a bad position throws.
     */
    public Color getColor3(int position) {
        if (colors == null)
            return null;
        return colors.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull TextColorRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public TextColorRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_color2, parent, false);
        return new TextColorRecyclerAdapter.ViewHolder(v);
    }

    /**
     * The list must not be null, since it is iterated directly. The first flagged Color becomes
     * selectedColor; if none is flagged, selectedColor is left as it was.
     */
    public void setColors(List<Color> colors) {
        this.colors = colors;
        for (Color color : colors) {
            if (color.isSelected()) {
                selectedColor = color;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView defaultIcon;
        private ImageView selectedIcon;
        private View colorSwatch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            defaultIcon = itemView.findViewById(R.id.default_icon);
            colorSwatch = itemView.findViewById(R.id.color_swatch);
            selectedIcon = itemView.findViewById(R.id.border_view);
            selectedIcon.setBackground(borderDrawable);
        }

        public void bind(int position) {
            // Position tags let the shared onClick find the item; they are reset on every bind
            // because holders are recycled.
            defaultIcon.setTag(position);
            defaultIcon.setOnClickListener(this);
            colorSwatch.setTag(position);
            colorSwatch.setOnClickListener(this);

            Color color = TextColorRecyclerAdapter.this.getColor3(position);
            // id -1 shows the default icon instead of a color swatch
            if (color.getId() == -1) {
                defaultIcon.setVisibility(View.VISIBLE);
                colorSwatch.setVisibility(View.INVISIBLE);
            } else {
                defaultIcon.setVisibility(View.INVISIBLE);
                colorSwatch.setVisibility(View.VISIBLE);
                // A new drawable is made per bind because each swatch has its own fill; the
                // Color's value is resolved as a color resource id through Resources.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(resources.getColor(color.getColor()));
                drawable.setCornerRadius(cornerRadius);
                colorSwatch.setBackground(drawable);
            }

            // Both states are set explicitly so a recycled row does not keep another item's
            // border.
            if (color.isSelected()) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // The old flag is cleared first, so tapping the item that is already selected clears
            // and re-sets the same flag and still notifies the listener. The default-icon item can
            // be selected like any other.
            if (selectedColor != null) {
                selectedColor.setSelected(false);
            }
            int pos = (int) v.getTag();
            Color color = TextColorRecyclerAdapter.this.getColor3(pos);
            color.setSelected(true);
            selectedColor = color;
            // Redraws every row so the border moves from the old item to the new one.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onColorSelected(color);
            }
        }
    }

    public interface OnColorSelectListener {
        void onColorSelected(Color color);
    }
}

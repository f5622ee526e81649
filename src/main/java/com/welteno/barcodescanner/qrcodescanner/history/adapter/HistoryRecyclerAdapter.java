/*
 * Shows a list of Code entries in a RecyclerView, each row with an icon on a shared rounded
 * background, a display text, and a line that joins the type name and the formatted time. setItems
 * swaps in a new list and rebinds every row. onCreateViewHolder inflates a row layout, and
 * onBindViewHolder passes the position to ViewHolder.bind, which fills it from getItem. Each row
 * view keeps its position as a tag, so a click can look the Code back up and hand it to the
 * registered listener.
 */
package com.welteno.barcodescanner.qrcodescanner.history.adapter;

import app.util.DisplayUtil;

import theme.ThemeColors;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.bean.Code;

import java.util.List;

public class HistoryRecyclerAdapter extends RecyclerView.Adapter<HistoryRecyclerAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Built once with the theme background colour and a 15dp corner radius, then set on every
     * row's icon; all rows share this one instance.
     */
    private GradientDrawable background;
    private OnItemClickListener clickListener;

    /**
     * Null until setItems is called; getItemCount reports zero while it is null.
     */
    private List<Code> codes;

    public HistoryRecyclerAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        background = new GradientDrawable();
        background.setColor(ThemeColors.getBackgroundColor());
        background.setCornerRadius(DisplayUtil.dpToPx(15.0F));
    }

    /**
     * Returns null while no list is set; otherwise index must lie in 0..size-1, or List.get
     * throws.
     */
    public Code getItem(int index) {
        if (codes == null) {
            return null;
        }
        return codes.get(index);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_main_history, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView titleView;
        private TextView subtitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.typeIconView);
            titleView = itemView.findViewById(R.id.typeTextView);
            subtitleView = itemView.findViewById(R.id.timeTextView);
        }

        /**
         * mutate() gives this drawable its own state, so the accent tint does not spread to other
         * drawables loaded from the same resource.
         */
        private Drawable loadTintedDrawable(Context context, int resId) {
            Resources resources = context.getResources();
            Drawable d = VectorDrawableCompat.create(
                    resources,
                    resId,
                    context.getTheme()
            );

            d.mutate().setTint(ThemeColors.getAccentColor());
            return d;
        }

        public void bind(int position) {
            Code code = getItem(position);
            // The tag holds the bind-time position; onClick casts it back to int, so it must stay
            // an Integer.
            itemView.setTag(position);
            itemView.setOnClickListener(this);

            icon.setBackground(background);
            int resId = code.getIconRes();
            // Codes flagged for tint get a vector drawable tinted with the accent colour; the rest
            // load the resource as it is.
            if (code.isTint()) {
                Drawable d = loadTintedDrawable(context, resId);
                icon.setImageDrawable(d);
            } else {
                icon.setImageResource(resId);
            }

            titleView.setText(code.buildDisplayText().toString());
            // For example, type name "QR" and time "10:30" give "QR, 10:30".
            subtitleView.setText(code.getTypeName() + "," + " " + code.getFormattedTime());
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener is set.
            if (clickListener != null) {
                int position = (int) v.getTag();
                Code code = getItem(position);
                clickListener.onItemClick(code);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Keeps the caller's list reference, not a copy, and redraws every row, since no finer change
     * is reported.
     */
    public void setItems(List<Code> codes) {
        this.codes = codes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return codes == null ? 0 : codes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Code code);
    }
}

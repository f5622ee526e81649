/*
 * The adapter for the batch result list, with one row per Code showing an icon, a title from
 * buildDisplayText and a detail line of type and time. The constructor builds one rounded
 * GradientDrawable in the card color, used as the icon background on every row. Each row stores
 * its position as its tag, and a click looks the Code up again by that position and passes it to
 * OnCodeClickListener.
 */
package com.welteno.barcodescanner.qrcodescanner.batch.adapter;

import theme.ThemeColors;
import app.util.DisplayUtil;

import android.content.Context;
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

public class BatchResultRecyclerAdapter extends RecyclerView.Adapter<BatchResultRecyclerAdapter.ViewHolder> {
    private List<Code> codes;
    private Context context;
    private LayoutInflater inflater;
    private OnCodeClickListener listener;
    /**
     * A single instance shared by all rows, with a corner radius of 15 dp turned into pixels by
     * DisplayUtil.
     */
    private GradientDrawable background;

    public BatchResultRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        background = new GradientDrawable();
        background.setColor(ThemeColors.getCardColor());
        background.setCornerRadius(DisplayUtil.dpToPx(15.0F));
    }

    public Code getItem(int position) {
        return codes == null ? null : codes.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_code_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(i);
    }

    @Override
    public int getItemCount() {
        return codes == null ? 0 : codes.size();
    }

    public void setCodes(List<Code> codes) {
        this.codes = codes;
        notifyDataSetChanged();
    }

    public void setListener(OnCodeClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView titleView, detailView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_view);
            titleView = itemView.findViewById(R.id.code_title);
            detailView = itemView.findViewById(R.id.code_details);
        }

        public void bind(int position) {
            Code code = getItem(position);
            // The position is stored as a boxed Integer; onClick unboxes it and calls getItem at
            // click time to find the Code.
            itemView.setTag(position);
            itemView.setOnClickListener(this);
            iconView.setBackground(background);
            int iconResId = code.getIconRes();
            boolean tintable = code.isTint();
            // Tinted codes are loaded as a vector drawable and colored with the theme's primary
            // color; the others are set straight from the resource, untinted.
            if (tintable) {
                iconView.setImageDrawable(loadTintedIcon(BatchResultRecyclerAdapter.this.context, iconResId));
            } else {
                iconView.setImageResource(iconResId);
            }
            titleView.setText(code.buildDisplayText().toString());
            // Builds "type, time"; a type name of "Text" gives "Text, " followed by the formatted
            // time.
            detailView.setText(code.getTypeName() + "," + " " + code.getFormattedTime());
        }

        private Drawable loadTintedIcon(Context context, int resId) {
            // Loaded through VectorDrawableCompat with the context's resources and theme, then
            // tinted with the theme's primary color.
            Drawable drawable = VectorDrawableCompat.create(context.getResources(), resId, context.getTheme());
            drawable.setTint(ThemeColors.getPrimaryColor());
            return drawable;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (listener != null) {
                int position = (int) v.getTag();
                Code code = getItem(position);
                listener.onCodeClick(code);
            }
        }
    }

    public interface OnCodeClickListener {
        void onCodeClick(Code code);
    }
}

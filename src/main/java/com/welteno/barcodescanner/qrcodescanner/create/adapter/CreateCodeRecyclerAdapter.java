/*
 * Shows a list of create entries in a RecyclerView, each as an icon on a rounded card background
 * with a label, and launches an entry when its row is tapped. setItems stores the list and rebinds
 * every row. Each holder looks its item up through getItem and stores the bound position as a tag,
 * so its click handler can find the same item again.
 */
package com.welteno.barcodescanner.qrcodescanner.create.adapter;

import theme.ThemeColors;
import app.util.DisplayUtil;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.create.bean.Create;

import java.util.List;

public class CreateCodeRecyclerAdapter extends RecyclerView.Adapter<CreateCodeRecyclerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Create> items;
    /**
     * A single drawable, built once in the constructor, is set as the icon background of every
     * row.
     */
    private GradientDrawable backgroundDrawable;

    public CreateCodeRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(ThemeColors.getCardColor());
        backgroundDrawable.setCornerRadius(DisplayUtil.dpToPx(16.0F));
    }

    /**
     * Returns null when no list has been set. Otherwise the position must lie within the list, or
     * List.get throws.
     */
    public Create getItem(int position) {
        if (items == null) return null;
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_create, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the reference that is passed in, and notifyDataSetChanged redraws every row because no
     * finer change is reported.
     */
    public void setItems(List<Create> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown before setItems is called.
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout itemLayout;
        private ImageView iconView;
        private TextView labelView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_create);
            iconView = itemView.findViewById(R.id.iv_icon);
            labelView = itemView.findViewById(R.id.tv_label);
        }

        /**
         * Stores the position on the row as a boxed Integer for onClick. Tinted items get a
         * drawable from loadTintedIcon, and the rest use their icon resource id directly.
         */
        public void bind(int position) {
            itemLayout.setTag(position);
            itemLayout.setOnClickListener(this);
            Create item = getItem(position);
            iconView.setBackground(backgroundDrawable);
            if (item.isTint()) {
                iconView.setImageDrawable(item.loadTintedIcon(context));
            } else {
                iconView.setImageResource(item.getIcon());
            }

            labelView.setText(item.getName());
        }


        @Override
        public void onClick(View view) {
            // Unboxes the position tag set in bind, looks the item up and launches it with the
            // adapter's context.
            int position = (int) view.getTag();
            Create item = getItem(position);
            item.launch(context);
        }
    }
}

/*
 * Shows the dot styles as a grid of square tiles and turns a tap into a DotChangeEvent. The
 * constructor sizes every tile from the screen width, setDots supplies the list and triggers a
 * full rebind, and each ViewHolder binds an image and a pro mark per position. A tap on a vip dot
 * posts the event only for premium users; for anyone else it opens a RatingDialog instead.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.adapter;

import app.util.DisplayUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Dot;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;

import java.util.List;

import events.DotChangeEvent;
import premium.PremiumChecker;

public class DotsRecyclerAdapter extends RecyclerView.Adapter<DotsRecyclerAdapter.ViewHolder> {
    private Activity activity;

    private int itemSize;
    private List<Dot> dots;
    private LayoutInflater inflater;

    public DotsRecyclerAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // Fits two tiles per row across the screen minus 16dp on each side. For example, on a
        // 1080px screen where 16dp is 48px, (1080 - 96) / 2 gives 492px.
        this.itemSize = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(16.0F) * 2) / 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout container;
        private ImageView imageView;
        private ImageView selectedMark;

        public ViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            // The cast works only because container is the inflated item root, whose params come
            // from the RecyclerView parent. Forcing width and height to itemSize makes each tile
            // square.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) container.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            container.setLayoutParams(params);

            imageView = itemView.findViewById(R.id.imageView);
            selectedMark = itemView.findViewById(R.id.pro_mark);
        }

        public void bind(int position) {
            // The position travels on the view's tag so the holder's single onClick can find which
            // dot was tapped.
            imageView.setTag(position);
            imageView.setOnClickListener(this);

            Dot dot = getDot(position);

            imageView.setImageResource(dot.getCover());
            if (dot.isVip()) {
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                selectedMark.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            Dot dot = getDot(position);
            if (PremiumChecker.isPremium() || !dot.isVip()) {
                new DotChangeEvent(dot).post();
            } else {
                new RatingDialog(activity).show();
            }
        }
    }

    public void setDots(List<Dot> dots) {
        this.dots = dots;
        notifyDataSetChanged();
    }

    /**
     * Returns null while no list is set; otherwise the index must lie inside the list.
     */
    public Dot getDot(int position) {
        return dots == null ? null : dots.get(position);
    }

    @Override
    public DotsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dots_recycler_view, parent, false);
        return new DotsRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DotsRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return dots == null ? 0 : dots.size();
    }
}

/*
 * Lists the eye styles and turns a tap into an EyeChangeEvent. setEyes stores the list and rebinds
 * everything, and each ViewHolder shows the eye image plus a pro mark for vip items. A tap on a
 * vip eye posts the event only when PremiumChecker reports premium, and opens a RatingDialog
 * otherwise.
 */
package com.welteno.barcodescanner.qrcodescanner.edit.adapter;

import events.EyeChangeEvent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.edit.bean.Eye;
import com.welteno.barcodescanner.qrcodescanner.rating.RatingDialog;

import java.util.List;

import premium.PremiumChecker;

public class EyesRecyclerAdapter extends RecyclerView.Adapter<EyesRecyclerAdapter.ViewHolder> {
    private Activity activity;
    private List<Eye> eyes;
    private LayoutInflater inflater;

    public EyesRecyclerAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private ImageView selectedMark;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.eye_view);
            selectedMark = itemView.findViewById(R.id.pro_mark);
        }

        public void bind(int position) {
            // Tagging the image with its position lets the holder's shared onClick look the eye up
            // again at tap time.
            imageView.setTag(position);
            imageView.setOnClickListener(this);

            Eye eye = getEye(position);
            // getEye supplies a drawable resource id, which is set directly as the image.
            imageView.setImageResource(eye.getEye());

            if (eye.isVip()) {
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                selectedMark.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            Eye eye = getEye(position);
            // Non-vip eyes are free for everyone; vip eyes need premium.
            if (PremiumChecker.isPremium() || !eye.isVip()) {
                new EyeChangeEvent(eye).post();
            } else {
                new RatingDialog(activity).show();
            }
        }
    }

    public void setEyes(List<Eye> eyes) {
        this.eyes = eyes;
        // Replaces the whole list reference, so every visible row is rebound rather than diffed.
        notifyDataSetChanged();
    }

    public Eye getEye(int position) {
        // Null when no list has been set; getItemCount then reports 0, so no holder is bound.
        return eyes == null ? null : eyes.get(position);
    }

    @Override
    public EyesRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_eyes_recycler_view, parent, false);
        return new EyesRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EyesRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return eyes == null ? 0 : eyes.size();
    }
}

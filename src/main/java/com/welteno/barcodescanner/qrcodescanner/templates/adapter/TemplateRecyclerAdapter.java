/*
 * Shows templates in a RecyclerView grid of square cells, each drawing an optional frame image
 * behind a QR preview, with a VIP badge and a border overlay. The constructor derives the cell and
 * image sizes from the screen width once. onCreateViewHolder makes each cell that cell size, and
 * bind positions the preview using the frame's fractional edges scaled by the image size.
 * setTemplates swaps the list and redraws every row. A tap reads the position stored as the
 * container's tag, finds the item with getItem and hands it to the listener set with
 * setClickListener.
 */
package com.welteno.barcodescanner.qrcodescanner.templates.adapter;

import app.util.DisplayUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.templates.bean.Template;

import com.bumptech.glide.load.MultiTransformation;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class TemplateRecyclerAdapter extends RecyclerView.Adapter<TemplateRecyclerAdapter.ViewHolder> {


    /**
     * Held by reference as passed. It is null until setTemplates is called, and while null the
     * adapter reports zero items.
     */
    private List<Template> templates;
    private LayoutInflater inflater;
    private Context context;
    private int cellSize;
    private int imageSize;
    private TemplateClickListener clickListener;

    public TemplateRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        int totalMargin = DisplayUtil.dpToPx(8.0F) * 2;
        // Example: with a 1080 px screen and dpToPx(8) giving 24, cellSize is (1080 − 48) / 2 =
        // 516 px.
        this.cellSize = (DisplayUtil.getScreenWidth() - totalMargin) / 2;
        // imageSize subtracts three 16 dp gaps instead of two 8 dp ones. With dpToPx(16) giving 48
        // it is (1080 − 144) / 2 = 468 px. Frame fractions and the frameless preview size are
        // measured against this value, not cellSize.
        this.imageSize = (DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(16.0F) * 3) / 2;
    }


    /**
     * Returns null when no list is set, and an index outside the list throws, as List.get does.
     * Both bind and onClick look items up here.
     */
    public Template getItem(int id) {
        return templates == null ? null : templates.get(id);
    }


    @Override
    public void onBindViewHolder(@NonNull TemplateRecyclerAdapter.ViewHolder viewHolder, int i) {
        viewHolder.bind(i);
    }

    @NonNull
    @Override
    public TemplateRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the view itself. The layout must
        // contain the container, background, preview, badge and overlay ids looked up below.
        View view = inflater.inflate(R.layout.view_template_cell, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setClickListener(TemplateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
        // Every visible cell is rebound, since no finer change is computed.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return templates == null ? 0 : templates.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private RelativeLayout container;
        private ImageView background;
        private ImageView preview;
        private ImageView badge;
        private View overlay;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            // The cast requires the container's parent in the layout to be a RelativeLayout. Any
            // other parent makes this throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // Cells are made square once, at creation, so every recycled holder keeps the same
            // cellSize.
            layoutParams.width = cellSize;
            layoutParams.height = cellSize;
            container.setLayoutParams(layoutParams);

            background = view.findViewById(R.id.background);
            preview = view.findViewById(R.id.preview);
            badge = view.findViewById(R.id.badge);
            overlay = view.findViewById(R.id.overlay);
        }

        public void bind(int position) {
            // bind expects a template at this position. With no list, getItem returns null and the
            // calls below throw.
            Template template = getItem(position);
            // The position is stored on the view so the one holder-level onClick can tell which
            // item was tapped. It is refreshed on each bind because holders are reused.
            container.setTag(position);
            container.setOnClickListener(this);

            RelativeLayout.LayoutParams backgroundLayoutParams = (RelativeLayout.LayoutParams) background.getLayoutParams();
            RelativeLayout.LayoutParams previewLayoutParams = (RelativeLayout.LayoutParams) preview.getLayoutParams();
            if (template.getFrame() != null) {
                // The frame image is read from the app's assets at templatePath followed by the
                // frame name, with its corners rounded by 10 dp.
                Glide.with(context)
                        .load("file:///android_asset/" + template.getTemplatePath() + template.getFrame().getName())
                        .transform(new MultiTransformation<>(new RoundedCorners(DisplayUtil.dpToPx(10.0F))))
                        .into(background);
                // Edges are fractions of imageSize. Example: imageSize 468 with left 0.2, right
                // 0.8, top 0.1 and bottom 0.7 gives left 94, width 374 − 94 = 280, top 47 and
                // height 328 − 47 = 281, so the preview side is 280.
                int left = Math.round(imageSize * template.getFrame().getLeft());
                int top = Math.round(imageSize * template.getFrame().getTop());
                // right and bottom hold the slot's width and height here, not its right and bottom
                // edges.
                int right = Math.round(imageSize * template.getFrame().getRight()) - left;
                int bottom = Math.round(imageSize * template.getFrame().getBottom()) - top;
                // The preview is kept square, with its side set to the smaller of the derived width
                // and height, so it stays inside the frame slot.
                previewLayoutParams.width = previewLayoutParams.height = Math.min(right, bottom);
                previewLayoutParams.leftMargin = left;
                previewLayoutParams.topMargin = top;
                // Right and bottom margins are cleared so that margins left by an earlier binding
                // of this reused holder cannot shift the preview.
                previewLayoutParams.rightMargin = 0;
                previewLayoutParams.bottomMargin = 0;


                // For GIF frames, a 10 dp inset on all sides replaces the fraction-based preview
                // margins just set, while the preview keeps its computed side.
                if (template.getFrame().isGif()) {
                    int pad = DisplayUtil.dpToPx(10.0F);
                    backgroundLayoutParams.leftMargin = pad;
                    backgroundLayoutParams.topMargin = pad;
                    backgroundLayoutParams.rightMargin = pad;
                    backgroundLayoutParams.bottomMargin = pad;


                    previewLayoutParams.leftMargin = pad;
                    previewLayoutParams.topMargin = pad;
                    previewLayoutParams.rightMargin = pad;
                    previewLayoutParams.bottomMargin = pad;
                } else {
                    // Non-GIF frames reset the background insets, which an earlier GIF binding of
                    // the same holder could have left.
                    backgroundLayoutParams.leftMargin = 0;
                    backgroundLayoutParams.topMargin = 0;
                    backgroundLayoutParams.rightMargin = 0;
                    backgroundLayoutParams.bottomMargin = 0;
                }
            } else {
                // Cancels any pending frame load and clears any frame image left from an earlier
                // binding of this holder.
                Glide.with(context).clear(background);
                background.setImageBitmap(null);
                backgroundLayoutParams.leftMargin = 0;
                backgroundLayoutParams.topMargin = 0;
                backgroundLayoutParams.rightMargin = 0;
                backgroundLayoutParams.bottomMargin = 0;

                // Without a frame, the preview fills imageSize and every margin is zeroed.
                previewLayoutParams.width = imageSize;
                previewLayoutParams.height = imageSize;
                previewLayoutParams.leftMargin = 0;
                previewLayoutParams.topMargin = 0;
                previewLayoutParams.rightMargin = 0;
                previewLayoutParams.bottomMargin = 0;
            }
            // The layout params were edited in place. Setting them back makes the views lay out
            // again with the new values.
            background.setLayoutParams(backgroundLayoutParams);
            preview.setLayoutParams(previewLayoutParams);

            // The QR preview is loaded for every template, framed or not.
            Glide.with(context).load(template.getQrPath()).into(preview);

            if (template.isVip()) {
                badge.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge, and likewise the overlay, occupying
                // their place in the cell layout.
                badge.setVisibility(View.INVISIBLE);
            }
            if (template.isBorder()) {
                overlay.setVisibility(View.VISIBLE);
            } else {
                overlay.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The tag set in bind is unboxed to an int. Clicks are dropped when no listener is
                // set.
                int id = (int) v.getTag();
                Template template = getItem(id);
                clickListener.onTemplateClick(template);
            }
        }
    }

    /**
     * Receives the Template found at the tapped cell's position.
     */
    public interface TemplateClickListener {
        void onTemplateClick(Template template);
    }
}

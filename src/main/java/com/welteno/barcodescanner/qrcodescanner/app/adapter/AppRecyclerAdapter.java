/*
 * A RecyclerView adapter that lists App items, each row showing an icon and a name, and reports
 * taps by package name. setApps replaces the whole list. Each bound row stores its app's package
 * name as its view tag, so the shared click handler can read it back and pass it to the
 * OnAppClickListener.
 */
package com.welteno.barcodescanner.qrcodescanner.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.app.bean.App;

import java.util.List;

public class AppRecyclerAdapter extends RecyclerView.Adapter<AppRecyclerAdapter.ViewHolder> {
    /**
     * Null until setApps is called, and getItemCount reports 0 then; the list is kept by
     * reference, not copied.
     */
    private List<App> apps;
    private LayoutInflater inflater;
    private OnAppClickListener listener;

    public AppRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public App getItem(int position) {
        return apps == null ? null : apps.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_app_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(getItem(i));
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    public void setApps(List<App> apps) {
        this.apps = apps;
        // Every row is redrawn, because nothing is known about which items changed.
        notifyDataSetChanged();
    }

    public void setListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_view);
            nameView = itemView.findViewById(R.id.app_name);
        }

        public void bind(App app) {
            // The tag is set again on every bind because row views are recycled, and a reused row
            // must carry the new app's package name.
            itemView.setTag(app.getPackageName());
            itemView.setOnClickListener(this);
            iconView.setImageDrawable(app.getIcon());
            nameView.setText(app.getName());
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored.
            if (listener != null) {
                String packageName = (String) v.getTag();
                listener.onAppClick(packageName);
            }
        }
    }

    public interface OnAppClickListener {
        void onAppClick(String packageName);
    }
}

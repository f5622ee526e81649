/*
 * Shows a list of countries in a RecyclerView. Each row has a flag, a name and a "+"-prefixed dial
 * code. setCountries replaces the whole list and redraws it. A tap on a row reads the dial code
 * stored as the row's tag and passes it to the CountrySelectListener, if one is set.
 */
package com.welteno.barcodescanner.qrcodescanner.country.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.country.bean.Country;

import java.util.List;

public class CountryRecyclerAdapter extends RecyclerView.Adapter<CountryRecyclerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<Country> countries;
    private CountrySelectListener listener;

    public CountryRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * This returns null when no list is set. In that case getItemCount reports 0, so
     * onBindViewHolder is never asked for a row. An out-of-range position throws from List.get.
     */
    public Country getItem(int position) {
        return null == countries ? null : countries.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.view_country_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return null == countries ? 0 : countries.size();
    }

    /**
     * The list is kept by reference, not copied. Passing null empties the view, since the count
     * becomes 0.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
        // Rebinds every row, because the adapter cannot know which items changed.
        notifyDataSetChanged();
    }

    public void setListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView flagView;
        private TextView nameView;
        private TextView codeView;

        public ViewHolder(View itemView) {
            super(itemView);
            flagView = itemView.findViewById(R.id.country_flag);
            nameView = itemView.findViewById(R.id.name_view);
            codeView = itemView.findViewById(R.id.code_view);
        }

        public void bind(Country country) {
            flagView.setImageResource(country.getFlagResId());
            // The dial code is stored on the row view so that onClick can read it back without
            // looking up the adapter position.
            itemView.setTag(country.getDialCode());
            itemView.setOnClickListener(this);
            nameView.setText(country.getName());
            // Example: a dial code of "44" is shown as "+44".
            codeView.setText("+" + country.getDialCode());
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                // The cast relies on bind having stored the String dial code as the tag.
                String code = (String) v.getTag();
                listener.onCountrySelected(code);
            }
        }
    }

    public interface CountrySelectListener {
        void onCountrySelected(String code);
    }
}

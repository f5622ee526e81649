/*
 * Shows a list of languages with the chosen one tinted and ticked, and handles taps that change
 * the choice. When a row is bound, its position is stored as the row view's tag, and onClick reads
 * it back to find the Language. A selection clears the old selected flag and marks the new item.
 * It then moves that item to index 0 of the caller's list, saves its code to AppPreferences, tells
 * the listener and redraws every row.
 */
package com.welteno.barcodescanner.qrcodescanner.language.adapter;

import app.util.AppPreferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.welteno.barcodescanner.qrcodescanner.R;
import com.welteno.barcodescanner.qrcodescanner.language.bean.Language;

import theme.ThemeColors;

import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private OnLanguageSelectedListener listener;
    private List<Language> languages;
    /**
     * The last item picked through this adapter. It is null until the first tap, so that first tap
     * instead clears whichever list item already carries the selected flag.
     */
    private Language selectedLanguage;
    private int selectedColor;
    private int normalColor;
    private VectorDrawableCompat checkDrawable;

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(Language language);
    }

    public LanguageListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.normalColor = context.getResources().getColor(R.color.color_theme_text_primary);
        this.selectedColor = ThemeColors.getThemeColor();
        this.checkDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_theme_select, context.getTheme());
        this.checkDrawable.setTint(ThemeColors.getThemeColor());
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView checkView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_view);
            checkView = itemView.findViewById(R.id.check_view);
        }

        public void bind(Language language) {
            // Rows are recycled, so both branches set the color and the tick visibility; without
            // the else, a reused row could keep the selected look.
            if (language.isSelected()) {
                nameView.setTextColor(selectedColor);
                checkView.setVisibility(View.VISIBLE);
            } else {
                nameView.setTextColor(normalColor);
                checkView.setVisibility(View.GONE);
            }
            // getName() returns an int, so this calls TextView's resource-id overload of setText.
            nameView.setText(language.getName());
            checkView.setImageDrawable(checkDrawable);
        }

    }

    /**
     * Called only from onClick, which has already checked that the listener is non-null, so the
     * listener call below needs no check of its own.
     */
    private void selectLanguage(Language language) {
        if (language == null) {
            return;
        }
        // With no earlier pick in this adapter, only the first item flagged selected is cleared,
        // because the loop breaks there.
        if (selectedLanguage == null) {
            for (Language item : languages) {
                if (item.isSelected()) {
                    item.setSelected(false);
                    break;
                }
            }
        } else {
            if (selectedLanguage.getLanguage().equalsIgnoreCase(language.getLanguage())) {
                return;
            }
            selectedLanguage.setSelected(false);
        }
        language.setSelected(true);
        selectedLanguage = language;
        // Keep the selected language at the top of the list.
        int position = languages.indexOf(selectedLanguage);
        // indexOf matches through Language.equals, which compares the exact code. Example: in [en,
        // fr, de], a tap on de at index 2 removes it and reinserts it at 0, giving [de, en, fr].
        if (position > -1) {
            Language temp = languages.remove(position);
            languages.add(0, temp);
        }
        AppPreferences.getInstance().setLanguage(selectedLanguage.getLanguage());
        listener.onLanguageSelected(selectedLanguage);
        // Every row must be rebound because the move shifts positions, and with them the tags that
        // onClick reads.
        notifyDataSetChanged();
    }

    public Language getItem(int position) {
        return languages == null ? null : languages.get(position);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.bind(getItem(position));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(inflater.inflate(R.layout.li_language, parent, false));
    }

    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    public void setLanguages(List<Language> languages) {
        // The list itself is stored and later reordered in place by selectLanguage, so the caller
        // also sees the chosen item at index 0.
        this.languages = languages;
        this.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (int) v.getTag();
            selectLanguage(getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

}

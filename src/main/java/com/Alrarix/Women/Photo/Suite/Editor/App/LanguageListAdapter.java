/*
 * Lists languages, each row showing an English name and a native name taken from two parallel
 * arrays, and highlights the row that matches the current locale. A tap switches the app locale
 * through LocaleHelper to the code at that row's index in language_code. It then re-reads the
 * stored language and redraws every row so the highlight moves.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.ViewHolder> {

    Context context;
    String[] english_array;
    String[] language_array;
    /**
     * Indexed in step with english_array and language_array, so row i applies language_code[i].
     * All three must share the same order, and language_array and this table must be at least as
     * long as english_array.
     */
    String[] language_code = {"en", "ar", "bn", "fa", "fr", "de", "hi", "in", "it", "ja", "ko", "mr", "pt", "ru", "es", "ur", "vi"};
    String sel_lang = "en";

    public LanguageListAdapter(Context context, String[] english_array, String[] language_array) {
        this.context = context;
        this.english_array = english_array;
        this.language_array = language_array;
        // Replaces the "en" default with the language LocaleHelper reports for the given context.
        sel_lang = LocaleHelper.get_Language(context);
    }

    public int getItemCount() {
        return this.english_array.length;
    }

    /**
     * The listener captures position. That is sound here because notifyDataSetChanged rebinds every row
     * and replaces all listeners.
     */
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
        viewHolder.eng_text.setText(this.english_array[position]);
        viewHolder.lang_text.setText(this.language_array[position]);
        viewHolder.cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The context returned by setLocale replaces the stored one, so the get_Language
                // call that follows reads from the updated context.
                LanguageListAdapter.this.context = LocaleHelper.setLocale(LanguageListAdapter.this.context, LanguageListAdapter.this.language_code[position]);
                LanguageListAdapter.this.sel_lang = LocaleHelper.get_Language(LanguageListAdapter.this.context);
                LanguageListAdapter.this.notifyDataSetChanged();
            }
        });
        // The match ignores case, so a stored "EN" still highlights the "en" row.
        if (this.sel_lang.equalsIgnoreCase(this.language_code[position])) {
            viewHolder.cell.setBackgroundResource(R.drawable.lang_sele_bg);
        } else {
            viewHolder.cell.setBackgroundResource(R.drawable.item_bg_new);
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lang_list_item, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cell;
        public TextView eng_text;
        public TextView lang_text;

        public ViewHolder(View view) {
            super(view);
            this.eng_text = view.findViewById(R.id.eng_text);
            this.lang_text = view.findViewById(R.id.lang_text);
            this.cell = view.findViewById(R.id.cell);
        }
    }
}

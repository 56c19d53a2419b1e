package com.landevia.ppty.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landevia.ppty.R;

/**
 * Lists language names from a plain array; a null array shows as an empty list.
 */
public class LanguageAdapter extends BaseAdapter {
    Context context;
    String[] languages;

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return languages == null ? 0 : languages.length;
    }

    @Override
    public Object getItem(int position) {
        // Expects setLanguages to have been called with a non-null array before rows are
        // requested.
        return languages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_set_lan, null);
            holder = new LanguageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LanguageViewHolder) convertView.getTag();
        }
        holder.languageText.setText(languages[position]);
        return convertView;
    }

    static class LanguageViewHolder {
        TextView languageText;

        LanguageViewHolder(View view) {
            languageText = view.findViewById(R.id.m_language_tv);
        }
    }

    /**
     * Stores the array as given; changes are not shown until the adapter is notified.
     */
    public void setLanguages(String[] info) {
        this.languages = info;
    }
}

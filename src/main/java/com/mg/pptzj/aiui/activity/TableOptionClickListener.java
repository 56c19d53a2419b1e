/*
 * Handles taps on one table of options in CreaterActivity: it highlights the tapped row, shows or
 * hides the custom-input panel, and records the chosen text in the activity. A choice goes into
 * conditionsMap under the table's key when it has one, and otherwise into promptValues at the
 * table's prompt index.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mg.pptzj.aiui.adapter.TableAdapter;
import com.landevia.ppty.network.bean.CreaterInfo;
import com.landevia.ppty.widget.ChineseNumberEditText;

class TableOptionClickListener implements AdapterView.OnItemClickListener {
    final CreaterActivity activity;
    final TableAdapter adapter;

    final ConstraintLayout layout;
    final ChineseNumberEditText text;
    final CreaterInfo tableInfo;
    final TextView tvPaste;

    TableOptionClickListener(CreaterActivity activity, TableAdapter adapter, CreaterInfo tableInfo, ConstraintLayout layout, ChineseNumberEditText text, TextView tvPaste) {
        this.activity = activity;
        this.adapter = adapter;
        this.tableInfo = tableInfo;
        this.layout = layout;
        this.text = text;
        this.tvPaste = tvPaste;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list redraws only when the highlight moves; tapping the row that is already
        // highlighted skips notifyDataSetChanged.
        if (this.adapter.highlightedIndex != position) {
            this.adapter.highlightedIndex = position;
            this.adapter.notifyDataSetChanged();
        }
        // position indexes infos directly, so the adapter's rows must follow the same order as
        // infos.
        String value = this.tableInfo.infos[position];
        // The custom option is not stored itself; the text already entered is stored now, and later
        // edits are handled by the edit listener.
        if ("自定义".equals(value)) {
            this.layout.setVisibility(View.VISIBLE);
            this.text.setOnEditListener(new TableCustomInputListener(this));
            String custom = String.valueOf(this.text.getText());
            // If no text has been typed yet, nothing is stored and the previous value stays.
            if (custom.isEmpty()) {
                return;
            }
            value = custom;
        } else {
            this.layout.setVisibility(View.GONE);
        }
        if (this.tableInfo.key != null) {
            this.activity.conditionsMap.put(this.tableInfo.key, value);
        } else {
            // promptIndex must be within promptValues' size, or set throws
            // IndexOutOfBoundsException.
            this.activity.promptValues.set(this.tableInfo.promptIndex, value);
        }
    }
}

/*
 * Keeps a table row's custom text in sync. On each length change from the ChineseNumberEditText,
 * it updates the "count/limit" label of the owning TableOptionClickListener. It also writes the
 * current text into the activity's conditionsMap under the entry's key, or into promptValues at
 * its promptIndex when key is null.
 */
package com.mg.pptzj.aiui.activity;

import com.landevia.ppty.network.bean.CreaterInfo;
import com.landevia.ppty.widget.ChineseNumberEditText;

class TableCustomInputListener implements ChineseNumberEditText.OnLengthChangeListener {
    final TableOptionClickListener closure;

    TableCustomInputListener(TableOptionClickListener closure) {
        this.closure = closure;
    }

    @Override
    public void onLengthChanged(int textLength) {
        closure.tvPaste.setText(textLength + "/" + closure.tableInfo.limit);
        CreaterInfo info = closure.tableInfo;
        if(info.key != null){
            closure.activity.conditionsMap.put(info.key, closure.text.getText().toString());
        }else{
            closure.activity.promptValues.set(info.promptIndex, closure.text.getText().toString());
        }
    }
}

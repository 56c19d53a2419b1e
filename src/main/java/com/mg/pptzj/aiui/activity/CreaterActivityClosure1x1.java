package com.mg.pptzj.aiui.activity;

import com.mg.pptzj.network.bean.CreaterInfo;
import com.mg.pptzj.widget.ChineseNumberEditText;

/**
 * Keeps the stored value in step with the custom input field of a table row, the same way the text
 * watcher does for input rows.
 */
class CreaterActivityClosure1x1 implements ChineseNumberEditText.OnEditListener {
    final CreaterActivityClosure closure;

    CreaterActivityClosure1x1(CreaterActivityClosure closure) {
        this.closure = closure;
    }

    @Override
    public void onTextLengthChanged(int textLength) {
        closure.sizeTv.setText(textLength + "/" + closure.info.limit);
        CreaterInfo info = closure.info;
        if(info.key != null){
            // This uses the same key-or-index rule as the input rows, and promptIndex must already
            // be a valid slot.
            closure.activity.conditionsMap.put(info.key, closure.inputEt.getText().toString());
        }else{
            closure.activity.promptValues.set(info.promptIndex, closure.inputEt.getText().toString());
        }
    }
}

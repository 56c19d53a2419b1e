/*
 * Shows example texts as single-text cards. When flipping is enabled, each bind starts with the
 * item's title and flips the card to reveal its text. Taps on the content text are registered as
 * child clicks.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.TextBean;
import com.landevia.ppty.utils.AnimUtils;

public class ThemeExampleAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    private ExampleListener listener;
    /**
     * Off by default. enableFlip turns it on, and no method here turns it back off.
     */
    private boolean flipEnabled = false;


    public ThemeExampleAdapter() {
        super(R.layout.item_theme_examples);
        addChildClickViewIds(R.id.content_tv);
    }

    public void setListener(ExampleListener listener) {
        this.listener = listener;
    }

    public void enableFlip(){
        flipEnabled = true;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean bean) {
        TextView contentTv = (TextView) holder.getView(R.id.content_tv);
        contentTv.setText(bean.title);

        if (flipEnabled){
            // Runs on every bind while flipping is enabled. When the animation ends, the view
            // shows the text and the bean's title and text are swapped. So an item with title A
            // and text B rebinds starting on B and flips to A.
            AnimUtils.startFlipAnimation(contentTv, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // show the other text and swap title/text
                    contentTv.setText(bean.text);
                    String data = bean.title;
                    bean.title = bean.text;
                    bean.text = data;
                }
            });
        }
    }

    public interface ExampleListener {
        void onExampleSelected(String example);
    }
}

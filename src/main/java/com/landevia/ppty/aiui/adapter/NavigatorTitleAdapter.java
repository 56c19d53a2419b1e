package com.landevia.ppty.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landevia.ppty.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Builds tab titles that turn bold, larger and theme-coloured when selected and show an indicator
 * image.
 */
public class NavigatorTitleAdapter extends NavigatorAdapter {
    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No shared indicator is supplied; the per-title image view acts as the selection marker.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_home_navigator_title);
        final TextView titleText = titleView.findViewById(R.id.home_indicator_text);
        final ImageView indicator = titleView.findViewById(R.id.home_indicator_ima);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            // Scroll progress is ignored, so the style changes only at selection, not gradually
            // during a swipe.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int totalCount) {
                indicator.setVisibility(View.VISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                // Selected titles use 20 and unselected 18; both sizes are in sp, the setTextSize
                // default unit.
                titleText.setTextSize(20f);
                // The span is rebuilt from plain text so a previous bold or normal span does not
                // carry over.
                SpannableString string = new SpannableString(titleText.getText().toString());
                string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), 0);
                titleText.setText(string);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                indicator.setVisibility(View.GONE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setTextSize(18);
                SpannableString string = new SpannableString(titleText.getText().toString());
                string.setSpan(new StyleSpan(Typeface.NORMAL), 0, string.length(), 0);
                titleText.setText(string);
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per title, so each tab jumps to its own page.
                viewPager.setCurrentItem(position);
            }
        });
        titleText.setText(titles.get(position));
        return titleView;
    }
}

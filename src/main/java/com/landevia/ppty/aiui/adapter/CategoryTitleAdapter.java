/*
 * Builds the tab title views for a MagicIndicator navigator, one per entry in the inherited title
 * list, and draws no separate indicator. Each title inflates a small layout and restyles its text
 * when the navigator reports it selected (white, bold, theme background) or deselected (title
 * colour, normal weight, white background). Clicking a title moves the shared ViewPager to that
 * title's position, so setViewPager must be called before any title can be tapped.
 */
package com.landevia.ppty.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landevia.ppty.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CategoryTitleAdapter extends NavigatorAdapter {

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator line, so the only sign of the
        // current tab is the title styling below.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        pagerTitleView.setContentView(R.layout.layout_temp_sub_indicator);
        final TextView textView = pagerTitleView.findViewById(R.id.home_indicator_text);
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                // The span is applied to a fresh copy of the plain text, so any earlier bold span
                // is dropped rather than stacked.
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableString.length(), 0);
                textView.setBackgroundResource(R.drawable.rect_white_r30);
                textView.setText(spannableString);

            }

            @Override
            public void onSelected(int index, int totalCount) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));

                // Same rebuild as on deselect, so switching tabs back and forth always leaves
                // exactly one style span on the text.
                SpannableString spannableString = new SpannableString(textView.getText().toString());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                textView.setBackgroundResource(R.drawable.rect_theme_30);
                textView.setText(spannableString);

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        pagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per title view, so each title always jumps to its own page;
                // viewPager comes from the parent and is null until setViewPager runs.
                viewPager.setCurrentItem(position);
            }
        });
        // The initial text is set here because the selection callbacks only read and restyle
        // whatever text is already in the view.
        textView.setText(titles.get(position));


        return pagerTitleView;
    }
}

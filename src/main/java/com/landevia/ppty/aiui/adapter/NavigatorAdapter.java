/*
 * Base navigator adapter that holds the tab titles and the ViewPager they switch; the tab count
 * reported to the navigator is simply the size of the title list.
 */
package com.landevia.ppty.aiui.adapter;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class NavigatorAdapter extends CommonNavigatorAdapter {

    protected final List<String> titles=new ArrayList<>();

    protected ViewPager viewPager=null;

    public void setTitles(String[] titles) {
        // Titles are appended, never replaced, so calling either setter twice duplicates tabs and
        // raises getCount.
        this.titles.addAll(Arrays.asList(titles));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setTitleList(List<String> titleList){
        this.titles.addAll(titleList);
    }

    @Override
    public int getCount() {
        return titles.size();
    }



}

/*
 * Hosts a three-page tab screen: a ViewPager of child fragments served by PagerAdapter, with a
 * MagicIndicator title bar built from MyCommonNavigator and NavigatorTitleAdapter. initView
 * registers the fragment on RxBus and then builds the pager and tabs, and onDestroy unregisters
 * it. Each page selection goes to the indicator through ViewPagerHelper and to updateBackground,
 * which swaps the indicator's background image for that page.
 */
package com.landevia.ppty.aiui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.adapter.NavigatorAdapter;
import com.landevia.ppty.aiui.adapter.NavigatorTitleAdapter;
import com.landevia.ppty.aiui.adapter.PagerAdapter;
import com.landevia.ppty.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import app.ui.binding.FragmentHomeBinding;

public class AiuiTabFragment extends BaseViewBindingFragment<FragmentHomeBinding> {

    /**
     * Tab labels are matched to the fragments by index, so this array's length must equal the
     * number of pages added in initPagerAndTabs.
     */
    String[] titles = {"主题生成", "文档生成", "大纲生成"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;

    /**
     * Positions other than 0 to 2 fall through the switch and leave the current background in
     * place.
     */
    private void updateBackground(int position) {
        switch (position) {
            case 0:
                getBinding().magicIndicator.setBackgroundResource(R.mipmap.bg_home_magic_01);
                break;
            case 1:
                getBinding().magicIndicator.setBackgroundResource(R.mipmap.bg_home_magic_02);
                break;
            case 2:
                getBinding().magicIndicator.setBackgroundResource(R.mipmap.bg_home_magic_03);
                break;
        }
    }

    private void initPagerAndTabs() {
        fragments.add(new OutlineInputFragment3());
        fragments.add(new FileImportFragment());
        fragments.add(new TemplatePagerFragment());
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (3), so every child fragment stays alive while switching
        // tabs instead of being recreated.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(0);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(false);
        NavigatorAdapter iPagerNavigatorAdapter = new NavigatorTitleAdapter();
        iPagerNavigatorAdapter.setViewPager(getBinding().viewPager);
        iPagerNavigatorAdapter.setTitles(titles);
        commonNavigator.setAdapter(iPagerNavigatorAdapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // title tracks the visible page.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);

        // This listener is attached after setCurrentItem(0), so the first page never passes
        // through updateBackground. Only later selections change the image.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void initView() {
        // This registration is balanced by the unregister in onDestroy.
        RxBus.get().register(this);
        initPagerAndTabs();
    }

}

/*
 * Hosts a ViewPager holding a single page, a new OutlineInputFragment2, and keeps the fragment
 * registered with RxBus from initView until onDestroy.
 */
package com.landevia.ppty.aiui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.aiui.adapter.PagerAdapter;

import java.util.ArrayList;

import app.ui.binding.FragmentOutlinePptBinding;

public class TemplatePagerFragment extends BaseViewBindingFragment<FragmentOutlinePptBinding> {
    private PagerAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private OutlineInputFragment2 firstFragment;

    private void setupPager() {
        // The list is cleared first so that a repeated setup replaces the page instead of adding a
        // second one.
        fragments.clear();
        firstFragment = new OutlineInputFragment2();
        fragments.add(firstFragment);

        adapter = new PagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);

        getBinding().viewPager.setAdapter(adapter);
        // With one page the limit is 1, which keeps that page alive.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        // All three callbacks are empty, so page changes trigger no action here.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getBinding().viewPager.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setupPager();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}

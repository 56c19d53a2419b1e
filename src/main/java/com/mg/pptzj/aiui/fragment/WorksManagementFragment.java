/*
 * Builds the "my works" screen as two swipeable tabs, each a WorksManagementTabFragment, created
 * with -1 and 2 as arguments. A MagicIndicator title strip is linked to the ViewPager.
 * onCreateView binds the views with ButterKnife before it calls initTabs, because initTabs reads
 * mTitleTv, mViewPager and mMagicIndicator. onCreateView also registers the fragment on the RxBus.
 */
package com.mg.pptzj.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.adapter.PagerAdapter;
import com.landevia.ppty.aiui.adapter.NavigatorAdapter;
import com.landevia.ppty.aiui.adapter.NavigatorTitleAdapter;
import com.landevia.ppty.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 我的作品
 */
public class WorksManagementFragment extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    PagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Filled in initTabs; index i is the title of the page at index i in fragments, so the two
     * arrays must stay in the same order.
     */
    String[] titles = null;

    private void initTabs() {
        titles = new String[]{getString(R.string.我的作品),getString(R.string.生成失败)};
        setupTitleView(mTitleTv, true, false);
        // Cleared first so that when the view is created again the list holds only two pages, not
        // four.
        fragments.clear();
        fragments.add(WorksManagementTabFragment.newInstance(-1));
        fragments.add(WorksManagementTabFragment.newInstance(2));
        //这里要使用getChildFragmentManager
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (2) keeps both tab pages in memory, so switching tabs
        // does not rebuild either one.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mViewPager.setCurrentItem(0);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);

        // The adapter gets the ViewPager so that tapping a title can switch to that page.
        NavigatorAdapter adapter = new NavigatorTitleAdapter();
        adapter.setViewPager(mViewPager);
        adapter.setTitles(titles);
        commonNavigator.setAdapter(adapter);

        mMagicIndicator.setNavigator(commonNavigator);

        // Page scroll and selection events are forwarded to the indicator, so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_works_management, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);

        initTabs();

        return view;
    }
}

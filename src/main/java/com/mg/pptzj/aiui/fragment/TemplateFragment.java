/*
 * Builds a three-page tab screen. onCreateView inflates the layout, binds the views through
 * ButterKnife and registers with RxBus. It then calls initTabs, which fills a ViewPager with three
 * child fragments and links a MagicIndicator title strip to it so swipes and the highlighted title
 * stay in step. The titles array and the fragments list line up by index, so each title labels the
 * page at the same position. A tap on the search icon opens MaterialTemplateSearchActivity.
 */
package com.mg.pptzj.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.MaterialTemplateSearchActivity;
import com.mg.pptzj.aiui.adapter.FragmentTabAdapter;
import com.mg.pptzj.aiui.adapter.TitleNavigatorAdapter;
import com.mg.pptzj.aiui.adapter.ViewPagerTitleAdapter;
import com.mg.pptzj.utils.Utils;
import com.mg.pptzj.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateFragment extends BaseFragment {

    @BindView(R.id.m_root_ll)
    ConstraintLayout mRootLl;
    @BindView(R.id.magic_indicator_ll)
    LinearLayout mMagicIndicatorLl;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Page fragments in tab order, cleared and refilled by initTabs and handed to the adapter.
     * Their order must match the titles array.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Null until initTabs runs. After that, index i holds the label for page i of fragments.
     */
    String[] titles = null;
    FragmentTabAdapter pagerAdapter;

    /**
     * Must run after ButterKnife.bind, since it uses the bound views; calling it again rebuilds
     * the page list from scratch.
     */
    private void initTabs() {
        // Two labels come from string resources and the third is a fixed literal. The array
        // length, three, must equal the number of fragments added below or a page goes unlabeled.
        titles = new String[]{getString(R.string.通用模版), getString(R.string.PPT素材), "PPT图表素材"};

        Utils.setStatusBar(getActivity(), mRootLl);


        // Clearing first stops a repeated call from stacking a second set of three pages onto the
        // list.
        fragments.clear();
        fragments.add(new BeCommonTemplateFragment());
        fragments.add(new MaterialFragment());
        fragments.add(new ChartMaterialFragment());

        // Uses the child fragment manager, so the pages are owned by this fragment rather than by
        // the host activity.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);

        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, three, so every page stays alive once created
        // and switching tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0); // 设置当前显示标签页为第一页

        MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);

        TitleNavigatorAdapter titleAdapter = new ViewPagerTitleAdapter();
        titleAdapter.setViewPager(mViewPager);
        titleAdapter.setTitles(titles);
        navigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(navigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection callbacks to the
        // indicator, so the highlighted title follows each swipe.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_template, null);
        // Binding has to happen before initTabs, because initTabs reads mRootLl, mViewPager and
        // magicIndicator.
        ButterKnife.bind(this, mView);

        // Registers this fragment on the shared RxBus instance so any subscriber methods it
        // declares can receive events.
        RxBus.get().register(this);
        initTabs();

        return mView;
    }


    @OnClick(R.id.search_iv)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Only search_iv is wired to this handler, so any other id falls through and does nothing.
        // The Intent is built empty and given its target class only inside the matching case.
        switch (view.getId()) {
            case R.id.search_iv:
                intent.setClass(requireActivity(), MaterialTemplateSearchActivity.class);
                startActivity(intent);
                break;
        }
    }
}

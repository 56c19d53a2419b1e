/*
 * Fetches template categories the first time the fragment resumes and turns them into a tabbed
 * pager: one leading page plus one page per category, each a PptTemplateListFragment, with a
 * MagicIndicator title bar bound to the ViewPager. onResume calls loadIfNeeded, which uses the
 * loaded flag so the DataManager request and the search click listener run only once. The success
 * callback fills the shared titles and fragments lists in matching order, then hands both to the
 * adapters. RxBus registration starts in initView and ends in onDestroy.
 */
package com.landevia.ppty.aiui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.aiui.activity.main.TemplateSearchActivity;
import com.landevia.ppty.aiui.adapter.CategoryTitleAdapter;
import com.landevia.ppty.aiui.adapter.NavigatorAdapter;
import com.landevia.ppty.aiui.adapter.PagerAdapter;
import com.landevia.ppty.manager.DataManager;
import com.landevia.ppty.network.bean.TemplateCategoryBean;
import com.landevia.ppty.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import Callbacks.DataCallback;

import app.ui.binding.FragmentTemplateBinding;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateCategoryFragment extends BaseViewBindingFragment<FragmentTemplateBinding> {

    /**
     * Replaced by the callback's list on success; titles and fragments are filled alongside it so
     * index i of each refers to the same tab.
     */
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;

    /**
     * Set before the request starts and cleared only when a result arrives after the view is gone.
     */
    private boolean loaded = false;

    @Override
    protected void initView() {
        RxBus.get().register(this);
    }

    private void loadCategories() {
        DataManager.getInstance().loadTemplates(new DataCallback<List<TemplateCategoryBean.Data.Record>>() {
            @Override
            public void onSuccess(List<TemplateCategoryBean.Data.Record> data) {
                if (!isAdded() || getView() == null) {
                    // Not attached any more; allow the next resume to request the categories again.
                    loaded = false;
                    return;
                }
                records = data;
                // The first tab has no record of its own; its page gets 0 where category pages get
                // the record's code, so three records give four titles and four fragments.
                titles.add("全部");
                fragments.add(PptTemplateListFragment.newInstance(null, null, 0, 0));
                for (TemplateCategoryBean.Data.Record record : records) {
                    titles.add(record.getName());
                    fragments.add(PptTemplateListFragment.newInstance(null, null, 0, record.getCode()));
                }
                // The behavior flag lets only the visible page reach the resumed state.
                pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                pagerAdapter.setFragments(fragments);
                getBinding().viewPager.setAdapter(pagerAdapter);
                // Keeps every page alive off-screen, for example a limit of 4 for four tabs.
                getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                getBinding().viewPager.setCurrentItem(0);
                MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                commonNavigator.setSkimOver(true);
                NavigatorAdapter navigatorAdapter = new CategoryTitleAdapter();
                // The navigator uses the same pager and titles list, so tab taps and swipes stay
                // on matching indexes.
                navigatorAdapter.setViewPager(getBinding().viewPager);
                navigatorAdapter.setTitleList(titles);
                commonNavigator.setAdapter(navigatorAdapter);
                getBinding().magicIndicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
            }

            @Override
            public void onError(String error) {
                // Failure leaves loaded true, so later resumes do not request again.
                showError(error);
            }
        });
    }

    // Loads the categories only once, on the first resume while attached
    private void loadIfNeeded() {
        if (!loaded&&isAdded()) {
            loaded = true;
            loadCategories();
            // Runs inside the one-time branch, so the click listener is set together with the
            // first load.
            setupListeners();
        }
    }

    private void openSearch(View v) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), TemplateSearchActivity.class);
        startActivity(intent);
    }

    private void setupListeners() {
        getBinding().searchLl.setOnClickListener(v -> openSearch(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        // Pairs with the register call in initView.
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfNeeded();
    }

}

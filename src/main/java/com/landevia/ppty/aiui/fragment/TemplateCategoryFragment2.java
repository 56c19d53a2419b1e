/*
 * Shows PPT template lists as swipeable tabs. On each resume it reads its arguments and, the first
 * time, requests the category list with command "1069" and empty parameters. The response builds
 * one PptTemplateListFragment per tab: an optional favourites tab, an "all" tab, then one tab per
 * category. These pages feed a ViewPager, and a MagicIndicator title strip is bound to that pager.
 * The page and title lists share indexes, which getCurrentTemplate relies on to return the
 * selection on the visible page.
 */
package com.landevia.ppty.aiui.fragment;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.aiui.adapter.CategoryTitleAdapter;
import com.landevia.ppty.aiui.adapter.NavigatorAdapter;
import com.landevia.ppty.aiui.adapter.PagerAdapter;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.landevia.ppty.network.bean.TemplateCategoryBean;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import app.ui.binding.FragmentCommonTemplateBinding;

public class TemplateCategoryFragment2 extends BaseViewBindingFragment<FragmentCommonTemplateBinding> {
    PagerAdapter adapter;
    private String outlineId;
    private String fileUrl;
    /**
     * Category records from the last successful response; each one becomes a tab after the fixed
     * tabs.
     */
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    /**
     * Tab labels, index-aligned with fragments, so title i names page i.
     */
    private List<String> titles = new ArrayList<>();

    private boolean showCollect = false;

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set before the request is sent, so a resume during the request does not send a second one;
     * every failure path clears it.
     */
    private boolean dataLoaded = false;

    /**
     * Index of the tab selected when the pager is first built: 1 with the favourites tab,
     * otherwise 0.
     */
    private int currentIndex = 0;

    private void loadCategories() {
        Map<String, String> params = new HashMap<>();

        // On failure no tabs or pages are created; the request is made again on the next
        // resume.
        CommandApi.request(requireContext(), "1069", GsonUtils.beanToJson(params), 0, new callbacks.ResponseCallback() {
            @Override
            public void onFailed(String result) {
                dataLoaded = false;
            }

            @Override
            public void onSuccess(String result) {
                // A response can arrive after the fragment is detached or its view is destroyed,
                // and using the binding then would fail, so the flag is cleared and a later resume
                // loads again.
                if (!isAdded() || getView() == null) {
                    dataLoaded = false;
                    return;
                }
                com.landevia.ppty.utils.LogUtil.log(result);
                TemplateCategoryBean bean = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                // Without data or records only the fixed tabs are built.
                records = bean.getRecords();
                // Example: with showCollect true and three records there are five tabs:
                // favourites, all, then the three categories. The two fixed pages differ only in
                // the third argument, and category pages pass the record's code as the fourth.
                if (showCollect) {
                    titles.add("收藏");
                    fragments.add(PptTemplateListFragment.newInstance(outlineId, fileUrl, 1, 0));
                }
                titles.add("全部");
                fragments.add(PptTemplateListFragment.newInstance(outlineId, fileUrl, 0, 0));

                for (TemplateCategoryBean.Data.Record item : records) {
                    titles.add(item.getName());
                    PptTemplateListFragment fragment = PptTemplateListFragment.newInstance(outlineId, fileUrl, 0, item.getCode());
                    fragments.add(fragment);
                }

                adapter = new PagerAdapter((getChildFragmentManager()), 1);
                adapter.setFragments(fragments);
                getBinding().viewPager.setAdapter(adapter);
                // A limit equal to the page count keeps every page around instead of recreating
                // pages that scroll out of range.
                getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                getBinding().viewPager.setCurrentItem(currentIndex);

                MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                commonNavigator.setSkimOver(true);
                NavigatorAdapter navigatorAdapter = new CategoryTitleAdapter();
                navigatorAdapter.setViewPager(getBinding().viewPager);
                navigatorAdapter.setTitleList(titles);
                commonNavigator.setAdapter(navigatorAdapter);

                getBinding().magicIndicator.setNavigator(commonNavigator);
                // ViewPagerHelper.bind only forwards page changes made after it attaches, so the
                // indicator is told of the starting page directly to highlight the tab already set
                // on the pager.
                getBinding().magicIndicator.onPageSelected(currentIndex);
                ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
            }

            @Override
            public void onFailed(String code, String result) {
                dataLoaded = false;
            }
        });

    }

    private void initArguments() {
        // Runs once per instance unless the request fails; later resumes skip it so the request
        // and tabs are not duplicated.
        if (!dataLoaded && isAdded()) {
            dataLoaded = true;
            BaseBundle args = getArguments();
            if (args != null) {
                // Missing keys leave these null and showCollect false, so the pages are built with
                // null ids.
                outlineId = args.getString("OutlineId", null);
                fileUrl = args.getString("FileUrl", null);
                showCollect = args.getBoolean("SHOW_COLLECT", false);
            }

            // Start on the "all" tab, which comes after the favourites tab when that one is shown
            if (showCollect) {
                currentIndex = 1;
            } else {
                currentIndex = 0;
            }

            loadCategories();
        }
    }

    public static TemplateCategoryFragment2 newInstance(String outlineId, String fileUrl, boolean isShowCollect) {
        Bundle args = new Bundle();
        args.putString("OutlineId", outlineId);
        args.putString("FileUrl", fileUrl);
        args.putBoolean("SHOW_COLLECT", isShowCollect);
        TemplateCategoryFragment2 fragment = new TemplateCategoryFragment2();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, which keeps this fragment subscribed for its
        // whole lifetime.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        initArguments();
    }

    public ListPptTemplateItemBean getCurrentTemplate(){
        // The pager's current item indexes fragments directly because the two lists line up. The
        // list is filled only after a successful load.
        PptTemplateListFragment fragment = (PptTemplateListFragment) fragments.get(getBinding().viewPager.getCurrentItem());
        if (fragment != null) {
            return fragment.getSelectedTemplate();
        }
        return null;
    }
}

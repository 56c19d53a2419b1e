/*
 * Shows template categories as swipeable tabs. onResume calls loadDataIfNeeded, which sends one
 * category request through CommandApi, and the success callback rebuilds the titles and pages and
 * then ties together the ViewPager, navigator and MagicIndicator. The dataLoaded flag is shared: a
 * fresh view resets it, sending a request sets it, and a failure clears it.
 */
package com.mg.pptzj.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.landevia.ppty.aiui.adapter.CategoryTitleAdapter;
import com.landevia.ppty.network.bean.TemplateCategoryBean;
import com.landevia.ppty.network.CommandApi;
import callbacks.ResponseCallback;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import com.landevia.ppty.utils.LogUtil;

public class BeCommonTemplateFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    /**
     * Tab titles, kept index-aligned with fragments: position 0 is the all tab and position i+1 is
     * records entry i.
     */
    private List<String> titles = new ArrayList<>();
    PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private boolean dataLoaded = false;

    /**
     * The flag is set before the request is sent, so later onResume calls do not request again
     * while it is pending; a failure clears it so the next onResume retries.
     */
    private void loadDataIfNeeded() {
        if (!dataLoaded && isAdded()) {
            dataLoaded = true;
            loadCategories();
        }
    }

    private void loadCategories() {
        Map<String, Object> map = new HashMap<>();

        CommandApi.request(requireContext(), "1069", GsonUtils.beanToJson(map), 0, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.log(response);
                // The response can arrive after the fragment is detached or its view is destroyed,
                // and the bound views, requireContext and getChildFragmentManager below need both,
                // so the result is dropped.
                if (!isAdded() || getView() == null) {
                    return;
                }
                TemplateCategoryBean templateCategoryBean = GsonUtils.jsonToBean(response, TemplateCategoryBean.class);
                // Without data or records only the "all" tab is built.
                records = templateCategoryBean.getRecords();
                // Both lists are cleared first so a repeated success does not append a second set
                // of tabs; with two records the result is three titles and three pages.
                titles.clear();
                fragments.clear();

                titles.add("全部");
                // The all tab passes 0 as its category code, while each record tab passes the
                // record's own code.
                fragments.add(BeCommonTemplateSubFragment.newInstance(null,null,null,0,0));
                for (TemplateCategoryBean.Data.Record record : records){
                    titles.add(record.getName());
                    fragments.add(BeCommonTemplateSubFragment.newInstance(null,null,null,0,record.getCode()));
                }
                LogUtil.log("mFragments"+  fragments.size());

                // The child fragment manager hosts the pages, so they belong to this fragment
                // rather than the activity.
                pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
                pagerAdapter.setFragments(fragments);
                mViewPager.setAdapter(pagerAdapter);
                // The limit equals the page count, so every page stays loaded once it is created;
                // with three tabs the limit is 3.
                mViewPager.setOffscreenPageLimit(fragments.size());
                mViewPager.setCurrentItem(0);

                MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                commonNavigator.setSkimOver(true);
                NavigatorAdapter titleNavigatorAdapter = new CategoryTitleAdapter();
                // Giving the title adapter the ViewPager lets a tab tap switch pages, and
                // ViewPagerHelper.bind below moves the indicator as the pages scroll.
                titleNavigatorAdapter.setViewPager(mViewPager);
                titleNavigatorAdapter.setTitleList(titles);
                commonNavigator.setAdapter(titleNavigatorAdapter);
                magicIndicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(magicIndicator, mViewPager);

            }

            @Override
            public void onFailed(String error) {
                LogUtil.log(error);
                // Clearing the flag lets the next onResume send the request again.
                dataLoaded = false;
            }


            @Override
            public void onFailed(String msg, String code) {
                LogUtil.log(msg);
                dataLoaded = false;
            }
        });

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_be_common_template, null);
        ButterKnife.bind(this, view);
        // A new view starts without tabs, so the flag is reset and the next onResume loads
        // categories into it.
        dataLoaded = false;
        RxBus.get().register(this);
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 需要Fragment可见性时再加载数据
        loadDataIfNeeded();
    }
}

/*
 * Shows chart material categories as swipeable tabs. A "1118" request fetches the category list,
 * and each category becomes one MaterialTemplateFragment page in the ViewPager, with its name as a
 * tab title in the MagicIndicator. A load is attempted from onResume and from a delayed call set
 * up in onCreateView. The loaded flag lets only the first of these send a request until a failure
 * or onDestroyView clears it. On each parsed success the titles, offices and fragments lists are
 * rebuilt together, so their indexes stay aligned.
 */
package com.mg.pptzj.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.adapter.PagerAdapter;
import com.landevia.ppty.aiui.adapter.NavigatorAdapter;
import com.landevia.ppty.aiui.adapter.CategoryTitleAdapter;
import com.landevia.ppty.network.bean.OfficeDTO;
import com.mg.pptzj.network.bean.OfficeTypeBean;
import callbacks.ResponseCallback;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import com.landevia.ppty.utils.LogUtil;

public class ChartMaterialFragment extends BaseFragment {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    PagerAdapter pagerAdapter;
    /**
     * Tab titles, index-aligned with offices and fragments and filled only when a response parses.
     */
    private List<String> titles = new ArrayList<>();

    private OfficeTypeBean officeTypeBean;
    private List<OfficeDTO> offices = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * True from the moment a request is sent until it fails or the view is destroyed, so
     * overlapping triggers send only one request.
     */
    private boolean loaded = false;
    private void loadContent() {
        HashMap<String, String> params = new HashMap<>();
        CommandApi.request(
                BaseApplication.getInstance(),
                "1118",
                "",
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.log(response);
                        // The response can arrive after the fragment is detached or its view is
                        // gone, when the bound views and child fragment manager cannot be used, so
                        // the result is dropped.
                        if (!isAdded() || getView() == null) return;
                        // If parsing yields null, the whole rebuild is skipped and pages from an
                        // earlier success stay in place.
                        officeTypeBean = GsonUtils.jsonToBean(response, OfficeTypeBean.class);
                        if(officeTypeBean != null) {
                            offices.clear();
                            titles.clear();
                            fragments.clear();
                            // With no charts list the three lists stay empty, and the pager gets
                            // an adapter with zero pages.
                            if (officeTypeBean.getCharts() != null) {
                                for (OfficeDTO statis : officeTypeBean.getCharts()) {
                                    offices.add(statis);
                                    titles.add(statis.getCatename());
                                }
                            }

                            // Each page is built from the category at the same index; for example,
                            // three categories give three fragments, and page 1 uses
                            // offices.get(1)'s cateid and filetype.
                            for (int i = 0; i < titles.size(); i++) {
                                fragments.add(MaterialTemplateFragment.newInstance(offices.get(i).getCateid(), offices.get(i).getFiletype()));
                            }

                            // A new adapter replaces any previous one on every parsed success, and
                            // only the selected page is moved to the resumed state.
                            pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                            pagerAdapter.setFragments(fragments);
                            mViewPager.setAdapter(pagerAdapter);

                            // The limit equals the page count, so every page is kept alive and
                            // switching tabs never recreates one.
                            mViewPager.setOffscreenPageLimit(fragments.size());

                            mViewPager.setCurrentItem(0);

                            MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                            commonNavigator.setSkimOver(true);

                            NavigatorAdapter titleNavigatorAdapter = new CategoryTitleAdapter();
                            //记得要设置
                            titleNavigatorAdapter.setViewPager(mViewPager);
                            titleNavigatorAdapter.setTitleList(titles);
                            commonNavigator.setAdapter(titleNavigatorAdapter);
                            magicIndicator.setNavigator(commonNavigator);
                            // Forwards the pager's scroll and selection events to the indicator,
                            // so the highlighted tab follows swipes.
                            ViewPagerHelper.bind(magicIndicator, mViewPager);
                        }
                    }

                    @Override
                    public void onFailed(String response) {
                        // Clearing the flag lets the next onResume or delayed call send the
                        // request again.
                        loaded = false;
                    }


                    @Override
                    public void onFailed(String key, String progress) {
                        loaded = false;
                    }
                });
    }

    private void delayedLoad() {
        loadIfNeeded();
    }

    /**
     * The flag is set before the request and cleared on failure, so a failed response is retried
     * on a later load attempt.
     */
    private void loadIfNeeded() {
        // While the fragment is not added there is no child fragment manager or context to build
        // pages with, so nothing is sent and the flag stays false.
        if (loaded || !isAdded()) return;
        loaded = true;
        loadContent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_material_templater, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        // This is the second load trigger besides onResume; whichever call reaches loadIfNeeded
        // first sends the request, and the other returns early on the flag.
        postDelayed(() -> delayedLoad(), 3000);
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view starts with an empty pager, so the flag is cleared to let a later
        // trigger load into the new views.
        loaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call made in onCreateView.
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Usually triggers the first load; later resumes return early while loaded is true.
        loadIfNeeded();
    }
}

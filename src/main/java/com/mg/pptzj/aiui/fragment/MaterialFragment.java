/*
 * Shows template categories as tabbed pages. After the view is inflated, both a delayed call and
 * each onResume try to start one load, and dataLoaded decides which of them does. The reply is
 * parsed into an OfficeTypeBean. Each category then adds a MaterialTemplateFragment page and a
 * matching indicator title. dataLoaded is set before the request and cleared on failure or
 * detachment, so a later trigger can retry.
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
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.network.CommandApi;
import callbacks.ResponseCallback;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.adapter.PagerAdapter;
import com.landevia.ppty.aiui.adapter.NavigatorAdapter;
import com.landevia.ppty.aiui.adapter.CategoryTitleAdapter;
import com.landevia.ppty.network.bean.OfficeDTO;
import com.mg.pptzj.network.bean.OfficeTypeBean;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import com.landevia.ppty.utils.LogUtil;

/**
 * The bound view fields are package-private so the binding class in this package can assign them
 * directly.
 */
public class MaterialFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    PagerAdapter pagerAdapter;

    private List<String> categoryNames = new ArrayList<>();

    private OfficeTypeBean officeType;

    /**
     * offices, categoryNames and fragments are parallel lists that are rebuilt together on each
     * successful load.
     */
    private List<OfficeDTO> offices = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean dataLoaded = false; // 标记数据是否已加载

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        CommandApi.request(BaseApplication.getInstance(), "1118", "", new ResponseCallback() {
            @Override
            public void onSuccess(String msg) {
                // The reply can arrive after the fragment is detached, when
                // getChildFragmentManager and requireContext would throw. Clearing the flag lets
                // the next onResume request again.
                if (!isAdded()) {
                    dataLoaded = false;
                    return;
                }
                LogUtil.log(msg);
                officeType = GsonUtils.jsonToBean(msg, OfficeTypeBean.class);
                // If parsing yields null, nothing is rebuilt and dataLoaded stays true. No retry
                // happens until onCreateView resets it.
                if (officeType != null) {
                    offices.clear();
                    categoryNames.clear();
                    fragments.clear();
                    if (officeType.getPpts() != null) {
                        for (OfficeDTO officeDTO : officeType.getPpts()) {
                            offices.add(officeDTO);
                            categoryNames.add(officeDTO.getCatename());
                        }
                    }

                    // The index is shared by both lists because each DTO adds to offices and
                    // categoryNames together, so page i and title i always match. The lists are
                    // cleared above, so a load for a recreated view does not add to them.
                    for (int i = 0; i < categoryNames.size(); i++) {
                        fragments.add(MaterialTemplateFragment.newInstance(offices.get(i).getCateid(), offices.get(i).getFiletype()));
                    }
                    // Each load builds a new adapter on the child fragment manager, replacing any
                    // earlier one, so the pages are nested under this fragment.
                    pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
                    pagerAdapter.setFragments(fragments);
                    mViewPager.setAdapter(pagerAdapter);
                    // The limit equals the page count, so with 5 categories all 5 pages stay alive
                    // and are not recreated when swiped out of view.
                    mViewPager.setOffscreenPageLimit(fragments.size());
                    mViewPager.setCurrentItem(0);

                    MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                    commonNavigator.setSkimOver(true);
                    NavigatorAdapter commonNavigatorAdapter = new CategoryTitleAdapter();
                    commonNavigatorAdapter.setViewPager(mViewPager);
                    commonNavigatorAdapter.setTitleList(categoryNames);
                    commonNavigator.setAdapter(commonNavigatorAdapter);
                    magicIndicator.setNavigator(commonNavigator);
                    // Forwards the pager's scroll and selection events to the indicator so the
                    // highlighted title follows swipes.
                    ViewPagerHelper.bind(magicIndicator, mViewPager);
                }
            }

            // Both failure overloads clear the flag so a later trigger retries the request.
            @Override
            public void onFailed(String message) {
                dataLoaded = false;
            }


            @Override
            public void onFailed(String code, String message) {
                dataLoaded = false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's params are not resolved against container.
        View view = inflater.inflate(R.layout.fragment_material_templater, null);
        ButterKnife.bind(this, view);
        // A recreated view needs its own pager contents even if an earlier view already loaded.
        dataLoaded = false;
        RxBus.get().register(this);
        // 延迟3秒后加载数据（未加载时）
        postDelayed(() -> {
            loadDataDelayed();
        }, 3000); // 延迟3秒

        return view;
    }

    /**
     * 延迟加载数据
     */
    private void loadDataDelayed() {
        loadDataIfNeeded();
    }

    /**
     * 如果需要，加载数据
     */
    private void loadDataIfNeeded() {
        // The flag is set before the asynchronous request, so a trigger arriving while it is
        // pending does not send a duplicate.
        if (!dataLoaded && isAdded()) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the RxBus registration made in onCreateView.
        RxBus.get().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataIfNeeded();
    }
}

/*
 * Shows a paged grid of templates for one category. Results come through CommandApi and are kept
 * in templateList, which the adapter displays. newInstance stores two strings as arguments. The
 * first onResume reads them, picks the item layout and column count by whether type contains "ppt"
 * or "chart", and requests page 1. Pull-to-refresh resets currentPage to 1 and load-more
 * increments it. loadPage's callback clears the list for page 1, appends results and toggles the
 * empty view, and tapping an item opens MaterialTemplateInfoActivity with that item and the type.
 */
package com.mg.pptzj.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.MaterialTemplateInfoActivity;
import com.mg.pptzj.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.mg.pptzj.network.bean.OfficeBean;
import com.landevia.ppty.network.bean.OfficeDTO;
import callbacks.ResponseCallback;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.utils.GsonUtils;
import com.mg.pptzj.widget.FlowLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.landevia.ppty.utils.LogUtil;

public class MaterialTemplateFragment extends BaseFragment {
    /**
     * Both values travel as fragment arguments so they survive re-creation; initData later reads
     * TITLE into cateId and KEY into type.
     */
    public static MaterialTemplateFragment newInstance(String title, String type) {
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("KEY", type);
        MaterialTemplateFragment fragment = new MaterialTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.empty_cl)
    ConstraintLayout mEmptyCl;
    /**
     * Sent as cateid in every request; it falls back to "-1" when the TITLE argument is absent.
     */
    private String cateId;
    private String type;
    /**
     * It is never reset, so later onResume calls keep the existing adapter and list instead of
     * fetching again.
     */
    private boolean dataLoaded = false; // 添加标志变量
    /**
     * Page last requested; loadPage treats 1 as a refresh and any higher value as a load-more
     * page.
     */
    private int currentPage = 1;
    private OfficeBean officeBean;
    MaterialTemplateRVAdapter materialAdapter ;
    /**
     * Handed to the adapter in initData; loadPage changes this list in place and then notifies the
     * adapter of the affected range.
     */
    private List<OfficeDTO> templateList = new ArrayList<>();

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swaps the grid for a FlowLayoutManager and reattaches the same adapter, so the loaded
        // items stay; the null check skips this while no view is bound.
        if (mRecyclerView!=null){
            mRecyclerView.setLayoutManager(new FlowLayoutManager());
            mRecyclerView.setAdapter(materialAdapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material_template, null);
        ButterKnife.bind(this,view);
        // Paired with the unregister in onDestroy.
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
        // Runs on every resume, but the dataLoaded flag limits setup and the first fetch to the
        // first resume.
        initData();
    }

    private void initData() {
        if (dataLoaded) {
            return; // 如果数据已加载，直接返回，避免重复加载
        }
        dataLoaded = true; // 标记数据已加载
        mEmptyCl.setVisibility(View.GONE);
        Bundle args = getArguments();
        if (args != null) {
            cateId = args.getString("TITLE", "-1");
            type = args.getString("KEY", "ppt");
        }
        // 1166-->PPT模板   1167-->图表模板
        loadPage(currentPage);
        // Uses the same "ppt"/"chart" test as loadPage's navid choice; a type containing both
        // matches "ppt" first.
        if (type.contains("ppt")) {
            materialAdapter = new MaterialTemplateRVAdapter(R.layout.item_material_template);
        } else if (type.contains("chart")) {
            materialAdapter = new MaterialTemplateRVAdapter(R.layout.item_material_template2);
        }
        materialAdapter.setNewData(templateList);
        materialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item and the type go to the detail screen, so it knows which kind of
                // template it received.
                OfficeDTO officeDTO = materialAdapter.getItem(position);
                LogUtil.log(GsonUtils.beanToJson(officeDTO));
                Intent intent = new Intent(requireActivity(), MaterialTemplateInfoActivity.class);
                intent.putExtra("TITLE", officeDTO);
                intent.putExtra("KEY", type);
                startActivity(intent);
            }
        });

        // ppt templates are laid out three per row and chart templates two per row.
        if (type.contains("ppt")) {
            // 设置 RecyclerView 的布局管理器为 GridLayoutManager，指定每行显示3个项目
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else if (type.contains("chart")) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }

        mRecyclerView.setAdapter(materialAdapter);

        // Both gestures end up in loadPage; only the page number differs.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));

    }

    /**
     * Builds a JSON body with cateid, page and a fixed pageSize of 15, and sends it under a navid
     * chosen from type.
     */
    private void loadPage(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cateid",cateId);
        map.put("page",page);
        map.put("pageSize",15);

        String navid = null;
        if (type.contains("ppt")) {
            navid = "1166";
        } else if (type.contains("chart")) {
            navid = "1167";
        }

        CommandApi.request(BaseApplication.getInstance(), navid, GsonUtils.beanToJson(map), new ResponseCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(String info) {
                officeBean = GsonUtils.jsonToBean(info, OfficeBean.class);
                // A page-1 result replaces the list: it is cleared and fully notified before new
                // items are appended, so a refresh never mixes old and new rows.
                if (page == 1) {
                    templateList.clear();
                    materialAdapter.notifyDataSetChanged();
                    mSmartRefreshLayout.finishRefresh(true);
                } else {
                    mSmartRefreshLayout.finishLoadMore(true);
                }
                // A null response, null data, null list or empty list all count as no data.
                if (officeBean != null && officeBean.getData() != null && officeBean.getData().getList() != null && !officeBean.getData().getList().isEmpty()) {
                    int size = templateList.size();
                    templateList.addAll(officeBean.getData().getList());
                    // The second argument is the number of items added. For example, with 15
                    // items and 15 more, it passes (15, 15).
                    materialAdapter.notifyItemRangeInserted(size, templateList.size() - size);
                    mEmptyCl.setVisibility(View.GONE);
                } else {
                    // An empty page after the first marks the end and stops further load-more; an
                    // empty first page shows the empty view.
                    if (page != 1) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else if (templateList.isEmpty()) {
                        mEmptyCl.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyCl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                // Both failure paths close the spinner. A failed load-more steps currentPage back,
                // so the next load-more requests the same page again.
                if (page == 1) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    currentPage = page - 1;
                    mSmartRefreshLayout.finishLoadMore(false);
                }

            }

            @Override
            public void onFailed(String info) {
                // Same handling as the two-argument overload above.
                if (page == 1) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    currentPage = page - 1;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }

        });
    }

    // 刷新逻辑
    private void refreshData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // 进行刷新的逻辑
        currentPage = 1; // 重置为第一页
        loadPage(currentPage);
    }

    // 加载更多逻辑
    private void loadMoreData(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // 进行加载更多的逻辑
        currentPage++; // 增加页码，加载下一页数据
        // Example: after pages 1 and 2 have loaded, currentPage is 2; load-more requests page 3,
        // and if that fails, onFailed sets it back to 2.
        loadPage(currentPage);
    }
}

/*
 * Shows a paged grid of PPT templates fetched through CommandApi: request "1050" when type is 1,
 * otherwise request "1072" filtered by classifyCode. newInstance stores the arguments, and
 * lazyInit reads them on the first resume. lazyInit then requests page 1, builds the adapter over
 * the items list and wires pull-to-refresh and load-more. Each successful page clears items (page
 * 1) or appends to it and notifies the adapter. Clicks open a preview or set a selection that
 * getSelectedTemplate returns, and an RxBus "refresh" event updates or removes one template's
 * collection status.
 */
package com.landevia.ppty.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvero.common.utils.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.landevia.ppty.aiui.adapter.rv.TemplateSelectAdapter;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.ui.binding.FragmentSubCommonTemplateBinding;
import callbacks.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PptTemplateListFragment extends BaseViewBindingFragment<FragmentSubCommonTemplateBinding> {
    String outlineId;
    String fileUrl;
    int type = 0;
    private TemplateSelectAdapter adapter;
    /**
     * Guards lazyInit so arguments are read and page 1 is requested once, even though onResume
     * runs many times.
     */
    private boolean hasLoaded = false;
    private final List<ListPptTemplateItemBean> items = new ArrayList<>();
    /**
     * Tracks the last page requested: 1 after start or pull-to-refresh, and raised by one on each
     * load-more.
     */
    private int pageNo = 1;
    private int classifyCode = 0;

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment means the first load-more after page 1 requests page 2, and the field
        // already holds that page while the request runs.
        loadData(++pageNo);
    }

    public static PptTemplateListFragment newInstance(String Outline, String fileUrl, int type, int classifyCode) {
        Bundle bundle = new Bundle();
        // These keys must match the ones lazyInit reads back with getString and getInt.
        bundle.putString("OutlineId", Outline);
        bundle.putString("FileUrl", fileUrl);
        bundle.putInt("key", type);
        bundle.putInt("CODE", classifyCode);
        PptTemplateListFragment fragment = new PptTemplateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ListPptTemplateItemBean item = this.adapter.getItem(position);
        // Without an outline and file the click opens a preview; otherwise it selects the template
        if (StringUtils.isEmpty(outlineId) && StringUtils.isEmpty(fileUrl)) {
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            // A literal "0" is appended to the configured preview URL. The template's name, id,
            // cover, status and file link travel as extras.
            intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0");
            intent.putExtra("MainIdea", item.getFileName());
            intent.putExtra("TemplateId", item.getId());
            intent.putExtra("TemplateCover", item.getCover());
            intent.putExtra("Status", item.getStatus());
            intent.putExtra("downloadLink", item.getFileLink());
            startActivity(intent);
        } else {
            // The selection is read back later through getSelectedTemplate.
            this.adapter.setSelectedPosition(position);
        }
    }

    /**
     * The pageNo parameter shadows the field, and the callbacks use it to decide whether to close
     * the refresh or the load-more indicator. Both branches ask for 20 records with isCustomCover
     * set, and only the "1072" branch sends classifyCode.
     */
    private void loadData(int pageNo) {
        Log.d("initData", "initData: 333");
        Map<String, Object> param = new HashMap<>();

        if (1 == type) {
            param.put("pageNo", pageNo);
            param.put("pageSize", 20);
            param.put("isCustomCover", true);
            CommandApi.request(requireContext(), "1050", GsonUtils.beanToJson(param), 0, new ResponseCallback() {
                @Override
                public void onFailed(String ret) {
                    // A failure closes whichever indicator this request opened, with false:
                    // refresh for page 1, load-more for any later page.
                    if (pageNo == 1) {
                        getBinding().mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        getBinding().mSmartRefreshLayout.finishLoadMore(false);
                    }
                }

                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onSuccess(String ret) {
                    Type listType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(ret, listType);
                    // The empty view follows only this response, whatever its page number.
                    if (bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().isEmpty()) {
                        getBinding().mEmptyLl.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().mEmptyLl.setVisibility(View.GONE);
                    }
                    if (pageNo == 1) {
                        // On page 1 the list is cleared and fully redrawn before new records are
                        // appended, so a refresh replaces the grid instead of extending it.
                        items.clear();
                        adapter.notifyDataSetChanged();
                        getBinding().mSmartRefreshLayout.finishRefresh(true);
                        // A response without data stores no prefix URL.
                        if (bean.getData() != null) {
                            // Saves the response's prefix URL under "PPT_LINK".
                            SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                        }
                    } else {
                        getBinding().mSmartRefreshLayout.finishLoadMore(true);
                    }
                    if (bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                        // Records where the new rows start. For example, with 20 items held and 20
                        // more arriving, the adapter is told of 20 insertions at position 20.
                        int start = items.size();
                        items.addAll(bean.getData().getRecord());
                        adapter.notifyItemRangeInserted(start, items.size() - start);
                    } else {
                        // An empty later page ends load-more for good. An empty page 1 only
                        // finishes the refresh, so load-more stays possible.
                        if (pageNo != 1) {
                            getBinding().mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onFailed(String code, String result) {
                    if (pageNo == 1) {
                        getBinding().mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        getBinding().mSmartRefreshLayout.finishLoadMore(false);
                    }
                }
            });
        } else {
            param.put("classifyCode", classifyCode);
            param.put("isCustomCover", true);
            param.put("pageNo", pageNo);
            param.put("pageSize", 20);
            CommandApi.request(requireContext(), "1072", GsonUtils.beanToJson(param), 0, new ResponseCallback() {
                @Override
                public void onFailed(String ret) {
                    if (pageNo == 1) {
                        getBinding().mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        getBinding().mSmartRefreshLayout.finishLoadMore(false);
                    }
                }

                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onSuccess(String ret) {
                    Type listType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    // This branch never changes the empty view's visibility.
                    BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(ret, listType);

                    if (pageNo == 1) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                        getBinding().mSmartRefreshLayout.finishRefresh(true);
                        // Here the parsed bean itself is null-checked, so a body that parses to
                        // null only closes the indicator.
                        if (bean != null && bean.getData() != null) {
                            SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                        }
                    } else {
                        getBinding().mSmartRefreshLayout.finishLoadMore(true);
                    }
                    if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                        int start = items.size();
                        items.addAll(bean.getData().getRecord());
                        adapter.notifyItemRangeInserted(start, items.size() - start);
                    } else {
                        if (pageNo != 1) {
                            getBinding().mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onFailed(String code, String result) {
                    if (pageNo == 1) {
                        getBinding().mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        getBinding().mSmartRefreshLayout.finishLoadMore(false);
                    }
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A smallest width of 600dp or more gives 4 columns, otherwise 2. For example, 720dp gives
        // 4 and 411dp gives 2.
        int lineCount = newConfig.smallestScreenWidthDp >= 600 ? 4 : 2;
        // The grid is rebuilt with the new column count, and the adapter is attached again.
        getBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), lineCount));
        getBinding().mRecyclerView.setAdapter(adapter);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEvent event) {
        if ("refresh_the_collection".equals(event.type)) {
            // The event's loginId field carries the template id, and its tradeNo field carries the
            // new collection status.
            String templateId = event.getLoginId();
            String isCollection = event.getTradeNo();
            if (adapter != null) {
                int i = adapter.findPositionById(templateId);
                // -1 means the template is not in this list, so nothing changes.
                if (i != -1) {
                    ListPptTemplateItemBean item = adapter.getItem(i);
                    if (item != null) {
                        if (type != 1) {//收藏
                            // Outside type 1 the item stays in the grid, and only its status and
                            // row are refreshed.
                            item.setStatus(isCollection);
                            adapter.notifyItemChanged(i);
                        } else {
                            // In type 1 the template leaves the list, and the empty view is shown
                            // once items is empty.
                            adapter.remove(item);
                            if (items.isEmpty()) {
                                getBinding().mEmptyLl.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().mEmptyLl.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, but hasLoaded makes only the first call do any work.
        lazyInit();
    }


    public ListPptTemplateItemBean getSelectedTemplate() {
        // Returns null until lazyInit has built the adapter.
        if (adapter != null) {
            return adapter.getSelectedItem();
        }
        return null;
    }

    @Override
    protected void initView() {
        // Registers with RxBus so that onRefresh receives "refresh" events.
        RxBus.get().register(this);
    }

    private void lazyInit() {
        if (hasLoaded) return;
        // The flag is set before any work starts, so a later resume can't start a second initial
        // load.
        hasLoaded = true;
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to "" or 0. If there are no arguments at all, the fields keep
            // their declared values.
            outlineId = arguments.getString("OutlineId", "");
            fileUrl = arguments.getString("FileUrl", "");
            type = arguments.getInt("key", 0);
            classifyCode = arguments.getInt("CODE", 0);
        }
        // Requests page 1 using the field's current value.
        loadData(pageNo);
        adapter = new TemplateSelectAdapter();
        adapter.setNewData(items);
        adapter.setOnItemClickListener(this::onItemClick);
        getBinding().mRecyclerView.setAdapter(adapter);
        // Picks 4 columns when getBanNum returns true and 2 otherwise, the same two counts
        // onConfigurationChanged uses.
        int lineCount = getBanNum(requireActivity()) ? 4 : 2;
        getBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), lineCount));
        getBinding().mSmartRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        getBinding().mSmartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        // Resetting the field makes the next load-more ask for page 2 again rather than continue
        // from the old page.
        pageNo = 1;
        loadData(1);

    }

}

/*
 * Shows a paged grid of PPT templates inside a SmartRefreshLayout and lets the user pick one or
 * open its preview. On the first onResume, initData reads the values newInstance put in the
 * arguments, starts loading page 1, and wires the adapter and the refresh and load-more listeners.
 * Pulling to refresh sets pageNo back to 1, and loading more increments it. In mode 1 the fragment
 * requests command 1050; otherwise it requests 1072 for classifyCode, or reads a locally stored
 * list when the code is -1. RxBus registration lasts from onStart to onStop; while registered,
 * "refresh" events update or remove items, and item clicks post selections on that same tag.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.network.CommandApi;
import callbacks.ResponseCallback;
import com.mg.pptzj.R;
import com.landevia.ppty.utils.LogUtil;
import com.landevia.ppty.utils.ScreenUtils;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.landevia.ppty.aiui.adapter.rv.TemplateSelectAdapter;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;
import com.mg.pptzj.widget.SpacingItemDecoration;
import com.landevia.baseutils.utils.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.landevia.ppty.utils.StringUtil;

public class BeCommonTemplateSubFragment extends BaseFragment {
    /**
     * Filled from the arguments in initData. When outlineId and content are both non-empty, an
     * item click opens the preview instead of selecting the item.
     */
    String outlineId;
    String language;
    String content;


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_cl)
    ConstraintLayout mEmptyCl;

    /**
     * Rows behind the grid. A first-page response clears it and later pages append to its end, so
     * its size before an append is the start index reported to the adapter.
     */
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();
    /**
     * One-based page number for the next request. Refresh resets it to 1 and load-more increments
     * it before requesting.
     */
    private int pageNo = 1;
    /**
     * Category sent with command 1072 when mode is not 1. The value -1 skips the network and reads
     * the list stored under USED_TEMP_LIST instead.
     */
    private int classifyCode = 0;
    /**
     * A value of 1 selects command 1050. It also decides whether onRefresh updates a changed
     * item's status or removes the item.
     */
    int mode = 0;
    /**
     * Set on the first initData call so that later onResume calls neither rebuild the adapter nor
     * reload page 1.
     */
    private boolean dataLoaded = false;
    TemplateSelectAdapter adapter;

    private void onRefreshTemplates(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadTemplates(pageNo);
    }

    /**
     * The page is advanced before the request, so after pages 1 and 2 the next swipe asks for page
     * 3.
     */
    private void onLoadMoreTemplates(RefreshLayout refreshLayout) {
        pageNo++;
        loadTemplates(pageNo);
    }

    /**
     * With both an outline id and content present, a click opens the preview for the template.
     * Otherwise the item is marked selected in this grid and sent on the "refresh" bus so another
     * subscriber can take it.
     */
    private void onTemplateItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Uses this.adapter because the adapter parameter shadows the field.
        ListPptTemplateItemBean bean = this.adapter.getItem(position);
        if (StringUtil.isNotEmpty(outlineId) && StringUtil.isNotEmpty(content)) {
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            // The preview URL is the configured PPT base URL with "0" appended. The template's
            // fields travel as extras.
            intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptBaseUrl() + "0");
            intent.putExtra("MainIdea", bean.getFileName());
            intent.putExtra("TemplateId", bean.getId());
            intent.putExtra("TemplateCover", bean.getCover());
            intent.putExtra("TemplateName", bean.getFileName());
            intent.putExtra("Status", bean.getStatus());
            intent.putExtra("downloadLink", bean.getFileLink());
            startActivity(intent);
        } else {
            this.adapter.setSelectedPosition(position);
            BusEvent event = new BusEvent("refresh_template");
            event.setTemplate(bean);
            RxBus.get().post("refresh", event);
        }
    }


    /**
     * The argument keys map to fields in initData: "OutlineId", "Language" and "CONTENT" become
     * strings, "key" becomes mode and "CODE" becomes classifyCode, each defaulting when absent.
     */
    public static BeCommonTemplateSubFragment newInstance(String outlineId, String language, String content, int mode, int code) {
        Bundle args = new Bundle();
        args.putString("OutlineId", outlineId);
        args.putString("Language", language);
        args.putString("CONTENT", content);
        args.putInt("key", mode);
        args.putInt("CODE", code);
        BeCommonTemplateSubFragment fragment = new BeCommonTemplateSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadTemplates(int pageNo) {
        Map<String, Object> params = new HashMap<>();

        if (1 == mode) {
            params.put("pageNo", pageNo);
            // Ten items are requested per page.
            params.put("pageSize", 10);
            CommandApi.request(requireContext(), "1050", GsonUtils.beanToJson(params), 0, new ResponseCallback() {
                @Override
                public void onFailed(String msg) {
                    // On failure, the spinner that matches the request is stopped with a failed
                    // result: refresh for page 1, load-more otherwise.
                    if (pageNo == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(String response) {
                    // A TypeToken keeps the generic element type, which Gson needs to build
                    // BaseNetListBean<ListPptTemplateItemBean> and not raw maps.
                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    Gson gson = GsonUtils.buildGson();
                    BaseNetListBean<ListPptTemplateItemBean> listBean = gson.fromJson(response, type);//转化数据的过程
                    // A first page replaces the list: it clears the rows, redraws, ends the
                    // refresh and stores the response's prefix URL under PPT_LINK.
                    if (pageNo == 1) {
                        templateList.clear();
                        adapter.notifyDataSetChanged();
                        mSmartRefreshLayout.finishRefresh(true);
                        if (null != listBean && null != listBean.getData()) {
                            SPUtils.put("PPT_LINK", listBean.getData().getPrefixUrl());
                        }
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                    // A missing or empty record list ends the handling here. On page 1 the list
                    // has just been cleared, so the empty view is shown. On a later page,
                    // load-more is marked as having no more data.
                    if (null == listBean || null == listBean.getData() || null == listBean.getData().getRecord() || listBean.getData().getRecord().isEmpty()) {
                        if (pageNo == 1) {
                            if (templateList.isEmpty()) {
                                mEmptyCl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyCl.setVisibility(View.GONE);
                            }
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }

                    // Rows are appended after the current ones. For example, with 10 rows shown
                    // and 10 returned for page 2, this reports an insertion of 10 at position 10.
                    int preCount = templateList.size();
                    templateList.addAll(listBean.getData().getRecord());
                    adapter.notifyItemRangeInserted(preCount, listBean.getData().getRecord().size());
                    mEmptyCl.setVisibility(View.GONE);
                }

                @Override
                public void onFailed(String message, String code) {
                    if (pageNo == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                }


            });
        } else {
            // Any code except -1 loads from the server. The handling below mirrors the mode 1
            // callback.
            if (-1 != classifyCode) {
                params.put("classifyCode", classifyCode);
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);
                CommandApi.request(requireContext(), "1072", GsonUtils.beanToJson(params), 0, new ResponseCallback() {
                    @Override
                    public void onFailed(String msg) {
                        if (pageNo == 1) {
                            mSmartRefreshLayout.finishRefresh(false);
                        } else {
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String response) {
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();
                        Gson gson = GsonUtils.buildGson();
                        BaseNetListBean<ListPptTemplateItemBean> listBean = gson.fromJson(response, type);//转化数据的过程
                        if (pageNo == 1) {
                            templateList.clear();
                            adapter.notifyDataSetChanged();
                            mSmartRefreshLayout.finishRefresh(true);
                            if (null != listBean && null != listBean.getData()) {
                                SPUtils.put("PPT_LINK", listBean.getData().getPrefixUrl());
                            }
                        } else {
                            mSmartRefreshLayout.finishLoadMore(true);
                        }
                        if (null == listBean || null == listBean.getData() || null == listBean.getData().getRecord() || listBean.getData().getRecord().isEmpty()) {
                            if (pageNo == 1) {
                                if (templateList.isEmpty()) {
                                    mEmptyCl.setVisibility(View.VISIBLE);
                                } else {
                                    mEmptyCl.setVisibility(View.GONE);
                                }
                            } else {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }

                        int preCount = templateList.size();
                        templateList.addAll(listBean.getData().getRecord());
                        adapter.notifyItemRangeInserted(preCount, listBean.getData().getRecord().size());
                        mEmptyCl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed(String message, String code) {
                        if (pageNo == 1) {
                            mSmartRefreshLayout.finishRefresh(false);
                        } else {
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }


                });
            } else {
                // Reads the JSON list stored under USED_TEMP_LIST, defaulting to an empty array. A
                // non-empty list replaces the templateList field; an empty one shows the empty
                // view when templateList is also empty.
                List<ListPptTemplateItemBean> list = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
                if (!list.isEmpty()) {
                    templateList = list;
                } else {
                    if (templateList.isEmpty()) {
                        mEmptyCl.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyCl.setVisibility(View.GONE);
                    }
                }
                // The local path answers both gestures, so both the refresh and load-more spinners
                // are ended as successful.
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * Runs once per fragment instance, guarded by dataLoaded, and needs the views already bound by
     * onCreateView.
     */
    private void initData() {
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;
        mEmptyCl.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            outlineId = arguments.getString("OutlineId", "");
            language = arguments.getString("Language", "");
            content = arguments.getString("CONTENT", "");
            mode = arguments.getInt("key", 0);
            classifyCode = arguments.getInt("CODE", 0);
        }

        // Runs before the adapter is built. In the classifyCode -1 path the stored list is
        // assigned to templateList synchronously, so setNewInstance below receives that list.
        loadTemplates(pageNo);

        adapter = new TemplateSelectAdapter();
        adapter.setNewInstance(templateList);
        adapter.setOnItemClickListener(this::onTemplateItemClick);
        mRecyclerView.setAdapter(adapter);

        // Two columns normally, four when ScreenUtils reports a large screen.
        int spanCount = 2;
        if (ScreenUtils.isLargeScreen(requireActivity())) {
            // 平板
            spanCount = 4;
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        // Adds 10 dp spacing between grid cells for the chosen column count.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(spanCount,
                DensityUtils.dp2px(requireActivity(), 10.0F), false));

        mSmartRefreshLayout.setOnRefreshListener(this::onRefreshTemplates);
        mSmartRefreshLayout.setOnLoadMoreListener(this::onLoadMoreTemplates);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mRecyclerView) {

            int spanCount = 2;
            if (ScreenUtils.isLargeWindow(requireActivity())) {
                // 平板
                spanCount = 4;
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            // Earlier decorations are removed so only one spacing decoration is applied.
            while (mRecyclerView.getItemDecorationCount() > 0) {
                mRecyclerView.removeItemDecorationAt(0);
            }
            mRecyclerView.addItemDecoration(new SpacingItemDecoration(spanCount,
                    DensityUtils.dp2px(requireActivity(), 10.0F), false));
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then ButterKnife fills the @BindView fields from this root.
        View root = inflater.inflate(R.layout.fragment_sub_be_common_template, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens on resume, not in onCreateView. dataLoaded limits it to the first
        // resume.
        initData();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEvent event) {
        if ("refresh_the_collection".equals(event.type)) {
            String id = event.getLoginId();
            String tradeno = event.getTradeNo();
            LogUtil.d("id = " + id);
            LogUtil.d("tradeno = " + tradeno);
            int itemIndex = adapter.findPositionById(id);
            if (-1 != itemIndex) {
                ListPptTemplateItemBean itemBean = adapter.getItem(itemIndex);
                if (null != itemBean) {
                    if (mode != 1) {
                        itemBean.setStatus(tradeno);
                        adapter.notifyItemChanged(itemIndex);
                    } else {
                        adapter.remove(itemBean);
                        if (templateList.isEmpty()) {
                            mEmptyCl.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyCl.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so bus events reach this
        // fragment only while it is started.
        RxBus.get().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        RxBus.get().unregister(this);
    }

    /**
     * Returns null before initData has created the adapter; otherwise returns whatever the adapter
     * reports as selected.
     */
    public ListPptTemplateItemBean getSelectedTemplate() {
        return null != adapter ? adapter.getSelectedItem() : null;
    }
}

/*
 * Runs a keyword search for PPT templates, shows the results as a paged grid, and either opens a
 * preview or marks a selection when a result is tapped. A submit click is debounced by 500 ms,
 * then doSearch resets to page 1 and calls requestTemplates. Pull-to-refresh and load-more read
 * the same search box and reuse that request. The callback clears the list on page 1 and appends
 * records, then toggles the empty view or the no-more-data state. templateList, pageNo and
 * isLoading are shared by all these paths, and each change to templateList is followed by an
 * adapter notify call.
 */
package com.landevia.ppty.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fenvero.common.utils.StringUtils;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.adapter.rv.TemplateSelectAdapter;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import callbacks.ResultCallback;
import binding.TemplateSearchBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.landevia.ppty.aiui.fragment.BaseViewBindingFragment;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;

public class TemplateSearchActivity extends BaseVBActivity<TemplateSearchBinding> {

    private String searchInput;

    /**
     * Taken from the "FileUrl" intent extra; when it and searchInput are both empty, a tap opens
     * the preview, otherwise it only selects the item.
     */
    private String fileUrl;
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();

    TemplateSelectAdapter templateAdapter;
    /**
     * Page of the last request; 1 means the results replace the list rather than extend it.
     */
    private int pageNo = 1;
    /**
     * Set by doSearch and cleared on success, on failure, or on an empty keyword, so a second
     * debounced search is ignored while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Created during construction, so the debounced search runs on the thread that built the
     * activity.
     */
    private Handler handler = new Handler();
    private Runnable searchRunnable;
    private void initList() {
        initRecyclerView();
    }

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText("搜索");
        fileUrl = getIntent().getStringExtra("OutlineId");
        fileUrl = getIntent().getStringExtra("FileUrl");
        getBinding().commonRefresh.setOnRefreshListener(this::reloadFirstPage);
        getBinding().commonRefresh.setOnLoadMoreListener(this::loadMore);
        initList();
        initListener();
    }

    private void initListener() {
        getBinding().submitView.setOnClickListener(this::onSearchClick);
    }

    private void requestTemplates(String keywords, int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        params.put("isCustomCover", true);
        // The request asks for a fixed pageSize of 20 per page; pageNo chooses which page.
        CommandApi.request(BaseApplication.getInstance(), "1047", GsonUtils.beanToJson(params), 0, new ResultCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(String object) {
                // TypeToken keeps the generic argument so Gson can build BaseNetListBean with
                // ListPptTemplateItemBean records instead of raw maps.
                Type listType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {}.getType();
                BaseNetListBean<ListPptTemplateItemBean> response = GsonUtils.buildGson().fromJson(object, listType);
                // Page 1 empties the list before anything is appended, which prevents old results
                // from mixing with a new query; the prefix URL is stored under "PPT_LINK" only
                // here.
                if (pageNo == 1) {
                    templateList.clear();
                    templateAdapter.notifyDataSetChanged();
                    getBinding().commonRefresh.finishRefresh(true);
                    if (response != null && response.getData() != null) {
                        SPUtils.put("PPT_LINK",response.getData().getPrefixUrl());
                    }
                } else {
                    getBinding().commonRefresh.finishLoadMore(true);
                }
                if (response != null && response.getData() != null && response.getData().getRecord() != null && !response.getData().getRecord().isEmpty()) {
                    // The insert starts at the old size: with 20 items shown and 15 new records,
                    // positions 20 to 34 are reported as inserted.
                    int startIndex = templateList.size();
                    templateList.addAll(response.getData().getRecord());
                    templateAdapter.notifyItemRangeInserted(startIndex, response.getData().getRecord().size());
                }
                // The empty view is updated only for page 1. A later page that returns no records
                // ends load-more in the no-more-data state.
                if (pageNo == 1) {
                    if (templateList.isEmpty()) {
                        getBinding().commonEmpty.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().commonEmpty.emptyLayout.setVisibility(View.GONE);
                    }
                } else if (response == null || response.getData() == null || response.getData().getRecord() == null || response.getData().getRecord().isEmpty()) {
                    getBinding().commonRefresh.finishLoadMoreWithNoMoreData();
                }
                isLoading = false;
            }

            @Override
            public void onFailed(String message) {
                isLoading = false;
                if (pageNo == 1) {
                    getBinding().commonRefresh.finishRefresh(false);
                } else {
                    getBinding().commonRefresh.finishLoadMore(false);
                }
                showToast("获取通用模板列表失败");
                // Two toasts are shown, a fixed one and the server's message.
                showToast(message);
            }
        });
    }

    private void onSearchClick(View view) {
        scheduleSearch();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The raw text is compared without trimming, so only a truly empty box ends load-more at
        // once without a request.
        if (Objects.equals(getBinding().searchEdit.getText().toString(), "")) {
            getBinding().commonRefresh.finishLoadMore(true);
            return;
        }
        // pageNo is advanced before the request, so the callback sees it as not 1 and takes the
        // append path.
        pageNo++;
        requestTemplates(getBinding().searchEdit.getText().toString(), pageNo);
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        if (Objects.equals(getBinding().searchEdit.getText().toString(), "")) {
            getBinding().commonRefresh.finishRefresh(true);
            return;
        }
        pageNo = 1;
        requestTemplates(getBinding().searchEdit.getText().toString(), pageNo);
    }

    /**
     * The branch depends on fileUrl and searchInput, not on the item, so every tap in one screen
     * behaves the same way.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ListPptTemplateItemBean bean = templateAdapter.getItem(position);
        if (StringUtils.isEmpty(fileUrl) && StringUtils.isEmpty(searchInput)) {
            Intent intent = new Intent(this, PPTPreviewActivity.class);
            // The preview address is the configured preview URL with "0" appended.
            intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0");
            intent.putExtra("MainIdea", bean.getFileName());
            intent.putExtra("TemplateId", bean.getId());
            intent.putExtra("TemplateCover", bean.getCover());
            intent.putExtra("Status", bean.getStatus());
            intent.putExtra("downloadLink", bean.getFileLink());
            startActivity(intent);
        } else {
            templateAdapter.setSelectedPosition(position);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initRecyclerView() {
        // The list is empty at creation, so this shows the empty view until the first search
        // returns results.
        if (templateList.isEmpty()) {
            getBinding().commonEmpty.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().commonEmpty.emptyLayout.setVisibility(View.GONE);
        }
        templateAdapter = new TemplateSelectAdapter();
        templateAdapter.setNewInstance(templateList);
        templateAdapter.setOnItemClickListener(this::onItemClick);

        getBinding().commonRecycler.setAdapter(templateAdapter);

        // The grid uses 4 columns when getBanNum returns true and 2 otherwise.
        int spanCount = BaseViewBindingFragment.getBanNum(this) ? 4 : 2;
        getBinding().commonRecycler.setLayoutManager(new GridLayoutManager(this, spanCount));
    }

    private void scheduleSearch() {
        // 延迟500毫秒执行，重复点击只保留最后一次
        handler.removeCallbacks(searchRunnable);
        // A fresh method reference is stored each time because removeCallbacks matches by
        // reference; removing the stored one first leaves only the newest pending search.
        searchRunnable = this::doSearch;
        handler.postDelayed(searchRunnable, 500);
    }

    /**
     * 执行搜索
     */
    @SuppressLint("NotifyDataSetChanged")
    private void searchKeyword(String keyword) {
        // An empty keyword sends no request; it clears the results, shows the empty view and
        // releases the isLoading flag that doSearch just set.
        if (!Objects.equals(keyword, "")) {
            requestTemplates(keyword, pageNo);
        } else {
            templateList.clear();
            templateAdapter.notifyDataSetChanged();
            getBinding().commonEmpty.emptyLayout.setVisibility(View.VISIBLE);
            isLoading = false;
        }
    }

    private void doSearch() {
        // A search that arrives while a request is running is dropped, not queued.
        if (!isLoading) {
            isLoading = true;
            pageNo = 1;
            // Trimming means a box holding only spaces counts as empty here and clears the
            // results.
            String keyword = getBinding().searchEdit.getText().toString().trim();
            searchKeyword(keyword);
        }
    }
}

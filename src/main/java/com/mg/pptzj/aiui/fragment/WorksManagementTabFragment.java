/*
 * Shows a paged, pull-to-refresh list of works, optionally filtered by a status given at creation,
 * and lets the user open, rename or delete an entry. Pull-to-refresh and load-more both go through
 * loadPage, which posts command "1046" asking for 20 items per page. Page 1 clears the shared
 * mWorkItems list that backs the adapter, and later pages append to it. A row's child view opens a
 * bottom menu whose rename and delete actions post command "1048" through updateWork.
 * mSelectedPosition, set when that menu opens, links the menu, the rename dialog and the network
 * reply to one row, and bus events tagged "refresh" reload the list.
 */
package com.mg.pptzj.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landevia.baseutils.widget.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.network.CommandApi;
import callbacks.ResponseCallback;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.landevia.ppty.aiui.adapter.rv.WorkListAdapter;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.WorkItemBean;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorksManagementTabFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * loadPage edits this list in place and then notifies the adapter, which was handed this same
     * list in initView, so the field must keep pointing at that one list object.
     */
    private List<WorkItemBean> mWorkItems = new ArrayList<>();

    WorkListAdapter mAdapter;

    /**
     * -1 means no filter, and the request then carries no "status" key; any other value is sent as
     * "status" with every list request.
     */
    private int mStatusFilter = -1;

    /**
     * The status is stored under "key", and initView reads it back with -1 as the fallback, so a
     * fragment created without arguments shows every status.
     */
    public static WorksManagementTabFragment newInstance(int status) {
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("key", status);
        WorksManagementTabFragment fragment = new WorksManagementTabFragment();
        fragment.setArguments(dataBundle);
        return fragment;
    }

    /**
     * Number of the last page that loaded successfully; refresh resets it to 1 and load-more
     * advances it only on success.
     */
    private int mPageNo = 1;

    /**
     * Adapter position of the row whose menu was last opened; the rename dialog, the rename submit
     * and updateWork's success handler all use it rather than a stored item.
     */
    private int mSelectedPosition = 0;

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatusFilter = bundle.getInt("key", -1);
        }

        mAdapter = new WorkListAdapter();
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position is recorded before the menu opens because rename and the update
                // reply look the row up by this index.
                mSelectedPosition = position;
                showWorkMenu(mAdapter.getItem(position));
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WorkItemBean bean = mAdapter.getItem(position);
                // Status 2 and status 0 each show a toast and stop; only other statuses reach the
                // preview.
                if (bean.getStatus() == 2) {
                    showToastRes(R.string.生成失败);
                    return;
                }

                if (bean.getStatus() == 0) {
                    showToastRes(R.string.正在生成中);
                    // While an item is still generating, tapping it reloads the list from the
                    // first page.
                    mSmartRefreshLayout.autoRefresh();
                    return;
                }

                Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                intent.putExtra("MainIdea", bean.getPptName());
                // The preview URL is the configured base URL with the text "2" appended.
                intent.putExtra("PPTUrl", ConfigManager.getInstance().getBaseUrl() + "2");
                intent.putExtra("OutlineId", bean.getOutlineId());
                intent.putExtra("RecordId", bean.getId());
                intent.putExtra("mTaskId", bean.getTaskId());
                startActivity(intent);
            }
        });
        mAdapter.setNewInstance(mWorkItems);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The empty layout is shown whenever mWorkItems has no rows, including after a first page
        // that returns nothing.
        mAdapter.setEmptyView(R.layout.item_empty_work);


        mAdapter.setAnimationEnable(true);
        // The listeners must be set before autoRefresh below, since autoRefresh fires the refresh
        // listener to load page 1.
        mSmartRefreshLayout.setOnRefreshListener(this::refreshList);
        mSmartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        mSmartRefreshLayout.autoRefresh();
    }

    private void showWorkMenu(WorkItemBean item) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(requireContext());
        builder.setLayout(R.layout.dialog_work_menu)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .addOnClickListener(R.id.cancel_tv, (dialog, view) -> {
                    if (dialog != null) dialog.dismiss();
                })
                .addOnClickListener(R.id.delete_tv, (dialog, view) -> onDeleteClick(item, dialog, view))
                .addOnClickListener(R.id.rename_tv, (dialog, view) -> onRenameClick(dialog, view));
        builder.show();
    }

    private void onDeleteClick(WorkItemBean item, CommonDialog dialog, View view) {
        if (dialog != null) dialog.dismiss();
        // A delete passes a null name and isDel "1", so the request carries only "id" and
        // "delFlag" "1".
        updateWork(item, null, "1");
    }

    private void onRenameClick(CommonDialog dialog, View view) {
        if (dialog != null) dialog.dismiss();

        showRenameDialog();
    }

    private void showRenameDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(requireContext());
        builder.setLayout(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .addOnClickListener(R.id.cancel_tv, (dialog, view) -> {
                    if (dialog != null) dialog.dismiss();
                })
                .addOnClickListener(R.id.submit_tv, (dialog, view) -> onRenameSubmit(builder, dialog, view));

        // The field is filled from the selected row before the dialog is shown, so the user edits
        // the current name.
        ClearEditText inputCet = (ClearEditText) builder.findViewById(R.id.input_cet);
        inputCet.setText(mAdapter.getItem(mSelectedPosition).getPptName());

        builder.show();
    }

    private void onRenameSubmit(CommonDialog.DialogBuilder builder, CommonDialog dialog, View view) {
        ClearEditText inputCet = (ClearEditText) builder.findViewById(R.id.input_cet);
        String content = inputCet.getText().toString();
        // Empty input shows a toast and leaves the dialog open for another try.
        if (StringUtil.isEmpty(content)) {
            showToastRes(R.string.请输入ppt主题);
            return;
        }

        if (dialog != null) dialog.dismiss();
        // isDel "-1" marks this as a rename, so only "id" and the new "pptName" are sent.
        updateWork(mAdapter.getItem(mSelectedPosition), content, "-1");
    }

    /**
     * Builds the "1048" request: "pptName" is added only when the name is non-empty and "delFlag"
     * only when isDel is not "-1". For example, renaming to "Q3" sends {"id": ..., "pptName":
     * "Q3"}.
     */
    private void updateWork(WorkItemBean item, String name, String isDel) {
        showLoading(getString(R.string.请稍后));
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("id", item.getId());
        if (!StringUtil.isEmpty(name)) {
            requestMap.put("pptName", name);
        }
        // "-1" means a rename only, so no delFlag is sent
        if (!"-1".equals(isDel)) {
            requestMap.put("delFlag", isDel);
        }

        CommandApi.request(requireContext(), "1048", GsonUtils.beanToJson(requestMap), 0, new ResponseCallback() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                // A delete removes the row at mSelectedPosition, and a rename writes the new name
                // into that row and redraws only it; on failure the list stays as it was.
                if ("1".equals(isDel)) {
                    mAdapter.removeAt(mSelectedPosition);
                } else {
                    mAdapter.getItem(mSelectedPosition).setPptName(name);
                    mAdapter.notifyItemChanged(mSelectedPosition);
                }
            }

            @Override
            public void onFailed(String s) {
                showToastRes(R.string.操作失败);
                dismissLoading();
            }


        });
    }

    private void refreshList(RefreshLayout refreshLayout) {
        // The counter goes back to 1 before the request, so the next load-more asks for page 2.
        mPageNo = 1;
        loadPage(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page counter is advanced only when the page loads, so a failed load-more asks for
        // the same page again.
        int page = mPageNo + 1;
        loadPage(page);
    }

    private void loadPage(int page) {
        // Without a login no request is made, but the pending refresh or load-more is still ended
        // as failed so its indicator stops spinning.
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            if (page == 1) mSmartRefreshLayout.finishRefresh(false);
            else mSmartRefreshLayout.finishLoadMore(false);
            return;
        }

        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageNo", page);
        requestMap.put("pageSize", 20);
        requestMap.put("taskId", null);
        if (mStatusFilter != -1) requestMap.put("status", mStatusFilter);
        requestMap.put("time", System.currentTimeMillis());

        CommandApi.request(requireContext(), "1046", GsonUtils.beanToJson(requestMap), 0, new ResponseCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<BaseNetListBean<WorkItemBean>>() {
                }.getType();
                BaseNetListBean<WorkItemBean> netListBean = GsonUtils.buildGson().fromJson(s, type);
                // Page 1 clears the list, ends the refresh and saves the response's prefix URL
                // under "PPT_LINK_WORK"; later pages record the page number as loaded and end the
                // load-more.
                if (page == 1) {
                    mWorkItems.clear();
                    mAdapter.notifyDataSetChanged();
                    mSmartRefreshLayout.finishRefresh(true);
                    if (netListBean != null && netListBean.getData() != null) {
                        SPUtils.put("PPT_LINK_WORK", netListBean.getData().getPrefixUrl());
                    }
                } else {
                    mPageNo = page;
                    mSmartRefreshLayout.finishLoadMore(true);
                }

                // A missing or empty record list ends here. For later pages it also marks that no
                // more data exists, which stops further load-more; on page 1 the already-cleared
                // list stays empty.
                if (netListBean == null || netListBean.getData() == null
                        || netListBean.getData().getRecord() == null
                        || netListBean.getData().getRecord().isEmpty()) {
                    if (page != 1) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }

                // With 20 rows already shown and 5 new records, start is 20 and the inserted range
                // is positions 20 to 24.
                int start = mWorkItems.size();
                mWorkItems.addAll(netListBean.getData().getRecord());
                // notifyItemRangeInserted is given the number of rows added, starting at the old
                // size.
                mAdapter.notifyItemRangeInserted(start, mWorkItems.size() - start);

            }

            @Override
            public void onFailed(String s) {
                // Both failure callbacks end the indicator as failed and leave mPageNo unchanged,
                // so the same page can be requested again.
                if (page == 1) mSmartRefreshLayout.finishRefresh(false);
                else mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFailed(String error, String msg) {
                if (page == 1) mSmartRefreshLayout.finishRefresh(false);
                else mSmartRefreshLayout.finishLoadMore(false);
            }

        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_works_management_tab, null);
        // Views are bound before initView because initView uses mRecyclerView and
        // mSmartRefreshLayout right away.
        ButterKnife.bind(this, inflate);
        // Registering with RxBus is what lets onRefresh receive events tagged "refresh".
        RxBus.get().register(this);

        initView();
        return inflate;
    }

    /**
     * Runs on the main thread. "HOME_INDEX" with code 3, "refresh_works" and "login" each reload
     * the list from page 1; any other event type is ignored.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEvent event) {
        String action = event.type;
        if ("HOME_INDEX".equals(action)) {
            if (event.code == 3) {
                mSmartRefreshLayout.autoRefresh();
            }
        } else if ("refresh_works".equals(action)) {
            mSmartRefreshLayout.autoRefresh();
        } else if ("login".equals(action)) {
            mSmartRefreshLayout.autoRefresh();
        }
    }
}

/*
 * Shows the user's works as a paged list, loaded ten rows at a time through command "1046",
 * optionally filtered by a status taken from the fragment arguments. A pull refresh resets to page
 * 1 and replaces the rows, and load more advances currentPage and appends rows. workItems is
 * handed to the adapter as its data, so every load and edit path changes that list in place and
 * then notifies the adapter. Tapping a row opens the preview for finished items. Tapping a child
 * view opens an action sheet whose choice goes to WorkItemOptionListener, and renames and deletes
 * both end in command "1048". RxBus "refresh" events and the initial setup all reload through
 * autoRefresh.
 */
package com.landevia.ppty.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.landevia.ppty.aiui.adapter.rv.WorkListAdapter;
import com.landevia.ppty.aiui.dialog.ActionSheetDialog;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.WorkItemBean;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.SensitivityCheckUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.widget.ChineseNumberEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.ui.binding.FragmentWorksBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WorkListFragment extends BaseViewBindingFragment<FragmentWorksBinding> {
    /**
     * Created in setupList, which initView calls, so it is null until then.
     */
    private WorkListAdapter adapter;
    /**
     * Given to the adapter by setNewInstance, so clearing or appending here changes what the
     * adapter shows once a notify call follows.
     */
    private List<WorkItemBean> workItems = new ArrayList<>();
    /**
     * -1 means no filter, and the request then carries no "status" key. Otherwise it holds the int
     * stored under "key" in the arguments.
     */
    private int statusFilter = -1;

    /**
     * The 1-based page last requested: pull refresh sets it to 1, load more adds one, and a failed
     * load-more page takes it back.
     */
    private int currentPage = 1;

    /**
     * Row last tapped through a child view; rename acts on this index, so it must still match the
     * row when its callback returns.
     */
    private int selectedPosition = 0;

    /**
     * The action sheet lists the entries in order, rename then delete, and hands the chosen index
     * to a WorkItemOptionListener built with this fragment and the item.
     */
    private void showItemOptions(WorkItemBean item) {
        List<String> items = new ArrayList<>();
        items.add("重命名");
        items.add("删除");
        ActionSheetDialog.Builder builder;
        builder = new ActionSheetDialog.Builder(requireContext() )
                .setItems(items).setOnItemSelectListener(new WorkItemOptionListener(WorkListFragment.this,item));
        builder.show();
    }

    @Override
    protected void initView() {
        // Registered before setupList starts the first load, so onRefresh can receive bus events
        // from this point on.
        RxBus.get().register(this);
        Bundle args = getArguments();
        if(args != null){
            // Without a "key" argument the default -1 keeps the list unfiltered.
            statusFilter = args.getInt("key",-1);
        }
        setupList();
    }

    private void setupList() {
        adapter = new WorkListAdapter();

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Saved before any check so the rename dialog knows which row to change.
                selectedPosition = position;
                WorkItemBean item = WorkListFragment.this.adapter.getItem(position);
                    // Status 0 is still generating: offer no options, only refresh from the first
                    // page to pick up a status change.
                    if(item.getStatus() == 0){
                        showToast(R.string.正在生成中);
                        getBinding().worksRefresh.autoRefresh();
                        return;
                    }
                    showItemOptions(WorkListFragment.this.adapter.getItem(position));


            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                WorkItemBean item = WorkListFragment.this.adapter.getItem(position);
                // Status 2 failed to generate and cannot be previewed; status 0 is still
                // generating and triggers a refresh from the first page.
                if(item.getStatus() == 2){
                    showToast(R.string.生成失败);
                    return;
                }
                if(item.getStatus() == 0){
                    showToast(R.string.正在生成中);
                    getBinding().worksRefresh.autoRefresh();
                    return;
                }
                // Reached only when the status is neither 0 nor 2. The preview gets the item's
                // name, outline id, record id and task id along with the preview URL.
                Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                intent.putExtra("MainIdea", item.getPptName());
                intent.putExtra("PPTUrl", 
                    ConfigManager.getInstance().getPptPreviewUrl()+2);
                intent.putExtra("OutlineId",item.getOutlineId());
                intent.putExtra("RecordId",item.getId());
                intent.putExtra("mTaskId",item.getTaskId());
                startActivity(intent);
            
            }
        });
        // From here on the adapter's data is workItems itself, so the list must only be changed on
        // the main thread and followed by a notify call.
        adapter.setNewInstance(workItems);
        getBinding().worksList.setAdapter(adapter);
        getBinding().worksList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Shown whenever workItems has no rows, for example when logged out or when page 1 returns
        // no records.
        adapter.setEmptyView(R.layout.item_empty_work);
        adapter.setAnimationEnable(true);
        getBinding().worksRefresh.setOnRefreshListener(this::onPullRefresh);
        getBinding().worksRefresh.setOnLoadMoreListener(this::onLoadMore);
        // Starts the first load: autoRefresh triggers the refresh listener, onPullRefresh, which
        // requests page 1.
        getBinding().worksRefresh.autoRefresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request and is rolled back if the request fails, so
        // a retry asks for the same page.
        currentPage ++;
        loadWorkList(currentPage);
    }

    /**
     * Requests one page of ten works and ends the matching animation: a pageNo of 1 is treated as
     * a refresh and any other value as load more. The rows only change inside the callbacks.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadWorkList(int pageNo) {
        // When logged out no request is sent: the pending refresh or load more ends as failed and
        // the list is emptied.
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            if(pageNo == 1){
                getBinding().worksRefresh.finishRefresh(false);
            }else{
                getBinding().worksRefresh.finishLoadMore(false);
            }
            workItems.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("isCustomCover", true);
        body.put("pageNo", pageNo);
        body.put("pageSize", 10);
        body.put("taskId", null);
        if(statusFilter != -1) body.put("status", statusFilter);
        body.put("time", System.currentTimeMillis());
        CommandApi.request(requireContext(), "1046", GsonUtils.beanToJson(body), 0,
                new callbacks.ResponseCallback() {
                    @Override
                    public void onFailed(String result) {
                        if(pageNo == 1){
                            getBinding().worksRefresh.finishRefresh(false);
                        }else{
                            // Rolls back only if no later load more has already moved past this
                            // page. For example, page 3 failing while currentPage is 3 sets it to
                            // 2, so the next load more asks for page 3 again.
                            if(currentPage == pageNo) currentPage--;
                            getBinding().worksRefresh.finishLoadMore(false);
                        }
                    }

                    @Override
                @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(String result) {
                        Type type = new TypeToken<BaseNetListBean<WorkItemBean>>() {
                        }.getType();
                        // Gson returns null for an empty body, which is why bean is null-checked
                        // before each use below.
                        BaseNetListBean<WorkItemBean> bean = GsonUtils.buildGson().fromJson(result, type);
                        
                        // Page 1 clears and notifies before the new records are appended, so the
                        // range insert that follows starts at index 0.
                        if( pageNo == 1 ){
                                workItems.clear();
                            adapter.notifyDataSetChanged();
                            getBinding().worksRefresh.finishRefresh(true);
                            if (bean != null && bean.getData() != null) {
                                // The response's prefix URL is saved under "PPT_LINK_WORK" only
                                // from page-1 responses.
                                SPUtils.put("PPT_LINK_WORK",bean.getData().getPrefixUrl());
                            }
                        }else{
                            getBinding().worksRefresh.finishLoadMore(true);
                        }


                        // An empty or missing record list leaves page 1 showing the empty view. On
                        // later pages it also marks that there is no more data, which stops
                        // further load more.
                        if(bean == null || bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().isEmpty()){
                            if( pageNo != 1) getBinding().worksRefresh.finishLoadMoreWithNoMoreData();
                            return;
                        }
                            int nowSize = workItems.size();
                            workItems.addAll(bean.getData().getRecord());
                            // The start is the old size, so with 10 rows already present and 10
                            // new ones, rows from index 10 are inserted.
                            adapter.notifyItemRangeInserted(nowSize,workItems.size() - nowSize);
                    }

                    @Override
                    public void onFailed(String code, String result) {
                        if(pageNo == 1){
                            getBinding().worksRefresh.finishRefresh(false);
                        }else{
                            if(currentPage == pageNo) currentPage--;
                            getBinding().worksRefresh.finishLoadMore(false);
                        }

                    }
                });
    }

    @Subscribe(
            tags = @Tag("refresh"),
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(BusEvent refresh) {
        String type = refresh.type;
        if("HOME_INDEX".equals(type)){
            if(refresh.code == 2) getBinding().worksRefresh.autoRefresh();
        }  else if ("refresh_works".equals(type)) {
            getBinding().worksRefresh.autoRefresh();
        } else if ("login".equals(type)) {
            getBinding().worksRefresh.autoRefresh();
        }else if("userinfo".equals(type)){
            getBinding().worksRefresh.autoRefresh();
        }
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        // Page 1 also sends loadWorkList into its refresh branch, which clears the rows once the
        // response arrives.
        currentPage = 1;
        loadWorkList(currentPage);
    }

     /**
      * Opens the rename dialog with the input prefilled from the row at selectedPosition, which
      * must still be a valid index. Cancel only dismisses the dialog, while submit passes the
      * builder to submitRename so it can read the input.
      */
     final void showRenameDialog() {
        CommonDialog.DialogBuilder dialog;

        dialog = new CommonDialog.DialogBuilder<>(requireContext());
        dialog.setContentView(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimation(CommonDialog.AnimStyle.IOS)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)

                .setViewClickListener(R.id.m_cancel_iv, WorkListFragment::dismissDialog)
                .setViewClickListener(R.id.m_submit_tv, (dialog1, view) -> submitRename(dialog,dialog1,view));


        ChineseNumberEditText editText = (ChineseNumberEditText) dialog.findViewById(R.id.m_input_cet);

        editText.setText(adapter.getItem(selectedPosition).getPptName());
        dialog.show();
    }



    /**
     * Its signature matches the view click listener, so it can be passed as a method reference. A
     * null dialog is ignored.
     */
    private static void dismissDialog(CommonDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * An empty trimmed entry shows a toast and keeps the dialog open. Otherwise the dialog closes
     * before renameOrDelete checks and sends the new name with flag "-1".
     */
    private void submitRename(CommonDialog.DialogBuilder dialog, CommonDialog dialog1, View view) {
        ChineseNumberEditText editText = (ChineseNumberEditText) dialog.findViewById(R.id.m_input_cet);
        String content = editText.getText().toString().trim();
        if(StringUtil.isEmpty(content)){
            showToast(R.string.请输入ppt主题);
            return;
        }
        if(dialog1 != null) dialog1.dismiss();
        renameOrDelete(adapter.getItem(selectedPosition),content,"-1");

    }

    /**
     * The arguments choose the path: non-empty content with flag "-1" renames after a sensitivity
     * check, and empty content with flag "1" deletes. Any other combination sends nothing. Both
     * paths send command "1048" with the item id.
     */
    final void renameOrDelete(WorkItemBean item,String content,String delFlag) {
        // 如果新名称有效且不是删除操作，则进行敏感词检查
        if (!StringUtil.isEmpty(content) && "-1".equals(delFlag)) {
            SensitivityCheckUtils.sensitivityCheck(requireContext(), content, new callbacks.ResultCallback() {
                // Every failure form of the check shows the same message and sends no rename
                // request.
                @Override
                public void onFailed(String result) {
                    showToast("输入的PPT主题含有敏感词");
                }

                @Override
                public void onSuccess(String result) {

                    // The rename body carries only the id and the new name, with no delFlag.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", item.getId());
                    params.put("pptName", content);

                    CommandApi.request(requireContext(), "1048", GsonUtils.beanToJson(params), 0, new callbacks.ResponseCallback() {
                        @Override
                        public void onFailed(String result) {
                            showToast(R.string.操作失败);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The local name changes only after the server accepts it, and
                            // notifyItemChanged redraws just that row.
                            adapter.getItem(selectedPosition).setPptName(content);
                            adapter.notifyItemChanged(selectedPosition);
                        }

                    });
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    showToast("输入的PPT主题含有敏感词");
                }

                @Override
                public void onFailed(String code, List<String> words) {
                    showToast("输入的PPT主题含有敏感词");
                }
            });
        } else if (StringUtil.isEmpty(content) && "1".equals(delFlag)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", item.getId());
            params.put("delFlag", delFlag);
            CommandApi.request(requireContext(), "1048", GsonUtils.beanToJson(params), 0, new callbacks.ResponseCallback() {
                @Override
                public void onFailed(String result) {
                    showToast(R.string.操作失败);
                }

                @Override
                public void onSuccess(String result) {
                    // The row is found again by indexOf because a reload may have changed
                    // positions while the request ran. If the item is no longer listed, the index
                    // is -1 and nothing is removed.
                    int index = workItems.indexOf(item);
                    if (index >= 0) adapter.removeAt(index);
                }
            });
            // 处理删除操作
        }
    }
}

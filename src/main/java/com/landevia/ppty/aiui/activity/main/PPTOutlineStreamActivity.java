/*
 * Streams an AI-generated presentation outline from one of four inputs, shows it as live text,
 * then lets the user edit its chapters in a list before moving on to template selection or
 * preview. initView reads the intent extras, wires the text and scroll listeners, builds the list
 * and starts requestOutline, which hands ChatStreamApi the callback built by createStreamCallback.
 * generateState (1 generating, 2 finished, 3 failed) decides which panel dismissLoading shows. On
 * submit, an edited list is turned into markdown and sent as command "1060" before navigateNext
 * runs; an unedited list skips the request. outlineId must be non-null to submit, and
 * cancelGenerate clears it whenever a new stream starts.
 */
package com.landevia.ppty.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.adapter.rv.OutlineSubChapterAdapter;
import com.landevia.ppty.aiui.adapter.rv.PptOutlineAdapter;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.CommonTipsDialog;
import com.landevia.ppty.aiui.dialog.DialogUtils2;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.ChatStreamApi;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.network.bean.PptOutlineItemBean;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.UmengUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.PptOutlineStreamBinding;
import callbacks.ResultCallback;
import callbacks.StreamCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import com.landevia.ppty.utils.LogUtil;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import ContractHost.ContextProvider;

public class PPTOutlineStreamActivity extends BaseVBActivity<PptOutlineStreamBinding> implements ContextProvider {
    /**
     * Given to the adapter in initOutlineList and used as the children of the root item that
     * submitOutline turns into markdown.
     */
    List<PptOutlineItemBean> outlineItems = new ArrayList<>();
    /**
     * Read from ConfigManager in loadIntentData and passed to resultTv.addText for every streamed
     * line.
     */
    boolean typewriterEnabled = true;
    String mainIdea;
    private String language, reporter;
    /**
     * When either flag is true, streamed lines use the markdown prefix set and submitOutline sends
     * isTirade "true".
     */
    boolean isInputAll, hasContent;

    /**
     * Set by onScrollChanged; while true, every text change in resultTv scrolls to the end, so a
     * user reading earlier text is not pulled down.
     */
    private boolean isScrolledToBottom = true;
    private String customOutline;
    private String fileUrl;
    private String sheet;
    private ParamsInfos yearEndParams;
    /**
     * Built lazily once and reused by every later requestOutline call.
     */
    private StreamCallback streamCallback;
    private String templateId, templateCover;
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Reset to null by cancelGenerate; submitOutline refuses to submit while it is null.
     */
    String outlineId = null;
    /**
     * Its title and level are copied onto the root item built in submitOutline.
     */
    PptOutlineItemBean currentItem;

    /**
     * Built once and reused; its button listeners are rebound on every show so they act on the
     * clicked row.
     */
    private CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> editDialog;
    /**
     * 0 before any request; createStreamCallback sets 1, and dismissLoading reacts to 1, 2 and 3.
     */
    int generateState = 0;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        applyImmersionBar(getBinding().includeTitle.rootLl, true, true);
        setupStatusBar(this);
        setTitleText(getString(R.string.PPT大纲));
        loadIntentData();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // The back key always asks for confirmation first, and only onExitConfirmed finishes the
        // activity; super is never called, hence the suppression.
        DialogUtils2.showBackDialog(this, this::onExitConfirmed);
    }

    private void loadIntentData() {
        typewriterEnabled = ConfigManager.getInstance().isMarkdown();

        mainIdea = getIntent().getStringExtra("MainIdea");
        language = getIntent().getStringExtra("Language");
        sheet = getIntent().getStringExtra("Sheet");
        reporter = getIntent().getStringExtra("Reporter");
        isInputAll = getIntent().getBooleanExtra("IsInputAll", false);
        fileUrl = getIntent().getStringExtra("FileUrl");
        customOutline = getIntent().getStringExtra("CustomOutline");
        hasContent = getIntent().getBooleanExtra("HasContent", false);
        // Null when the extra is absent, in which case requestOutline skips the year-end branch.
        yearEndParams = (ParamsInfos) getIntent().getSerializableExtra("YearEndSpecial");

        templateId = getIntent().getStringExtra("TemplateId");
        templateCover = getIntent().getStringExtra("TemplateCover");
        // A template id in the intent means a template is already chosen, so the button names the
        // generate step; navigateNext makes the same check to pick its target.
        if (StringUtil.isNotEmpty(templateId)) {
            getBinding().nextTv.setText(R.string.下一步_生成PPT);
        } else {
            getBinding().nextTv.setText(R.string.下一步_选择模版);
        }

        // Fires for streamed text as well as typed text, so the view keeps following the stream
        // while isScrolledToBottom holds.
        getBinding().resultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PPTOutlineStreamActivity.this.onInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getBinding().nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        initOutlineList();

        // Runs after the listeners are attached, so the first streamed text already triggers
        // auto-scrolling.
        requestOutline();

        bindClickListeners();
    }

    private void initOutlineList() {
        outlineAdapter = new PptOutlineAdapter();
        // Any row click opens the edit dialog for that row's position.
        outlineAdapter.setOnItemClickListener(this::onItemClick);
        outlineAdapter.setNewData(outlineItems);
        getBinding().recyclerView.setAdapter(outlineAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        getBinding().recyclerView.setLayoutManager(layoutManager);

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtil.d("position===  " + position);
        showEditOutlineDialog(position);
    }

    PptOutlineAdapter outlineAdapter;

    @SuppressLint("NotifyDataSetChanged")
    private void showEditOutlineDialog(int position) {
        if (null != editDialog) {
            editDialog.show();
        } else {
            editDialog = new CommonDialog.DialogBuilder<>(this);
            editDialog.setLayout(R.layout.dialog_outline_edit).setGravity(Gravity.BOTTOM).setAnimation(CommonDialog.AnimStyle.BOTTOM).setCancelable(false).setCanceledOnTouchOutside(false);
        }
        // The lambdas capture the current position; without rebinding on each call, the buttons
        // would still act on the row first clicked.
        editDialog.setOnClickListener(R.id.tv_add, (dialog, view) -> onAddSectionAfter(position, dialog, view));
        editDialog.setOnClickListener(R.id.tv_add_item, (dialog, view) -> onAddSubItem(position, dialog, view));
        editDialog.setOnClickListener(R.id.tv_delete, (dialog, view) -> onDeleteItem(position, dialog, view));
        editDialog.setOnClickListener(R.id.iv_close, PPTOutlineStreamActivity::dismissDialog);
        editDialog.show();
    }

    private static void dismissDialog(CommonDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onAddSubItem(int position, CommonDialog dialog, View v) {
        LogUtil.d("position2===  " + position);
        // Inserts an empty level-3 child at the front of the row's children, creating the list if
        // it is null, e.g. children [A, B] become ["", A, B]; empty titles are dropped at submit
        // unless the user fills them in.
        PptOutlineItemBean pptOutlineItemBean = outlineAdapter.getItem(position);
        PptOutlineItemBean newItem = new PptOutlineItemBean();
        newItem.setChildren(null);
        newItem.setLevel(3);
        newItem.setTitle("");
        if (pptOutlineItemBean.getChildren() == null) {
            pptOutlineItemBean.setChildren(new ArrayList<>());
        }
        pptOutlineItemBean.getChildren().add(0, newItem);

        outlineAdapter.setData(position, pptOutlineItemBean);
        outlineAdapter.setModified(true);
        outlineAdapter.notifyDataSetChanged();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onDeleteItem(int position, CommonDialog dialog, View v) {
        LogUtil.d("position3===  " + position);

        // A row cannot be deleted while any child has a non-empty title; blank children, such as
        // ones just added, do not block it.
        List<PptOutlineItemBean> children = outlineAdapter.getItem(position).getChildren();
        int count = 0;
        if (null != children) {
            for (PptOutlineItemBean pptOutlineItemBean : outlineAdapter.getItem(position).getChildren()) {
                if (StringUtil.isNotEmpty(pptOutlineItemBean.getTitle())) {
                    count++;
                }
            }
        }
        if (count > 0) {
            ToastUtils.showToast(this, "当前内容存在下属节点，无法删除");
            return;
        }
        // The limits count one row more than chapters: 4 rows means 3 chapters, so deletion is
        // refused at 4 rows and allowed from 5 rows down to 4.
        if (outlineAdapter.getData().size() <= 4) {
            ToastUtils.showToast(this, "至少保留 3 个章节");
            return;
        }
        outlineAdapter.remove(position);
        outlineAdapter.setModified(true);
        outlineAdapter.notifyDataSetChanged();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void bindClickListeners() {
        getBinding().includeTitle.backIv.setOnClickListener(this::onBackClick2);
        getBinding().nextTv.setOnClickListener(this::onSubmitClick);
        getBinding().regenerateGv.setOnClickListener(this::onRegenerateClick);
    }

    private void onBackClick2(View v) {
        onBackPressed();
    }

    private void onExitConfirmed(CommonDialog dialog, View v) {
        finish();
    }

    private void onSubmitClick(View v) {
        submitOutline();
    }

    private void focusEditTextAtEnd() {
        PptOutlineStreamBinding binding = getBinding();
        if (null == binding) {
            return;
        }
        NestedScrollView scrollView = binding.nestedScrollView;
        if (null == scrollView) {
            return;
        }
        // Posting defers the scroll until after layout, so the height of newly added text is
        // included; the cursor is then moved to the end of the text.
        scrollView.post(() -> scrollToBottom(binding));
        int length = getBinding().resultTv.getText().toString().length();
        getBinding().resultTv.setSelection(length);
    }

    private void scrollToBottom(PptOutlineStreamBinding binding) {
        // The posted runnable can run after the activity starts finishing or the view leaves its
        // window, so those cases are skipped.
        if (isFinishing() || binding.getRoot().getWindowToken() == null) {
            return;
        }
        NestedScrollView scrollView = binding.nestedScrollView;
        // 130: View.FOCUS_DOWN
        scrollView.fullScroll(130);
    }

    public void onInputChanged() {
        // 检查用户是否正在阅读上文（不在底部）
        if (isScrolledToBottom) {
            focusEditTextAtEnd();
        }
    }

    private void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 检测是否滚动到底部
        View childView = scrollView.getChildAt(0);
        int childHeight = childView.getHeight();
        int scrollHeight = scrollView.getHeight();
        // Distance in pixels from the bottom of the viewport to the bottom of the content, e.g.
        // child 2000, view 800, scrollY 1150 gives 50 (at bottom), while scrollY 1000 gives 200
        // (not at bottom).
        int diff = childHeight - scrollHeight - scrollY;

        isScrolledToBottom = diff <= 100;
    }

    private void onRegenerateClick(View v) {
        showExitConfirmDialog();
    }

    private void showExitConfirmDialog() {
        // Confirming restarts generation through requestOutline, which cancels the current stream
        // first; cancelling leaves everything as is.
        DialogUtils2.showConfirmDialog(this, getString(R.string.温馨提示), getString(R.string.确定要放弃), getString(R.string.重新生成), getString(R.string.取消), new CommonTipsDialog.Callback() {
            @Override
            public void onConfirm() {
                requestOutline();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private StreamCallback createStreamCallback() {
        // This reset runs while the request call's arguments are evaluated, so state 1, the
        // streaming panel and the empty text view are in place before ChatStreamApi is called.
        generateState = 1;
        getBinding().toastTv.setText(R.string.大纲生成中_);
        dismissLoading();
        getBinding().resultTv.reset();
        getBinding().resultTv.setSend(true);
        getBinding().resultTv.setText("");
        if (streamCallback == null) {
            streamCallback = new OutlineStreamCallback(this);
        }
        return streamCallback;
    }

    final void appendStreamItem(PptOutlineItemBean data) {
        String s;
        // Each item becomes one line of level prefix plus text, e.g. level 2 "Intro" gives "##
        // Intro\n"; the two prefix sets differ from level 4 on.
        if (isInputAll || hasContent) {
            s = getMarkdownPrefix(data) + data.getText();
        } else {
            s = getOutlinePrefix(data) + data.getText();
        }
        getBinding().resultTv.addText(s + "\n", typewriterEnabled);
    }

    @NonNull
    private String getMarkdownPrefix(PptOutlineItemBean data) {
        // Levels 1 to 4 map to 1 to 4 hash marks, level 5 to a list dash, and any other level to
        // no prefix.
        if (data.getLevel() == 1) {
            return "# ";
        } else if (data.getLevel() == 2) {
            return "## ";
        } else if (data.getLevel() == 3) {
            return "### ";
        } else if (data.getLevel() == 4) {
            return "#### ";
        } else if (data.getLevel() == 5) {
            return "- ";
        }
        return "";
    }

    /**
     * Any running stream is cancelled first so a regeneration never mixes text from two requests.
     * The first non-empty source wins: topic, then file, then custom outline, then the year-end
     * answers; if all are empty nothing is requested.
     */
    private void requestOutline() {
        cancelGenerate();
        ParamsInfos infos = new ParamsInfos();

        // 分支1：通过主题生成大纲
        if (StringUtil.isNotEmpty(mainIdea)) {
            infos.mainIdea = mainIdea;
            infos.language = language;
            infos.sheet = sheet;
            infos.reporter = reporter;
            // These are static fields, so the values are shared by every OutlineSubChapterAdapter
            // instance; the custom-outline and year-end branches leave them as previously set.
            OutlineSubChapterAdapter.allowEdit = isInputAll;
            OutlineSubChapterAdapter.language = language;
            if (isInputAll) {
                ChatStreamApi.getInstance().requestIntegrationOutline(infos, createStreamCallback());
            } else {
                ChatStreamApi.getInstance().requestOutline(infos, createStreamCallback());
            }

            // Non-VIP users get one analytics event per request in every branch.
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "主题 生成ppt大纲");
            }

        }
        // 分支2：通过文件总结生成大纲
        else if (StringUtil.isNotEmpty(fileUrl)) {
            String fileName = FileUtil.getFileNameAndEx(fileUrl);
            infos.language = language;
            // The file name and URL are wrapped in tags in a single content string and sent with
            // the "ChatFile" plugin.
            infos.content = "< file>" + fileName + "< /file>" + "<url>" + fileUrl + "</url>";
            infos.plugins = Arrays.asList("ChatFile");
            OutlineSubChapterAdapter.allowEdit = isInputAll;
            OutlineSubChapterAdapter.language = language;
            if (isInputAll) {
                ChatStreamApi.getInstance().requestOutlineByTirade(infos, createStreamCallback());
            } else {
                ChatStreamApi.getInstance().requestOutlinePluginStream(infos, createStreamCallback());
            }

            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "文件（总结生成） 生成ppt大纲");
            }
        }
        // 分支3：通过大纲生成
        else if (StringUtil.isNotEmpty(customOutline)) {
            // A fresh object is used here, so this branch sends no language, only the outline text
            // and hasContent.
            ParamsInfos paramsInfos = new ParamsInfos();
            paramsInfos.outlineText = customOutline;
            OutlineSubChapterAdapter.readOnly = hasContent;
            paramsInfos.hasContent = hasContent;
            ChatStreamApi.getInstance().requestOutlineByOutline(paramsInfos, createStreamCallback());
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "大纲生成 生成ppt大纲");
            }

        }
        // 分支4：通过年终总结生成大纲
        else if (yearEndParams != null) {
            ChatStreamApi.getInstance().requestYearEndOutline(yearEndParams, createStreamCallback());
            if (!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "年终总结 输入需求生成述职PPT");
            }
        }
    }

    /**
     * -1 is the value of Activity.RESULT_OK, so a successful result from the template screen also
     * finishes this one.
     */
    private static final int RESULT_FIRST_USER2 = -1;

    private void navigateNext() {
        // Without a template the selection screen is launched for a result, keeping this screen
        // open; with one, the preview starts and this screen finishes.
        if (StringUtil.isEmpty(templateId)) {
            Intent intent = new Intent(this, SelectTemplateActivity.class);
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("MainIdea", mainIdea);
            intent.putExtra("Language", language);
            intent.putExtra("Sheet", sheet);
            intent.putExtra("Reporter", reporter);
            try {
                resultLauncher.launch(intent);
            } catch (IllegalStateException e) {
                // A failed launch shows a toast instead of crashing.
                LogUtil.e("Launch failed: " + e.getMessage());
                ToastUtils.showToast(this, "操作失败，请返回重试");
            }
        } else {
            Intent intent = new Intent(this, PPTPreviewActivity.class);
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("MainIdea", mainIdea);
            intent.putExtra("TemplateId", templateId);
            intent.putExtra("TemplateCover", templateCover);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void dismissLoading() {
        PptOutlineStreamBinding binding = getBinding();
        if (null == binding) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // While the loading dialog is showing, only the dialog is dismissed and the panels stay
        // unchanged.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        } else {
            if (generateState == 1) {
                getBinding().resultMarkdownLl.setVisibility(View.VISIBLE);
                getBinding().resultLl.setVisibility(View.GONE);
                getBinding().toastTv.setVisibility(View.VISIBLE);
                getBinding().toastTv.setText(R.string.大纲生成中_);
            } else if (generateState == 2) {
                getBinding().toastTv.setText(R.string.生成完毕_);
                getBinding().toastTv.setVisibility(View.VISIBLE);

                // After "finished" is shown, showSuccessState swaps to the editable list one
                // second later.
                runDelayed(this::showSuccessState, 1000L);
                UmengUtil.useEvent("", "大纲生成成功");

            } else if (generateState == 3) {
                getBinding().resultMarkdownLl.setVisibility(View.VISIBLE);
                getBinding().resultLl.setVisibility(View.GONE);
                getBinding().toastTv.setVisibility(View.VISIBLE);
                getBinding().toastTv.setText(getString(R.string.生成失败));
                // An unset errorCode becomes the string "null" in this event.
                String msg = errorCode + "";
                UserInfoManager.getInstance();
                UmengUtil.useEventMap(msg, UserInfoManager.userId, errorMessage);
            }
            // The loading panel is hidden in every case that reaches this branch, including state
            // 0.
            getBinding().loadingLl.setVisibility(View.GONE);
        }
    }

    /**
     * Reported with the user id in the failure event when generateState is 3.
     */
    String errorCode, errorMessage;

    private void showSuccessState() {

        getBinding().resultLl.setVisibility(View.VISIBLE);

        getBinding().resultMarkdownLl.setVisibility(View.GONE);
        getBinding().toastTv.setVisibility(View.GONE);

    }

    @NonNull
    private String getOutlinePrefix(PptOutlineItemBean data) {
        if (data.getLevel() == 1) {
            return "# ";
        } else if (data.getLevel() == 2) {
            return "## ";
        } else if (data.getLevel() == 3) {
            return "### ";
        } else if (data.getLevel() == 4) {
            return "- ";
        }
        return "";
    }

    private void cancelGenerate() {
        // Clearing the id stops submitOutline from using an outline from an earlier stream.
        outlineId = null;
        cancelLoadingTips();
        getBinding().nestedScrollView.removeCallbacks(null);
        PptOutlineStreamBinding binding = getBinding();
        if (null != binding) {
            // The stream listener is detached before the reset and before the network request is
            // cancelled.
            binding.resultTv.setOnStreamListener(null);
            binding.resultTv.reset();
        }
        ChatStreamApi.getInstance().cancelRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        LogUtil.d(GsonUtils.beanToJson(result));
                        int resultCode = result.getResultCode();
                        if (resultCode == RESULT_FIRST_USER2) {
                            finish();
                        }
                    }
                });
    }

    private void onAddSectionAfter(int position, CommonDialog dialog, View v) {
        LogUtil.d("position1===  " + position);

        // Adding is refused at 6 or more rows (5 chapters plus one row); otherwise an empty
        // level-2 row goes right after the clicked one, e.g. clicking row 1 inserts at index 2.
        if ((outlineAdapter.getData().size() - 1 >= 5)) {
            ToastUtils.showToast(this, "最多添加 5 个章节");
            return;
        }
        PptOutlineItemBean newItem = new PptOutlineItemBean();
        newItem.setChildren(null);
        newItem.setLevel(2);
        newItem.setTitle("");
        outlineAdapter.addData(position + 1, newItem);
        for (int i = 0; i < outlineAdapter.getData().size(); i++) {
            LogUtil.d("tv_add" + outlineAdapter.getData().get(i));
        }
        outlineAdapter.setModified(true);
        outlineAdapter.notifyDataSetChanged();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any running stream and unregisters the launcher before the base teardown.
        cancelGenerate();

        if (resultLauncher != null) {
            resultLauncher.unregister();
            resultLauncher = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initBackButton() {

    }

    private void appendOutlineMarkdown(PptOutlineItemBean parent, StringBuilder builder) {
        // Walks depth first and writes only items with non-empty titles; a blank item is skipped
        // together with its whole subtree, e.g. children [A with child a1, ""] give "## A\n###
        // a1\n".
        if (null == parent || null == parent.getChildren() || parent.getChildren().isEmpty()) {
            return;
        }
        for (int i = 0; i < parent.getChildren().size(); i++) {
            PptOutlineItemBean item = parent.getChildren().get(i);
            if (StringUtil.isNotEmpty(item.getTitle())) {
                builder.append(getOutlinePrefix(item));
                builder.append(item.getTitle());
                builder.append("\n");
                appendOutlineMarkdown(item, builder);
            }
        }
    }

    private void submitOutline() {
        if (outlineId == null) {
            showToast(R.string.生成失败_请稍后重试);
            return;
        }


        // The request is sent only after an edit; an unchanged outline goes straight to
        // navigateNext.
        if (outlineAdapter.isModified()) {
            Log.d("zzh", "submit: 编辑了");
            updateLoading("编辑中...");
            HashMap<String, String> params = new HashMap<>();

            PptOutlineItemBean item = new PptOutlineItemBean();
            item.setChildren(outlineItems);
            item.setTitle(currentItem.getTitle());
            item.setLevel(currentItem.getLevel());
            params.put("outlineId", outlineId);
            StringBuilder sb = new StringBuilder();
            // The root item itself is not written, only its descendants, and the same string is
            // sent under both "markDownStr" and "outline".
            appendOutlineMarkdown(item, sb);
            params.put("markDownStr", sb.toString());
            params.put("outline", sb.toString());
            if (isInputAll || hasContent) {
                params.put("isTirade", "true");
            } else {
                params.put("isTirade", "false");
            }
            CommandApi.request(this, "1060", GsonUtils.beanToJson(params), 0, new ResultCallback() {
                @Override
                public void onFailed(String error) {
                    dismissLoading();
                    LogUtil.d(error);
                    showError(error);
                }

                @Override
                public void onSuccess(String data) {
                    dismissLoading();
                    // Clearing the modified flag means a return to this screen without further
                    // edits navigates without a new request.
                    outlineAdapter.setModified(false);
                    navigateNext();
                }

                @Override
                public void onFailed(String code, String msg) {
                    dismissLoading();
                    LogUtil.d(msg);
                    showError(msg);
                }

                @Override
                public void onFailed(String code, List<String> msgList) {
                    dismissLoading();
                    // The message list is treated as sensitive words; an empty or failing list
                    // falls back to the generic hint.
                    try {
                        LogUtil.d(msgList.get(0));
                        String format = String.format("请检查敏感词[%s]", msgList.get(0));
                        showError(format);
                    } catch (Exception ignored) {
                        showError("请检查敏感词");
                    }
                }
            });
        } else {
            navigateNext();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}

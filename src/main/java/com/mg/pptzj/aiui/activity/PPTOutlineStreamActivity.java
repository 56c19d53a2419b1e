/*
 * Streams a generated presentation outline from a chat service, types it into a text view as it
 * arrives, then shows it as an editable tree and passes it on to template choice or preview.
 * generateOutline picks one input source from the intent extras and sends it with the shared
 * stream listener from getStreamListener. That listener fills mOutlineList from the "tree" frame
 * and stores mOutlineId from the "id" frame. It also moves mGenerateState through running, done
 * and failed, and hideLoading switches panels from that state. Edits made in the edit dialog mark
 * the adapter dirty, and submitOutline then uploads the tree as markdown before goToNextStep runs.
 */
package com.mg.pptzj.aiui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.adapter.rv.OutlineTreeAdapter;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.mg.pptzj.aiui.dialog.BottomDialog;
import com.mg.pptzj.aiui.dialog.ConfirmDialog;
import com.mg.pptzj.network.bean.ParamsInfos;
import com.mg.pptzj.network.bean.PptOutlineItemBean;
import com.mg.pptzj.network.bean.StreamChatErrInfo;
import com.mg.pptzj.network.bean.StreamPPTOutlineInfo;
import com.mg.pptzj.view.ILoadingView;
import com.mg.pptzj.view.IOutlineView;
import com.mg.pptzj.api.ChatRequestHelper;
import com.mg.pptzj.api.OfficeCallbacks.RequestCallback2;
import com.mg.pptzj.api.OfficeCallbacks.AnalysisSocketListener;
import com.mg.pptzj.api.OfficeCallbacks.ClipboardHelper;
import com.mg.pptzj.api.ApiClient;
import com.mg.pptzj.manager.AgreementChecker;
import com.mg.pptzj.manager.UserManager;
import com.mg.pptzj.manager.VipManager;
import com.mg.pptzj.manager.EventTracker;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.GsonUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.UmengUtil;
import com.mg.pptzj.utils.Utils;
import com.mg.pptzj.widget.StreamEditText;
import com.mg.pptzj.widget.StreamHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.sse.EventSource;

import org.json.JSONObject;

import u6614u5349.u5871u6080u90e9u52f5u58c8u66a0u6855u5234u6cb5u4e1e.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823;

public class PPTOutlineStreamActivity extends BaseActivity implements IOutlineView, ILoadingView {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.toast_tv)
    TextView mToastTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.result_markdown_ll)
    LinearLayout mResultMarkdownLl;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_next)
    TextView mNextTv;
    /**
     * Built on the first row click and then reused; showEditDialog rebinds its click handlers on
     * every click so they act on the current row.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> mEditDialog;
    private PptOutlineItemBean mCurrentOutline;
    private String mMainIdea;
    private ActivityResultLauncher<Intent> mActivityLauncher;
    private String mErrorCode;
    private String mCustomOutline;
    private String mTemplateId;
    private String mTemplateCover;
    private String mErrorMessage;
    private String mFileUrl;
    private String mTemplateName;

    private String mLongText;
    private ParamsInfos mYearEndParams;

    @BindView(R.id.m_result_tv)
    StreamEditText mResultTv;
    @BindView(R.id.result_ll)
    LinearLayout mResultLl;
    @BindView(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @BindView(R.id.loading_tv)
    TextView mLoadingTv;
    private OutlineTreeAdapter mAdapter;
    /**
     * Created once by getStreamListener and reused by every generate or regenerate call, so its
     * callbacks always act on this activity's current fields.
     */
    private AnalysisSocketListener mStreamListener;
    /**
     * Backs the adapter directly; after a "tree" frame its first entry is mCurrentOutline (level
     * 1), followed by the top-level children from the server.
     */
    private List<PptOutlineItemBean> mOutlineList = new ArrayList<>();
    String mLanguage = "zh_hans";
    String mSheet = "lengthy";
    String mReporter = String.valueOf(R.string.app_name);
    List<String> mLoadingTexts = new ArrayList<>();
    private boolean mPendingFlag = false;
    /**
     * True while the user is within 100 px of the bottom of the scroll view; onResultTextChanged
     * only follows new text while this holds.
     */
    private boolean mAutoScroll = true;
    // 0 未开始，1 生成中，2 生成完毕，3 生成失败
    private int mGenerateState = 0;
    /**
     * Filled by an "id" frame and cleared by resetState; submitOutline refuses to continue while
     * it is null, and goToNextStep passes it on.
     */
    private String mOutlineId = null;
    /**
     * Passed to every addTypingText call as its effect flag; it is read at the time of each call,
     * so the value set at the end of initView applies to callbacks that run afterwards.
     */
    boolean mStreamEffect = true;

    /**
     * Reads the intent extras and wires the list, text and scroll listeners, then starts the first
     * generation.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {

        // A RESULT_OK from the template screen launched by goToNextStep closes this screen too.
        mActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult o) {
                if (o.getResultCode() == Activity.RESULT_OK) {
                    finish();
                }
            }
        });

        applyStatusBar(mRootLl, true, true);
        setTitleText(getString(R.string.PPT大纲));
        registerActivity(this);

        // Any of these extras may be absent and stay null; generateOutline uses the first
        // non-empty one among file URL, long text, custom outline and year-end params, and
        // otherwise falls back to the theme fields.
        mMainIdea = getIntent().getStringExtra("MainIdea");
        mLanguage = getIntent().getStringExtra("Language");
        mSheet = getIntent().getStringExtra("Sheet");
        mReporter = getIntent().getStringExtra("PEPORTER");
        mLongText = getIntent().getStringExtra("LongText");
        mCustomOutline = getIntent().getStringExtra("Custom_Outline");
        mTemplateId = getIntent().getStringExtra("TemplateId");
        mTemplateName = getIntent().getStringExtra("TemplateName");
        mTemplateCover = getIntent().getStringExtra("TemplateCover");
        mFileUrl = getIntent().getStringExtra("key");
        mYearEndParams = (ParamsInfos) getIntent().getSerializableExtra("YearEndSpecial");
        // A template id passed in means the template was already chosen, so "next" goes straight
        // to preview (see goToNextStep).
        if (StringUtil.isNotEmpty(mTemplateId)) {
            mNextTv.setText(R.string.下一步_生成PPT);
        } else
            mNextTv.setText(R.string.下一步_选择模版);

        mAdapter = new OutlineTreeAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        mAdapter.setData(mOutlineList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Cleared first so that running initView again does not add the loading texts twice.
        mLoadingTexts.clear();
        mLoadingTexts.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));
        // Each change to the streamed text, including each typed step, goes through
        // onResultTextChanged to keep the view pinned to the bottom.
        mResultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mResultTv != null) {
                    String content = mResultTv.getText().toString();
                    onResultTextChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        // Runs before mStreamEffect is read on the next line.
        generateOutline();

        mStreamEffect = AgreementChecker.getInstance().isAgreed();

    }

    /**
     * Measures how far the bottom of the content lies below the visible area. For example, content
     * 2000, view 800 and scrollY 1150 give 50, which is at most 100, so auto-scroll stays on;
     * scrolling up to scrollY 900 gives 300 and turns it off.
     */
    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int contentHeight = (v.getChildAt(0).getHeight());
        int scrollViewHeight = v.getHeight();
        int scrollBottom = contentHeight - scrollViewHeight - scrollY;
        mAutoScroll = scrollBottom <= 100;
    }

    /**
     * Clears the previous run and then sends one request, chosen by the first non-empty source.
     * getStreamListener is evaluated as an argument, so its UI reset runs before the request call.
     */
    private void generateOutline() {
        resetState();
        ParamsInfos paramsInfos = new ParamsInfos();
        // The file name and URL are wrapped in tags inside content and sent with the "ChatFile"
        // plugin.
        if (StringUtil.isNotEmpty(mFileUrl)) {
            String fileName = FileUtil.getFileNameAndEx(mFileUrl);
            u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("fileName = " + fileName);
            paramsInfos.language = mLanguage;
            paramsInfos.content = "< file>" + fileName + "< /file>" + "<url>" + mFileUrl + "</url>";
            paramsInfos.plugins = Arrays.asList("ChatFile");
            ChatRequestHelper.getInstance().generateFromFile(paramsInfos, getStreamListener());
            if (!VipManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "文件（总结生成） 生成ppt大纲");
            }
        } else if (StringUtil.isNotEmpty(mLongText)) {
            paramsInfos.longText = mLongText;
            ChatRequestHelper.getInstance().generateFromLongText(paramsInfos, getStreamListener());
            if (!VipManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "长文本 生成ppt大纲");
            }
        } else if (StringUtil.isNotEmpty(mCustomOutline)) {
            paramsInfos.outlineText = mCustomOutline;
            ChatRequestHelper.getInstance().generateFromOutlineText(paramsInfos, getStreamListener());
            if (!VipManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "自定义大纲 生成ppt大纲");
            }
        } else if (mYearEndParams != null) {
            ChatRequestHelper.getInstance().generateFromYearEnd(mYearEndParams, getStreamListener());
            if (!VipManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "年终总结 输入需求生成述职PPT");
            }
        } else {
            paramsInfos.mainIdea = mMainIdea;
            paramsInfos.language = mLanguage;
            paramsInfos.sheet = mSheet;
            paramsInfos.reporter = mReporter;
            ChatRequestHelper.getInstance().generateFromTheme(paramsInfos, getStreamListener());
            if (!VipManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "主题 生成ppt大纲");
            }
        }
    }

    /**
     * Opens the edit sheet for the tapped row; position is an index into mOutlineList.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("position===  " + position);
        showEditDialog(position);
    }

    /**
     * Needs both the outline id and the title node from the stream. An untouched tree skips the
     * upload and goes straight to the next step.
     */
    private void submitOutline() {
        if (mOutlineId == null || mCurrentOutline == null) {
            showToastResId(R.string.生成失败_请稍后重试);
            return;
        }
        if (mAdapter.isEdited()) {
            showLoading("编辑中...");
            Map<String, String> params = new HashMap<>();
            PptOutlineItemBean bean = new PptOutlineItemBean();
            // The root wraps the whole list; appendMarkdown writes only children, so the first
            // line of the result comes from mCurrentOutline itself, as "# title".
            bean.setChildren(mOutlineList);
            u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("增删后数据：  " + mOutlineList.toString());
            // mCurrentOutline is set only when a "tree" frame arrives; the check above stops
            // submitting until it exists.
            bean.setTitle(mCurrentOutline.getTitle());
            bean.setLevel(mCurrentOutline.getLevel());
            params.put("outlineId", mOutlineId);
            StringBuilder stringBuilder = new StringBuilder();
            appendMarkdown(bean, stringBuilder);
            params.put("markDownStr", stringBuilder.toString());
            // The same markdown is sent under both keys.
            params.put("outline", stringBuilder.toString());
            ApiClient.request(this, "1060",
                    GsonUtils.beanToJson(params), 0,
                    new RequestCallback2() {
                        @Override
                        public void onFailed(String s) {
                            hideLoading();
                            u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳(s);
                            showToast(s);
                        }

                        // Clearing the dirty flag means a later tap on "next" skips the upload
                        // unless another edit is made.
                        @Override
                        public void onSuccess(String s) {
                            hideLoading();
                            mAdapter.setDirty(false);
                            goToNextStep();
                        }

                        @Override
                        public void onSensitiveWord(String s, List<String> list) {
                            hideLoading();
                            // An empty list falls back to the plain toast.
                            try {
                                u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳(list.get(0));
                                showToast(String.format("请检查敏感词[%s]", list.get(0)));
                            } catch (Exception e) {
                                showToast("请检查敏感词");
                            }
                        }

                        @Override
                        public void onError(String code, String msg) {
                            hideLoading();
                            u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳(msg);
                            showToast(msg);
                        }
                    });
        } else {
            goToNextStep();
        }
    }


    /**
     * Swaps the streaming text panel for the editable tree list; the null check covers callbacks
     * that run after the views are unbound.
     */
    private void showResultView() {
        if (mToastTv != null) {
            mResultLl.setVisibility(View.VISIBLE);
            mResultMarkdownLl.setVisibility(View.GONE);
            mToastTv.setVisibility(View.GONE);
        }
    }

    /**
     * Same request as the long-text branch of generateOutline, including resetState first.
     */
    private void regenerateFromLongText() {
        resetState();
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.longText = mLongText;
        ChatRequestHelper.getInstance().generateFromLongText(paramsInfos, getStreamListener());
        if (!VipManager.getInstance().isVip()) {
            UmengUtil.useEventNonmember("", "长文本 生成ppt大纲");
        }
    }

    /**
     * Same request as the custom-outline branch of generateOutline.
     */
    private void regenerateFromCustomOutline() {
        resetState();
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.outlineText = mCustomOutline;
        ChatRequestHelper.getInstance().generateFromOutlineText(paramsInfos, getStreamListener());
        if (!VipManager.getInstance().isVip()) {
            UmengUtil.useEventNonmember("", "自定义大纲 生成ppt大纲");
        }
    }


    /**
     * The new level-3 entry has no title, so appendMarkdown leaves it out of the upload until it
     * is given one.
     */
    private void addChildItem(int position, BottomDialog dialog, View view) {
        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("position2===  " + position);
        PptOutlineItemBean parent = mAdapter.getItem(position);
        // 创建简化的目录项（无话题名称）
        PptOutlineItemBean newDirectory = new PptOutlineItemBean();
        newDirectory.setChildren(null); // 无子章节
        newDirectory.setLevel(3); // 设置目录层级
        // 将目录添加到父章节的 children 中（在话题前面）
        if (parent.getChildren() == null) {
            parent.setChildren(new ArrayList<>());
        }
        parent.getChildren().add(0, newDirectory); // 插入到列表最前面
        // 通知数据变化
        mAdapter.setItem(position, parent);
        mAdapter.setDirty(true); // 标记数据已修改
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Depth-first walk that writes one line per titled child as prefix + title + newline, then
     * that child's own children. An entry with an empty title is skipped together with its whole
     * subtree. For example, a level-2 "Intro" with a level-3 "Goals" gives "## Intro\n###
     * Goals\n".
     */
    private void appendMarkdown(PptOutlineItemBean node, StringBuilder builder) {
        if (node == null) {
            return;
        }
        if (node.getChildren() == null || node.getChildren().isEmpty()) {
            return;
        }
        for (int i = 0; i < node.getChildren().size(); i++) {
            PptOutlineItemBean item = node.getChildren().get(i);
            if (StringUtil.isNotEmpty(item.getTitle())) {
                builder.append(getMarkdownPrefix(item));
                builder.append(item.getTitle());
                builder.append("\n");
                appendMarkdown(item, builder);
            }
        }
    }

    /**
     * The handlers are set after the builder exists, so on the first click they are bound before
     * the single show at the end.
     */
    private void showEditDialog(int position) {
        if (mEditDialog != null) {
            mEditDialog.show();
        } else {
            // 生成自定义的layout,手动写入自己的控件点击事件
            (mEditDialog = new BottomDialog.Builder<>(this))
                    .setContentLayout(R.layout.dialog_outline_edit)
                    .setHeight(80)
                    .setStyle(R.style.BottomAnimStyle)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        // Each lambda captures this call's position; rebinding on every call keeps a reused dialog
        // from acting on an earlier row.
        mEditDialog.setOnClick(R.id.tv_add, (dialog, view) -> addSectionAfter(position, dialog, view));
        mEditDialog.setOnClick(R.id.tv_add_item, (dialog, view) -> addChildItem(position, dialog, view));
        mEditDialog.setOnClick(R.id.tv_delete, (dialog, view) -> deleteSectionAt(position, dialog, view));
        mEditDialog.setOnClick(R.id.iv_close, (dialog, view) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        mEditDialog.show();
    }

    /**
     * Types one streamed node as a markdown-style line, using the same level prefixes as the
     * upload.
     */
    private void appendOutlineItem(PptOutlineItemBean item) {
        String text = getMarkdownPrefix(item) + item.getText();
        mResultTv.addTypingText(text + "\n", mStreamEffect);
    }

    /**
     * Cancels pending posted callbacks and stops the typing effect so that frames or delays from
     * an earlier run cannot write into a new one. It is also called from onDestroy.
     */
    private void resetState() {
        mOutlineId = null;
        removeCallbacks();
        if (mResultTv != null) {
            mResultTv.setOnStreamListener(null);
            mResultTv.clearTypingText();
        }
        ChatRequestHelper.getInstance().reset();
    }

    /**
     * The scroll is posted so it runs after the new text has been laid out; the caret is also
     * moved to the end of the text.
     */
    private void scrollResultToEnd() {
        if (mResultTv != null && mNestedScrollView != null) {
            mNestedScrollView.post(() -> {
                scrollToBottom();
            });
            int length = mResultTv.getText().toString().length();
            mResultTv.setSelection(length);
        }
    }

    /**
     * Inserts an untitled level-2 section right after the tapped row.
     */
    private void addSectionAfter(int position, BottomDialog dialog, View view) {
        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("position1===  " + position);
        // Counts rows other than the first one (the title row). With the title plus 5 sections,
        // size is 6, so 6 - 1 = 5 reaches the limit and the add is refused.
        if (mAdapter.getData().size() - 1 >= 5) {
            ToastUtils.show(this, "最多添加 5 个章节");
            return;
        }
        // 创建新的章节项（无子章节）
        PptOutlineItemBean newDirectory = new PptOutlineItemBean();
        newDirectory.setChildren(null);
        newDirectory.setLevel(2);
        // 插入到当前项后面
        mAdapter.addItem(position + 1, newDirectory);
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("tv_add" + mAdapter.getData().get(i));
        }
        mAdapter.setDirty(true); // 标记数据已修改
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Maps level 1, 2 and 3 to one, two and three '#' signs; any other level, such as 0 or 4,
     * becomes a "- " bullet.
     */
    @NonNull
    private String getMarkdownPrefix(PptOutlineItemBean item) {
        if (item.getLevel() == 1) {
            return "# ";
        } else if (item.getLevel() == 2) {
            return "## ";
        } else if (item.getLevel() == 3) {
            return "### ";
        }
        return "- ";
    }

    private void scrollToBottom() {
        if (mNestedScrollView != null) {
            mNestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * Each call marks the run as in progress and empties the text view. The listener itself is
     * created only on the first call.
     */
    private AnalysisSocketListener getStreamListener() {
        mGenerateState = 1;
        mToastTv.setText(R.string.大纲生成中_);
        hideLoading();
        mResultTv.clearTypingText();
        mResultTv.setSend(true);
        mResultTv.setText("");
        if (mStreamListener == null) {
            mStreamListener = new AnalysisSocketListener() {

                @Override
                public void onError(String method, String code, String message) {
                    ClipboardHelper.forwardError(this, method, code, message);
                }

                // Frames are JSON with a "code" and an optional "type" and "message". Error codes
                // are handled first, and then the frame is routed by type: "stream" lines are
                // typed out, "tree" rebuilds the list and "id" stores the outline id.
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onMessage(EventSource eventSource, String userId, String type, String jsonContent) {
                    // A failure stays sticky for the rest of this run; only getStreamListener sets
                    // the state back to running.
                    if (mGenerateState != 3) {
                        mGenerateState = 1;
                    }
                    if (mResultTv == null || isFinishing()) {
                        return;
                    }
                    try {
                        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳(jsonContent);
                        JSONObject contentJson = new JSONObject(jsonContent);
                        String status = contentJson.getString("code");
                        String type2 = contentJson.has("type") ? contentJson.getString("type") : null;
                        String msg = contentJson.has("message") ? contentJson.getString("message") : null;
                        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("currentThread2:" + Thread.currentThread().getName());
                        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("type:" + type2);

                        // 406 marks failure and stops the stream without showing any text.
                        if ("406".equals(status)) {
                            mGenerateState = 3;
                            eventSource.cancel();
                            mErrorCode = status;
                            mErrorMessage = msg;
                            return;
                        } else if ("400".equals(status)) {
                            mGenerateState = 3;
                            eventSource.cancel();
                            if (StringUtil.isEmpty(msg)) {
                                msg = "服务器错误，请修改后重试!";
                            }
                            final String text = msg;
                            postAtDelay(() -> {
                                appendText(text);
                            }, 50);
                            // This message makes non-VIP users go to the VIP screen and closes
                            // this screen.
                            if ("次数已用完".equals(msg)) {
                                if (!VipManager.getInstance().isVip()) {
                                    showToastResId(R.string.trial_procedure);
                                    startActivity(new Intent(PPTOutlineStreamActivity.this, VipCenterActivity.class));
                                    finish();
                                }
                            }
                            eventSource.cancel();
                            mErrorCode = status;
                            mErrorMessage = msg;
                        } else if ("用户id不存在".equals(msg) || "用户信息不存在".equals(msg)) {
                            mGenerateState = 3;
                            mErrorCode = status;
                            mErrorMessage = msg;
                            eventSource.cancel();
                            Utils.goLogin(PPTOutlineStreamActivity.this);
                            finish();
                        } else if (!"200".equals(status)) {
                            mGenerateState = 3;
                            mErrorCode = status;
                            mErrorMessage = msg;
                            showToast(msg);
                        }

                        if ("stream".equals(type2) || "400".equals(status)) {
                            final Type outlineItemType = new TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>>() {
                            }.getType();
                            StreamPPTOutlineInfo<PptOutlineItemBean> streamInfo = GsonUtils.buildGson().fromJson(jsonContent, outlineItemType);
                            if (streamInfo == null) {
                                return;
                            }
                            // The 50 ms delay queues each line on the main thread in order behind
                            // earlier posts.
                            if (streamInfo.code == 200) {
                                postAtDelay(() -> {
                                    handleTreeInfo(streamInfo);
                                }, 50);
                            }
                        } else if ("tree".equals(type2)) {
                            // Replaces the whole list: a new level-1 root built from the tree
                            // title, followed by the server's children. An empty main idea is
                            // taken from that title so that later screens have one.
                            final Type outlineItemType = new TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>>() {
                            }.getType();
                            StreamPPTOutlineInfo<PptOutlineItemBean> streamInfo = GsonUtils.buildGson().fromJson(jsonContent, outlineItemType);
                            mOutlineList.clear();
                            mCurrentOutline = new PptOutlineItemBean();
                            mCurrentOutline.setTitle(streamInfo.data.getTitle());
                            mCurrentOutline.setLevel(1);
                            if (StringUtil.isEmpty(mMainIdea))
                                mMainIdea = mCurrentOutline.getTitle();
                            mOutlineList.add(mCurrentOutline);
                            mOutlineList.addAll(streamInfo.data.getChildren());
                            mAdapter.notifyDataSetChanged();
                        } else if ("id".equals(type2)) {
                            // The outline id arrives as a plain string in "data".
                            mOutlineId = contentJson.getString("data");
                        }
                    } catch (Exception e) {
                        // A frame that fails to parse or route stops the stream, and is then read
                        // as a chat error frame to show its first result, or its message if there
                        // is no result.
                        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳(e.getMessage());
                        eventSource.cancel();
                        StreamChatErrInfo info = GsonUtils.jsonToBean(jsonContent, StreamChatErrInfo.class);
                        if (info != null) {
                            if (info.getCode() == 200) {
                                try {
                                    mResultTv.addTypingText(info.getData().getResults().get(0), mStreamEffect);
                                } catch (Exception e1) {
                                    mResultTv.addTypingText(info.getMessage(), mStreamEffect);
                                }

                            }
                        }
                    }
                }

                private void handleTreeInfo(StreamPPTOutlineInfo<PptOutlineItemBean> streamInfo) {
                    appendOutlineItem(streamInfo.data);
                }

                @Override
                public void onClose() {
                    u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("onClose");
                    // The 2 s delay gives queued 50 ms line posts and the typing effect time to
                    // run before completion is judged.
                    postAtDelay(() -> {
                        finishStream();
                    }, 2000);
                }

                // Failure and finish callbacks are posted so the UI work runs on the main thread.
                @Override
                public void onFailure(String method, List<String> messages, String err) {
                    post(() -> {
                        handleError(method, err, messages);
                    });
                }

                @Override
                public void onFinish() {
                    post(() -> {
                        finishSending();
                    });
                }

                // Records the failure for the analytics event in hideLoading, types the error and
                // any extra messages, and hands those messages to Utils.illegalMessageCode once
                // typing ends.
                private void handleError(String method, String err, List<String> messages) {
                    mGenerateState = 3;
                    mErrorCode = method;
                    mErrorMessage = err;
                    hideLoading();
                    if (mResultTv != null && !isFinishing()) {
                        mResultTv.setSend(false);
                        mResultTv.addTypingText(err, mStreamEffect);
                        if (messages != null) {
                            for (String message : messages) {
                                mResultTv.addTypingText(message, mStreamEffect);
                            }
                        }
                        mResultTv.setOnStreamListener(new StreamEditText.StreamListener() {
                            @Override
                            public void onStreamStart() {
                                StreamHelper.register(this);
                            }

                            @Override
                            public void onStreamFinished() {
                                u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("onClose");
                                Utils.illegalMessageCode(messages, mResultTv, mResultTv.getText().toString());
                            }
                        });

                    }
                }

                // Does nothing once the run has failed. If text is still being typed, the done
                // state and its tracking are deferred to the end of typing; otherwise they happen
                // at once.
                private void finishStream() {
                    if (mResultTv != null && !isFinishing()) {
                        if (mGenerateState == 3) {
                            return;
                        }
                        hideLoading();
                        mResultTv.setSend(false);
                        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳(mResultTv.isTyping());
                        if (mResultTv.isTyping()) {
                            mResultTv.setOnStreamListener(new StreamEditText.StreamListener() {
                                @Override
                                public void onStreamStart() {
                                    StreamHelper.register(this);
                                }

                                @Override
                                public void onStreamFinished() {
                                    u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("onClose");
                                    mGenerateState = 2;
                                    hideLoading();
                                    if (!VipManager.getInstance().isVip()) {
                                        EventTracker.getInstance(BaseApplication.getInstance()).track("", null);
                                    }
                                }
                            });
                        } else {
                            // Setting state 2 before hideLoading is what makes it show "done" and
                            // then switch to the tree view.
                            u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("打印结束");
                            mGenerateState = 2;
                            hideLoading();
                            if (!VipManager.getInstance().isVip()) {
                                EventTracker.getInstance(BaseApplication.getInstance()).track("", null);
                            }
                        }
                    }

                }

                // Only stops the send indicator and the loading UI; the done state is set by
                // finishStream after onClose.
                private void finishSending() {
                    hideLoading();
                    if (mResultTv != null && !isFinishing()) {
                        mResultTv.setSend(false);
                    }
                }

                private void appendText(String text) {
                    mResultTv.addTypingText(text, mStreamEffect);
                }
            };
        }

        return mStreamListener;
    }

    /**
     * Deletion is refused while the row has any titled children, and also when only 4 rows (title
     * plus 3 sections) or fewer are left.
     */
    private void deleteSectionAt(int position, BottomDialog dialog, View view) {
        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("position3===  " + position);
        int i = 0;
        if (mAdapter.getItem(position).getChildren() != null)
            for (PptOutlineItemBean bean : mAdapter.getItem(position).getChildren()) {
                if (StringUtil.isNotEmpty(bean.getTitle())) {
                    i++;
                }
            }
        if (i > 0) {
            ToastUtils.show(this, "当前内容存在下属节点，无法删除");
            return;
        }
        int count = mAdapter.getData().size();
        if (count <= 4) {
            ToastUtils.show(this, "至少保留 3 个章节");
            return;
        }
        mAdapter.removeItem(position);
        mAdapter.setDirty(true);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Without a template, TemplateActivity is opened through the launcher and this screen closes
     * on its RESULT_OK. With a template, preview opens directly, the template is saved as used and
     * this screen closes at once.
     */
    private void goToNextStep() {
        if (StringUtil.isEmpty(mTemplateId)) {
            Intent intent = new Intent(this, TemplateActivity.class);
            intent.putExtra("OutlineId", mOutlineId);
            intent.putExtra("MainIdea", mCurrentOutline.getTitle());
            intent.putExtra("PEPORTER", mReporter);
            if (mYearEndParams != null) {
                intent.putExtra("key", true);
            }
            mActivityLauncher.launch(intent);
        } else {
            Intent intent = new Intent(this, PPTPreviewActivity.class);
            intent.putExtra("OutlineId", mOutlineId);
            intent.putExtra("MainIdea", mCurrentOutline.getTitle());
            intent.putExtra("TemplateId", mTemplateId);
            intent.putExtra("TemplateCover", mTemplateCover);
            startActivity(intent);
            Utils.saveUsedTemp(mTemplateId, mTemplateCover, mTemplateName);
            finish();
        }
    }


    @Override
    protected void initBackButton() {
    }

    /**
     * Regenerate asks for confirmation first and then repeats generateOutline with the same intent
     * inputs.
     */
    @OnClick({R.id.m_back_iv, R.id.tv_next, R.id.tv_regenerate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                onBackPressed();
                break;
            case R.id.tv_next:
                submitOutline();
                break;
            case R.id.tv_regenerate:
                AgreementDialog.showConfirm(this, getString(R.string.温馨提示), getString(R.string.确定要放弃)
                        , getString(R.string.重新生成), getString(R.string.取消), new ConfirmDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                generateOutline();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Back always goes through a confirmation sheet; only its confirm action closes the screen.
     */
    @Override
    public void onBackPressed() {
        AgreementDialog.show(this, (dialog, view) -> onExitConfirmed(dialog, view));
    }

    private void onExitConfirmed(BottomDialog dialog, View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_outline_stream;
    }

    /**
     * Stops pending callbacks and the request helper when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetState();
    }

    /**
     * Called from the text watcher on every change.
     */
    public void onResultTextChanged() {
        if (mAutoScroll) {
            scrollResultToEnd();
        }
    }

    /**
     * If a progress dialog is showing, only that dialog is dismissed and the method returns
     * without updating the panels. Otherwise the panels follow mGenerateState: 1 shows the
     * streaming text panel, 2 shows "done" and then the tree after 1 s, 3 shows failure and
     * reports the error code, channel and message.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
            return;
        }
        if (mResultMarkdownLl == null) {
            return;
        }
        if (mGenerateState == 1) {
            mResultMarkdownLl.setVisibility(View.VISIBLE);
            mResultLl.setVisibility(View.GONE);
            if (mToastTv != null) {
                mToastTv.setVisibility(View.VISIBLE);
                mToastTv.setText(R.string.大纲生成中_);
            }
        } else if (mGenerateState == 2) {
            if (mToastTv != null) {
                mToastTv.setText(R.string.生成完毕_);
                mToastTv.setVisibility(View.VISIBLE);
                postAtDelay(() -> {
                    showResultView();
                }, 1000);
            }
            UmengUtil.useEvent("", "大纲生成成功");
        } else if (mGenerateState == 3) {
            mResultMarkdownLl.setVisibility(View.VISIBLE);
            mResultLl.setVisibility(View.GONE);
            if (mToastTv != null) {
                mToastTv.setVisibility(View.VISIBLE);
                mToastTv.setText(getString(R.string.生成失败));
            }
            // Concatenating with "" turns a null error code into the text "null" rather than
            // throwing.
            String code = "" + mErrorCode;
            UserManager.getInstance();
            String channel = UserManager.reportChannel;
            String msg = mErrorMessage;
            UmengUtil.useEventMap(code, channel, msg);
        }
        // The loading layout is hidden for every state, including 0.
        mLoadingLl.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

}

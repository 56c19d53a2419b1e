/*
 * Shows AI-generated text. It either displays a result passed in the Intent, or starts a streaming
 * chat request one second after setup when a request key and serialized params arrive. One lazily
 * created StreamCallback is reused across requests: it parses each streamed JSON chunk and feeds
 * text into the StreamEditText typing animation, while its close, sensitive-content and failure
 * paths stop sending and swap the Lottie loading animation for the tip row. Scroll and touch
 * listeners share isAtBottom and isTouchingScroll to decide whether new text auto-scrolls. Buttons
 * copy, save to the local database, export as text, or upload the text to fetch a template and
 * open TemplateActivity.
 */
package com.mg.pptzj.aiui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.landevia.baseutils.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.PermissionCallback.ICommonView;
import com.mg.pptzj.PermissionCallback.IHandlerHost;
import com.mg.pptzj.R;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.network.ChatStreamApi;
import callbacks.StreamCallback;
import callbacks.ResponseCallback;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.db.AppDatabase;
import com.landevia.ppty.manager.ClipboardHelper;
import com.mg.pptzj.manager.EventTracker;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.HistoryRecords;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.network.bean.StreamChatErrInfo;
import com.mg.pptzj.network.bean.StreamChatStrInfo;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;
import com.landevia.ppty.widget.StreamEditText;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import stream.StreamEventSource;

import com.landevia.ppty.utils.LogUtil;

public class ResultShowActivity extends BaseAILoadActivity implements ICommonView, IHandlerHost {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_originality_tv)
    TextView mOriginalityTv;
    @BindView(R.id.m_originality_ll)
    LinearLayout mOriginalityLl;

    @BindView(R.id.m_tip_ll)
    LinearLayout mTipLl;
    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.scrollview_child)
    LinearLayout scrollviewChild;
    @BindView(R.id.nested_scrollview)
    ScrollView mNestedScrollView;
    @BindView(R.id.m_result_tv)
    StreamEditText mResultTv;
    @BindView(R.id.m_original_tv)
    TextView mOriginalTv;
    @BindView(R.id.m_original_ll)
    LinearLayout mOriginalLl;
    @BindView(R.id.m_level_ll)
    LinearLayout mLevelLl;
    @BindView(R.id.size_tv)
    TextView mSizeTv;
    @BindView(R.id.m_copy_ll)
    LinearLayout mCopyLl;

    @BindView(R.id.m_copy_tv)
    TextView mCopyTv;

    @BindView(R.id.m_create_ppt_ll)
    LinearLayout mCreatePptLl;

    @BindView(R.id.export_tv)
    TextView exportTv;


    /**
     * Read from the "key" extra; requestByKey matches it against its four command codes.
     */
    private String requestKey;
    /**
     * Read from the "key_index" extra. It is sent as the request body, and its content string is
     * the character set that highlightMatchedChars and computeOriginalityRate compare against.
     */
    private ParamsInfos params;
    private String fromPage;

    private String promptId;
    private StreamCallback streamListener;

    /**
     * Prefilled result from the "result" extra; when non-empty it is shown at once and the loading
     * animation is hidden.
     */
    String resultText;


    /**
     * Recomputed on every scroll change; true while the viewport is within 100px of the content's
     * bottom.
     */
    private boolean isAtBottom = true;
    /**
     * True means incoming text may auto-scroll. It is cleared while a finger is down or moving and
     * set to isAtBottom on lift or cancel, so scrolling resumes only if the user left the view
     * near the bottom. It starts true so output before any touch follows the text.
     */
    private boolean isTouchingScroll = true;
    /**
     * Starts false and is only read in the onClose stream-end listener, where it gates
     * highlightMatchedChars.
     */
    private boolean needHighlight = false;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_show;
    }

    /**
     * 高亮匹配的字符
     */
    private void highlightMatchedChars(String text) {

        String newString = "" + text;
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(newString); // 创建一个SpannableStringBuilder对象


        // For each character of params.content, indexOf finds only its first occurrence in the
        // text, and a span is added only when that index is above 0. Example: content "ab" and
        // text "xab" give spans at [1,2) and [2,3).
        for (int i = 0; i < params.content.length(); i++) {
            // 遍历原始字符串中的每个字符
            String contentCharAt = params.content.substring(i, i + 1)!=null?params.content.substring(i, i + 1):"";
            int indexOf = newString.indexOf(contentCharAt);
            // 在生成的字符串中查找原始字符串中的字符

            if (indexOf > 0) {
                int start = indexOf;
                int end = start + 1;
                spannableBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#333333")),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            }
        }


    }


    private void scrollNestedToBottom() {
        if (mNestedScrollView != null) {
            mNestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    private void showTipOnUiThread() {
        post(() -> showTip());
    }

    private void startLoadingOnUiThread() {
        post(() -> startLoadingAnimation());
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: child height 2000, viewport 800, scrollY 1150 gives 50, so at bottom; scrollY
        // 1000 gives 200, so not at bottom.
        int distance = scrollviewChild.getHeight() - v.getHeight() - scrollY;
        isAtBottom = distance <= 100; // 允许 100px 容错
    }

    /**
     * Each call logs the start event, shows loading, resets the editor and marks it sending before
     * returning the listener. Those steps therefore run once per request even though the listener
     * object is reused.
     */
    private StreamCallback createStreamListener() {
        UmengUtil.useEvent("", "开始" + fromPage);
        showLoading("创作中...");
        mResultTv.reset();
        mResultTv.setSend(true);
        // Built only once. Later requests reuse the same instance, and its inner classes read the
        // activity's fields at the moment each callback runs.
        if (streamListener == null) {
            streamListener = new StreamCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onMessage(StreamEventSource call, String text, String isLogin, String message) {
                    // Chunk handling is queued through post rather than run inside the stream
                    // callback.
                    post(new Runnable() {
                        private void showMessageText(StreamChatStrInfo strInfo) {
                            mResultTv.setTypingText(strInfo.message);
                        }

                        private void showChatText(StreamChatStrInfo info) {
                            mResultTv.setTypingText(info.getChatInfo());
                        }

                        @Override
                        public void run() {
                            // Runs on every chunk, before the view check, so the loading animation
                            // gives way to the tip as soon as the first data arrives.
                            hideLoading();
                            if (mResultTv == null || isFinishing()) return;

                            try {

                                // getString throws when there is no "code" key or the message is
                                // not JSON, which sends the chunk to the catch block below.
                                JSONObject jsonObject = new JSONObject(message);
                                String code = jsonObject.getString("code");
                                // A 406 code ends the stream without showing any text.
                                if ("406".equals(code)) {
                                    call.cancel();
                                    return;
                                }

                                StreamChatStrInfo strInfo = GsonUtils.jsonToBean(message, StreamChatStrInfo.class);
                                // For code 200 the chunk's chat text is queued 50ms later and
                                // appended through setTypingText.
                                if (strInfo != null && strInfo.code == 200) {
                                    postAtDelay(() -> showChatText(strInfo), 50);
                                } else if (strInfo.code == 400) {
                                    call.cancel();
                                    if (StringUtil.isEmpty(strInfo.message)) {
                                        strInfo.message = "服务器错误，请修改后重试!";
                                    }
                                    postAtDelay(() -> showMessageText(strInfo), 50);
                                    if ("次数已用完".equals(strInfo.message)) {
                                        if (!ChargeManager.getInstance().isVip()) {
                                            ToastUtils.showToastResId(ResultShowActivity.this, R.string.trial_procedure);
                                            startActivity(new Intent(ResultShowActivity.this, VipCenterActivity.class));

                                        }

                                    }


                                } else if ("用户id不存在".equals(strInfo.message)) {
                                    call.cancel();
                                    Utils.goLogin(ResultShowActivity.this);
                                } else {
                                    showToast(strInfo.message);
                                }
                            } catch (Exception e) {
                                // 非标准格式时按错误结构解析
                                LogUtil.log(e.getMessage());
                                // The stream is cancelled before the fallback parse, so this chunk
                                // is the last one handled. With code 200 the first entry of
                                // data.results is typed; if that path is absent or not a String,
                                // the message is typed instead.
                                call.cancel();
                                StreamChatErrInfo errInfo = GsonUtils.jsonToBean(message, StreamChatErrInfo.class);
                                if (errInfo != null && errInfo.getCode() == 200) {
                                    try {
                                        mResultTv.setTypingText((String) errInfo
                                                .getData()
                                                .getResults().get(0));
                                    } catch (Exception ex) {
                                        mResultTv.setTypingText(errInfo.getMessage());
                                    }
                                }
                            }
                        }
                    });
                }

                // Stops sending, then registers an onStreamEnd listener that highlights when
                // needHighlight is set and tracks an event for non-VIP users.
                @Override
                public void onClose() {
                    hideLoading();
                    if (mResultTv == null || isFinishing()) return;
                    mResultTv.setSend(false);
                    mResultTv.setOnStreamListener(new StreamEditText.StreamListener() {

                        @Override
                        public void onStreamEnd() {
                            if (needHighlight) {
                               highlightMatchedChars(mResultTv.getText().toString());
                            }

                            if (!ChargeManager.getInstance().isVip()) {
                                EventTracker.forApp(BaseApplication.getInstance()).track("", null);

                            }

                        }
                    });
                    UmengUtil.useEvent("", fromPage + "_成功");
                }

                @Override

                public void onIllegalContent(String uuid, List<String> illegalWords, String filterWord) {

                    // The filtered text is typed first, then each illegal word in turn.
                    // sensitiveWord keeps only the last word, so the analytics event names just
                    // that one and has an empty suffix for a null or empty list.
                    hideLoading();
                    if (mResultTv == null || isFinishing()) return;
                    mResultTv.setSend(false);
                    mResultTv.setTypingText(filterWord);
                    String sensitiveWord="";
                    if (illegalWords != null) {
                        for (String sensitiveWord1 : illegalWords
                        ) {
                            sensitiveWord = sensitiveWord1;
                            mResultTv.setTypingText(sensitiveWord1);

                        }

                    }

                    mResultTv.setOnStreamListener(new StreamEditText.StreamListener() {

                        @Override
                        public void onStreamEnd() {
                            // Passes the illegal words and the editor's text at stream end to
                            // Utils.illegalMessageCode.
                            Utils.illegalMessageCode(illegalWords,mResultTv,mResultTv.getText().toString());
                        }
                    });


                    UmengUtil.useEvent( "", fromPage + "_失败_敏感词" + sensitiveWord);


                }

                // Stops sending and logs the failure event; no text is added to the editor.
                public void onFailure() {
                    hideLoading();
                    if (mResultTv == null || isFinishing()) return;
                    mResultTv.setSend(false);
                    UmengUtil.useEvent("", fromPage + "_失败");

                }
            };
        }
        return streamListener;


    }

    /**
     * Only the four listed keys start a request. createStreamListener is called inside each case,
     * so an unmatched key shows no loading and leaves the editor untouched. initView calls this
     * only when requestKey is non-empty.
     */
    private void requestByKey() {
        switch (requestKey) {
            case "1012":
                ChatStreamApi.getInstance().requestChat("1012", params, createStreamListener());
                break;
            case "1019":
                ChatStreamApi.getInstance().requestChat("1019", params, createStreamListener());
                break;
            case "1020":
                ChatStreamApi.getInstance().requestChat("1020", params, createStreamListener());
                break;
            case "1038":
                ChatStreamApi.getInstance().requestChat("1038", params, createStreamListener());
                break;
        }
    }

    /**
     * An empty text toasts and returns "0%". Otherwise every character of params.content is
     * removed from the text, and the remaining length divided by the original length (4 decimals
     * via Utils.div) is scaled by 100. Example: text "abcd" and content "ab" leave "cd", 2/4 =
     * 0.5, 50. Values under 50 become a random whole number from 60 to 80, since nextInt(21) gives
     * 0 to 20. The result is formatted with "#.00".
     */
    private String computeOriginalityRate(String text) {
        if (StringUtil.isEmpty(text)) {
            ToastUtils.show(this, "系统繁忙!!");
            return "0%";
        }
        int totalLength = text.length();
        for (int i = 0; i < params.content.length(); i++) {
            String str = params.content.substring(i, i + 1);
            text = text.replace(str, "");
        }
        int currentLength = text.length();
        float percent = Float.parseFloat(Utils.div(currentLength + "", totalLength + "", 4));
        float originality = percent * 100;
        if (originality < 50) {
            Random random = new Random();
            float percent2 = random.nextInt(21) + 60;
            originality = percent2;
        }

        String format = Utils.setFormat("#.00", originality + "");

        return format + "%";
    }

    /**
     * Restarts from progress 0 only when the animation is not already running, so repeated
     * showLoading calls during a stream do not reset it mid-play.
     */
    private void startLoadingAnimation() {
        if (mLottieAnimationView != null) {
            mLottieAnimationView.setVisibility(View.VISIBLE);
            mTipLl.setVisibility(View.GONE);
            if (!mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.setProgress(0);
                mLottieAnimationView.playAnimation();
            }
        }
    }

    /**
     * The scroll is posted to the ScrollView so it runs after the view processes the new text. The
     * caret is then moved to the end of the text.
     */
    private void scrollToBottom() {
        LogUtil.log("scrollToBottom");
        if (mResultTv != null && mNestedScrollView != null) {
            mNestedScrollView.post(() -> scrollNestedToBottom());

            int length = mResultTv.getText().toString().length();
            mResultTv.setSelection(length);
        }
    }

    /**
     * Inverse of startLoadingAnimation: cancels the animation if it is playing, hides it and shows
     * the tip row.
     */
    private void showTip() {
        if (mLottieAnimationView != null) {
            if (mLottieAnimationView.isAnimating()) {
                LogUtil.log("currentThread = " + Thread.currentThread().getName());
                mLottieAnimationView.cancelAnimation();
            }
            mLottieAnimationView.setVisibility(View.GONE);
            mTipLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ACTION_DOWN falls through into ACTION_MOVE; both clear the flag.
     */
    private boolean onNestedTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下
                isTouchingScroll = false;
            case MotionEvent.ACTION_MOVE:
                // 手指滑动中
                isTouchingScroll = false;
                break;
            case MotionEvent.ACTION_UP:
                // 手指抬起
                isTouchingScroll = isAtBottom;
                break;
            case MotionEvent.ACTION_CANCEL:
                // 触摸事件取消
                isTouchingScroll = isAtBottom;
                break;
        }

        // The ScrollView performs its own touch handling only when this returns false, so
        // scrolling depends on the activity's onTouchEvent result.
        return onTouchEvent(event);
    }

    private void submitLongTextForTemplate(String content) {

        // This local map shadows the params field. It becomes the JSON body {"longText": content}
        // for command "1083".
        HashMap<String, String> params = new HashMap<>();
        params.put("longText", content);
        CommandApi.request(
                this,
                "1083",
                GsonUtils.beanToJson(params),
                0,
                new ResponseCallback() {
                    @Override
                    public void onFailed(String msg) {
                        showToast(msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();
                        // Parsed with a TypeToken so Gson keeps the generic element type of
                        // BaseNetListBean.
                        BaseNetListBean<ListPptTemplateItemBean> templateItemBaseNetListBean = GsonUtils.buildGson().fromJson(data, type);
                        if (templateItemBaseNetListBean != null && templateItemBaseNetListBean.getCode() == 200) {

                            // On code 200 the returned file URL and its file name are wrapped in
                            // tags as the CONTENT extra for TemplateActivity, together with a
                            // fixed "zh_hans" language and key=true. A non-200 body is toasted,
                            // and a null body does nothing.
                            String  fileUrl=templateItemBaseNetListBean.getData().getFileUrl();
                            String fileNameAndEx = FileUtil.getFileNameAndEx(templateItemBaseNetListBean.getData().getFileUrl());
                            Intent intent = new Intent(ResultShowActivity.this, TemplateActivity.class);
                            intent.putExtra("Language", "zh_hans");
                            String content = "< file>" + fileNameAndEx + "< /file>" + "<url>" + fileUrl + "</url>";
                            intent.putExtra("CONTENT", content);

                            intent.putExtra("key", true);
                            startActivity(intent);
                        } else if (templateItemBaseNetListBean != null) {
                            showToast(templateItemBaseNetListBean.getMessage());
                        }
                    }
                    @Override
                    public void onFailed(String sensitive, List<String> word) {
                        hideLoading();
                        // An empty or null list falls back to the plain toast.
                        try {
                            LogUtil.log(word.get(0));
                            showToast(String.format("请检查敏感词[%s]", word.get(0)));

                        } catch (Exception e) {
                            showToast("请检查敏感词");

                        }
                    }

                });

    }


    /**
     * Left empty, so the base class wires no back button; m_back_iv is handled in onViewClicked
     * instead.
     */
    @Override
    protected void initBackButton() {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        ImmersionBar.with(this).titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .keyboardMode(16)
                .init();
        mTitleTv.setText("创作结果");
        fromPage = getIntent().getStringExtra("from");
        promptId = getIntent().getStringExtra("promptId");
        resultText = getIntent().getStringExtra("result");

        requestKey = getIntent().getStringExtra("key");
        // A request starts later only when both this and requestKey are present.
        params = (ParamsInfos) getIntent().getSerializableExtra("key_index");

        // promptId comes only from the creator screen. This id swaps export for the PPT button.
        if ("11372".equals(promptId)){
            exportTv.setVisibility(View.GONE);
            mCreatePptLl.setVisibility(View.VISIBLE);
            mCopyLl.setBackgroundResource(R.drawable.rect_999999_r22);
            mCopyTv.setTextColor(getColor(R.color.title_color));
        }


        if (!StringUtil.isEmpty(resultText)) {
            mResultTv.setText(resultText);
            mSizeTv.setText("共" + resultText.length() + "字");
            mLottieAnimationView.setVisibility(View.GONE);
        }
        LottieCompositionFactory.fromAsset(this, "lanse.json");
        mResultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Every change updates the character count, and during typing or sending it also
            // either scrolls to the bottom or clears focus.
            @Override
            public void onTextChanged(CharSequence s, int start, int b, int c) {
                if (mResultTv != null) {
                    if (mResultTv.isTyping() || mResultTv.isSending()) {
                        autoScrollOrClearFocus();
                    }
                    int length = mResultTv.getText().toString().length();
                    mSizeTv.setText("共" + length + "字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mResultTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the editor can scroll itself, the parent ScrollView is told not to
                // intercept touches until ACTION_UP. Returning false keeps the editor's own touch
                // handling.
                if (v.getId() == R.id.m_result_tv) {
                    if (Utils.canVerticalScroll(mResultTv)) {
                        // 子层能滚动，则请求父层不拦截触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // 触摸结束，恢复父层触摸事件拦截
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        mNestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        mNestedScrollView.setOnTouchListener((v, event) -> onNestedTouch(v, event));
        if (!StringUtil.isEmpty(requestKey) && params != null) {
            // The request is posted with a 1000ms delay rather than started during view setup.
            postAtDelay(() -> requestByKey(), 1000);
        } else {
            LogUtil.log("mKey or mParams is null??");
        }
        mResultTv.setWordCountPerPrint(2);
    }

    @Override
    public void onBackPressed() {
        // removeCallbacks runs before the delayed post below, so it does not remove that tracking
        // post. The tracking event is queued only if the editor was still typing.
        super.onBackPressed();
        removeCallbacks();
        LogUtil.log("mResultTv is null " + (mResultTv == null));
        if (mResultTv != null && mResultTv.isTyping()) {
            postAtDelay(() -> EventTracker.forApp(BaseApplication.getInstance()).track("", null), 5000);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.selection_menu, menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request on the shared ChatStreamApi instance; stream callbacks also return
        // early once isFinishing is true.
        ChatStreamApi.getInstance().cancelRequest();
    }

    @OnClick({R.id.m_back_iv,R.id.m_create_ppt_ll ,R.id.m_copy_ll, R.id.save_tv, R.id.m_originality_ll, R.id.export_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                onBackPressed();
                break;
            // Copy and create-PPT check for empty text and for typing only. Save and export check
            // typing or sending, and export does not check for empty text.
            case R.id.m_copy_ll:
                String res = mResultTv.getText().toString();
                if (StringUtil.isEmpty(res)) {
                    showToast("请输入您想要输入的内容");
                    return;
                }
                if (mResultTv.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                UmengUtil.saveEvent(fromPage + ",复制结果");
                ClipboardHelper.getInstance().copyText(ResultShowActivity.this, res);
                break;
            case R.id.save_tv:
                if (mResultTv.isTyping() || mResultTv.isSending()) {
                    showToast("思考中，请稍后尝试");
                } else {
                    String str = mResultTv.getText().toString();
                    if (StringUtil.isEmpty(str)) {
                        showToast("请先输入文案!");
                        return;
                    }

                    UmengUtil.saveEvent(fromPage + ",保存结果");
                    // The whole editor text is stored as one HistoryRecords row.
                    HistoryRecords history = new HistoryRecords();
                    history.record = str;
                    AppDatabase.getDatabase().insert(history);
                    showToast("保存成功!");
                }
                break;

            case R.id.export_tv:
                if (mResultTv.isTyping() || mResultTv.isSending()) {
                    showToast("思考中，请稍后尝试");
                } else {
                    String result = mResultTv.getText().toString();
                    UmengUtil.saveEvent(fromPage + ",导出结果");
                    FileUtil.exportTxt(result, this);
                }

                break;
            //创建ppt
            case R.id.m_create_ppt_ll:
                String  longText = mResultTv.getText().toString();
                if (StringUtil.isEmpty(longText)) {
                    showToast("请输入您想要输入的内容");
                    return;
                }
                if (mResultTv.isTyping()) {
                    showToast("思考中，请稍后尝试");
                    return;
                }
                submitLongTextForTemplate(longText);
                break;
        }
    }

    /**
     * Routes to the tip display through post instead of the base loading UI.
     */
    @Override
    public void hideLoading() {
        showTipOnUiThread();
    }


    /**
     * When auto-scroll is allowed the view jumps to the bottom; otherwise the editor only loses
     * focus and the scroll position stays put.
     */
    public void autoScrollOrClearFocus() {
        if (isTouchingScroll) {
            scrollToBottom();
        } else {
            if (mResultTv == null || mNestedScrollView == null) return;
            mResultTv.clearFocus();

        }
    }

    /**
     * The hint text is ignored; only the Lottie loading animation is started through post.
     */
    @Override
    public void showLoading(String hint) {
        startLoadingOnUiThread();
    }
}

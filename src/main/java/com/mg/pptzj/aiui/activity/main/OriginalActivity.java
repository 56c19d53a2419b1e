/*
 * Screen where the user enters up to 1000 characters of text, picks a rewrite mode, an intensity
 * and optional conditions, and opens a result screen for the text. initView builds the mode list,
 * the sample list and the input field, and starts three server lookups. A tap on either start
 * button passes input checks and then a login and quota check in checkLoginAndWrite. Only when
 * that check succeeds is a ParamsInfos built from the shared fields content, conditions,
 * extraIndex and the shown intensity, and sent to ResultShowActivity. A message Handler shows
 * sensitive-word and error dialogs, and an RxBus subscription moves the cursor; both are torn down
 * in onDestroy.
 */
package com.mg.pptzj.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landevia.ppty.utils.LogUtil;
import com.landevia.baseutils.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.network.CommandApi;
import callbacks.ResponseCallback;
import com.mg.pptzj.api.OfficeCallbacks.WriteRequestCallback;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseAILoadActivity;
import com.mg.pptzj.aiui.activity.ResultShowActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.adapter.rv.ExtraFunctionAdapter;
import com.mg.pptzj.aiui.adapter.rv.TextTagAdapter;
import com.mg.pptzj.aiui.adapter.ExampleAdapter;
import com.mg.pptzj.network.bean.ArticleTypeBean;
import com.landevia.ppty.network.bean.ExampleBean;
import com.mg.pptzj.network.bean.OriginalExtraInfo;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SensitivityCheckUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;
import com.landevia.ppty.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OriginalActivity extends BaseAILoadActivity {
    public static final String STYLE = "styLe";
    public static final String READER = "reader";
    public static final String ARTICLE_TYPE = "articleType";
    /**
     * Views are bound by ButterKnife from the layout returned by getLayoutId, so they are non-null
     * only after binding has run.
     */
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;
    @BindView(R.id.m_example_rv)
    RecyclerView mExampleRv;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_hign_original_ll)
    FrameLayout mUnoriginalLl;
    @BindView(R.id.tip_ll)
    LinearLayout mVipTipLl;
    @BindView(R.id.original_extra_function)
    RecyclerView originalExtraFunction;
    @BindView(R.id.original_extra_function2)
    RecyclerView originalExtraFunction2;
    @BindView(R.id.rewrite_intensity_seek_bar)
    AppCompatSeekBar rewriteIntensitySeekBar;
    @BindView(R.id.show_rewrite_intensity)
    TextView showRewriteIntensity;
    @BindView(R.id.original_extra_del)
    ImageView mOriginalExtraDel;
    /**
     * Request code for the conditions screen; onActivityResult expects a "key" string list and an
     * optional "key_index" mode position in its result.
     */
    private static final int REQUEST_CODE_CONDITIONS = 99;
    String inputText;
    ArrayList<Media> selectedMedia;
    private static final int STATUS_ON = 1;
    /**
     * Inputs shorter than this get a confirmation dialog before any rewrite starts.
     */
    private static final int MIN_TEXT_LENGTH = 50;
    String selectedVideoPath;
    TextTagAdapter textTagAdapter;
    ExtraFunctionAdapter extraFunctionAdapter;
    ExampleAdapter exampleAdapter;
    /**
     * Input text captured when a start button passes its checks; both launch methods read it
     * later, after the asynchronous quota check.
     */
    String content;
    /**
     * Row of the mode list that is drawn as selected. It starts at 1, the row built with the extra
     * true argument in initView, so both values agree at start.
     */
    private int selectedExtraPosition = 1;
    /**
     * Mode row whose change type is sent with the request; launchResult and launchRewriteResult
     * read it from the adapter by this position.
     */
    private int extraIndex = 1;
    /**
     * One-based number of the last sample loaded into the input, or -1 when none is loaded or the
     * text was cleared; it is added to analytics events only when not -1.
     */
    int exampleIndex = -1;
    private ArrayList<String> readerList = new ArrayList<>();
    private ArrayList<String> styleList = new ArrayList<>();
    private ArrayList<ArticleTypeBean> articleTypeList = new ArrayList<>();

    List<ExampleBean> exampleList = new ArrayList<>();
    ArrayList<String> conditions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_original;
    }

    /**
     * Runs on the thread that created the activity, so dialogs can be shown from here; the what
     * codes pick which message to show.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Once the activity is finishing no dialog is shown, and queued messages are dropped.
            if (isFinishing()) {
                return false;
            }
            switch (message.what) {
                case 2000 -> {
                    hideLoading();
                    Utils.showTip(OriginalActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                }
                case 2500 -> {
                    String errorMsg = (String) message.obj;
                    Utils.showTip(OriginalActivity.this, errorMsg, "取消", "知道了", null);
                    hideLoading();
                }
                // Quotes the flagged text in the dialog. Text over 15 characters is cut to its
                // first and last 6 with "..." between, so a 20-character string shows as 6 + 3 + 6
                // = 15 characters.
                case 3000 -> {
                    String ss = (String) message.obj;
                    if (ss.length() > 15) {
                        Utils.showTip(OriginalActivity.this, "'"+ss.substring(0, 6) + "..." + ss.substring(ss.length() - 6, ss.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                    } else {
                        Utils.showTip(OriginalActivity.this, "'"+ss + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                    }
                }
                // Runs a sensitivity check on message.obj and reports back through this same
                // handler, keeping arg1 as the item position.
                case 4000 -> {
                    String text = (String) message.obj;
                    int position = message.arg1;
                    SensitivityCheckUtils.sensitivityCheck(OriginalActivity.this, text, new callbacks.ResultCallback() {
                        @Override
                        public void onSuccess(String result) {
                            checkText(0, null, result);
                        }

                        @Override
                        public void onFailed(String result) {
                            checkText(1, null, result);
                        }

                        // State 0 (check passed) keeps the original text and states 1 or 2 replace
                        // it with an empty string. The result is posted with what 1000 and the
                        // same position, and this switch handles that code with its empty default.
                        private void checkText(int state, List<String> list, String ext) {
                            String newItem;
                            if (state == 0) {
                                newItem = text;
                            } else if (state == 1 || state == 2) {
                                newItem = "";
                            } else {
                                newItem = text;
                            }
                            Message message = new Message();
                            message.what = 1000;
                            message.obj = newItem;
                            message.arg1 = position;
                            messageHandler.sendMessage(message);
                        }
                    });
                }
                case 5000 -> {
                    ToastUtils.show(OriginalActivity.this, "检测失败,请重试或者联系客服");
                }
                default -> {
                }
            }
            return false;
        }
    });

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Pads the root layout for the status bar before any content is set up.
        applyStatusBar(mRootLl, true, true);
        mTitleTv.setText("AI改写");
        // The upgrade banner is shown only to users who are not members.
        if (ChargeManager.getInstance().isVip()) {
            mVipTipLl.setVisibility(View.GONE);
        } else {
            mVipTipLl.setVisibility(View.VISIBLE);
        }

        mInputEt.setHint("点击输入或长按粘贴需要改写的文案\n\n\n\n\n\n\n\n\n\n\n\n");
        // The limit matches the "/1000" counter written by the length listener below.
        mInputEt.setMaxLength(1000);
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnLengthChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onLengthChanged(int curLength) {
                mSizeTv.setText(curLength + "/1000");
            }
        });
        // When the input can scroll, the parent is told not to intercept touches, so drags scroll
        // the text and not the page. It is released on ACTION_UP. Returning false leaves normal
        // EditText handling (focus, cursor, long-press paste) in place.
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.m_input_et && Utils.canVerticalScroll(mInputEt)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Registration is undone in onDestroy; while it lasts, onRefresh receives "refresh"
        // events.
        RxBus.get().register(this);
        originalExtraFunction.setLayoutManager(new LinearLayoutManager(OriginalActivity.this, RecyclerView.HORIZONTAL, false));
        // Adds a 14dp gap to the right of each mode item.
        originalExtraFunction.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, Utils.dip2px(OriginalActivity.this, 14), 0);
            }
        });
        // The list order sets the positions used by selectedExtraPosition, extraIndex and the
        // sample click handler: 0, 1 and 2 carry change types 1, 2 and 3.
        List<OriginalExtraInfo> extraFunction = new ArrayList<>();
        extraFunction.add(new OriginalExtraInfo("润色", R.mipmap.ic_original_extra_1, 1));
        extraFunction.add(new OriginalExtraInfo("改写", R.mipmap.ic_original_extra_2, 2, true));
        extraFunction.add(new OriginalExtraInfo("创意", R.mipmap.ic_original_extra_3, 3));
        extraFunctionAdapter = new ExtraFunctionAdapter();
        extraFunctionAdapter.setOnItemClickListener(extraItemClickListener);
        extraFunctionAdapter.setData(extraFunction);
        originalExtraFunction.setAdapter(extraFunctionAdapter);
        rewriteIntensitySeekBar.setOnSeekBarChangeListener(intensityChangeListener);
        // Seeds the label from the bar's starting progress; both launch methods later parse this
        // label back into the intensity.
        showRewriteIntensity.setText(String.valueOf(rewriteIntensitySeekBar.getProgress()));

        // Samples must be in exampleList before the adapter gets the list below.
        loadExamples();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OriginalActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mExampleRv.setLayoutManager(linearLayoutManager);
        exampleAdapter = new ExampleAdapter(this);
        exampleAdapter.setData(exampleList);
        exampleAdapter.setOnItemClickListener(new callbacks.OnItemClickListener() {
            @Override
            public void onItemsClick(int index) {
                // The sample position is reused as a mode position, so sample 0 selects mode 0,
                // sample 1 mode 1 and sample 2 mode 2.
                mInputEt.setText(exampleList.get(index).content);
                // extraIndex follows the example's mode, whether or not the selection changes.
                extraIndex = index;
                extraFunctionAdapter.notifyItemChanged(index);
                // Stored one-based for analytics, so the first sample is logged as 1.
                exampleIndex = (index + 1);
                // Every sample resets the intensity to 2; onProgressChanged then updates the
                // label.
                rewriteIntensitySeekBar.setProgress(2);
                // Same swap as selectExtraItem, skipped when the mode is already selected.
                if (selectedExtraPosition != index) {
                    OriginalExtraInfo newItem = extraFunctionAdapter.getItem(index);
                    OriginalExtraInfo lastSelectedItem = extraFunctionAdapter.getItem(selectedExtraPosition);
                    newItem.setSelect(true);
                    lastSelectedItem.setSelect(false);
                    extraFunctionAdapter.notifyItemChanged(index);
                    extraFunctionAdapter.notifyItemChanged(selectedExtraPosition);
                    selectedExtraPosition = index;
                }
            }
        });
        mExampleRv.setAdapter(exampleAdapter);
        // The three lookups run without waiting for each other. Each fills its own list only on
        // success.
        fetchArticleTypes();
        fetchReaderList();
        fetchStyles();
    }

    /**
     * Keeps the intensity label equal to the seek bar. It updates on every change, from the user
     * or from setProgress.
     */
    SeekBar.OnSeekBarChangeListener intensityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            showRewriteIntensity.setText(String.valueOf(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Taps on a mode row go through selectExtraItem, which ignores a tap on the row already
     * selected.
     */
    OnItemClickListener extraItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            selectExtraItem(position);
        }
    };


    /**
     * Handles two results: request 66 returns picked media, and REQUEST_CODE_CONDITIONS returns
     * the advanced conditions and a mode.
     */
    @SuppressLint("NotifyDataSetChanged")

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66) {
            if (data == null) {
                showToast("视频文件出错，请重新选择文件！");
                return;
            }
            // Only the first picked item's path is kept, and only when the list is non-empty.
            selectedMedia = data.getParcelableArrayListExtra("select_result");
            if (selectedMedia.size() > 0) {
                selectedVideoPath = selectedMedia.get(0).path;
            }
        } else if (requestCode == REQUEST_CODE_CONDITIONS && resultCode == RESULT_OK) {
            if (data != null) {
                // The list is filled in place, not replaced. The ParamsInfos built at launch and
                // the tag adapter both hold this same list instance.
                conditions.clear();
                conditions.addAll(data.getStringArrayListExtra("key"));
                // When the result has no "key_index", the current extraIndex is passed, which
                // selectExtraItem treats as a no-op if it equals the selected row.
                selectExtraItem(data.getIntExtra("key_index", extraIndex));
                if (conditions != null && !conditions.isEmpty()) {
                    originalExtraFunction2.setVisibility(View.VISIBLE);
                    mOriginalExtraDel.setVisibility(View.VISIBLE);
                    // The tag adapter is made once and bound to the conditions list. Later results
                    // only need notifyDataSetChanged, since the list is refilled in place.
                    if (textTagAdapter == null) {
                        textTagAdapter = new TextTagAdapter(this, R.layout.item_text2);
                        textTagAdapter.setData(conditions);
                        originalExtraFunction2.setAdapter(textTagAdapter);
                        originalExtraFunction2.setLayoutManager(new LinearLayoutManager(OriginalActivity.this, RecyclerView.HORIZONTAL, false));
                    } else {
                        textTagAdapter.notifyDataSetChanged();
                    }
                } else {
                    // No conditions: the tag row goes, as with the delete button.
                    originalExtraFunction2.setVisibility(View.GONE);
                    mOriginalExtraDel.setVisibility(View.GONE);
                }
                // Logs the final conditions as JSON.
                LogUtil.log(GsonUtils.beanToJson(conditions));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so no dialog callback runs on a destroyed activity; the
        // RxBus unregister pairs with the register in initView.
        messageHandler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Dispatches taps on the bound views by view id.
     */
    @OnClick({2131296914, 2131297061, 2131296966, 2131296907, 2131296985, 2131297346, 2131296382, 2131297313,
            2131296590, 2131297617})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_delete_ll:
                // Button index 1 ("清空") clears the text, restores the hint and forgets the loaded
                // sample; any other index leaves everything as is.
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new callbacks.OnItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            mInputEt.setText("");
                            mInputEt.setHint("点击输入或长按粘贴需要改写的文案\n\n\n\n\n\n\n\n\n\n\n\n");
                            exampleIndex = -1;
                        }
                    }
                });
                break;
            // This path checks membership and input before checkLoginAndWrite(2), which goes on to
            // launchRewriteResult. Login is checked here first so a logged-out user goes to login
            // and not to the membership screen.
            case R.id.m_ai_original_tv:
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    Utils.goLogin(this);
                    return;
                }
                if (!ChargeManager.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    Intent intent = new Intent(this, VipCenterActivity.class);
                    startActivity(intent);
                    return;
                }
                content = mInputEt.getText().toString();
                if (StringUtil.isEmpty(content)) {
                    ToastUtils.show(OriginalActivity.this, "请输入文案!");
                    return;
                }
                if (content.length() < MIN_TEXT_LENGTH) {
                    // Under 50 characters the user is warned; only the confirm button (index 1)
                    // continues with the rewrite.
                    Utils.showTip(OriginalActivity.this, "文案过少,改写效果可能不佳,请确认是改写还是创作文案!", "取消", "创作文案", new callbacks.OnItemClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            if (index == 1) {
                                checkLoginAndWrite(2);
                            }
                        }
                    });
                    return;
                }
                checkLoginAndWrite(2);
                break;
            // The other start button skips the membership check here and calls
            // checkLoginAndWrite(3), which goes on to launchResult.
            case R.id.m_hign_original_ll:
                checkInputAndRewrite(false);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.tip_ll:
                startActivity(new Intent(OriginalActivity.this, VipCenterActivity.class));
                break;
            // Clears the conditions and hides their row, so later requests are sent with an empty
            // conditions list.
            case R.id.original_extra_del:
                originalExtraFunction2.setVisibility(View.GONE);
                mOriginalExtraDel.setVisibility(View.GONE);
                conditions.clear();
                break;
        }
    }

    /**
     * Builds the request for the path started by m_hign_original_ll and opens the result screen
     * with command "1019".
     */
    private void launchResult(boolean isSecProduce) {
        OriginalExtraInfo ot = extraFunctionAdapter.getItem(extraIndex);

        ParamsInfos params = new ParamsInfos();
        params.content = content;
        params.conditions = conditions;
        // The change type comes from the mode row at extraIndex, not from the row drawn as
        // selected; the two can differ when onItemsClick updates extraIndex without a selection
        // change.
        params.changeType = String.valueOf(ot.getChangeType());
        params.isSecProduce = isSecProduce;
        // Intensity is read back from the label, so it equals the last progress shown by the seek
        // bar.
        params.intensity = Integer.parseInt(showRewriteIntensity.getText().toString());
        // Analytics string example: mode "改写", conditions [a, b] and sample 2 give
        // "伪原创,高级伪原创,改写,高级设置[a, b],示例2"; with no conditions and no sample it ends after the mode
        // name.
        if (conditions.isEmpty()) {
            UmengUtil.useEvent("", "伪原创,高级伪原创," + ot.getExtraText() + (exampleIndex == -1 ? "" : (",示例" + exampleIndex)));
        } else {
            UmengUtil.useEvent("", "伪原创,高级伪原创," + ot.getExtraText() + ",高级设置" + conditions.toString() + (exampleIndex == -1 ? "" : (",示例" + exampleIndex)));
        }
        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1019");

        intent.putExtra("key_index", params);
        intent.putExtra("from", "伪原创");
        startActivity(intent);
        // Loading is hidden after the next screen starts.
        hideLoading();
    }

    /**
     * Runs on the main thread for events posted with the "refresh" tag; only type "camera_sysc"
     * acts.
     */
    @Subscribe(
        tags = {@Tag("refresh")}
        , thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(BusEvent event) {
        if (event.type.equals("camera_sysc")) {
            moveCursorToEnd();
        }
    }

    /**
     * Puts the cursor after the last character of the input. It returns at once if the view is not
     * bound.
     */
    private void moveCursorToEnd() {
        if (mInputEt == null) return;
        int length = mInputEt.getText().toString().length();
        if (length < 0) {
            length = 0;
        }
        mInputEt.setSelection(length);
    }

    /**
     * Builds the three sample texts shown under the input. Their order matters, because a sample's
     * position is also used as the mode position when it is tapped.
     */
    private void loadExamples() {
// 创建第一个示例
        ExampleBean example1 = new ExampleBean();
        example1.title = "小红书文案";
        example1.subtitle = "春日樱花季，甜美穿搭指南来啦";
        example1.content = "春天，是樱花盛开的季节，也是展现甜美风格的绝佳时机。今天，就来给大家分享一下春日樱花季的甜美穿搭指南，让你轻松成为春日里的甜美小公主！\n" +
                "        首先，要选择一款轻盈飘逸的长裙。粉色、白色或浅紫色的长裙都是不错的选择，它们与樱花的颜色相得益彰，让你仿佛置身于花海之中。\n" +
                "        鞋子方面，推荐选择一双粉色或白色的平底鞋或小皮鞋，既舒适又百搭。如果想要增加一些时尚感，也可以选择一双带有樱花元素的鞋子，让你的穿搭更加出彩。\n" +
                "        配饰也是不能忽视的一环。可以选择一款可爱的樱花发饰，或者搭配一条精致的项链和手链，让你的甜美气质更加凸显。\n" +
                "        最后，别忘了画一个甜美的妆容。淡粉色的腮红和唇彩是春日樱花季的最佳选择，它们能让你的肌肤看起来更加粉嫩可人。\n" +
                "        姐妹们，快来试试这些甜美穿搭吧！在春日樱花季里，展现你最甜美的一面，成为那个最耀眼的公主！。";
        example1.degree = "2";

        ExampleBean example2 = new ExampleBean();
        example2.title = "新闻摘要";
        example2.subtitle = "经济与社会指标积极，体育设施增长显著";
        example2.content = "我国经济与社会发展取得积极进展。央行推动首套房贷利率下降，每年可为购房者节省利息1700亿。贷款利率降至历史低位，银行净息差也创20年新低。\n" +
                "        体育场地设施增长迅速，人均体育场地面积达2.89平方米，健身步道增长107%。\n" +
                "        新能源领域，中国汽车动力电池产业表现积极，尽管2月产量有所下降，但整体前景依然乐观。\n" +
                "        春耕季节化肥市场活跃，销量逐步上升，支持农业生产。\n" +
                "        综上，我国在金融、体育、新能源和农业等领域取得积极进展，为未来发展奠定坚实基础。\n" +
                "        发布时间：XXXX年XX月XX日";
        example2.degree = "2";

        ExampleBean example3 = new ExampleBean();
        example3.title = "小说故事";
        example3.subtitle = "月光";
        example3.content = "一个温暖的夜晚，月光照耀下，风平浪静。整个海滨只有一个人坐在一块岩石上。他是一个渔夫，正眺望着海。\n" +
                "        这个渔夫是米歇尔，一个刚劲有力的人，他的身体似乎和岩石一样固定在那儿。他的眼睛里反映出月亮的光辉，他那深深的眼睛仿佛在幻想中探索着什么。\n" +
                "        他身后，离他不远的地方，有一所小房子，是他的家。他的妻子和孩子正在那里。他很爱他们，但他此刻并不想他们，他被吸引到这儿来了。\n" +
                "        这地方是他常来的，每次他都要停下来，坐下来凝视着海。有时他的心绪很难平静下来，他需要到这里来听海的呼吸声。\n" +
                "        此时此刻，海面上万道月光闪动，天空中无边无际的星辰熠熠发光。面对这样的景色，米歇尔仿佛感到一种不可言喻的恐惧。\n" +
                "        这是他的夜晚，这是他的月光。他从未想过要和别人分享这种景致，甚至包括他深爱的妻子。他继续坐在那里，一动不动，仿佛他自己也变成了一尊雕像。\n" +
                "        这就是米歇尔的月光时刻，这就是他的沉思，他的梦幻，他的陶醉。";
        example3.degree = "2";
        // 将示例添加到列表中
        exampleList.add(example1);
        exampleList.add(example2);
        exampleList.add(example3);
    }

    /**
     * Checks that the input is non-empty and, when it is under MIN_TEXT_LENGTH, asks for
     * confirmation. It then starts usage type 3. The fromDialog argument is not read.
     */
    private void checkInputAndRewrite(boolean fromDialog) {
        content = mInputEt.getText().toString();
        if (StringUtil.isEmpty(content)) {
            ToastUtils.show(OriginalActivity.this, "请输入文案!");
            return;
        }
        if (content.length() < MIN_TEXT_LENGTH) {
            Utils.showTip(OriginalActivity.this, "文案过少,改写效果可能不佳,请确认是改写还是创作文案!", "取消", "创作文案", new callbacks.OnItemClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        checkLoginAndWrite(3);
                    }
                }
            });
            return;
        }
        checkLoginAndWrite(3);
    }

    /**
     * Checks login, then asks Utils.writeRequestHelp whether this usage type may run. On success
     * type 2 opens launchRewriteResult and any other type opens launchResult(false).
     */
    private void checkLoginAndWrite(int usageType) {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        Utils.writeRequestHelp(usageType, new WriteRequestCallback() {
            @Override
            public void onSuccess(int result) {
                if (usageType == 2) {
                    launchRewriteResult();
                } else {
                    launchResult(false);
                }
            }

            @Override
            public void onFailure(int code) {
                // Failure code 3 only shows a message. Code 5 also opens the membership screen.
                // Any other code does nothing.
                if (code == 3) {
                    showToastResId(R.string.today_trial_procedure);
                } else if (code == 5) {
                    showToastResId(R.string.trial_procedure);
                    Intent intent = new Intent(OriginalActivity.this, VipCenterActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 选择额外功能项
     */
    private void selectExtraItem(int position) {
        // Tapping the selected row again does nothing; extraIndex is left as it is.
        if (position == selectedExtraPosition) {
            return;
        }
        extraIndex = position;
        // Swaps the selected flag between the two rows and redraws both, keeping exactly one row
        // marked as selected.
        OriginalExtraInfo newItem = extraFunctionAdapter.getItem(position);
        OriginalExtraInfo lastSelectedItem = extraFunctionAdapter.getItem(selectedExtraPosition);
        newItem.setSelect(true);
        lastSelectedItem.setSelect(false);
        extraFunctionAdapter.notifyItemChanged(position);
        extraFunctionAdapter.notifyItemChanged(selectedExtraPosition);
        selectedExtraPosition = position;
    }

    /**
     * Asks command "1018" for the "reader" list. On success the list is replaced by the parsed
     * JSON strings. On failure the earlier contents, empty at first, stay.
     */
    private void fetchReaderList() {
        Map<String, String> params = new HashMap<>();
        params.put("content", "reader");
        CommandApi.request(this, "1018", GsonUtils.beanToJson(params), 0, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                readerList.clear();
                readerList.addAll(GsonUtils.jsonToList(data, String.class));
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * Same command "1018" with "articleType"; the reply is parsed into ArticleTypeBean objects
     * instead of strings.
     */
    private void fetchArticleTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("content", "articleType");
        CommandApi.request(this, "1018", GsonUtils.beanToJson(params), 0, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                articleTypeList.clear();
                articleTypeList.addAll(GsonUtils.jsonToList(data, ArticleTypeBean.class));
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * Same command "1018" with "style"; the reply replaces styleList as a list of strings.
     */
    private void fetchStyles() {
        Map<String, String> params = new HashMap<>();
        params.put("content", "style");
        CommandApi.request(this, "1018", GsonUtils.beanToJson(params), 0, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                styleList.clear();
                styleList.addAll(GsonUtils.jsonToList(data, String.class));
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * Builds the request for the path started by m_ai_original_tv. It differs from launchResult in
     * the command "1020", the "AI伪原创" analytics label and isSecProduce always false.
     */
    private void launchRewriteResult() {
        OriginalExtraInfo ot = extraFunctionAdapter.getItem(extraIndex);
        ParamsInfos params = new ParamsInfos();
        params.content = content;
        params.conditions = conditions;
        params.changeType = String.valueOf(ot.getChangeType());
        params.isSecProduce = false;
        params.intensity = Integer.parseInt(showRewriteIntensity.getText().toString());

        if (conditions.isEmpty()) {
            UmengUtil.useEvent("", "伪原创,AI伪原创," + ot.getExtraText() + (exampleIndex == -1 ? "" : (",示例" + exampleIndex)));
        } else {
            UmengUtil.useEvent("", "伪原创,AI伪原创," + ot.getExtraText() + ",高级设置" + conditions.toString() + (exampleIndex == -1 ? "" : (",示例" + exampleIndex)));
        }
        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1020");
        // The params object is sent under "key_index" and the command under "key";
        // ResultShowActivity reads these extras.
        intent.putExtra("key_index", params);
        intent.putExtra("from", "伪原创");
        startActivity(intent);
        hideLoading();
    }
}

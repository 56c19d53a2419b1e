/*
 * Runs the home screen: a topic box that starts outline generation, tappable suggestion titles
 * that fill that box, a horizontal strip of templates loaded from the server, and three bottom
 * dialogs for importing an outline, pasting long text and changing generation settings. Each
 * dialog is built once, on first open, and shown again on later taps. The settings dialog and its
 * two popups write temporary choices that saveSetUp copies into language, length and reporter,
 * which the submit button then sends. An RxBus subscription updates a template's status in place
 * when a matching refresh event arrives.
 */
package com.mg.pptzj.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bl.baseutils.widget.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.AppConfig2.RefreshEvent;
import com.mg.pptzj.CouponRequest.ApiClient;
import com.mg.pptzj.CouponRequest.OfficeCallbacks;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.RequestCallback2;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.HowToUseCustomOutlineActivity;
import com.mg.pptzj.aiui.activity.PPTOutlineStreamActivity;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.mg.pptzj.aiui.activity.YearEndSpecialTopicActivity;
import com.mg.pptzj.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.adapter.rv.OutlineAdapter;
import com.mg.pptzj.aiui.adapter.rv.TemplateAdapter2;
import com.mg.pptzj.aiui.dialog.BottomDialog;
import com.mg.pptzj.network.bean.BaseNetListBean;
import com.mg.pptzj.network.bean.ListPptTemplateItemBean;
import com.mg.pptzj.network.bean.TextBean;
import com.mg.pptzj.manager.AgreementChecker;
import com.mg.pptzj.manager.UserManager;
import com.mg.pptzj.manager.VipManager;
import com.mg.pptzj.manager.ClipboardHelper;
import com.mg.pptzj.manager.AppData;
import com.mg.pptzj.utils.GsonUtils;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;
import com.mg.pptzj.widget.ChineseNumberEditText;
import com.mg.pptzj.widget.FlowLayoutManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.log.LogUtils2;

public class HomeFragment extends BaseFragment {
    OutlineAdapter outlineAdapter;
    TemplateAdapter2 templateAdapter;
    /**
     * Backing list for templateAdapter, which is given this same instance, so loadTemplates
     * changes it in place and then only has to notify the adapter.
     */
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();

    static HomeDialogFragment homeDialogFragment;
    @BindView(R.id.input_cet)
    ClearEditText mInputCet;
    @BindView(R.id.prohibit_tv)
    TextView mProhibitTv;
    @BindView(R.id.tip_tv)
    TextView mTipTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.template_rv)
    RecyclerView mTemplateRv;


    /**
     * Each builder stays null until its dialog is first opened; later opens call show() on the
     * same builder, so views, listeners and any text left in the inputs carry over.
     */
    BottomDialog.Builder<BottomDialog.Builder<?>> setUpDialog; //设置弹窗
    BottomDialog.Builder<BottomDialog.Builder<?>> outlineDialog;//大纲生成弹窗
    BottomDialog.Builder<BottomDialog.Builder<?>> longTextDialog;//长文本生成弹窗
    /**
     * Views of the settings dialog, assigned only when showSetUpDialog builds it; the popup and
     * select handlers use lengthTv and languageTv, so they rely on that dialog already being
     * built.
     */
    private LinearLayout lengthLayout, languageLayout;
    private EditText reporterEditText;
    /**
     * Holds only the most recently created popup; each show*Popup call replaces it, and every
     * select/choose handler dismisses whatever this field holds.
     */
    private PopupWindow popupWindow;
    private TextView lengthTv, languageTv, cancelTv, sureTv;

    /**
     * Popup choices are written here and go no further until saveSetUp copies them; cancel leaves
     * them as they are.
     */
    String lengthSetting = "lengthy";//弹窗内长度临时变量
    String tempLanguage = "zh_hans";//弹窗内语言临时变量
    /**
     * Committed values read by the submit branch and sent to the outline activity; the popups
     * highlight these, not the temporary ones.
     */
    String language = "zh_hans";//全局语言设置
    String length = "lengthy";//全局长度设置
    String reporter;//全局reporter设置
    /**
     * Set only by the two tab handlers in the outline dialog; the sample-text button reads it to
     * decide which input to fill.
     */
    private String outlineType = "1";//大纲生成类型 1：列表大纲 2：markdown大纲

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view is not attached here and the returned view
        // is what the fragment shows.
        View view = inflater.inflate(com.mg.pptzj.R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // Only set when null, so a reporter saved earlier survives the view being recreated while
        // this fragment instance lives.
        if (reporter == null) {
            reporter = getString(com.mg.pptzj.R.string.app_name);
        }
        // Registration lets onRefresh receive "refresh" events posted on RxBus.
        RxBus.get().register(this);
        initRecyclerViews();
        return view;
    }

    private void initRecyclerViews() {
        // initTitleBar is inherited from BaseFragment.
        initTitleBar(null, true, false);
        outlineAdapter = new OutlineAdapter();
        // Suggestion entries come from AppData; tapping one copies its title into the topic input
        // through onTitleItemClick.
        outlineAdapter.setData(AppData.getInstance().getFlowSpace(requireActivity()));
        outlineAdapter.setOnItemClickListener(this::onTitleItemClick);
        mRecyclerView.setLayoutManager(new FlowLayoutManager());
        mRecyclerView.setAdapter(outlineAdapter);

        templateAdapter = new TemplateAdapter2(R.layout.item_be_common_template_creater);
        // The adapter gets the shared templateList, which is still empty here and is filled later
        // by the network callback.
        templateAdapter.setData(templateList);
        templateAdapter.setOnItemClickListener(this::openTemplatePreview);
        mTemplateRv.setAdapter(templateAdapter);
        LinearLayoutManager layout3 = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        mTemplateRv.setLayoutManager(layout3);
        // Sent once each time the view is created; until it answers, the strip shows no items.
        loadTemplates();
    }

    /**
     * Requests the first page of six templates, parses the reply into BaseNetListBean, stores the
     * returned prefix URL under "PPT_LINK" in SPUtils and appends the records to templateList.
     * Failures and error codes are ignored, so the strip keeps whatever it showed before.
     */
    private void loadTemplates() {
        // Paging parameters sent as JSON: page 1 with 6 items per page.
        HashMap p = new HashMap<>();
        p.put("pageNo", 1);
        p.put("pageSize", 6);
        ApiClient.postRequest(requireContext(), "1047", GsonUtils.beanToJson(p), 0, new RequestCallback2() {
            @Override
            public void onSuccess(String data) {
                // A TypeToken is needed because the generic element type would otherwise be erased
                // and Gson could not build the list items as ListPptTemplateItemBean.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(data, type);
                // Cleared before the response is checked, so a null bean, null data or an empty
                // record list leaves templateList empty rather than holding the old items.
                templateList.clear();
                if (bean == null
                        || bean.getData() == null
                        || bean.getData().getRecord() == null
                        || bean.getData().getRecord().isEmpty()){
                    return;
                }
                // The prefix URL is saved only when records are present; an empty response keeps
                // the value stored earlier.
                SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                LogUtils2.log("PPT_LINK " + bean.getData().getPrefixUrl());
                // start is always 0 after the clear above, so the second argument equals the new
                // item count; for example, 6 records mark positions 0 to 5 as changed.
                int start=templateList.size();
                templateList.addAll(bean.getData().getRecord());
                templateAdapter.notifyItemRangeChanged(start,templateList.size());
            }

            @Override
            public void onFailed(String exceptionMessage) {

            }

            @Override
            public void onError(String code, String message) {

            }
        });
    }

    /**
     * i is the tapped adapter position; the suggestion's title replaces the whole topic text, and
     * the user still has to press submit.
     */
    private void onTitleItemClick(BaseQuickAdapter h, View v, int i) {
        TextBean title = outlineAdapter.getItem(i);
        LogUtils2.log(title.title);
        mInputCet.setText(title.title);
    }


    /**
     * Opens the preview screen for the tapped template. The URL extra is the base URL from
     * AgreementChecker followed by "0", and the file name is sent as both MainIdea and
     * TemplateName. Status is the value onRefresh may have updated, so a refreshed item opens with
     * its new status.
     */
    private void openTemplatePreview(BaseQuickAdapter h, View v, int i) {
        ListPptTemplateItemBean title = templateAdapter.getItem(i);
        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", AgreementChecker.getInstance().getBaseUrl() + "0");
        intent.putExtra("MainIdea", title.getFileName());
        intent.putExtra("TemplateId", title.getId());
        intent.putExtra("TemplateCover", title.getCover());
        intent.putExtra("TemplateName", title.getFileName());
        intent.putExtra("Status", title.getStatus());
        intent.putExtra("downloadLink", title.getFileLink());
        startActivity(intent);
    }


    @OnClick({R.id.submit_tv, R.id.ll_outline, R.id.ll_longtext, R.id.set_up_iv, R.id.ll_word, R.id.submit_word_tv, R.id.banner_iv})
    public void onViewClicked(View view) {
        // One Intent is created for every click, but only the submit branch fills and uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.submit_tv:
                // Checks run in a fixed order: an empty topic gets a toast first, and only a
                // non-empty topic reaches the login check.
                String mainIdea = mInputCet.getText().toString();
                if (StringUtil.isEmpty(mainIdea)) {
                    showToast("请输入PPT主题");
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    // The tip offers cancel and login; only typeAction 1 opens login, and any
                    // other choice just closes the tip without starting generation.
                    Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OfficeCallbacks.OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int typeAction) {
                            if (typeAction == 1) {
                                Utils.goLogin(requireActivity());
                            }
                        }
                    });
                    return;
                }
                // The committed settings are sent, not the temporary popup choices, so anything
                // picked but not saved in the settings dialog has no effect here.
                intent.putExtra("MainIdea", mainIdea);
                intent.putExtra("Language", language);
                intent.putExtra("Sheet", length);
                intent.putExtra("PEPORTER", reporter);
                intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
                startActivity(intent);

                break;
            // Both ids open the same dialog fragment through showHomeDialogFragment.
            case R.id.ll_word:
            case R.id.submit_word_tv:
                showHomeDialogFragment();
                break;
            case R.id.ll_outline:
                //大纲生成
                showOutlineDialog();
                break;
            case R.id.ll_longtext:
                showLongTextDialog();
                //长文本
                break;
            case R.id.set_up_iv:
                showSetUpDialog();
                break;

            case R.id.banner_iv:
                startActivity(new Intent(requireContext(), YearEndSpecialTopicActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 大纲生成
     */
    private void showOutlineDialog() {
        // Reopening shows the existing dialog with the tab, type and text it had when last hidden,
        // unless it was closed with iv_close, which clears both inputs.
        if (outlineDialog != null) {
            outlineDialog.show();
            return;
        }
        outlineDialog = new BottomDialog.Builder<>(requireContext());
        // Back and outside taps are disabled, so the dialog closes only through iv_close or after
        // a successful start.
        outlineDialog.setLayoutRes(com.mg.pptzj.R.layout.dialog_home_outlinet)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(com.mg.pptzj.R.style.BottomAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);


        // et_input1 holds the numbered list outline and et_input2 the markdown outline; the paste,
        // clear and start buttons ending in 1 and 2 act on the matching input.
        ChineseNumberEditText mInputEditText = outlineDialog.findViewById(com.mg.pptzj.R.id.et_input1);
        ChineseNumberEditText mInputEditText2 = outlineDialog.findViewById(com.mg.pptzj.R.id.et_input2);
        TextView tvList = outlineDialog.findViewById(com.mg.pptzj.R.id.list_outline_tv), tvMarkdown = outlineDialog.findViewById(com.mg.pptzj.R.id.markdown_outline_tv);
        View viewTabList = outlineDialog.findViewById(com.mg.pptzj.R.id.list_outline_line), viewTabMarkdown = outlineDialog.findViewById(com.mg.pptzj.R.id.markdown_outline_line);
        LinearLayout listLinear = outlineDialog.findViewById(com.mg.pptzj.R.id.list_outline_content), markdownLinear = outlineDialog.findViewById(com.mg.pptzj.R.id.markdown_outline_content);
        // The two tab areas switch outlineType and swap which input section is visible.
        outlineDialog.setOnClickListener(com.mg.pptzj.R.id.list_outline_ll, (dialog, v) -> selectListOutline(tvList, tvMarkdown, viewTabList, viewTabMarkdown, listLinear, markdownLinear, dialog, v));
        outlineDialog.setOnClickListener(com.mg.pptzj.R.id.markdown_outline_ll, (dialog, v) -> selectMarkdownOutline(tvList, tvMarkdown, viewTabList, viewTabMarkdown, listLinear, markdownLinear, dialog, v));

        // tv_start1 goes to startCustomOutline (any non-empty text), while tv_start2 goes to
        // startListOutline, which also requires the text to begin with '#'.
        outlineDialog.setOnClickListener(com.mg.pptzj.R.id.tv_paste1, (dialog, v) -> pasteOutlineText(mInputEditText, dialog, v))
                .setOnClickListener(com.mg.pptzj.R.id.tv_clear1, (dialog, v) -> {
                    mInputEditText.setText("");
                }).setOnClickListener(com.mg.pptzj.R.id.tv_start1, (dialog, v) -> {
                    startCustomOutline(mInputEditText, dialog, v);
                }).setOnClickListener(com.mg.pptzj.R.id.tv_paste2, (dialog, v) -> {
                    pasteFromClipboard(mInputEditText2, dialog, v);
                }).setOnClickListener(com.mg.pptzj.R.id.tv_clear2, (dialog, v) -> {
                    mInputEditText2.setText("");
                }).setOnClickListener(com.mg.pptzj.R.id.tv_start2, (dialog, v) -> {
                    startListOutline(mInputEditText2, dialog, v);
                });
        // Clearing both inputs before dismissing means the reused dialog reopens empty after an
        // explicit close.
        outlineDialog.setOnClickListener(com.mg.pptzj.R.id.iv_close, (dialog, v) -> {
            mInputEditText.setText("");
            mInputEditText2.setText("");
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        //使用说明
        outlineDialog.setOnClickListener(com.mg.pptzj.R.id.tv_tips, (dialog, v) -> openHowToUse(dialog, v));
        //范文
        outlineDialog.setOnClickListener(com.mg.pptzj.R.id.tv_statement, (dialog, v) -> {
            // Type "1" fills the first input with a sample using numbered headings such as "1",
            // "1.1" and "1.1.1"; any other type fills the second input with the same outline
            // written as #, ##, ### headings and "-" items, which passes the '#' check in
            // startListOutline.
            if (outlineType.equals("1")) {
                mInputEditText.setText("大学生心理健康与压力管理\n" +
                        "1 心理健康的重要性\n" +
                        "1.1 心理健康与成长发展\n" +
                        "1.1.1 对学业成就的影响\n" +
                        "1.1.2 对人际关系的影响\n" +
                        "1.1.3 对个人成长的影响\n" +
                        "\n" +
                        "1.2 心理健康的定义与标准\n" +
                        "1.2.1 心理健康的定义\n" +
                        "1.2.2 心理健康的标准\n" +
                        "1.2.3 心理健康与心理疾病的区别\n" +
                        "\n" +
                        "1.3 大学生心理健康现状\n" +
                        "1.3.1 当前大学生心理健康现状概述\n" +
                        "1.3.2大学生心理健康问题典型案例\n" +
                        "1.3.3 心理健康问题对大学生的影响\n" +
                        "\n" +
                        "2 压力的来源与影响\n" +
                        "2.1 大学生压力的来源\n" +
                        "2.1.1 学业压力\n" +
                        "2.1.2 人际关系压力\n" +
                        "2.1.3 就业压力\n" +
                        "2.1.4 自我期望压力\n" +
                        "\n" +
                        "2.2 压力对大学生的影响\n" +
                        "2.2.1 生理健康的影响\n" +
                        "2.2.2 心理健康的影响\n" +
                        "\n" +
                        "2.3 压力应对与自我调节\n" +
                        "2.3.1 认知调整与压力应对\n" +
                        "2.3.2 情绪调节与压力缓解\n" +
                        "2.3.3 寻求支持与压力分担\n" +
                        "\n" +
                        "3 心理健康促进与压力管理策略\n" +
                        "3.1 心理健康促进措施\n" +
                        "3.1.1 开展心理健康教导活动\n" +
                        "3.1.2 建立健全心理咨询服务体系\n" +
                        "3.1.3 营造积极的校园心理氛围\n" +
                        "\n" +
                        "3.2 压力管理技巧与方法\n" +
                        "3.2.1 放松训练与压力缓解\n" +
                        "3.2.2 社交技巧与压力应对\n" +
                        "3.2.3 寻求专业帮助与支持\n" +
                        "\n" +
                        "3.3 培养良好的生活习惯与心态\n" +
                        "3.3.1 健康饮食与规律作息\n" +
                        "3.3.2 积极心态与乐观情绪\n" +
                        "3.3.3 自我认知与情绪管理\n" +
                        "3.3.4 培养兴趣爱好与社交能力\n" +
                        "\n" +
                        "4 案例分析与实践经验\n" +
                        "4.1 成功应对压力的案例\n" +
                        "4.1.1 案例背景与问题描述\n" +
                        "4.1.2 应对策略与方法\n" +
                        "4.1.3 成果与收获\n" +
                        "\n" +
                        "4.2 心理健康促进活动案例\n" +
                        "4.2.1 活动背景与目标\n" +
                        "4.2.2 活动效果与反馈\n" +
                        "4.2.3 经验总结与改进建议\n" +
                        "\n" +
                        "4.3 互动与讨论\n" +
                        "4.3.1 分享个人压力管理经验\n" +
                        "4.3.2 讨论如何在大学中建立健康的心理状态\n" +
                        "4.3.3 提出对未来心理健康与压力管理的展望");
            } else {
                mInputEditText2.setText("# 大学生心理健康与压力管理\n" +
                        "## 心理健康的重要性\n" +
                        "### 心理健康与成长发展\n" +
                        "- 对学业成就的影响\n" +
                        "- 对人际关系的影响\n" +
                        "- 对个人成长的影响\n" +
                        "\n" +
                        "### 心理健康的定义与标准\n" +
                        "- 心理健康的定义\n" +
                        "- 心理健康的标准\n" +
                        "- 心理健康与心理疾病的区别\n" +
                        "\n" +
                        "### 大学生心理健康现状\n" +
                        "- 当前大学生心理健康现状概述\n" +
                        "- 大学生心理健康问题典型案例\n" +
                        "- 心理健康问题对大学生的影响\n" +
                        "\n" +
                        "## 压力的来源与影响\n" +
                        "### 大学生压力的来源\n" +
                        "- 学业压力\n" +
                        "- 人际关系压力\n" +
                        "- 就业压力\n" +
                        "- 自我期望压力\n" +
                        "\n" +
                        "### 压力对大学生的影响\n" +
                        "- 生理健康的影响\n" +
                        "- 心理健康的影响\n" +
                        "\n" +
                        "### 压力应对与自我调节\n" +
                        "- 认知调整与压力应对\n" +
                        "- 情绪调节与压力缓解\n" +
                        "- 寻求支持与压力分担\n" +
                        "\n" +
                        "## 心理健康促进与压力管理策略\n" +
                        "### 心理健康促进措施\n" +
                        "- 开展心理健康教导活动\n" +
                        "- 建立健全心理咨询服务体系\n" +
                        "- 营造积极的校园心理氛围\n" +
                        "\n" +
                        "### 压力管理技巧与方法\n" +
                        "- 放松训练与压力缓解\n" +
                        "- 社交技巧与压力应对\n" +
                        "- 寻求专业帮助与支持\n" +
                        "\n" +
                        "### 培养良好的生活习惯与心态\n" +
                        "- 健康饮食与规律作息\n" +
                        "- 积极心态与乐观情绪\n" +
                        "- 自我认知与情绪管理\n" +
                        "- 培养兴趣爱好与社交能力\n" +
                        "\n" +
                        "## 案例分析与实践经验\n" +
                        "### 成功应对压力的案例\n" +
                        "- 案例背景与问题描述\n" +
                        "- 应对策略与方法\n" +
                        "- 成果与收获\n" +
                        "\n" +
                        "### 心理健康促进活动案例\n" +
                        "- 活动背景与目标\n" +
                        "- 活动效果与反馈\n" +
                        "- 经验总结与改进建议\n" +
                        "\n" +
                        "### 互动与讨论\n" +
                        "- 分享个人压力管理经验\n" +
                        "- 讨论如何在大学中建立健康的心理状态\n" +
                        "- 提出对未来心理健康与压力管理的展望");
            }

        });
        // Shown only after every listener is attached, so taps on the first showing are already
        // handled.
        outlineDialog.show();
    }

    /**
     * 切换按钮
     */
    private void selectListOutline(TextView tvList, TextView tvMarkdown, View viewTabList, View viewTabMarkdown, LinearLayout listLinear, LinearLayout markdownLinear, BottomDialog dialog, View which) {
        // outlineType is set before the views change, so a sample-text tap afterwards fills the
        // list input.
        outlineType = "1";
        tvList.setTextColor(getResources().getColor(R.color.title_color));
        tvMarkdown.setTextColor(getResources().getColor(R.color.txt_gray));
        viewTabList.setVisibility(View.VISIBLE);
        viewTabMarkdown.setVisibility(View.GONE);
        listLinear.setVisibility(View.VISIBLE);
        markdownLinear.setVisibility(View.GONE);
    }

    /**
     * 切换按钮
     */
    private void selectMarkdownOutline(TextView tvList, TextView tvMarkdown, View viewTabList, View viewTabMarkdown, LinearLayout listLinear, LinearLayout markdownLinear, BottomDialog dialog, View which) {
        // "2" makes the sample-text button fill the markdown input on its next tap.
        outlineType = "2";
        tvList.setTextColor(getResources().getColor(R.color.txt_gray));
        tvMarkdown.setTextColor(getResources().getColor(R.color.title_color));
        viewTabList.setVisibility(View.GONE);
        viewTabMarkdown.setVisibility(View.VISIBLE);
        listLinear.setVisibility(View.GONE);
        markdownLinear.setVisibility(View.VISIBLE);
    }

    /**
     * 粘贴剪贴板内容到输入框(列表)
     */
    private void pasteOutlineText(ChineseNumberEditText mInputEdtText, BottomDialog dialog, View which) {
        // checkClipboard is called before getClipboardText on every paste; empty clipboard text
        // leaves the current input unchanged instead of clearing it.
        ClipboardHelper.getInstance().checkClipboard(getActivity());
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getClipboardText())) {
            mInputEdtText.setText(ClipboardHelper.getInstance().getClipboardText());
        }
    }

    /**
     * 使用说明
     */
    private void openHowToUse(BottomDialog dialog, View which) {
        // Opens the usage screen on top of the dialog, which stays as it is underneath.
        startActivity(new Intent(getActivity(), HowToUseCustomOutlineActivity.class));
    }

    /**
     * 粘贴剪贴板内容到输入框(markdown)
     */
    private void pasteFromClipboard(ChineseNumberEditText mInputEdtText, BottomDialog dialog, View which) {
        // Same steps as pasteOutlineText but applied to the markdown input passed in.
        ClipboardHelper.getInstance().checkClipboard(getActivity());
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getClipboardText())) {
            mInputEdtText.setText(ClipboardHelper.getInstance().getClipboardText());
        }
    }

    /**
     * 开启列表大纲生成
     */
    private void startCustomOutline(ChineseNumberEditText mInputEdtText, BottomDialog dialog, View which) {
        // Trimmed, so input made only of spaces or line breaks is rejected like empty input.
        if (mInputEdtText.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        // Order of gates: text, then login, then VIP; a user who is not logged in never reaches
        // the VIP check.
        if (!UserManager.getInstance().isLogin()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OfficeCallbacks.OnItemsClickListener() {
                @Override
                public void onItemsClick(int typeAction) {
                    if (typeAction == 1) {
                        Utils.goLogin(requireActivity());
                    }
                }
            });
            return;
        }
        // Non-VIP users get a toast and the VIP center, and the dialog stays open with its text.
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            return;
        }
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        // The trimmed text is sent under "Custom_Outline"; the dialog is dismissed only after the
        // activity is started, and its input keeps the text.
        intent.putExtra("Custom_Outline", mInputEdtText.getText().toString().trim());
        startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 开启markdown大纲生成
     */
    private void startListOutline(ChineseNumberEditText mInputEdtText, BottomDialog dialog, View which) {
        // The emptiness check must come first, because charAt(0) below would throw on an empty
        // trimmed string.
        if (mInputEdtText.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        // Leading whitespace is ignored because of trim; for example "  # Title" passes, while "1
        // Title" or "- item" is rejected with a format toast.
        if (mInputEdtText.getText().toString().trim().charAt(0) != '#') {
            showToast("大纲格式不正确！");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OfficeCallbacks.OnItemsClickListener() {
                @Override
                public void onItemsClick(int typeAction) {
                    if (typeAction == 1) {
                        Utils.goLogin(requireActivity());
                    }
                }
            });
            return;
        }
        // Unlike the list path, a non-VIP user is taken straight to the VIP center without a
        // toast.
        if (!VipManager.getInstance().isVip()) {
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            return;
        }
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        // Uses the same "Custom_Outline" key as the list path, so the receiving activity gets both
        // formats through one extra.
        intent.putExtra("Custom_Outline", mInputEdtText.getText().toString().trim());
        startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Built once like the outline dialog; the counter and the length cap are set up only on that
     * first build.
     */
    private void showLongTextDialog() {
        if (longTextDialog != null) {
            longTextDialog.show();
            return;
        }
        longTextDialog = new BottomDialog.Builder<>(requireContext());
        longTextDialog.setLayoutRes(com.mg.pptzj.R.layout.dialog_home_longtext)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(com.mg.pptzj.R.style.BottomAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        ChineseNumberEditText mInputEdtText = (ChineseNumberEditText) longTextDialog.findViewById(com.mg.pptzj.R.id.et_input);
        TextView tvSize = (TextView) longTextDialog.findViewById(com.mg.pptzj.R.id.tv_size);
        // Caps input at 10000 characters, including pasted text, which the filter cuts to the
        // limit.
        mInputEdtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});
        mInputEdtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the cap, for example "250/10000"; it only
                // updates when the text changes, so it reflects edits made after the dialog was
                // built.
                tvSize.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting empty text also fires the watcher, so the counter drops to "0/10000" before the
        // dialog hides.
        longTextDialog.setOnClickListener(com.mg.pptzj.R.id.iv_close, (dialog, v) -> {
            mInputEdtText.setText("");
            if (dialog != null) {
                dialog.dismiss();
            }
        }).setOnClickListener(com.mg.pptzj.R.id.tv_start, (dialog, v) -> {
            startLongText(mInputEdtText, dialog, v);
        });
        longTextDialog.show();
    }


    /**
     * 开启长文本生成
     */
    private void startLongText(ChineseNumberEditText mInputEdtText, BottomDialog dialog, View which) {
        // Not trimmed, so whitespace-only text passes here and the text is sent as typed under
        // "LongText", unlike the outline paths.
        if (mInputEdtText.getText().toString().isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OfficeCallbacks.OnItemsClickListener() {
                @Override
                public void onItemsClick(int typeAction) {
                    if (typeAction == 1) {
                        Utils.goLogin(requireActivity());
                    }
                }
            });
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            return;
        }
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        intent.putExtra("LongText", mInputEdtText.getText().toString());
        startActivity(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 设置
     */
    private void showSetUpDialog() {
        // Built once; after that, reopening shows the old dialog with the labels and reporter text
        // it last had.
        if (setUpDialog != null) {
            setUpDialog.show();
            return;
        }
        setUpDialog = new BottomDialog.Builder<>(requireContext());
        // Centered with a different animation from the bottom dialogs; back and outside taps are
        // disabled, so it closes only through cancel or confirm.
        setUpDialog.setLayoutRes(com.mg.pptzj.R.layout.dialog_home_set_up)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(com.mg.pptzj.R.style.IOSAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // These lookups fill the fields the popups and saveSetUp depend on; they happen before any
        // listener can fire.
        lengthLayout = setUpDialog.findViewById(com.mg.pptzj.R.id.m_length_ll);
        languageLayout = setUpDialog.findViewById(com.mg.pptzj.R.id.m_language_ll);
        lengthTv = setUpDialog.findViewById(com.mg.pptzj.R.id.m_length_tv);
        languageTv = setUpDialog.findViewById(com.mg.pptzj.R.id.m_language_tv);
        cancelTv = setUpDialog.findViewById(com.mg.pptzj.R.id.m_cancel_tv);
        sureTv = setUpDialog.findViewById(com.mg.pptzj.R.id.m_sure_tv);
        reporterEditText = (EditText) setUpDialog.findViewById(com.mg.pptzj.R.id.m_reporter_et);
        // Cancel only hides the dialog; language, length and reporter keep their previous
        // committed values.
        setUpDialog.setOnClickListener(R.id.m_cancel_tv, (dialog, v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        }).setOnClickListener(R.id.m_sure_tv, (dialog, v) -> saveSetUp(dialog, v)
        ).setOnClickListener(R.id.m_length_btn, (dialog, v) -> {
            showLengthPopup(dialog, v);
        }).setOnClickListener(R.id.m_language_btn, (dialog, v) -> {
            showLanguagePopup(dialog, v);
        });
        setUpDialog.show();
    }

    /**
     * 保存设置
     */
    private void saveSetUp(BottomDialog dialog, View which) {
        // Commits the temporary choices and the reporter text, then closes. Blank or
        // whitespace-only reporter text falls back to the app name, while other text is stored
        // untrimmed; for example " Team A " keeps its spaces. Nothing is committed when dialog is
        // null.
        if (dialog != null) {
            language = tempLanguage;
            length = lengthSetting;
            if (!reporterEditText.getText().toString().trim().equals("")) {
                reporter = reporterEditText.getText().toString();
            } else {
                reporter = getString(com.mg.pptzj.R.string.app_name);
            }
            Log.d("mReporter", "showSetUp: " + reporter);
            dialog.dismiss();
        }
    }

    /**
     * Popup语言设置
     */
    private void showLanguagePopup(BottomDialog dialog, View view) {
        // Highlights the committed language, not the temporary one, so after picking English
        // without saving the popup still marks Chinese.
        View newView = LayoutInflater.from(requireContext()).inflate(com.mg.pptzj.R.layout.popup_home_set_language, null);
        TextView m_lg_1 = (TextView) newView.findViewById(com.mg.pptzj.R.id.m_language_1);
        TextView m_lg_2 = (TextView) newView.findViewById(com.mg.pptzj.R.id.m_language_2);
        if ("zh_hans".equals(language)) {
            m_lg_1.setBackgroundResource(com.mg.pptzj.R.drawable.rect_f6f7f9_7);
        } else if ("en".equals(language)) {
            m_lg_2.setBackgroundResource(com.mg.pptzj.R.drawable.rect_f6f7f9_7);
        }
        // A new popup is created on each tap and stored in popupWindow, anchored below languageTv;
        // an outside tap dismisses it.
        popupWindow = new PopupWindow(newView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(languageTv);
        // Listeners are set after showing; the handlers dismiss through the popupWindow field,
        // which at that moment is this popup.
        m_lg_1.setOnClickListener((v) -> {
            chooseChineseLanguage(m_lg_1, v);
        });
        m_lg_2.setOnClickListener(v -> {
            chooseEnglish(m_lg_2, v);
        });
    }

    /**
     * Popup长度设置
     */
    private void showLengthPopup(BottomDialog dialog, View view) {
        // Three length options map to "standard", "lengthy" and "superLengthy"; only the one
        // matching the committed length gets the highlight background.
        View contentView = LayoutInflater.from(requireContext()).inflate(com.mg.pptzj.R.layout.popup_home_set_length, null);
        TextView m_l_1 = (TextView) contentView.findViewById(com.mg.pptzj.R.id.m_length_1);
        TextView m_l_2 = (TextView) contentView.findViewById(com.mg.pptzj.R.id.m_length_2);
        TextView m_l_3 = (TextView) contentView.findViewById(com.mg.pptzj.R.id.m_length_3);
        if ("standard".equals(length)) {
            m_l_1.setBackgroundResource(com.mg.pptzj.R.drawable.rect_f6f7f9_7);
        } else if ("lengthy".equals(length)) {
            m_l_2.setBackgroundResource(com.mg.pptzj.R.drawable.rect_f6f7f9_7);
        } else if ("superLengthy".equals(length)) {
            m_l_3.setBackgroundResource(com.mg.pptzj.R.drawable.rect_f6f7f9_7);
        }
        // Replaces popupWindow with this popup, anchored below lengthTv rather than the tapped
        // button.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(lengthTv);

        m_l_1.setOnClickListener((v) -> {
            selectStandardLength(m_l_1, v);
        });
        m_l_2.setOnClickListener(v -> {
            selectLengthy(m_l_2, v);
        });
        m_l_3.setOnClickListener((v) -> {
            selectSuperLengthy(m_l_3, v);
        });
    }

    /**
     * 选择标准长度
     */
    private void selectStandardLength(TextView textView, View v) {
        // Changes only the temporary value and the dialog label; the choice takes effect after
        // saveSetUp.
        lengthSetting = "standard";
        lengthTv.setText(textView.getText());
        popupWindow.dismiss();
    }

    /**
     * 选择较长
     */
    private void selectLengthy(TextView textView, View v) {
        // Same steps as selectStandardLength with "lengthy", the starting default.
        lengthSetting = "lengthy";
        lengthTv.setText(textView.getText());
        popupWindow.dismiss();
    }

    /**
     * 选择更长
     */
    private void selectSuperLengthy(TextView textView, View v) {
        // Same steps with "superLengthy".
        lengthSetting = "superLengthy";
        lengthTv.setText(textView.getText());
        popupWindow.dismiss();
    }


    /**
     * 选择中文
     */
    private void chooseChineseLanguage(TextView textView, View v) {
        // Only tempLanguage changes; the committed language used for generation stays until
        // confirm.
        tempLanguage = "zh_hans";
        languageTv.setText(textView.getText());
        popupWindow.dismiss();
    }

    /**
     * 选择英文
     */
    private void chooseEnglish(TextView textView, View v) {
        // Sets "en" as the pending language and shows the option's text on the dialog label.
        tempLanguage = "en";
        languageTv.setText(textView.getText());
        popupWindow.dismiss();
    }


    /**
     * Looks the dialog fragment up by tag in the child fragment manager, so a dialog already
     * attached there is shown again instead of a second instance being created.
     */
    private void showHomeDialogFragment() {
        FragmentManager manager = getChildFragmentManager();
        HomeDialogFragment fragment = (HomeDialogFragment) manager.findFragmentByTag("home_dialog_fragment");
        if (fragment == null) {
            HomeDialogFragment homeDialogFragment = new HomeDialogFragment();
            homeDialogFragment.show(manager, "home_dialog_fragment");
        } else {
            fragment.show(manager, "home_dialog_fragment");
        }
    }

    /**
     * Receives RxBus events tagged "refresh" on the main thread and reacts only to the
     * "refresh_the_collection" action. It finds the template by id in the adapter, writes the
     * event's trade number into that item's status and redraws just that row. Ids not in the
     * current list (position -1) are ignored.
     */
    @Subscribe(
            tags = @Tag(value = "refresh"),
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent refreshEvent) {
        if ("refresh_the_collection".equals(refreshEvent.action)) {
            String id = refreshEvent.getId();
            String tradeNo = refreshEvent.getTradeNo();
            LogUtils2.log("id = " + id);
            LogUtils2.log("tradeno = " + tradeNo);
            int i = templateAdapter.findPositionById(id);
            if (i != -1) {
                ListPptTemplateItemBean item = templateAdapter.getItem(i);
                if (item != null) {
                    // The trade number becomes the item's status, which openTemplatePreview later
                    // sends as the "Status" extra.
                    item.setStatus(tradeNo);
                    templateAdapter.notifyItemChanged(i);
                }
            }
        }
    }

}

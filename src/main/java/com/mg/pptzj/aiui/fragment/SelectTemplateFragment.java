/*
 * Builds a template picker screen. When its view is created it reads its arguments, requests the
 * template categories, and fills a ViewPager with one sub-page per tab (recent, all, then each
 * category), tied to a MagicIndicator title strip. Sub-pages report the chosen template over RxBus
 * on the "refresh" tag, and this fragment keeps it in selectedTemplate. The submit button then
 * either sends a generation request at once when content is present, or opens the preview screen
 * with the template and outline. In both cases it records the template as recently used. The bus
 * registration lasts from onCreateView to onDestroyView.
 */
package com.mg.pptzj.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.activity.MainActivity;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.landevia.ppty.aiui.adapter.PagerAdapter;
import com.landevia.ppty.aiui.adapter.NavigatorAdapter;
import com.landevia.ppty.aiui.adapter.CategoryTitleAdapter;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.landevia.ppty.network.bean.TemplateCategoryBean;
import callbacks.ResponseCallback;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;
import com.landevia.ppty.widget.MyCommonNavigator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import com.landevia.ppty.utils.LogUtil;
import com.landevia.ppty.utils.StringUtil;

public class SelectTemplateFragment extends BaseFragment {
    @BindView(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @BindView(R.id.loading_tv)
    TextView mLoadingTv;
    @BindView(R.id.result_ll)
    LinearLayout mResultLl;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private String mTitle;
    private String outlineId;
    private String language;
    private String content;


    /**
     * Each successful category load starts these lists over, so titles and pages stay in step.
     */
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    PagerAdapter pagerAdapter;
    /**
     * Last template reported by a sub-page; it stays null until one is picked, and submit only
     * shows a prompt while it is null.
     */
    ListPptTemplateItemBean selectedTemplate = null;
    private boolean isYearEnd;
    /** 初始选中的标签页 */
    private int initialPage = 1;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_template, null);
        // 使用 ButterKnife 进行视图绑定
        ButterKnife.bind(this, view);
        //注册监听事件
        RxBus.get().register(this);

        // 从 arguments 中获取参数
        initArguments();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers again when the view comes back.
        RxBus.get().unregister(this);
    }

    /**
     * 从 arguments 中获取参数
     */
    private void initArguments() {
        Bundle args = getArguments();
        // Without arguments the strings stay null and isYearEnd stays false, so the All tab opens.
        if (args != null) {
            outlineId = args.getString("mOutlineId", "");
            mTitle = args.getString("mTitle", "");
            language = args.getString("mLanguage", "");
            content = args.getString("mContent", "");
            reporter = args.getString("mReporter", "");
            isYearEnd = args.getBoolean("isYearEnd");
        }
        // Tabs 0 and 1 are always the fixed Recent and All tabs, so index 2 is the first category
        // returned by the server.
        if(isYearEnd){
            // 打开第一个分类页
            initialPage = 2;
        }else {
            // 打开“全部”页
            initialPage = 1;
        }

        // Called from onCreateView, so each new view triggers a fresh category request.
        loadTemplateCategories();
    }

    /**
     * 接收 rxbus 刷新事件
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(BusEvent refreshEvent) {
        // Other event types on the same tag are ignored, and a later pick replaces an earlier one.
        if (refreshEvent.type.equals("refresh_template")) {
            // 记录选中的模板
            selectedTemplate =  refreshEvent.getTemplate();
        }
    }


    // 定义数据加载方法
    private void loadTemplateCategories() {
        // 获取最近使用的模板列表
        List<ListPptTemplateItemBean> usedList = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
        // The category request carries an empty parameter map, sent as JSON.
        Map<String, Object> params = new HashMap<>();
        CommandApi.request(requireContext(), "1069", GsonUtils.beanToJson(params), 0, new ResponseCallback() {
            @Override
            public void onFailed(String errorInfo, String requestId) {
                // The second argument carries the message.
                onFailed(requestId);
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.log(data);
                // The answer can come after the user has left this screen.
                if (!isAdded() || getView() == null) {
                    return;
                }
                TemplateCategoryBean bean = GsonUtils.jsonToBean(data, TemplateCategoryBean.class);
                // Without data or records only the two fixed tabs are built.
                records = bean.getRecords();
                // A recreated view loads again, so the tabs start over.
                tabTitles.clear();
                fragments.clear();

                // 添加“最近使用”和“全部”标签
                tabTitles.add("最近使用");
                // The last argument selects a tab's source: -1 for recently used, 0 for all,
                // otherwise the category code. With categories A and B the tabs are Recent, All,
                // A, B at indexes 0 to 3.
                fragments.add(BeCommonTemplateSubFragment.newInstance(outlineId, language, content, 0 ,-1));

                tabTitles.add("全部");
                fragments.add(BeCommonTemplateSubFragment.newInstance(outlineId, language, content, 0 ,0));
                // 添加分类模板
                for (TemplateCategoryBean.Data.Record record : records) {
                    tabTitles.add(record.getName());
                    fragments.add(BeCommonTemplateSubFragment.newInstance(outlineId, language, content, 0,record.getCode()));
                }
                LogUtil.log("mFragments" + fragments.size());
                // A new adapter is built on each load, on the child fragment manager, so the
                // sub-pages are nested in this fragment.
                pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
                pagerAdapter.setFragments(fragments);
                mViewPager.setAdapter(pagerAdapter);

                // Keeping every page alive off screen means switching tabs never recreates a
                // sub-page or loses its state.
                mViewPager.setOffscreenPageLimit(fragments.size());
                // 设置可见的 ViewPager 为当前选择页
                if (usedList != null && !usedList.isEmpty()) {
                    // 有最近使用记录，打开初始页
                    mViewPager.setCurrentItem(initialPage);
                } else {
                    // 无最近使用记录，同样打开初始页
                    mViewPager.setCurrentItem(initialPage);
                }
                // 初始化 MagicIndicator
                MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                commonNavigator.setSkimOver(true);
                NavigatorAdapter titleNavigatorAdapter = new CategoryTitleAdapter();
                titleNavigatorAdapter.setViewPager(mViewPager);
                titleNavigatorAdapter.setTitleList(tabTitles);
                commonNavigator.setAdapter(titleNavigatorAdapter);
                magicIndicator.setNavigator(commonNavigator);
                // 更新 MagicIndicator 的选中状态
                if (usedList != null && !usedList.isEmpty()) {
                    // Marks the initial tab in the indicator now, because ViewPagerHelper.bind
                    // only forwards later page changes.
                    magicIndicator.onPageSelected(initialPage);
                } else {
                    magicIndicator.onPageSelected(initialPage);
                }
                // 绑定 MagicIndicator 和 ViewPager
                ViewPagerHelper.bind(magicIndicator, mViewPager);
            }


            @Override
            public void onFailed(String failInfo) {
                showToast(failInfo);
            }
        });
    }

    /**
     * newInstance 方法
     */
    public static SelectTemplateFragment newInstance(String mTitle, String outlineId, String lan, String content, String reporter, boolean isYearEnd) {
        Bundle args = new Bundle();
        args.putString("mTitle", mTitle);
        args.putString("mOutlineId", outlineId);
        args.putString("mLanguage", lan);
        args.putString("mContent", content);
        args.putString("mReporter", reporter);
        args.putBoolean("isYearEnd", isYearEnd);

        SelectTemplateFragment fragment = new SelectTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String reporter;

    /**
     * 使用所选模板提交生成任务
     */
    private void submitTemplate(ListPptTemplateItemBean item) {
        // Only language, content and the template id are sent; the title, outline and reporter are
        // not part of this request.
        Map<String, Object> params = new HashMap();
        params.put("language", language);
        params.put("content", content);
        params.put("templateId", item.getId());

        CommandApi.request(requireContext(), "1078", GsonUtils.beanToJson(params), 0, new ResponseCallback() {

            @Override
            public void onSuccess(String data) {
                LogUtil.log(GsonUtils.beanToJson(data));
                // The TypeToken keeps the generic element type, so Gson can build the list bean.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> baseNetListBean = GsonUtils.buildGson().fromJson(data, type);

                // Only a 200 code counts as success. Any other code shows the server message, and
                // a null parse shows nothing.
                if (baseNetListBean != null && baseNetListBean.getCode() == 200) {
                    // If the fragment is detached, a success leads to no navigation and no
                    // message.
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // Index 2 selects the main screen's tab for the works list, which the
                        // "refresh_works" event asks to reload.
                        intent.putExtra("index", 2);
                        startActivity(intent);
                        // Posted after MainActivity starts, on the tag this fragment also listens
                        // to; onRefresh ignores this type, so only other receivers act on it.
                        BusEvent refreshEvent = new BusEvent("refresh_works");
                        RxBus.get().post("refresh", refreshEvent);
                        showToast("任务创建成功，请稍后刷新列表");
                        UmengUtil.useEvent("", "提交异步PPT生成任务");
                        // Closes the host, so going back from the main screen does not return to
                        // the picker.
                        requireActivity().finish();
                    }

                } else if (baseNetListBean != null) {
                    showToast(baseNetListBean.getMessage());
                }
            }

            @Override
            public void onFailed(String data, List<String> sensitiveWords) {
                hideLoading();
                // An empty list falls back to the plain prompt.
                try {
                    LogUtil.log(sensitiveWords.get(0));
                    showToast(String.format("请检查敏感词[%s]", sensitiveWords.get(0)));
                } catch (Exception e) {
                    showToast("请检查敏感词");
                }
            }

            @Override
            public void onFailed(String failInfo) {
                showToast(failInfo);
                hideLoading();
            }
        });
    }


    @OnClick({R.id.submit_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit_tv) {
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);

            if (selectedTemplate != null) {
                // With content present, the generation task is requested here and the host closes
                // only once that request succeeds. Without content, the preview screen takes over,
                // with the template and outline passed as extras.
                if (!StringUtil.isEmpty(content)) {
                    // 有内容时直接提交生成任务
                    submitTemplate(selectedTemplate);
                } else {
                    intent.putExtra("MainIdea", mTitle);
                    intent.putExtra("TemplateId", selectedTemplate.getId());
                    intent.putExtra("TemplateCover", selectedTemplate.getCover());
                    intent.putExtra("OutlineId", outlineId);
                    intent.putExtra("Language", language);
                    intent.putExtra("CONTENT", content);
                    intent.putExtra("PEPORTER", reporter);
                    startActivity(intent);
                    // -1 is Activity.RESULT_OK, reported to whichever screen started the host
                    // before it closes.
                    requireActivity().setResult(-1);
                    requireActivity().finish();
                }

                // Runs on both paths before the submit request has answered, so the template is
                // saved as recent even if that request later fails.
                Utils.saveUsedTemp(selectedTemplate.getId(), selectedTemplate.getCover(), selectedTemplate.getFileName());

            } else {
                showToast("请选择模板");
            }
        }
    }
}

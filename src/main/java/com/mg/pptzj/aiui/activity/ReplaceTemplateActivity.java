/*
 * Lets the user pick another template for an outline and then opens the preview with that
 * template. initView reads the outline id and main idea from the intent, registers on RxBus and
 * requests the template categories. The success callback builds two fixed tab pages and then one
 * page per category, and ties the ViewPager to the MagicIndicator tab strip. A "refresh" bus event
 * of type "refresh_template" stores the chosen template in selectedTemplate. The confirm button
 * needs that field set before it forwards the values to PPTPreviewActivity.
 */
package com.mg.pptzj.aiui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.AppConfig2.RefreshEvent;
import com.mg.pptzj.CouponRequest.ApiClient;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.ErrorHandler;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.RequestCallback2;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.adapter.FragmentTabAdapter;
import com.mg.pptzj.aiui.adapter.TitleNavigatorAdapter;
import com.mg.pptzj.aiui.adapter.TitleNavigatorAdapter2;
import com.mg.pptzj.aiui.fragment.BeCommonTemplateSubFragment;
import com.mg.pptzj.network.bean.ListPptTemplateItemBean;
import com.mg.pptzj.network.bean.TemplateCategoryBean;
import com.mg.pptzj.utils.GsonUtils;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.widget.MyCommonNavigator;
import logging.helper.ReportLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ReplaceTemplateActivity extends BaseActivity {


    /**
     * Created only after the category request succeeds, and null until then.
     */
    FragmentTabAdapter pagerAdapter;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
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
    BeCommonTemplateSubFragment commonFragment;

    /**
     * Both come from the launching intent and are passed on unchanged: outlineId to each page and
     * to the preview, mainIdea only to the preview.
     */
    private String outlineId, mainIdea;
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    /**
     * titles and fragments are parallel lists: titles at index i labels the page at index i, so
     * the two must always be appended together.
     */
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until a refresh_template event arrives, and the confirm button will not continue
     * while it is null. Each later event overwrites it, so the last one wins.
     */
    ListPptTemplateItemBean selectedTemplate=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_template;
    }

    @Override
    protected void initView() {

        initImmersive(mRootLl);
        // Pairs with unregister in onDestroy. Without this call onRefresh never receives events.
        RxBus.get().register(this);

        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");

        setTitleText("更换模板");
        hideLoading();
        loadTemplates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);
    }

    /**
     * Runs on the main thread, so selectedTemplate is written on the same thread that reads it in
     * onViewClicked. Other event types on this tag are ignored.
     */
    @Subscribe(tags = {@Tag(value = "refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {

        if (event.type.equals("refresh_template")) {
            selectedTemplate=event.getTemplate();
        }
    }


    private void loadTemplates() {
        // Read from preferences with "[]" as the default, so an absent key gives an empty list.
        List<ListPptTemplateItemBean> usedTemplates = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
        // No entries are put in the map, so the request body is an empty JSON object.
        Map<String, String> params = new HashMap<>();
        String jsonParams = GsonUtils.beanToJson(params);
        // The whole tab UI is built in onSuccess, so the pager stays empty until the request
        // succeeds.
        ApiClient.request(this, "1069", jsonParams, 0, new RequestCallback2() {
            @Override
            public void onSuccess(String response) {
                ReportLogger.LogUtils2.log(response);
                TemplateCategoryBean templateTypeBean = GsonUtils.jsonToBean(response, TemplateCategoryBean.class);

                // Without data or records only the two fixed tabs are built.
                records = templateTypeBean.getData() != null && templateTypeBean.getData().getRecord() != null ? templateTypeBean.getData().getRecord() : new ArrayList<>();

                // The tab order is fixed: index 0 is the recent tab (last argument -1), index 1 is
                // all templates (0), and each category follows from index 2 with its own code.
                // With two categories there are five tabs, at indexes 0 to 4.
                titles.add("最近使用");
                fragments.add(BeCommonTemplateSubFragment.newInstance(outlineId, null, null, 0, -1));
                titles.add("全部");
                //全部传0
                fragments.add(BeCommonTemplateSubFragment.newInstance(outlineId, null, null, 0, 0));
                for (TemplateCategoryBean.Data.Record record : records) {

                    titles.add(record.getName());
                    fragments.add(BeCommonTemplateSubFragment.newInstance(outlineId, null, null, 0, record.getCode()));
                }

                ReportLogger.LogUtils2.log("mFragments" + fragments.size());
                pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), 1);
                pagerAdapter.setFragments(fragments);
                mViewPager.setAdapter(pagerAdapter);
                // A limit equal to the page count keeps every page alive while the user switches
                // tabs; with five tabs the limit is 5.
                mViewPager.setOffscreenPageLimit(fragments.size());
                if (usedTemplates == null || usedTemplates.isEmpty()) {
                    // Both branches open the all-templates tab at index 1.
                    mViewPager.setCurrentItem(1);
                } else {
                    mViewPager.setCurrentItem(1);
                }
                MyCommonNavigator commonNavigator = new MyCommonNavigator(ReplaceTemplateActivity.this);
                commonNavigator.setSkimOver(true);
                final TitleNavigatorAdapter titleNavigatorAdapter = new TitleNavigatorAdapter2();
                titleNavigatorAdapter.attachViewPager(mViewPager);
                // The labels come from the same list that ordered the fragments, so each tab lines
                // up with its page.
                titleNavigatorAdapter.setTitles(titles);
                commonNavigator.setAdapter(titleNavigatorAdapter);
                magicIndicator.setNavigator(commonNavigator);
                if (usedTemplates == null || usedTemplates.isEmpty()) {
                    // Selects the same index as the pager, so the strip highlights the visible tab
                    // before any swipe.
                    magicIndicator.onPageSelected(1);
                } else {
                    magicIndicator.onPageSelected(1);
                }
                // From here on, the pager's scrolls and selections are forwarded to the indicator.
                ViewPagerHelper.bind(magicIndicator, mViewPager);
            }

            @Override
            public void onFailed(String response) {

            }

            @Override
            public void onError(String errCode, List message) {
                // Inside the callback, this is the anonymous callback object, not the activity.
                ErrorHandler.handleError(this, errCode, message);
            }

            @Override
            public void onMessage(String errCode, String message) {

            }
        });

    }


    /**
     * Both buttons share one handler, which switches on the view id.
     */
    @OnClick({R.id.ok_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;

            case R.id.ok_tv:
                // With no selection the user only gets a toast and stays on this screen.
                if (null == selectedTemplate) {
                    showToast("请选择模板");
                } else {
                    // The preview receives the main idea, the outline id, and the selected
                    // template's id, cover and file name under these keys.
                    Intent intent = new Intent(this, PPTPreviewActivity.class);
                    intent.putExtra("MainIdea", mainIdea);
                    intent.putExtra("TemplateId", selectedTemplate.getId());
                    intent.putExtra("TemplateCover", selectedTemplate.getCover());
                    intent.putExtra("TemplateName", selectedTemplate.getFileName());
                    intent.putExtra("OutlineId", outlineId);
                    startActivity(intent);
                    // The result is set before finish, so the caller sees RESULT_OK once the
                    // preview has been started.
                    setResult(RESULT_OK);
                    finish();
                }

                break;
        }
    }
}

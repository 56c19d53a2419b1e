/*
 * Lets the user pick a PPT template from an embedded template fragment, then takes one of two
 * paths on confirm. initView reads the outline, idea, sheet, language, reporter and file URL
 * extras, and passes outlineId and fileUrl to the fragment it places in the container. On confirm,
 * confirmSelection asks the fragment for its current template. With a non-empty fileUrl, it
 * submits a generation request through RemoteApi. Otherwise, it returns the template and the
 * received extras to the caller as an OK result.
 */
package com.landevia.ppty.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.fenvero.common.utils.StringUtils;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.landevia.ppty.network.RemoteApi;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.UmengUtil;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivitySelectTemplateBinding;

public class ReplaceTemplateActivity extends BaseVBActivity<ActivitySelectTemplateBinding> {
    // 模板列表
    com.landevia.ppty.aiui.fragment.TemplateCategoryFragment2 templateFragment;
    private String outlineId;
    private String mainIdea;
    private String language;
    private String reporter;
    private String sheet;
    /**
     * A non-empty value makes confirm submit a task directly instead of returning the selection,
     * and it supplies both the file name and the URL in the request body.
     */
    private String fileUrl;

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        sheet = getIntent().getStringExtra("Sheet");
        language = getIntent().getStringExtra("Language");
        reporter = getIntent().getStringExtra("Reporter");
        fileUrl = getIntent().getStringExtra("FileUrl");
        setTitleText("选择模板");

        // The fragment is kept in a field because confirmSelection reads the chosen template from
        // it later, so initView must run before the confirm button can be used.
        templateFragment = com.landevia.ppty.aiui.fragment.TemplateCategoryFragment2.newInstance(outlineId, fileUrl, true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.m_fl_container, templateFragment)
                .commit();
        dismissLoading();
        setupClickListeners();
    }

    /**
     * 设置点击监听
     */
    private void setupClickListeners() {
        getBinding().submitText.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 提交PPT生成任务
     * @param template 选中的模板
     */
    private void submitPptTask(ListPptTemplateItemBean template) {
        // The body carries reporter, content, language and templateId. Reporter is read from the
        // stored REPORTER preference, with a fixed fallback, rather than from the reporter extra.
        HashMap<String, Object> bodyParams = new HashMap<>();
        String fileName = FileUtil.getFileNameAndEx(fileUrl);//文件名

        // 组装参数
        bodyParams.put("reporter", (String) SPUtils.get("REPORTER", "PPT制作鱼"));
        // The content value joins the file name derived from fileUrl with the full fileUrl inside
        // tag-like markers.
        bodyParams.put("content", String.format("< file>%s< /file><url>%s</url>", fileName, fileUrl));
        bodyParams.put("language", language);
        bodyParams.put("templateId", template.getId());

        String url = "1078";
        callbacks.ResponseCallback callback = new callbacks.ResponseCallback() {
            @Override
            public void onFailed(String result) {
                // This single-message failure path shows the text as given and hides the loading
                // indicator.
                showToast(result);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                // 创建返回的类型
                Type baseType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                // 使用GSON解析  统一返回数据类型
                BaseNetListBean<ListPptTemplateItemBean> model = GsonUtils.buildGson().fromJson(result, baseType);
                // Only a parsed model with code 200 counts as success. Any other code shows the
                // server message, and a null parse result shows nothing.
                if (null != model && model.getCode() == 200) {
                    //返回主页面生成PPT
                    Intent intent = new Intent(ReplaceTemplateActivity.this, MainActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                    // Posts a BusEvent carrying refresh_works under the refresh tag, for any RxBus
                    // subscriber registered on that tag.
                    BusEvent event = new BusEvent("refresh_works");
                    RxBus.get()
                            .post("refresh", event);
                    showToast("任务创建成功，请稍后刷新列表");
                    UmengUtil.useEvent("", "提交异步PPT生成任务");
                    // Finishing after MainActivity starts removes this screen, so pressing back
                    // does not return to template selection.
                    finish();
                } else {
                    if (null != model) {
                        showToast(model.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String code, List<String> result) {
                dismissLoading();
                // The first entry of result is used both in the log and in the toast text. If it
                // is missing or formatting the detailed message throws, a generic prompt is shown.
                try {
                    com.landevia.ppty.utils.LogUtil.log(result.get(0));
                    showToast(String.format("请检查敏感词[%s]", result.get(0)));
                } catch (Exception e) {
                    showToast("请检查敏感词");
                }
            }
        };
        // The map is serialized to JSON before sending, and the outcome arrives through one of the
        // three callback methods above.
        RemoteApi.request(ReplaceTemplateActivity.this, url, GsonUtils.beanToJson(bodyParams), 0, callback);
    }


    /**
     * 确认按钮点击
     */
    private void onConfirmClick(View view) {
        confirmSelection();
    }

    /**
     * 确认选择
     */
    private void confirmSelection() {
        // 从Fragment获取当前选中的模板对象
        ListPptTemplateItemBean currentTemplate = templateFragment.getCurrentTemplate();
        // Without a selection, nothing is submitted or returned and the screen stays open.
        if (currentTemplate == null) {
            showToast("请选择模板");
            return;
        }

        // An empty or null fileUrl means the caller is expected to continue with the outline, so
        // control goes back to the caller instead of to the server.
        if (!StringUtils.isEmpty(fileUrl)) {
            //上传URL文件直接制作
            submitPptTask(currentTemplate);
        } else {
            // 返回选择结果
            Intent intent = new Intent();
            intent.putExtra("MainIdea", mainIdea);
            intent.putExtra("TemplateId", currentTemplate.getId());
            intent.putExtra("TemplateCover", currentTemplate.getCover());
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("Language", language);
            intent.putExtra("Reporter", reporter);
            intent.putExtra("Sheet", sheet);
            // The caller gets RESULT_OK with the template id and cover, plus the same extras it
            // passed in, so it can proceed with the same outline and settings.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

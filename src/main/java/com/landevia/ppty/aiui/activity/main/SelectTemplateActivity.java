/*
 * Shows the template chooser, then on confirm either submits a generation task for an uploaded
 * file or opens the preview screen. initView stores the outline, idea, sheet, language, reporter
 * and file URL extras, and embeds a template fragment built from outlineId and fileUrl.
 * confirmSelection reads the fragment's current template and branches on fileUrl. A non-empty URL
 * sends a request through RemoteApi whose success returns to MainActivity. An empty URL forwards
 * the template and stored extras to PPTPreviewActivity and finishes with an OK result.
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
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivitySelectTemplateBinding;

public class SelectTemplateActivity extends BaseVBActivity<ActivitySelectTemplateBinding> {
    // 模板列表
    com.landevia.ppty.aiui.fragment.TemplateCategoryFragment2 templateFragment;
    private String outlineId;
    private String mainIdea;
    private String language;
    private String reporter;
    private String sheet;
    /**
     * Whether this is empty decides, at confirm time, between direct task submission and opening
     * the preview.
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

        // The field must be assigned here before the confirm button is tapped, because
        // confirmSelection calls getCurrentTemplate on it.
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
        // The reporter sent here comes from the saved REPORTER preference, falling back to a fixed
        // default, not from the reporter extra read in initView.
        HashMap<String, Object> bodyParams = new HashMap<>();
        String fileName = FileUtil.getFileNameAndEx(fileUrl);//文件名

        // 组装参数
        bodyParams.put("reporter", (String) SPUtils.get("REPORTER", "PPT制作鱼"));
        // The file name derived from fileUrl and the full fileUrl are combined into one content
        // string inside tag-like markers.
        bodyParams.put("content", String.format("< file>%s< /file><url>%s</url>", fileName, fileUrl));
        bodyParams.put("language", language);
        bodyParams.put("templateId", template.getId());

        String url = "1078";
        callbacks.ResponseCallback callback = new callbacks.ResponseCallback() {
            @Override
            public void onFailed(String result) {
                // This failure path carries one message, which is shown directly before the
                // loading indicator is hidden.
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
                // A response counts as success only when it parses and its code is 200. Other
                // codes show the message from the response, and a null parse result shows no
                // toast.
                if (null != model && model.getCode() == 200) {
                    //返回主页面生成PPT
                    Intent intent = new Intent(SelectTemplateActivity.this, MainActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                    // The refresh_works event is posted under the refresh tag, so RxBus
                    // subscribers registered on that tag receive it once the task is accepted.
                    BusEvent event = new BusEvent("refresh_works");
                    RxBus.get()
                            .post("refresh", event);
                    showToast("任务创建成功，请稍后刷新列表");
                    UmengUtil.useEvent("", "提交异步PPT生成任务");
                    // Finishing after starting MainActivity keeps this chooser off the back stack.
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
                // The first element of result is used for both the log and the toast. Should it
                // be missing or building the detailed message throw, a plain prompt is shown.
                try {
                    com.landevia.ppty.utils.LogUtil.log(result.get(0));
                    showToast(String.format("请检查敏感词[%s]", result.get(0)));
                } catch (Exception e) {
                    showToast("请检查敏感词");
                }
            }
        };

        // The parameters are sent as JSON, and the result comes back through onSuccess or one of
        // the two onFailed overloads.
        RemoteApi.request(SelectTemplateActivity.this, url, GsonUtils.beanToJson(bodyParams), 0, callback);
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
        // 创建跳转到PPT预览页面的Intent
        Intent intent = new Intent(this, PPTPreviewActivity.class);
        // 从Fragment获取当前选中的模板对象
        ListPptTemplateItemBean currentTemplate = templateFragment.getCurrentTemplate();
        // A missing selection stops here with a prompt, so neither the request nor the preview
        // happens.
        if (currentTemplate == null) {
            showToast("请选择模板");
            return;
        }
        // A non-empty fileUrl goes straight to task submission, and the preview intent built above
        // is then never started.
        if (!StringUtils.isEmpty(fileUrl)) {
            //上传URL文件直接制作
            submitPptTask(currentTemplate);
        } else {
            // 传递参数到预览页面
            intent.putExtra("MainIdea", mainIdea);
            // The template id and cover come from the fragment's selection, while the remaining
            // extras are passed through unchanged from the intent this screen received.
            intent.putExtra("TemplateId", currentTemplate.getId());
            intent.putExtra("TemplateCover", currentTemplate.getCover());
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("Language", language);
            intent.putExtra("Reporter", reporter);
            intent.putExtra("Sheet", sheet);
            // 启动预览页面
            startActivity(intent);
            // 设置返回结果，表示模板已选择完成
            setResult(RESULT_OK);
            // 结束当前Activity
            finish();
        }
    }

    /**
     * The override only delegates to the base class and adds no cleanup of its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Turns a pasted short-video share link into transcript text that the user can copy. The extract
 * button checks for input, login and VIP or free-trial status, then searches a link-to-text
 * history kept through SPUtils. A hit shows the stored text. Otherwise LinkParser resolves the
 * link, and QCloudFileRecognizer transcribes the resolved URL, or the raw link when parsing fails.
 * Results arrive in recognizeResult, which cleans the text, marks the trial used, appends to
 * history and fills the result box. The requested flag, shared by the text watcher, click handler
 * and callbacks, stops the same link from being handled twice in a row.
 */
package com.mg.pptzj.aiui.extract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landevia.baseutils.utils.ToastUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.api.LinkParser;
import callbacks.OnItemClickListener;
import callbacks.ResponseCallback;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.fragment.BaseFragment;
import com.mg.pptzj.network.bean.ExtractInfo;
import com.mg.pptzj.network.bean.VideoParseInfo;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.ClipboardHelper;
import com.mg.pptzj.manager.FreeTrialManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;
import com.tencent.cloud.qcloudasrsdk.common.QCloudSourceType;
import com.tencent.cloud.qcloudasrsdk.models.QCloudFileRecognitionParams;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFileRecognizer;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFileRecognizerListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 复制链接的fragment
 **/
public class ExtractCopyLinkFragment extends BaseFragment implements QCloudFileRecognizerListener {

    /**
     * Preference key for the history, a JSON array of objects with link and content, read in
     * onClick and written by saveHistory.
     */
    private static final String LINK_DATA_KEY = "LINK_DATA";

    @BindView(R.id.m_link_et)
    EditText mLinkEt;
    @BindView(R.id.m_result_et)
    EditText mResultEt;
    @BindView(R.id.m_subtitle_tv)
    TextView mSubtitleTv;
    /**
     * Created once in initView with this fragment as its callback, so recognition results are
     * delivered to recognizeResult.
     */
    private QCloudFileRecognizer recognizer;
    String secretId;
    String secretKey;
    String appId;
    /**
     * 为 true 时使用 recognizeForDevice 识别，否则使用 recognize
     */
    private boolean deviceMode;
    /**
     * Becomes true once the current link has been answered from history or sent off; it is cleared
     * when the link text changes, when the link is cleared, when parsing succeeds and when
     * recognition reports an error.
     */
    boolean requested;

    /**
     * linkUrl is captured when extract is tapped and later used as the history key, so edits made
     * while recognition runs do not change which link the result is saved under.
     */
    String linkUrl;
    String resultText;

    /**
     * 历史记录
     */
    private String listJson = "[]";

    /**
     * 保存历史记录
     */
    private void saveHistory(String link, String content) {
        // Appends the pair and trims from the front so only the newest maxHistory entries remain.
        // For example, with a limit of 3 and three stored entries, the push makes the length 4 and
        // one removal of index 0 drops the oldest. A limit of 0 or less saves an empty array. JSON
        // errors are printed and nothing is saved.
        int maxHistory = ConfigManager.getInstance().getMaxHistory();
        try {
            JSONArray array = new JSONArray(listJson);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("link", link);
            jsonObject.put("content", content);
            array.put(jsonObject);
            // 如果超出最大值，移除最早的元素
            while (array.length() > maxHistory) {
                array.remove(0); // 移除第一个元素
            }
            // 保存
            SPUtils.putLink(LINK_DATA_KEY, array.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * While the result box can still scroll vertically, the parent is asked not to intercept
     * touches until the finger lifts, so dragging scrolls the text instead of the surrounding
     * container; returning false keeps normal EditText handling.
     */
    private boolean onResultTouch(View view, MotionEvent motionEvent) {
        if (Utils.canVerticalScroll(mResultEt)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Credentials are reread on every call, but the recognizer is built only on the first
        // call, so it keeps the values read then.
        appId = ConfigManager.getInstance().getAppId();
        secretId = ConfigManager.getInstance().getSecretId();
        secretKey = ConfigManager.getInstance().getSecretKey();
        if (recognizer == null) {
            recognizer = new QCloudFileRecognizer(appId, secretId, secretKey);
            recognizer.setCallback(this);
        }
        mLinkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the link makes the next extract tap search history or call the
                // network again.
                requested = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // 当内容可滚动时，防止父容器拦截触摸事件
        mResultEt.setOnTouchListener((View v, MotionEvent event) -> onResultTouch(v, event));
    }

    /**
     * 开始识别
     *
     * @param url 音频的url
     */
    private void startRecognition(String url) {
        // Exceptions thrown while building or sending the request hide the loading dialog here;
        // otherwise recognizeResult is what hides it.
        try {
            QCloudFileRecognitionParams params = (QCloudFileRecognitionParams) QCloudFileRecognitionParams.defaultRequestParams();//录音文件识别请求参数
            params.setUrl(url);//音频的url
            params.setSourceType(QCloudSourceType.QCloudSourceTypeUrl);//设置音频URL来源
            params.setFilterDirty(0);//不过滤脏词
            params.setFilterModal(0);//不过滤语气词
            params.setFilterPunc(0);//不过滤标点符号
            params.setConvertNumMode(1);//根据场景智能转换为阿拉伯数字
            params.setResTextFormat(1);//识别结果带标点符号
            if (deviceMode)
                recognizer.recognizeForDevice(params);
            else
                recognizer.recognize(params);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * 请求 解析链接
     */
    private void requestExtract() {
        // 提取次数限制判断
        if (Utils.limitToRemoveCopyExtraction(this)) {
            // Stops before the loading dialog is shown when Utils.limitToRemoveCopyExtraction
            // reports the limit is reached.
            return;
        }
        // 展示弹窗
        showLoading("解析中...");
        // 链接解析
        new LinkParser(getActivity()).parse(mLinkEt.getText().toString(), new ResponseCallback() {
            @Override
            public void onFailed(String message) {
                // 解析失败时直接以原链接识别
                startRecognition(mLinkEt.getText().toString());
            }

            @Override
            public void onSuccess(String data) {
                requested = false;
                // Counts successful link parses in preferences; the cast assumes SPUtils returns
                // an Integer for an int default.
                int removeCopyExtraction = (int) SPUtils.get("RemoveCopyExtraction", 0);
                removeCopyExtraction++;
                SPUtils.put("RemoveCopyExtraction", removeCopyExtraction);
                try {
                    // Only the parsed media URL is sent for recognition; a missing data object
                    // throws into the catch, which hides the loading dialog.
                    VideoParseInfo info = new Gson().fromJson(data, VideoParseInfo.class);
                    if (null != info) {
                        // 开始提取
                        startRecognition(info.getData().getUrl());
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }


        });
    }

    @OnClick({R.id.m_clear_link_ll, R.id.m_clear_txt_ll, R.id.m_example_ll, R.id.m_extract_tv, R.id.m_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_clear_link_ll:
                requested = false;
                mLinkEt.setText("");
                break;
            case R.id.m_clear_txt_ll:
                mResultEt.setText("");
                break;
            case R.id.m_example_ll:
                // Copies the sample link shown in the subtitle into the input, which also resets
                // requested through the text watcher.
                String str = mSubtitleTv.getText().toString();
                mLinkEt.setText(str);
                break;
            case R.id.m_extract_tv:
                linkUrl = mLinkEt.getText().toString();
                // Reloads history here so the lookup below and a later saveHistory both start from
                // the currently stored list.
                listJson = (String) SPUtils.getLink(LINK_DATA_KEY, "[]");
                // 是否为空
                if (StringUtil.isEmpty(linkUrl)) {
                    ToastUtils.showToast(getActivity(), "请粘贴抖音、快手等平台的视频分享链接");
                    break;
                }
                // 账号校验
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    Utils.goLogin(requireActivity());
                    return;
                }
                // 试用校验
                if (!ChargeManager.getInstance().isVip()) {
                    if (FreeTrialManager.getInstance().getRemainingCount() <= 0) {
                        // Non-VIP users with no trials left get an upgrade dialog, guarded by
                        // Utils.isFastDoubleClick(500); choosing index 1 opens VipCenterActivity.
                        if (!Utils.isFastDoubleClick(500)) {
                            Utils.showTip(getActivity(), "使用此功能需要开通VIP会员!", "取消", "开通", new OnItemClickListener() {
                                @Override
                                public void onItemsClick(int i) {
                                    // 开通
                                    if (i == 1)
                                        startActivity(new Intent(getActivity(), VipCenterActivity.class));
                                }
                            });
                        }
                        return;
                    }
                }
                // When requested is already true the tap does nothing, so repeated taps on an
                // unchanged link neither reshow history nor resend it.
                if (!requested) {
                    try {
                        // 判断是否有历史记录
                        JSONArray jsonArray = new JSONArray(listJson);
                        JSONObject object = null;
                        // object is reset to null on every mismatch, so after the loop it is
                        // non-null only if a trimmed link matched. For example, stored links "a"
                        // and "b" with input " b " stop at "b", and its content is shown without a
                        // network call.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            object = jsonArray.getJSONObject(i);
                            String link = object.getString("link");
                            if (mLinkEt.getText().toString().trim().equals(link.trim())) {
                                break;
                            } else {
                                object = null;
                            }
                        }
                        // 如果存在，则直接展示这个 content
                        if (null != object) {
                            requested = true;
                            String content = object.getString("content");
                            mResultEt.setText(content);
                        }
                        // 否则，走网络
                        else {
                            if (!requested) {
                                requested = true;
                                // 开始文案识别
                                UmengUtil.useEvent("", "文案提取,短视频链接-提取文案");
                                requestExtract();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.m_sure_tv:
                // Copies whatever is in the result box, including the user's own edits, after
                // rejecting empty text.
                resultText = mResultEt.getText().toString();
                if (StringUtil.isEmpty(resultText)) {
                    ToastUtils.showToast(getActivity(), "无效文案");
                    break;
                }
                UmengUtil.useEvent("", "文案提取,短视频链接-复制文案");
                ClipboardHelper.getInstance().copyText(requireContext(), resultText);
                ToastUtils.showToast(getActivity(), "复制文案成功!");
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent ignores the layout root's own layout parameters.
        View inflate = inflater.inflate(R.layout.fragment_extract_copy_link, null);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        // Binding must come before initView, which uses mLinkEt and mResultEt.
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void recognizeResult(QCloudFileRecognizer recognizer, long allRequestTime, String response, int sessionId, Exception error) {
        // Session ids 2, 3 and -1 close the loading dialog. Other ids leave it open and, when
        // error is null, are parsed but neither saved nor shown.
        if (sessionId == 2 || sessionId == 3 || sessionId == -1)
            hideLoading();
        if (error == null) {
            // With no error, id 3 shows an unsupported-link toast, yet its response is still
            // parsed below.
            if (sessionId == 3) {
                //不支持
                ToastUtils.showToast(getActivity(), "暂不支持此链接");
            }
            String result = response;
            if (!TextUtils.isEmpty(response)) {
                // Assumes a non-empty response always holds Response.Data; a missing Result reads
                // as empty text.
                ExtractInfo info = new Gson().fromJson(response, ExtractInfo.class);
                result = info.Response.Data.Result == null ? "" : info.Response.Data.Result;
                // 过滤不需要的结果
                result = result.replaceAll("\\[[^\\]]+\\]", "");
                // 打点
                UmengUtil.extractEvent("短视频链接-" + Utils.setFormat("0", info.Response.Data.AudioDuration) + "s");
            }
            // Only id 2 marks the free trial used, stores linkUrl with the text in history and
            // fills the result box.
            if (sessionId == 2) {
                // 标记已试用
                FreeTrialManager.getInstance().setUsed(true);
                // 保存数据
                saveHistory(linkUrl, result);
                // 展示数据
                mResultEt.setText(result);
            }
        } else {
            // Clearing requested lets the next extract tap retry the same link.
            requested = false;
            hideLoading();
        }
    }
}

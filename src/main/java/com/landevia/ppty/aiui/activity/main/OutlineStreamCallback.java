/*
 * Receives streamed outline-generation events for PPTOutlineStreamActivity and mirrors them into
 * its fields and views. Each message body is parsed as JSON: the code field picks an error path,
 * and the type field picks how the payload is applied. Stream fragments are appended to the
 * outline, a tree replaces the whole outline list, and an id is stored on the activity. The
 * activity's generateState is shared by all callbacks here: it is 1 while messages arrive, 3 once
 * an error is recorded, and 2 after close when no error occurred. onClose waits two seconds before
 * finishing, and if the text view is still typing, completion moves to its stream-end listener.
 */
package com.landevia.ppty.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.network.bean.PptOutlineItemBean;
import com.landevia.ppty.network.bean.StreamChatErrInfo;
import com.landevia.ppty.network.bean.StreamPPTOutlineInfo;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.landevia.ppty.widget.StreamEditText;

import stream.StreamEventSource;

import com.landevia.ppty.utils.LogUtil;

import callbacks.StreamCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * 大纲生成流回调
 * 1. 接收流消息，解析并展示
 * 2. 处理流开始与结束
 * 3. 处理非法内容，进行违规提示
 */
class OutlineStreamCallback implements StreamCallback {
    final PPTOutlineStreamActivity activity;

    OutlineStreamCallback(PPTOutlineStreamActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onMessage(StreamEventSource eventSource, String event, String messageId,
                          String messageBody) {
        // Set before the finishing check, so any arriving message marks generation as in progress
        // (1) unless an error (3) was already recorded; error branches below overwrite it with 3,
        // and onStreamFinished only moves to 2 when it is not 3.
        if (activity.generateState != 3) {
            activity.generateState = 1;
        }
        // This return comes after the state update, so a closing activity or a null binding still
        // records progress but skips all parsing and view work below.
        if (activity.isFinishing() || activity.getBinding() == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(messageBody);
            String status = jsonObject.getString("code");
            String type = jsonObject.has("type") ? jsonObject.getString("type") : null;
            String msg = jsonObject.has("message") ? jsonObject.getString("message") : null;
            // A 406 code records the error and cancels the stream but shows no text, unlike the
            // 400 branch.
            if ("406".equals(status)) {
                activity.generateState = 3;
                eventSource.cancel();
                activity.errorCode = status;
                activity.errorMessage = msg;
                return;
            } else if ("400".equals(status)) {
                activity.generateState = 3;
                // 取消流
                eventSource.cancel();
                // 消息为空时使用默认错误提示
                if (StringUtil.isEmpty(msg)) {
                    msg = "服务器错误，请修改后重试!";
                }
                String errorText = msg;
                // The error text is added after a 50 ms delay, the same delay used for stream
                // fragments below.
                activity.postDelayed(() -> appendText(errorText), 50L);

                // 达到生成次数限制，则跳转到会员中心
                String errMsg = "次数已用完";
                if (errMsg.equals(msg) && !ChargeManager.getInstance().isVip()) {
                    activity.showToast(R.string.trial_procedure);
                    activity.startActivity(new Intent(activity, VipCenterActivity.class));
                    activity.finish();
                }
                eventSource.cancel();
                activity.errorCode = status;
                activity.errorMessage = msg;
            } else if ("用户id不存在".equals(msg) || "用户信息不存在".equals(msg)) {
                // 用户信息错误
                activity.generateState = 3;
                activity.errorCode = status;
                activity.errorMessage = msg;
                eventSource.cancel();
                Utils.goLogin(activity);
                activity.finish();
            } else if (!"200".equals(status)) {
                // 服务访问失败
                activity.generateState = 3;
                activity.errorCode = status;
                activity.errorMessage = msg;
                activity.showError(msg);
            }

            // A 400 body also goes through this parse, but its payload is applied only when the
            // parsed code is 200, so an error body adds nothing to the outline here.
            if ("stream".equals(type) || "400".equals(status)) {
                Type dataType = new TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>>() {}.getType();
                StreamPPTOutlineInfo<PptOutlineItemBean> outlineInfo =
                        GsonUtils.buildGson().fromJson(messageBody, dataType);
                if (outlineInfo == null) {
                    return;
                }
                if (outlineInfo.code == 200) {
                    activity.postDelayed(() -> applyOutlineInfo(outlineInfo), 50L);
                }
            } else if ("tree".equals(type)) {
                Type dataType = new TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>>() {}.getType();
                StreamPPTOutlineInfo<PptOutlineItemBean> outlineInfo =
                        GsonUtils.buildGson().fromJson(messageBody, dataType);
                // A tree message rebuilds the list from scratch: one level-1 item holding data's
                // title, followed by data's children; mainIdea takes that title only if it is
                // still empty.
                activity.outlineItems.clear();
                activity.currentItem = new PptOutlineItemBean();
                activity.currentItem.setTitle(outlineInfo.data.getTitle());
                activity.currentItem.setLevel(1);
                if (StringUtil.isEmpty(activity.mainIdea)) {
                    activity.mainIdea = activity.currentItem.getTitle();
                }
                activity.outlineItems.add(activity.currentItem);
                activity.outlineItems.addAll(outlineInfo.data.getChildren());
                activity.outlineAdapter.notifyDataSetChanged();
            } else if ("id".equals(type)) {
                // PPT大纲的id
                String id = jsonObject.getString("data");
                activity.outlineId = id;
            }
        } catch (Exception e) {
            // Any parse failure cancels the stream and rereads the body as StreamChatErrInfo; with
            // code 200 the first result is shown, or the message if the results cannot be read.
            LogUtil.log(e.getMessage());
            eventSource.cancel();
            StreamChatErrInfo info = GsonUtils.jsonToBean(messageBody, StreamChatErrInfo.class);
            if (info != null && info.getCode() == 200) {
                try {
                    activity.getBinding().resultTv.addText(info.getData().getResults().get(0),
                            activity.typewriterEnabled);
                } catch (Exception ex) {
                    activity.getBinding().resultTv.addText(info.getMessage(),
                            activity.typewriterEnabled);
                }
            }
        }
    }

    private void appendText(String errorText) {
        activity.getBinding().resultTv.addText(errorText, activity.typewriterEnabled);
    }

    private void applyOutlineInfo(StreamPPTOutlineInfo<PptOutlineItemBean> outlineInfo) {
        activity.appendStreamItem(outlineInfo.data);
    }

    @Override
    public void onStart() {
        // Once the stream opens, the send state of the result view is cleared on the main thread.
        activity.runOnMainThread(this::finishSending);
    }

    private void finishSending() {
        // Loading is dismissed before the finishing check, so the loading indicator is closed even
        // when the activity is going away.
        activity.dismissLoading();
        if (activity.isFinishing()) {
            return;
        }
        activity.getBinding().resultTv.setSend(false);
    }

    @Override
    public void onIllegalContent(String errorCode, List<String> illegalWords, String brief) {
        activity.runOnMainThread(() -> showIllegalWords(errorCode, brief, illegalWords));
    }

    private void showIllegalWords(String errorCode, String brief, List<String> illegalWords) {
        // State 3 is set before the finishing check, so onStreamFinished later skips completion
        // for this stream.
        activity.generateState = 3;
        activity.errorCode = errorCode;
        activity.errorMessage = brief;
        if (activity.isFinishing()) {
            return;
        }
        activity.getBinding().resultTv.setSend(false);
        activity.getBinding().resultTv.addText(brief, activity.typewriterEnabled);
        if (illegalWords != null) {
            for (String word : illegalWords) {
                activity.getBinding().resultTv.addText(word, activity.typewriterEnabled);
            }
        }
        // When the brief and the words finish printing, the view's full text and the word list are
        // passed to Utils.illegalMessageCode.
        activity.getBinding().resultTv.setOnStreamListener(new StreamEditText.StreamListener() {
            @Override
            public void onStreamEnd() {
                LogUtil.log("onClose");
                Utils.illegalMessageCode(illegalWords, activity.getBinding().resultTv,
                        activity.getBinding().resultTv.getText().toString());
            }
        });
        activity.dismissLoading();
    }

    @Override
    public void onClose() {
        LogUtil.log("onClose");
        // Completion runs 2 s after close rather than at once.
        activity.postDelayed(this::onStreamFinished, 2000L);
    }

    private void onStreamFinished() {
        if (activity.isFinishing()) {
            return;
        }
        // Errors from onMessage or onIllegalContent leave state 3, so loading and send state stay
        // as those paths left them.
        if (activity.generateState == 3) {
            // 出错状态，则直接返回
            return;
        }
        activity.dismissLoading();
        activity.getBinding().resultTv.setSend(false);
        LogUtil.log(activity.getBinding().resultTv.isTyping());
        // If the typewriter is still printing, completion waits for the view's stream-end
        // callback; otherwise it runs now. In both cases it sets state 2 and, for non-VIP users,
        // calls payForVip.
        if (activity.getBinding().resultTv.isTyping()) {
            activity.getBinding().resultTv.setOnStreamListener(
                    new StreamEditText.StreamListener() {
                        @Override
                        public void onStreamEnd() {
                            LogUtil.log("onClose");
                            activity.generateState = 2;
                            activity.dismissLoading();
                            if (!ChargeManager.getInstance().isVip()) {
                                VipManager.getInstance(BaseApplication.getInstance() ).payForVip("",null);
                            }
                        }
                    });
        } else {
            LogUtil.log("打印结束");
            activity.generateState = 2;
            activity.dismissLoading();
            if (!ChargeManager.getInstance().isVip()) {
                VipManager.getInstance(BaseApplication.getInstance() ).payForVip("",null);
            }
        }
    }
}

/*
 * Sends app commands to the backend and turns each reply into calls on a ResponseCallback. request
 * picks one of three paths by asking ApiConfig about the command id: sendWithType for PPT
 * commands, sendChat for keyword commands and sendRequest for the rest. Each path checks for a
 * network connection first. The AI and chat paths also check login and a locally cached sensitive
 * text before posting. Replies are observed on the Android main thread and passed to a matching
 * handler. Transport errors go to a matching retry method that calls the same sender again with
 * the count raised by one. BanManager's sensitive word is written by the handlers and read by the
 * senders, and that state links one request to the next.
 */
package com.landevia.ppty.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import api.network.ApiConfig;

import com.hjq.toast.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.fenvero.common.utils.TimeUtils;
import com.landevia.baseutils.utils.DateUtils;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.manager.BanManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.mg.pptzj.manager.bean.BanInfo;
import com.landevia.ppty.network.bean.ChatInfo;
import com.landevia.ppty.network.bean.IllegalBean;
import com.landevia.ppty.network.bean.NetBean;
import com.landevia.ppty.network.bean.UrlInfoBean;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import com.landevia.ppty.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.HttpRequest;

/**
 * 网络请求管理，和服务器交互时，根据网络、登录状态以及接口返回的状态码进行相应处理
 */
public class CommandApi {

    /**
     * Each retry method compares the incoming count with this value. A request that starts at 0 is
     * resent on failures at counts 0 to 4, giving six attempts in all. A failure at count 5
     * reports "999".
     */
    private static final int RETRY_LIMIT = 5;
    /**
     * Only sendWithType reads and writes this. It holds the params of the last AI request that got
     * past the duplicate check, and it is an empty string before the first one.
     */
    private static String lastParams = "";


    /**
     * Starts the retry count at 0. The four-argument post, send and sendCommand overloads below do
     * the same thing.
     */
    public static void request(Context context, String commandId, String params, callbacks.ResponseCallback callback) {
        request(context, commandId, params, 0, callback);
    }

    /**
     * 按命令号所属的接口发送：PPT 命令走 sendCommand，关键词命令走 sendChat，其余走 sendRequest
     */
    public static void request(Context context, String commandId, String params, int retryCount, callbacks.ResponseCallback callback) {
        // The routing depends only on ApiConfig's classification of the id. For example, an id
        // that is neither a PPT nor a keyword command ends up in sendRequest.
        if (ApiConfig.isPptCommand(commandId)) {
            sendCommand(context, commandId, params, retryCount, callback);
        } else if (ApiConfig.isKeywordCommand(commandId)) {
            sendChat(context, commandId, params, retryCount, callback);
        } else {
            sendRequest(context, commandId, params, retryCount, callback);
        }
    }

    /**
     * Has the same effect as request: routing by command id and a retry count of 0.
     */
    public static void post(Context context, String commandId, String params, callbacks.ResponseCallback callback) {
        request(context, commandId, params, 0, callback);
    }

    /**
     * Passes the caller's retry count through, so a caller can start part-way toward RETRY_LIMIT.
     */
    public static void post(Context context, String commandId, String params, int retryCount, callbacks.ResponseCallback callback) {
        request(context, commandId, params, retryCount, callback);
    }

    public static void send(Context context, String commandId, String params, callbacks.ResponseCallback callback) {
        request(context, commandId, params, 0, callback);
    }

    /**
     * Despite its name, this goes through request. An id that ApiConfig does not class as a PPT
     * command therefore reaches sendChat or sendRequest instead.
     */
    public static void sendCommand(Context context, String commandId, String params, callbacks.ResponseCallback callback) {
        request(context, commandId, params, 0, callback);
    }

    /**
     * With an explicit count, this skips routing and always uses type 5. The type is only carried
     * along into retryWithType.
     */
    public static void sendCommand(Context context, String commandId, String params, int retryCount, callbacks.ResponseCallback callback) {
        sendWithType(context, commandId, params, retryCount, 5, callback);
    }

    /**
     * AI请求，短时间内重复提交相同参数时会被拦截
     */
    @SuppressLint("CheckResult")
    public static void sendWithType(Context context, String commandId, String params, int retryCount, int type, callbacks.ResponseCallback callback) {
        // The request is blocked only when all of these hold: the id is neither 1069 nor 1072,
        // Utils.isFastDoubleClick(800) returns true, lastParams is non-empty, and it equals
        // params. Different params sent within the same window still go out.
        if (!"1069".equals(commandId) && !"1072".equals(commandId) &&
                Utils.isFastDoubleClick(800) && !StringUtil.isEmpty(lastParams) && lastParams.equals(params)) {
            LogUtil.log("系统繁忙");
            callback.onFailed("");
            return;
        }
        // This is stored before the network check, so a request that then fails for lack of
        // network still counts as the last params. A retry also passes through this duplicate
        // check again.
        lastParams = params;
        if (Utils.isHasNet(context)) {
            // These five ids are sent without login. Any other id needs a logged-in user.
            // Otherwise the callback fails with an empty message and the login screen opens, which
            // requires the context to be an Activity because of the cast.
            if ("1047".equals(commandId) || "1069".equals(commandId) || "1072".equals(commandId)
                    || "1046".equals(commandId) || "1050".equals(commandId) || UserInfoManager.getInstance().isLoggedIn()) {
                // This refuses text identical to the text the server last flagged, without
                // contacting the server. The stored word is replaced or cleared only by the
                // response handlers.
                if (BanManager.getInstance().hasSensitiveWord() && params.equals(BanManager.getInstance().getSensitiveWord())) {
                    ToastUtils.show("请调整文案后重试");
                    callback.onFailed("");
                    return;
                }
                // The command id and a timestamp go in the path. params is parsed from JSON into a
                // HashMap for the "param" field, so it must hold a JSON object string.
                HttpRequest.post("/aippt/api/c=" + commandId + "&v=3.0&a=pptzzy&t=" + TimeUtils.getTimeStamp())
                        .asString()
                        .add("cmd", ApiConfig.getPptCmdName(commandId))
                        .add("param", GsonUtils.jsonToBean(params, HashMap.class))
                        .build()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    // This runs on the main thread because of observeOn, which
                                    // lets handleChatResponse show toasts and start activities.
                                    handleChatResponse(params, callback, context, response);
                                },
                                throwable -> {
                                    // Every transport error retries with the same type until the
                                    // count reaches RETRY_LIMIT.
                                    retryWithType(retryCount, context, commandId, params, type, callback, throwable);
                                }
                        );
            } else {
                callback.onFailed("");
                Utils.goLogin((Activity) context);
            }
        } else {
            // The no-network failure uses the two-argument form with code "500". The login failure
            // above passes only an empty message.
            callback.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * 网络请求，重试次数从0开始计
     */
    public static void sendRequest(Context context, String commandId, String params, final callbacks.ResponseCallback callback) {
        sendRequest(context, commandId, params, 0, callback);
    }

    /**
     * 网络请求，可重试
     */
    @SuppressLint("CheckResult")
    public static void sendRequest(Context context, String commandId, String params, int retryCount,
                                   final callbacks.ResponseCallback callback) {
        // This path has no login check, duplicate check or sensitive-text check. It only needs a
        // connection.
        if (Utils.isHasNet(context)) {
            // This uses a different endpoint and takes the "cmd" name from ApiConfig.getCmdName
            // rather than the PPT or keyword lookups.
            HttpRequest.post("/ppt/api.php?c=" + commandId + "&v=3.0&a=pptzzy&t=" + TimeUtils.getTimeStamp())
                    .add("cmd", ApiConfig.getCmdName(commandId))
                    .add("param", GsonUtils.jsonToBean(params, HashMap.class))
                    .build()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The command id is passed along because handleCommonResponse
                        // special-cases 1106.
                        handleCommonResponse(commandId, callback, response);
                    }, throwable -> {
                        // Errors go to retryRequest, which calls this overload again with the
                        // count raised by one.
                        retryRequest(retryCount, context, commandId, params, callback, throwable);
                    });
        } else {
            callback.onFailed("500", "没有网络,请联网");
        }
    }

    /**
     * Id 1018 is exempt from the login requirement here. Every other keyword command needs a
     * logged-in user and an Activity context for the login redirect.
     */
    @SuppressLint("CheckResult")
    public static void sendChat(Context context, String commandId, String params, int retryCount,
                                final callbacks.ResponseCallback callback) {
        if (Utils.isHasNet(context)) {
            if (commandId.equals("1018") || UserInfoManager.getInstance().isLoggedIn()) {
                if (BanManager.getInstance().hasSensitiveWord() && params.equals(BanManager.getInstance().getSensitiveWord())) {
                    ToastUtils.show("请调整文案后重试");
                    callback.onFailed("");
                    return;
                }
                // This path timestamps the URL with DateUtils.getTime, where the other two senders
                // use TimeUtils.getTimeStamp.
                HttpRequest.post("/chat/api/c=" + commandId + "&v=3.0&a=pptzzy&t=" + DateUtils.getTime())
                        .asString()
                        .add("cmd", ApiConfig.getKeywordCmdName(commandId))
                        .add("param", GsonUtils.jsonToBean(params, HashMap.class))
                        .build()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    // The handler gets commandId, params and context so it can
                                    // special-case ids, record flagged text and trigger ban or
                                    // login handling.
                                    handleNetResponse(commandId, callback, params, context, response);
                                },
                                throwable -> {
                                    retryChat(retryCount, context, commandId, params, callback, throwable);
                                }
                        );
            } else {
                callback.onFailed("");
                Utils.goLogin((Activity) context);
            }
        } else {
            callback.onFailed("500", "没有网络,请联网");
        }
    }


    /**
     * 通用请求结果处理
     */
    private static void handleCommonResponse(String commandId, callbacks.ResponseCallback callback, String response) throws Throwable {
        try {
            // For 1106 the raw body is treated as success without being parsed, so no status check
            // applies.
            if (commandId.equals("1106")) {
                callback.onSuccess(response);
            } else {
                JSONObject jsonobject = new JSONObject(response);
                // Only a "status" of "0" counts as success. Any other value fails with the
                // server's "descinfo" text.
                if (jsonobject.getString("status").equals("0")) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(jsonobject.getString("descinfo"));
                }

            }
        } catch (JSONException e) {
            // This is reached on malformed JSON or when the "status" key, or "descinfo" on the
            // failure branch, is missing.
            callback.onFailed("数据获取失败");
            e.printStackTrace();
        }
    }


    /**
     * 通用请求重试
     */
    private static void retryRequest(int retryCount, Context context, String commandId, String params,
                                     callbacks.ResponseCallback callback, Throwable throwable) throws Throwable {
        // Example: a failure at count 4 resends with count 5, and a failure at count 5 ends with
        // onFailed("999", ...).
        if (retryCount < RETRY_LIMIT) {
            sendRequest(context, commandId, params, retryCount + 1, callback);
        } else {
            callback.onFailed("999", "数据获取失败");
        }
    }


    /**
     * AI请求结果处理，包括敏感词审核、封禁、次数用完和未登录的判断
     */
    private static void handleChatResponse(String params, callbacks.ResponseCallback callback, Context context, String response) throws Throwable {
        try {
            ChatInfo chatInfo = GsonUtils.jsonToBean(response, ChatInfo.class);
            if (chatInfo != null) {
                // In this case the message field is itself JSON and is parsed into IllegalBean.
                // Storing params makes the senders refuse the identical text next time.
                if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                    BanManager.getInstance().setSensitiveWord(params);
                    IllegalBean untruthfulInfo = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                    callback.onFailed("200", untruthfulInfo.getIllegalTexts());
                    return;
                }
                // Flagged texts can also arrive inside data, and they are handled the same way.
                if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                    BanManager.getInstance().setSensitiveWord(params);
                    callback.onFailed("200", chatInfo.data.getIllegalTexts());
                    return;
                }
                // A clean reply clears the stored word, so any text may be sent again afterwards.
                BanManager.getInstance().setSensitiveWord("");
                // Code 406 fails the callback and starts BanManager's ban flow for the current
                // user. It never reaches the success check.
                if (chatInfo.code == 406) {
                    callback.onFailed("");
                    BanManager.getInstance().banUser((Activity) context, UserInfoManager.getInstance().userId);
                } else {
                    // For quota exhaustion, a non-VIP user is sent to VipCenterActivity and a VIP
                    // only sees the message. Either way control then falls through to the code
                    // check, so the callback still receives a result.
                    if ("次数已用完".equals(chatInfo.message)) {
                        if (!ChargeManager.getInstance().isVip()) {
                            ToastUtils.show(R.string.trial_procedure);
                            context.startActivity(new Intent(context, VipCenterActivity.class));
                        } else {
                            ToastUtils.show(chatInfo.message);
                        }
                    } else if ("用户id不存在".equals(chatInfo.message)) {
                        Utils.goLogin((Activity) context);
                        callback.onFailed("您尚未登录，请先登录!");
                        return;
                    }
                    if (chatInfo.code == 200) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFailed(chatInfo.message);
                    }
                }
            } else {
                // When parsing yields null, a pending flag is consumed once and cleared. If a ban
                // record exists for the current user, it is removed and a "refresh" userinfo event
                // is posted. The raw body is then reported as success.
                if (PptConstants.pendingUserId) {
                    BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfoManager.getInstance().userId);
                    PptConstants.pendingUserId = false;
                    if (banInfo != null) {
                        BanManager.getInstance().removeBanInfo(UserInfoManager.getInstance().userId);
                        RxBus.get().post("refresh", new BusEvent("userinfo"));
                    }
                }
                callback.onSuccess(response);
            }
        } catch (Exception e) {
            // Callbacks are invoked inside this try block. An exception thrown from onSuccess or
            // onFailed itself therefore also leads here, to onFailed("").
            callback.onFailed("");
            e.printStackTrace();
        }
    }


    private static void retryChat(int retryCount, Context context, String commandId, String params,
                                  callbacks.ResponseCallback callback, Throwable throwable) throws Throwable {
        // This works the same way as retryRequest but resends through sendChat, so the network,
        // login and sensitive-text checks run again on every attempt.
        if (retryCount < RETRY_LIMIT) {
            sendChat(context, commandId, params, retryCount + 1, callback);
        } else {
            callback.onFailed("999", "数据获取失败");
        }
    }

    /**
     * 聊天请求结果处理，成功时按命令号通知次数消耗
     */
    private static void handleNetResponse(String commandId, callbacks.ResponseCallback callback,
                                          String params, Context context, String response) throws Throwable {
        try {
            // For 1018 only the data payload of NetBean is handed to onSuccess, not the raw body.
            if ("1018".equals(commandId)) {
                callback.onSuccess(GsonUtils.jsonToBean(response, NetBean.class).getData());
            } else if ("1109".equals(commandId)) {

                // For 1109 the body is parsed into UrlInfoBean. Missing data fails with "400" and
                // the server message. Otherwise only the results are passed on.
                if (GsonUtils.jsonToBean(response, UrlInfoBean.class).getData() == null) {
                    callback.onFailed("400", GsonUtils.jsonToBean(response, UrlInfoBean.class).getMessage());
                } else {
                    callback.onSuccess(GsonUtils.jsonToBean(response, UrlInfoBean.class).getData().getResults());
                }
            } else {
                // All other commands go through ChatInfo. The illegal flag records whether flagged
                // text was already reported, so the success or failure at the end is skipped.
                ChatInfo chatInfo = GsonUtils.jsonToBean(response, ChatInfo.class);
                boolean illegal = false;
                // For 1011 an illegal-text result ends here. For other commands processing
                // continues after onFailed, so the callback can receive a further onFailed
                // below.
                if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                    BanManager.getInstance().setSensitiveWord(params);
                    IllegalBean untruthfulInfo = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                    illegal = true;
                    callback.onFailed("200", untruthfulInfo.getIllegalTexts());
                    if ("1011".equals(commandId)) {
                        return;
                    }
                } else if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                    illegal = true;
                    BanManager.getInstance().setSensitiveWord(params);
                    callback.onFailed("200", chatInfo.data.getIllegalTexts());
                } else {
                    BanManager.getInstance().setSensitiveWord("");
                }
                // This path treats both 406 and 506 as a ban, where handleChatResponse treats only
                // 406 that way.
                if (chatInfo.code == 406 || chatInfo.code == 506) {
                    callback.onFailed("");
                    BanManager.getInstance().banUser((Activity) context, UserInfoManager.getInstance().userId);
                } else {
                    if ("用户id不存在".equals(chatInfo.message)) {
                        // Unlike the AI path, this shows a dialog whose LoginTipListener handles
                        // the choice, rather than opening login directly.
                        Utils.showTip(context, "您尚未登录，请先登录!", "取消", "登录", new LoginTipListener(context));
                        callback.onFailed("您尚未登录，请先登录!");
                        return;
                    }
                    // This clears the pending-ban flag the same way as the null branch of
                    // handleChatResponse.
                    if (PptConstants.pendingUserId) {
                        BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfoManager.getInstance().userId);
                        PptConstants.pendingUserId = false;
                        if (banInfo != null) {
                            BanManager.getInstance().removeBanInfo(UserInfoManager.getInstance().userId);
                            RxBus.get().post("refresh", new BusEvent("userinfo"));
                        }
                    }
                    if (chatInfo.code == 200) {
                        // Usage is reported only when code is 200 and the message does not carry
                        // flagged text. A reply flagged through data alone can still reach this
                        // point.
                        if (chatInfo.message == null || !chatInfo.message.contains("illegalTexts")) {
                            int type = -1;
                            // This maps the command to a type. For example, 1008 gives type 1,
                            // which reports 3 below; 1007 reports 2; 1005 and 1009 both report 1.
                            // Other ids stay at -1 and report nothing.
                            switch (commandId) {
                                case "1007":
                                    type = 0;
                                    break;
                                case "1008":
                                    type = 1;
                                    break;
                                case "1009":
                                    type = 3;
                                    break;
                                case "1005":
                                    type = 2;
                                    break;
                            }

                            switch (type) {
                                case 0:
                                    new ConsumeRequester(context).consumeWithoutDeduction(2);
                                    break;
                                case 1:
                                    new ConsumeRequester(context).consumeWithoutDeduction(3);
                                    break;
                                case 2:
                                case 3:
                                    new ConsumeRequester(context).consumeWithoutDeduction(1);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // Flagged replies were already sent to onFailed("200", ...), so they get no
                    // second success or failure here.
                    if (illegal) {
                        return;
                    }
                    if (chatInfo.code == 200) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFailed(chatInfo.message);
                    }
                }
            }
        } catch (Exception e) {
            // For 1011 a parsing or handling exception still delivers the raw body as success.
            // Every other command gets onFailed("").
            if ("1011".equals(commandId)) {
                callback.onSuccess(response);
            } else {
                callback.onFailed("");
            }
            e.printStackTrace();
        }
    }

    private static void retryWithType(int retryCount, Context context, String commandId, String params, int type,
                                      callbacks.ResponseCallback callback, Throwable throwable) throws Throwable {
        // This resends with the same type, so every attempt keeps the type of the first call.
        if (retryCount < RETRY_LIMIT) {
            sendWithType(context, commandId, params, retryCount + 1, type, callback);
        } else {
            callback.onFailed("999", "数据获取失败");
        }
    }


}

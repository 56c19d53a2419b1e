/*
 * Reads and writes the system clipboard behind a consent dialog whose state lives in two stored
 * flags, first_request_clipboard and refuse_clipboard. requestPermissionAndLoad and copyText share
 * the same gate. The first call ever shows the dialog, later calls show it only while a refusal is
 * stored, and otherwise they act at once. Reads land in the content field through setContent, and
 * each copy is also appended to a history list kept in PersonalInfoCache under its clipboard key.
 */
package com.landevia.ppty.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.landevia.baseutils.utils.DateUtils;
import com.landevia.baseutils.utils.ToastUtils;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.aiui.activity.personal.PersonalInfoCache;
import com.landevia.ppty.network.bean.PersonalInfo;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;

import java.util.List;

/**
 * 剪切板工具类
 */
public class ClipboardHelper implements ContractHost.ClipboardOperator {
   /**
    * Single lazily created instance; getInstance checks it once outside and once inside the class
    * lock, so only the first callers synchronize.
    */
   private static ClipboardHelper instance;
   public String content;
   ClipboardManager clipboardManager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

   private ClipboardHelper() {

   }

    public static ClipboardHelper getInstance() {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper();
                }
            }
        }
        return instance;
    }

    public  void requestPermissionAndLoad(Context context) {
        // The default of true marks the very first call. The flag is cleared before the dialog
        // appears, so later calls take the else branch whether or not the user agrees.
        if ((boolean) SPUtils.get("first_request_clipboard", true)) {
            SPUtils.put("first_request_clipboard", false);
            Utils.showRequestPermission(context,
                    "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。",
                    "refuse_clipboard", new PermissionRequest.Callback() {
                        @Override
                        public void onGranted() {
                            // Granting clears the refusal flag, so later calls read without a
                            // dialog.
                            SPUtils.put("refuse_clipboard", false);
                            setContent(readClipboard());
                        }
                    });
        } else {
            // Re-prompt only while a refusal is stored; with no stored value this defaults to
            // false and reads directly.
            if ((boolean) SPUtils.get("refuse_clipboard", false)) {
                Utils.showRequestPermission(context,
                        "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。",
                        "refuse_clipboard", new PermissionRequest.Callback() {
                            @Override
                            public void onGranted() {
                                SPUtils.put("refuse_clipboard", false);
                                setContent(readClipboard());
                            }
                        });
            }
            else
                setContent(readClipboard());
        }
    }

    public  void copyText(Context context, String text) {
        // Same consent gate as requestPermissionAndLoad, but the granted action writes text
        // instead of reading.
        if ((boolean) SPUtils.get("first_request_clipboard", true)) {
            SPUtils.put("first_request_clipboard", false);
            Utils.showRequestPermission(context,
                    "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。",
                    "refuse_clipboard", new PermissionRequest.Callback() {
                        @Override
                        public void onGranted() {
                            SPUtils.put("refuse_clipboard", false);
                            copyToClipboard(context, text);
                        }
                    });
        } else {
            if ((boolean) SPUtils.get("refuse_clipboard", false)) {
                Utils.showRequestPermission(context,
                        "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。",
                        "refuse_clipboard", new PermissionRequest.Callback() {
                            @Override
                            public void onGranted() {
                                SPUtils.put("refuse_clipboard", false);
                                copyToClipboard(context, text);
                            }
                        });
            }
            else
                copyToClipboard(context, text);
        }
    }

    private void copyToClipboard(Context context, String text) {
        ClipData clipData = ClipData.newPlainText(null,text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.show(context, "复制成功");

        // Appends rather than replaces: the cached history is loaded, the new entry is added at
        // its end, and the whole list is saved back.
        List<PersonalInfo> personalInfos = PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.clipboardKey);
        PersonalInfo personalInfo = new PersonalInfo();
        // The display time is formatted from epoch seconds, while timestamp keeps milliseconds.
        personalInfo.time = DateUtils.formatTime(System.currentTimeMillis() / 1000 + "", "yyyy年MM月dd日  HH:mm:ss");
        personalInfo.content = text;
        personalInfo.timestamp = System.currentTimeMillis() + "";
        personalInfos.add(personalInfo);
        PersonalInfoCache.getInstance().savePersonalInfos(PersonalInfoCache.clipboardKey, personalInfos);
    }

    public  String readPrimaryClipText() {
        // Unlike readClipboard, this returns null when there is no clip or no text, shows no
        // message, and skips the item-count check.
        if (!clipboardManager.hasPrimaryClip()){
            return null;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        ClipData.Item item = clipData.getItemAt(0);
        CharSequence charSequence = item.getText();
        return charSequence != null ? charSequence.toString() : null;
    }

    public String getContent() {
        return content;
    }

    /**
     * 读取剪切板内容
     */
    public String readClipboard() {
        if (clipboardManager.hasPrimaryClip()) {

            // 获取剪贴板数据
            ClipData clipData = clipboardManager.getPrimaryClip();
            // An empty clip and a missing clip both show the message and yield an empty string.
            if (clipData != null && clipData.getItemCount() > 0) {
                // 获取剪贴板数据的第一项
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence text = item.getText();
                // An item without text gives null, mapped here to an empty string, so this method
                // never returns null.
                String content = text != null ? text.toString() : "";
                return content;
            } else {
                showMessage("剪切板内容为空");
                return "";
            }
        } else {
            showMessage("剪切板内容为空");
            return "";
        }
    }

    /**
     * 保存读取到的剪切板内容
     */
    public void setContent(String content) {
        // Overwrites any earlier value; getContent returns what the last load stored, or null
        // before any load.
        this.content = content;
    }
}

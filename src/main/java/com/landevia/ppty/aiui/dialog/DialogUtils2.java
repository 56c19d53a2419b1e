/*
 * Static helpers that build and show the app's dialogs. There are three kinds: a full-window
 * progress dialog from AlertDialog, one- or two-button prompts from CommonTipsDialog, and
 * layout-based dialogs from CommonDialog.DialogBuilder whose button ids are wired to small private
 * click handlers. Several public methods are aliases that only forward to another method here. The
 * download flow checks its input, storage permission and VIP or coin balance in that order, then
 * shows a progress dialog that DownloadUtil callbacks update and close. The class keeps no state
 * of its own; the only shared state is flags read and written through the CommonSetting singleton.
 */
package com.landevia.ppty.aiui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.mine.HelpActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.CoinHelper;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;
import com.mg.pptzj.utils.DownloadUtil;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;

public class DialogUtils2 {
    public static
    AlertDialog showProgressDialog(final Context mContext, String mTitle) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle).setTitle("").setMessage("").show();
        Window window = alertDialog.getWindow();
        int[] screens = Utils.getDeviceInfo(mContext);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = screens[0];
        params.height = screens[1];
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_progressbar);
        ProgressBar progressBar = alertDialog.findViewById(R.id.dialog_progress_round);
        TextView textView = alertDialog.findViewById(R.id.dialog_progress_tips);
        if (!TextUtils.isEmpty(mTitle)) {
            textView.setText(mTitle);
        }
        return alertDialog;
    }

    /**
     * Two-callback contract for a confirm or cancel choice; nothing in this class calls it.
     */
    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Single-callback contract for reporting an error message; nothing in this class calls it.
     */
    public interface ErrorListener {
        void onError(String mesg);
    }


    public static void showTipsDialog(final Context mContext,
                                      CommonTipsDialog.Callback confirmlistener
                                      , String mesg) {
        // One-button prompt that can be dismissed with back; the fixed acknowledgement label is
        // passed as the button text.
        CommonTipsDialog sCancelDialog = new CommonTipsDialog(mContext, confirmlistener);
        sCancelDialog.setCancelable(true);
        sCancelDialog.showConfirm(mesg,"我知道了");
    }

    public static void showTips(Context mContext, CommonTipsDialog.Callback confirmlistener, String mesg) {
        showTipsDialog(mContext, confirmlistener, mesg);
    }

    /**
     * Arguments are passed by position into parameters named in the other order: the caller's
     * title fills createConfirmDialog's mesg and the caller's mesg fills its title. Traced there,
     * the title becomes the title text and mesg the body; if mesg is empty, the title alone is
     * shown as the body.
     */
    public static CommonTipsDialog showTipsDialog(Context mContext, String title, String mesg, String btConfirm,
                                                  String btCancel, CommonTipsDialog.Callback confirmlistener) {
        return createConfirmDialog(mContext, title, mesg, btConfirm, btCancel, confirmlistener);
    }

    public static CommonTipsDialog showConfirmDialog(Context mContext, String title, String mesg, String btConfirm,
                                                     String btCancel, CommonTipsDialog.Callback confirmlistener) {
        return createConfirmDialog(mContext, title, mesg, btConfirm, btCancel, confirmlistener);
    }

    /**
     * Alias for showPrivacyDialog despite its name.
     */
    public static void showConfirmDialog(Activity activity, CommonDialog.OnConfirmListener listener) {
        showPrivacyDialog(activity, listener);
    }

    public static void showConfirm(Activity activity, CommonDialog.OnConfirmListener listener) {
        showPrivacyDialog(activity, listener);
    }

    /**
     * Alias for showExitDialog.
     */
    public static void showBackDialog(Activity activity, CommonDialog.OnConfirmListener listener) {
        showExitDialog(activity, listener);
    }

    public static void showNextTipDialog(Context mContext,String mesg){
        // The context must be an Activity or the cast throws. Nothing is shown while the activity
        // is finishing or after the user has opted out through the checkbox below.
        if (!((Activity) mContext).isFinishing() && CommonSetting.instance().getISShowNextTip()){
            AlertDialog dialog = new AlertDialog.Builder(mContext,R.style.DialogStyle).setTitle("").setMessage("").show();
            // Width is 90% of the screen, e.g. 1080 px gives 972 px, and the height fills the
            // parent.
            dialog.getWindow().setLayout((int) (Utils.getScreenW(mContext) * 0.9), ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setContentView(R.layout.dialog_check_next);
            TextView textView = dialog.getWindow().findViewById(R.id.compileContent);
            textView.setText(mesg);
            CheckBox cbMyCourse = (CheckBox) dialog.getWindow().findViewById(R.id.checkBoxId);
            cbMyCourse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checked means "don't show again" and stores false. Unchecking before closing
                    // stores true again, so only the last state before dismissal counts.
                    if (b) {
                        CommonSetting.instance().setISShowNextTip(false);
                    } else {
                        CommonSetting.instance().setISShowNextTip(true);

                    }
                }
            });
            LinearLayout linearLayout = (LinearLayout) dialog.getWindow().findViewById(R.id.checknextbtn);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        }
    }


   /**
    * Opens the media picker for a single item; the result returns to the activity's
    * onActivityResult with request code 66. The stored camera counter becomes times + 1, so
    * callers pass the current count.
    */
   private static void launchPicker(Activity activity, int times){
       // 打开图片选择器
       Intent intent = new Intent();
       intent.setClass(activity, PickerActivity.class);
       intent.putExtra("select_mode", 100);
       intent.putExtra("max_select_count", 1);
       activity.startActivityForResult(intent, 66);
       CommonSetting.instance().setCameraFreeNums(times + 1);
   }


    public static void showDeclarationDialog(Activity activity){

        // Neither back nor an outside touch closes this dialog; tv_apply is its only way out.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
        builder.setLayout(R.layout.dialog_declaration_dialog)
                .setGravity(Gravity.CENTER)
                .setStyle(CommonDialog.AnimStyle.IOS)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addOnClickListener(R.id.tv_apply, (dialog, view)-> dismissDialog(dialog,view));
        builder.show();

    }
    private static void dismissDialog(CommonDialog dialog, View view){
        dialog.dismiss();

    }

    public static
    void downloadFile(Activity activity, String downloadUrl, String filename, DownloadUtil.OnDownloadListener listener){

        // Empty URL or file name is rejected before any permission or balance check, and the
        // listener gets a message failure.
        if (StringUtil.isEmpty(downloadUrl)||StringUtil.isEmpty(filename)){

            if (listener!=null){
                listener.onDownloadFailed("下载地址或文件名不能为空");
            }
            return;
        }
        filename =  FileUtil.sanitizeFileName(filename);
        boolean isHasStoragePermission = PermissionUtils.checkPermission(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Without the permission the user is sent to the permission flow and the method returns
        // without calling the listener.
        if (!isHasStoragePermission){
            ArrayList<String> permissionNames = new ArrayList<>();
            permissionNames.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissionIds = new ArrayList<>();
            permissionIds.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission( activity,permissionNames,permissionIds);
            return;
        }

        // Non-VIP users with a coin balance of zero or less are sent to the VIP center, again
        // without a listener callback.
        if (!ChargeManager.getInstance().isVip()&&CoinHelper.getInstance().getCoinBalance()<=0){
            Intent  intent = new Intent(activity, VipCenterActivity.class);
            activity.startActivity(intent);
            return;
        }
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
        builder.setLayout(R.layout.dialog_download)
                .setGravity(Gravity.CENTER)
                .setStyle(CommonDialog.AnimStyle.IOS)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // The views are looked up on the builder before show, so the download callbacks capture
        // them.
        ProgressBar progressBar = (ProgressBar) builder.findViewById(R.id.progress_bar);
        TextView textView = (TextView) builder.findViewById(R.id.progress_tv);
        try {
            // Every callback goes to the caller's listener first and only then updates or
            // dismisses the dialog. The download reports on its own thread; the result is handed
            // to the caller on the main thread, where its toasts and views can be used.
            Handler main = new Handler(Looper.getMainLooper());
            // new URL throws on a malformed address, which lands in the catch below before the
            // dialog is ever shown. The download is started before builder.show(); callbacks
            // posted to the main looper run only after this call returns when it runs on the main
            // thread, so a dismiss cannot come before show.
            DownloadUtil.get().download(new URL(downloadUrl), CommonConfig.getWorksPath(), filename,new DownloadUtil.OnDownloadListener(){
                @Override
                public void onDownloadSuccess(File file) {
                    main.post(() -> {
                        if (listener!=null){
                            listener.onDownloadSuccess(file);
                        }
                        builder.dismiss();
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    // Progress goes to the caller's listener directly on the thread that reports
                    // it; only the dialog update is posted.
                    if (listener!=null){
                        listener.onDownloading(progress);
                    }
                    new Handler(Looper.getMainLooper()).post(()-> updateProgress(textView,progressBar,progress));
                }

                @SuppressLint("DefaultLocale")
                private static void updateProgress(TextView textView, ProgressBar progressBar, int progress) {
                    // Only textView is null-checked, and progressBar is assumed present with it.
                    // Progress 42 is shown as "42%".
                    if (textView != null){
                        progressBar.setProgress(progress);
                        textView.setText(String.format("%d%%",progress));
                    }
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // Exception failures and message failures take the same path: listener first,
                    // then the dialog closes.
                    main.post(() -> {
                        if (listener!=null){
                            listener.onDownloadFailed(e);
                        }
                        builder.dismiss();
                    });
                }

                @Override
                public void onDownloadFailed(String msg) {
                    main.post(() -> {
                        if (listener!=null){
                            listener.onDownloadFailed(msg);
                        }
                        builder.dismiss();
                    });
                }

            });
        } catch (Exception e) {
            // The listener is told on the calling thread, and the dialog is never shown.
            e.printStackTrace();
            if (listener!=null){
                listener.onDownloadFailed(e);
            }
            return;
        }
        builder.show();
    }



    /**
     * Same one-button prompt as showTipsDialog, but with empty callbacks, so pressing the button
     * only closes it.
     */
    public static void showNoticeDialog(final Context mContext,String mesg) {
        CommonTipsDialog sCancelDialog = new CommonTipsDialog(mContext, new CommonTipsDialog.Callback() {
            @Override
            public void onConfirm() {}

            @Override
            public void onCancel() {}
        });
        sCancelDialog.setCancelable(true);
        sCancelDialog.showConfirm(mesg,"我知道了");
    }
    /**
     * Dismisses first and then passes the already-dismissed dialog to the listener; either
     * argument may be null.
     */
    private static void dismissAndNotify(CommonDialog.OnConfirmListener confirmListener,CommonDialog dialog, View view){
                if (null!=dialog){
                    dialog.dismiss();
                }
                if (null!=confirmListener){
                    confirmListener.onConfirm(dialog,view);
                }
    }
    public static
    CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> showGeneratingDialog(Activity activity, String title, String tip){
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
        builder.setLayout(R.layout.dialog_generating)
                .setGravity(Gravity.BOTTOM)
                .setStyle(CommonDialog.AnimStyle.BOTTOM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) builder.findViewById(R.id.title_tv);
        TextView tvTip = (TextView)  builder.findViewById(R.id.tip_tv);
        ImageView imageView = (ImageView) builder.findViewById(R.id.iv);
        tvTitle.setText(title);
        tvTip.setText(tip);
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.load_animation);
        // The animation is started and attached to the image view; stopLoadingAnimation cancels
        // and clears it on dismiss.
        rotateAnimation.start();
        imageView.startAnimation(rotateAnimation);
        builder.setOnDismissListener(dia-> stopLoadingAnimation(imageView,rotateAnimation,dia));
        builder.show();
        return  builder;
    }

    private static void dismissOnly(CommonDialog dialog, View view){
        if (null!=dialog){
            dialog.dismiss();
        }
    }
    /**
     * The dialog argument is not used; a null view skips the cleanup.
     */
    private static void stopLoadingAnimation(ImageView view, Animation animation, CommonDialog dialog){
        if (view != null){
            animation.cancel();
            view.clearAnimation();
        }
    }
    /**
     * Back, an outside touch and iv_close all close the dialog without calling the listener; only
     * tv_ok calls it. The two link buttons open HelpActivity and leave the dialog open.
     */
    public static void showPrivacyDialog(Activity activity, CommonDialog.OnConfirmListener listener){
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
        builder.setLayout(R.layout.dialog_consent_privacy)
                .setGravity(Gravity.BOTTOM)
                .setStyle(CommonDialog.AnimStyle.BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.iv_close,(dialog,view)-> dismissOnly(dialog,view))
                .addOnClickListener(R.id.user_statement,(dialog,view)->openUserStatement( activity,dialog,view))
                .addOnClickListener(R.id.privacy,(dialog,view)-> openPrivacyPolicy(activity,dialog,view))
                .addOnClickListener(R.id.tv_ok, new CommonDialog.OnConfirmListener<View>() {

                    @Override
                    public void onConfirm(CommonDialog   dialog, View  view) {
                        // The listener runs before dismiss, so it still receives a showing dialog.
                        if (listener!=null){
                            listener.onConfirm(dialog, view);
                        }
                        dialog.dismiss();

                    }
                });
        builder.show();
    }

    private static void openUserStatement(Activity activity, CommonDialog dialog, View  view) {
        HelpActivity.startWithTitle(activity,"用户服务条款", Utils.getUserStatementUrl());
    }
    private static void openPrivacyPolicy(Activity activity,CommonDialog dialog, View view) {
        // The page title is the app name followed by the privacy-policy label.
        HelpActivity.startWithTitle(activity,activity.getString(R.string.app_name)+"隐私政策", Utils.getPricacyUrl());
    }



    private static void dismissOnClick(CommonDialog dialog, View view){
        if (null!=dialog){
            dialog.dismiss();
        }
    }

    /**
     * Takes message first and title second. With an empty title, mesg is the only text; otherwise
     * mesg becomes the title text and title is shown as the body. The cancel label is passed to
     * showWithButtons before the confirm label.
     */
    public static CommonTipsDialog createConfirmDialog(final Context mContext,
                                                            String mesg,
                                                            String title,
                                                            String btConfirm,
                                                            String btCancel,
                                                            CommonTipsDialog.Callback confirmlistener
                                                                  ){
        CommonTipsDialog sCancelDialog = new CommonTipsDialog(mContext, confirmlistener);
        sCancelDialog.setCancelable(true);
        if (StringUtil.isEmpty(title)){
            sCancelDialog.showWithButtons(mesg,btCancel,btConfirm);
        }else {
            sCancelDialog.setTitleText(mesg);
            sCancelDialog.showWithButtons(title,btCancel,btConfirm);
        }
        return sCancelDialog;
    }
    /**
     * iv_close and tv_close both dismiss and then call the listener; tv_ok, back and outside
     * touches only dismiss.
     */
    public static void showExitDialog(Activity activity, CommonDialog.OnConfirmListener onClickListener){
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
        builder.setLayout(R.layout.dialog_exit)
                .setGravity(Gravity.CENTER)
                .setStyle(CommonDialog.AnimStyle.IOS)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.iv_close, (dialog, view) -> closeAndNotify(onClickListener,dialog, view))
                .addOnClickListener(R.id.tv_close, (dialog, view) -> dismissAndNotify(onClickListener,dialog, view))
                .addOnClickListener(R.id.tv_ok, (dialog, view) -> dismissOnClick(dialog,view));
        builder.show();
    }

    /**
     * Same steps as dismissAndNotify: dismiss if present, then notify with the same dialog and
     * view.
     */
    private static void closeAndNotify(CommonDialog.OnConfirmListener listener,CommonDialog dialog, View view){
        if (null!=dialog){
            dialog.dismiss();
        }
        if (null!=listener){
            listener.onConfirm(dialog,view);
        }
    }

}

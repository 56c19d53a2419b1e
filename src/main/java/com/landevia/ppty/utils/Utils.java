package com.landevia.ppty.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;

import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.mine.PreLoginActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.aiui.activity.permission.PermissionActivity;
import com.landevia.ppty.aiui.dialog.CommonTipsDialog;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.TokenManager2;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.api.OfficeCallbacks;
import com.mg.pptzj.utils.CommonConfig;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import api.network.ApiConfig;
import callbacks.OnItemClickListener;

public class Utils {
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    /** The legal pages sit under this path of the app's server. */
    public static final String LEGAL_PATH = "app/default/privacy/";
    /** Images whose longer side exceeds this are scaled down before upload. */
    private static final int MAX_IMAGE_SIDE = 1920;

    private static long lastClickTime;
    private static final Random random = new Random();

    /**
     * True when called again within the given milliseconds of the previous call.
     */
    public static boolean isFastDoubleClick(int intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < intervalMillis;
        lastClickTime = now;
        return fast;
    }

    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void goLogin(Activity activity) {
        PreLoginActivity.start2(activity);
    }

    /**
     * Opens the permission walkthrough for the given permissions, each with the reason shown to
     * the user.
     */
    public static void goPermission(Context context, ArrayList<String> tips, ArrayList<String> permissions) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putStringArrayListExtra("tips", tips);
        intent.putStringArrayListExtra("permissions", permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the customer-service chat.
     *
     * @param type where the user came from (0: the app's own service entries)
     */
    public static void goService(int type, Context context) {
        ConsultSource source = new ConsultSource(context.getClass().getName(), getAppName(context), String.valueOf(type));
        Unicorn.openServiceActivity(context, getAppName(context), source);
    }

    /**
     * Asks a yes/no question; the listener gets 1 for the confirm button and 0 for cancel.
     */
    public static void showTip(Context context, String message, String cancel, String confirm,
                                           OnItemClickListener listener) {
        CommonTipsDialog dialog = new CommonTipsDialog(context, new CommonTipsDialog.Callback() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onItemsClick(1);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onItemsClick(0);
                }
            }
        });
        dialog.showWithButtons(message, cancel, confirm);
    }

    /**
     * Confirms the chosen way of paying (1 WeChat, 2 Alipay, else the channel's own); 1 goes on.
     */
    public static void showPayTip(Activity activity, int payType, OnItemClickListener listener) {
        String way = payType == 1 ? "微信" : payType == 2 ? "支付宝" : "小米";
        showTip(activity, "即将使用" + way + "支付开通会员，是否继续？", "取消", "确定", listener);
    }

    /**
     * Explains why a permission is needed; agreeing calls back, refusing is remembered under spKey.
     */
    public static void showRequestPermission(Context context, String message, String spKey,
                                             PermissionRequest.Callback callback) {
        CommonTipsDialog dialog = new CommonTipsDialog(context, new CommonTipsDialog.Callback() {
            @Override
            public void onConfirm() {
                SPUtils.put(spKey, false);
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onCancel() {
                SPUtils.put(spKey, true);
            }
        });
        dialog.showWithButtons(message, "拒绝", "同意");
    }

    /**
     * The device's Android ID, or a random id kept in the settings when the system gives none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtil.isEmpty(id)) {
            id = (String) SPUtils.get("random_device_id", "");
            if (StringUtil.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.put("random_device_id", id);
            }
        }
        return id;
    }

    /**
     * The distribution channel, from the manifest's UMENG_CHANNEL meta-data ("" when absent).
     */
    public static String getAppChannel() {
        Context context = BaseApplication.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get(CHANNEL_META_KEY) != null) {
                return String.valueOf(meta.get(CHANNEL_META_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : (int) PackageInfoCompat.getLongVersionCode(info);
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static String legalBase() {
        return ApiConfig.getServerUrl() + "/" + LEGAL_PATH;
    }

    public static String getUserStatementUrl() {
        return legalBase() + "user_agreement.html";
    }

    public static String getPricacyUrl() {
        return legalBase() + "privacy.html";
    }

    public static String getAgreementurl() {
        return legalBase() + "vip_agreement.html";
    }

    /**
     * Lets the activity draw under a fully transparent status bar.
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Shows the context's texts in the given language ("zh", "en", or a tag such as "zh-CN").
     */
    public static void setLanguage(Context context, String language) {
        Locale locale = StringUtil.isEmpty(language) ? Locale.getDefault() : Locale.forLanguageTag(language);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen's width and height in pixels.
     */
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Formats a number given as text with a DecimalFormat pattern; "" for text that is no number.
     */
    public static String setFormat(String pattern, String value) {
        try {
            return new DecimalFormat(pattern).format(new BigDecimal(value.trim()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * a / b, rounded half-up to the given number of decimals.
     */
    public static String div(String a, String b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A random index from 0 to end, both included.
     */
    public static int getRandomIndex(int end) {
        return end <= 0 ? 0 : random.nextInt(end + 1);
    }

    /**
     * Marks every occurrence of the refused words red in the view's text.
     */
    public static void illegalMessageCode(List<String> words, TextView view, String text) {
        if (words == null || text == null) {
            return;
        }
        SpannableString span = new SpannableString(text);
        for (String word : words) {
            if (StringUtil.isEmpty(word)) {
                continue;
            }
            int index = text.indexOf(word);
            while (index != -1) {
                span.setSpan(new ForegroundColorSpan(Color.RED), index, index + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(word, index + word.length());
            }
        }
        view.setText(span);
    }

    /**
     * Scales an image whose longer side exceeds the limit down into the temp folder and returns
     * that copy's path; other images keep their path.
     */
    public static String maximumResolutionOfOneSideOfAnImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= MAX_IMAGE_SIDE) {
            return path;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        float scale = (float) MAX_IMAGE_SIDE / longer;
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
                Math.round(source.getHeight() * scale), true);
        File dir = new File(CommonConfig.getTmpPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, FileUtil.getFileNameNoEx(path) + "_scaled.jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    public static void initAccessToken() {
        TokenManager2.getInstance().scheduleRefresh();
    }

    /**
     * Creates the app's folders (root, works, configuration).
     */
    public static void createDirectory() {
        CommonConfig.initRootPath();
        new File(CommonConfig.getWorksPath()).mkdirs();
        CommonConfig.getConfPath();
    }

    /**
     * Chooses the storage root once storage access is granted and creates the app's folders.
     */
    public static void initSDCard() {
        CommonConfig.initRootPath(SDCardHelper.checkSDCardStatus());
        createDirectory();
    }

    /**
     * Starts Umeng analytics; only called after the user agreed to the privacy policy.
     */
    public static void UMInit(Context context) {
        UMConfigure.submitPolicyGrantResult(context, true);
        UMConfigure.init(context, UMENG_APPKEY, getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    private static final int WRITE_FREE_PER_DAY = 1;
    private static final int WRITE_FREE_TOTAL = 3;
    private static final int COPY_EXTRACTION_PER_DAY = 1;
    private static final int USED_TEMP_MAX = 20;

    public static boolean canVerticalScroll(EditText editText) {
        if (editText.getLayout() == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference <= 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    /**
     * Puts a drawable above the text; a width or height of -1 keeps the drawable's own size.
     */
    public static void setTopDrawable(Context context, TextView view, int res, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, res);
        if (drawable == null) {
            return;
        }
        int w = width == -1 ? drawable.getIntrinsicWidth() : width;
        int h = height == -1 ? drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, w, h);
        view.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Free-use check of a creation of the given type: members always pass; others get
     * WRITE_FREE_PER_DAY uses a day and WRITE_FREE_TOTAL in all, then onFailure(3) or onFailure(5).
     */
    public static void writeRequestHelp(int type, OfficeCallbacks.WriteRequestCallback callback) {
        if (ChargeManager.getInstance().isVip()) {
            callback.onSuccess(0);
            return;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String dayKey = "write_request_day_" + type;
        String todayKey = "write_request_today_" + type;
        String totalKey = "write_request_total_" + type;
        if (!today.equals(SPUtils.get(dayKey, ""))) {
            SPUtils.put(dayKey, today);
            SPUtils.put(todayKey, 0);
        }
        int total = (int) SPUtils.get(totalKey, 0);
        int usedToday = (int) SPUtils.get(todayKey, 0);
        if (total >= WRITE_FREE_TOTAL) {
            callback.onFailure(5);
            return;
        }
        if (usedToday >= WRITE_FREE_PER_DAY) {
            callback.onFailure(3);
            return;
        }
        SPUtils.put(todayKey, usedToday + 1);
        SPUtils.put(totalKey, total + 1);
        callback.onSuccess(WRITE_FREE_TOTAL - total - 1);
    }

    /**
     * Puts the template first in the list of recently used ones (SP "USED_TEMP_LIST").
     */
    public static void saveUsedTemp(String id, String cover, String name) {
        List<ListPptTemplateItemBean> list = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (id != null && id.equals(list.get(i).getId())) {
                list.remove(i);
            }
        }
        ListPptTemplateItemBean bean = new ListPptTemplateItemBean();
        bean.setId(id);
        bean.setCover(cover);
        bean.setFileName(name);
        list.add(0, bean);
        while (list.size() > USED_TEMP_MAX) {
            list.remove(list.size() - 1);
        }
        SPUtils.put("USED_TEMP_LIST", GsonUtils.beanToJson(list));
    }

    /**
     * True when a non-member has spent today's link extractions (SP "RemoveCopyExtraction", reset
     * daily); the user is then told so and sent to the membership page.
     */
    public static boolean limitToRemoveCopyExtraction(Fragment fragment) {
        if (ChargeManager.getInstance().isVip()) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!today.equals(SPUtils.get("RemoveCopyExtractionDay", ""))) {
            SPUtils.put("RemoveCopyExtractionDay", today);
            SPUtils.put("RemoveCopyExtraction", 0);
        }
        int used = (int) SPUtils.get("RemoveCopyExtraction", 0);
        if (used < COPY_EXTRACTION_PER_DAY) {
            return false;
        }
        Context context = fragment.requireContext();
        ToastUtils.showToastResId(context, R.string.today_trial_procedure);
        context.startActivity(new Intent(context, VipCenterActivity.class));
        return true;
    }
}

/*
 * Wraps the XXPermissions library to check and request runtime permissions, and adds a dialog that
 * sends the user to the app's system settings page. Results reach the caller through
 * OnPermissionListener: granted and denied lists are passed on as they arrive, and toAppSetting
 * reports 1 when the settings page opens and 2 when the user cancels the dialog. For storage,
 * toAppSetting first asks for all-files access and saves the outcome under the "refuse_sdcard"
 * preference, and it opens the settings page only after a permanent refusal.
 */
package com.landevia.ppty.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtils
{

    /**
     * All three callbacks have empty defaults, so callers override only the ones they need.
     */
    public interface OnPermissionListener
    {
        default void onDenied(List<String> permissions, boolean isNeverAsk) {}

        default void onGranted(List<String> permissions, boolean isAll) {}

        default void toAppSetting(int requestCode)
        {
        }
    }

    /**
     * 检查是否有相应权限
     *
     * @param context    上下文
     * @param permission 权限内容
     * @return 是否有相应权限
     */
    public static boolean checkPermission(Context context, String permission)
    {
        if (XXPermissions.isGranted(context, permission))
        {
            // 已经同意该权限
            return true;
        }
        return false;
    }

    /**
     * 批量检查是否有相应权限
     *
     * @param context    上下文
     * @param permission 权限内容
     * @return 是否有相应权限
     */
    public static boolean checkPermission(Context context, String[] permission)
    {
        if (XXPermissions.isGranted(context, permission))
        {
            // 已经同意该权限
            return true;
        }
        return false;
    }

    /**
     * 请求权限
     *
     * @param context      上下文
     * @param permission   权限内容
     * @param onCallBackListener 权限请求成功或失败的回调
     */
    public static void requestPermission(Context context,
                                         String permission,
                                         OnPermissionListener onCallBackListener)
    {

        // The listener is called for both outcomes without a null check, so it must not be null;
        // the result arrives later through the callback, not as a return value.
        XXPermissions.with(context)
                // 申请单个权限
                .permission(permission)
                .request(new OnPermissionCallback()
                {
                    @Override
                    public void onGranted(List<String> permissions, boolean all)
                    {
                        onCallBackListener.onGranted(permissions, all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never)
                    {
                        onCallBackListener.onDenied(permissions, never);
                    }
                });
    }

    /**
     * permisstionStr appears in the message shown to the user and also decides, in toAppSetting,
     * whether the storage route is taken.
     */
    public static void showToAppSettingDialog(Context context, String permisstionStr,
                                              OnPermissionListener onPermissionListener)
    {
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的" + permisstionStr + "。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        toAppSetting(context, permisstionStr, onPermissionListener);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        // Code 2 tells the listener that the user declined to go to settings.
                        onPermissionListener.toAppSetting(2);
                    }
                })
                .show();
    }

    public static void toAppSetting(Context context, String permisstionStr,
                                    OnPermissionListener onPermissionListener)
    {
        // A description that contains the storage label takes the all-files access route instead
        // of going straight to settings.
        if (permisstionStr.contains("存储"))
        {
            // All-files access is requested first; only a refusal with no further asking falls
            // through to the settings page.
            XXPermissions.with(context)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback()
                    {

                        @Override
                        public void onGranted(List<String> permissions, boolean all)
                        {
                            // The preference records that storage is now allowed before
                            // Utils.initSDCard runs and before the listener hears of the grant.
                            SPUtils.put("refuse_sdcard", false);
                            Utils.initSDCard();
                            onPermissionListener.onGranted(permissions, all);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain)
                        {
                            // The refusal is saved before the branch, so it is stored whether or
                            // not the user chose not to be asked again.
                            SPUtils.put("refuse_sdcard", true);
                            if (doNotAskAgain)
                            {
                                // The listener is told with code 1 before the settings page opens.
                                onPermissionListener.toAppSetting(1);
                                // 跳转到应用详情设置界面
                                Intent MIUIPermissionsIntent = new Intent();
                                // The new-task flag lets a context that is not an Activity start
                                // the settings screen.
                                MIUIPermissionsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MIUIPermissionsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                MIUIPermissionsIntent.setData(uri);
                                context.startActivity(MIUIPermissionsIntent);
                            }
                            else
                            {
                                // A plain denial is passed on so the caller can ask again later.
                                onPermissionListener.onDenied(permissions, doNotAskAgain);
                            }
                        }
                    });

        }
        else
        {
            // Every other permission goes straight to the app details page, reported first with
            // code 1.
            onPermissionListener.toAppSetting(1);
            // 跳转到应用详情设置界面
            Intent MIUIPermissionsIntent = new Intent();
            MIUIPermissionsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MIUIPermissionsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            MIUIPermissionsIntent.setData(uri);
            context.startActivity(MIUIPermissionsIntent);
        }
    }
}

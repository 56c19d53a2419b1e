/*
 * Walks through the permissions passed in the intent one at a time, while a list shows each one's
 * usage tip. For each entry it reads a stored refusal flag. If the flag is not set, it requests
 * the permission, asking for extra confirmation first for all-files storage access. If the flag is
 * set, it offers the app settings dialog instead. Each outcome calls nextPermission, which
 * advances currentIndex and finishes after the last entry, and waitingForSettings lets onResume
 * continue the walk after a return from the settings screen.
 */
package com.landevia.ppty.aiui.activity.permission;

import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callbacks.OnItemClickListener;
import app.ui.binding.PermissionActivityBinding;

public class PermissionActivity extends BaseVBActivity<PermissionActivityBinding> {

    /**
     * Both lists are replaced by intent extras; the adapter counts rows from tips but reads names
     * built from permissions by the same index, so permissions needs at least as many entries as
     * tips.
     */
    List<String> tips = new ArrayList<>();
    List<String> permissions = new ArrayList<>();
    HashMap<String, String> permissionNameMap = new HashMap<>();
    HashMap<String, String> permissionSpKeys = new HashMap<>();
    List<String> permissionNames;
    PermissionAdapter permissionAdapter;

    /**
     * Index into permissions of the entry being handled; it starts at 0, so permissions must not
     * be empty.
     */
    int currentIndex;
    boolean waitingForSettings;

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().rootLl);

        tips = getIntent().getStringArrayListExtra("tips");
        permissions = getIntent().getStringArrayListExtra("permissions");

        permissionNameMap = new HashMap<>();
        // Both storage permissions share one display name and, below, one refusal key, so a
        // refusal of either is remembered for both.
        permissionNameMap.put("android.permission.MANAGE_EXTERNAL_STORAGE", getString(R.string.读取手机存储权限));
        permissionNameMap.put("android.permission.WRITE_EXTERNAL_STORAGE", getString(R.string.读取手机存储权限));
        permissionNameMap.put("android.permission.CAMERA", getString(R.string.相机权限));
        permissionNameMap.put("android.permission.RECORD_AUDIO", getString(R.string.录音权限));

        permissionSpKeys = new HashMap<>();
        permissionSpKeys.put("android.permission.MANAGE_EXTERNAL_STORAGE", "refuse_sdcard");
        permissionSpKeys.put("android.permission.WRITE_EXTERNAL_STORAGE", "refuse_sdcard");
        permissionSpKeys.put("android.permission.CAMERA", "refuse_camera");
        permissionSpKeys.put("android.permission.RECORD_AUDIO", "refuse_record");

        permissionNames = new ArrayList<>();
        // A permission missing from the map adds a null name, which keeps names aligned by index
        // with permissions.
        for (String s : permissions) {
            permissionNames.add(permissionNameMap.get(s));
        }

        permissionAdapter = new PermissionAdapter(this);
        permissionAdapter.setTips(tips);
        permissionAdapter.setNames(permissionNames);
        getBinding().permissionLv.setAdapter(permissionAdapter);

        currentIndex = 0;
        waitingForSettings = false;
        checkCurrentPermission();
    }

    private void checkCurrentPermission() {
        // Cleared on every check, so the true set by nextPermission is undone at once, and only
        // toAppSetting with type 1 leaves the flag set.
        waitingForSettings = false;

        String spKey = permissionSpKeys.get(permissions.get(currentIndex));
        boolean refuse = (boolean) SPUtils.get(spKey, false);

        if (!refuse) {
            if (permissions.get(currentIndex).equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                Utils.showTip(this, getString(R.string.确定授予读写权限吗), getString(R.string.取消), getString(R.string.确定), new OnItemClickListener() {
                    @Override
                    public void onItemsClick(int pos) {
                        // Only pos 1 makes the request; any other choice neither requests nor
                        // advances.
                        if (pos == 1) {
                            requestCurrentPermission(spKey);
                        }
                    }
                });
            } else {
                requestCurrentPermission(spKey);
            }
        } else {
            showAppSettingDialog();
        }
    }

    private void nextPermission() {
        // With two permissions, index 0 gives 0 + 1 != 2, so the index becomes 1 and that entry is
        // checked; then 1 + 1 == 2 finishes the activity.
        if (currentIndex + 1 == permissions.size()) {
            waitingForSettings = false;
            finish();
        } else {
            waitingForSettings = true;
            currentIndex++;
            checkCurrentPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from the app settings screen moves on to the next permission
        if (waitingForSettings) {
            nextPermission();
        }
    }

    private void requestCurrentPermission(String spKey) {
        PermissionUtils.requestPermission(this, permissions.get(currentIndex), new PermissionUtils.OnPermissionListener() {
            @Override
            public void onDenied(List<String> deniedList, boolean noAsk) {
                // Storing the refusal makes the next check for this key show the settings dialog
                // instead of a request.
                SPUtils.put(spKey, true);
                nextPermission();
            }

            @Override
            public void onGranted(List<String> grantedList, boolean granted) {
                SPUtils.put(spKey, false);
                // Storage grants also run Utils.initSDCard before moving on.
                if (spKey.equals("refuse_sdcard")) {
                    Utils.initSDCard();
                }
                nextPermission();
            }
        });
    }

    private void showAppSettingDialog() {
        PermissionUtils.showToAppSettingDialog(this, permissionNames.get(currentIndex), new PermissionUtils.OnPermissionListener() {
            @Override
            public void onDenied(List<String> deniedList, boolean noAsk) {
                nextPermission();
            }

            @Override
            public void onGranted(List<String> grantedList, boolean granted) {
                nextPermission();
            }

            @Override
            public void toAppSetting(int type) {
                // Type 1 waits for onResume to advance; any other type advances at once.
                if(type==1){
                    waitingForSettings = true;
                }else{
                    nextPermission();
                }
            }
        });
    }
}

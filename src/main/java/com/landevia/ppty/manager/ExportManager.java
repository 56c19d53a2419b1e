package com.landevia.ppty.manager;

import android.app.Activity;

import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.network.bean.RecordData;
import com.mg.pptzj.utils.CommonConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * Sends an exported works file (record's txtFileName, in the works folder) to another app.
 */
public class ExportManager {
    public enum ExportTarget {
        ExportToWX
    }

    private final Activity activity;

    private ExportManager(Activity activity) {
        this.activity = activity;
    }

    public static ExportManager getInstance(Activity activity) {
        return new ExportManager(activity);
    }

    public void export(ExportTarget target, RecordData record) {
        File file = new File(CommonConfig.getWorksPath(), record.getTxtFileName());
        if (!file.isFile()) {
            ToastUtils.show(activity, "文件不存在");
            return;
        }
        switch (target) {
            case ExportToWX:
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withFile(file)
                        .withText(file.getName())
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                ToastUtils.show(activity, "分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                ToastUtils.show(activity, "分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                                ToastUtils.show(activity, "分享已取消");
                            }
                        })
                        .share();
                break;
        }
    }
}

/*
 * Shows the About screen: a title, the version name, a company line and a filing number, plus rows
 * that open policy pages, the contact, evaluation, personal-info and log screens. Taps on the
 * listed view ids go through one ButterKnife click handler, which switches on the view id. Tapping
 * the logo three times within one second shows the channel in a toast and logs the signing hash
 * pair. A set of private and static helpers picks an installed app store by channel key and opens
 * this app's detail page there, trying other stores in a fixed order when the preferred one is
 * absent.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.toast.ToastUtils;
import com.mg.pptzj.AppConfig3;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.activity.LogActivity;
import com.mg.pptzj.aiui.activity.PublicityActivity;
import com.mg.pptzj.aiui.activity.personal.PersonalActivity;
import com.mg.pptzj.utils.ApkHashUtils;
import com.mg.pptzj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the layout once it binds the view, so they must stay
     * non-private and are null before binding.
     */
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_version_num_tv)
    TextView mVersionNumTv;
    @BindView(R.id.about_company_tv)
    TextView mAboutCompanyTv;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_log_ll)
    LinearLayout mLogLl;
    @BindView(R.id.m_publicity_ll)
    LinearLayout mPublicityLl;
    @BindView(R.id.m_version_ll)
    LinearLayout mVersionLl;
    @BindView(R.id.icp_tv)
    TextView tvIcp;

    // 最多按3下
    final int clickThreshold = 3;
    //定义一个点击数组
    long[] clickTimes = new long[clickThreshold];

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // The view fields are used here, so this must run after binding.
        mTitleTv.setText(R.string.关于);
        Utils.setStatusBar(this, mRootLl);
        mVersionNumTv.setText(getString(R.string.版本号_) + Utils.getVersionName());
 
        // The publicity row appears only when the channel string equals this one value and is
        // removed from layout (GONE) for every other channel, including a null channel.
        if ("oppo".equals(Utils.getAppChannel())) {
            mPublicityLl.setVisibility(View.VISIBLE);
        } else {
            mPublicityLl.setVisibility(View.GONE);
        }
        mAboutCompanyTv.setText(getString(R.string.about_company2));
        tvIcp.setText("ICP备案号：ICP备案号：皖ICP备2021002761号-33A");
    }

    @OnClick({R.id.m_back_iv, R.id.m_publicity_ll,R.id.logo, R.id.m_personal_ll,R.id.m_version_ll, R.id.m_user_statement_ll, R.id.m_privacy_ll, R.id.m_share_sdk_ll, R.id.m_eva_ll, R.id.m_contact_ll,R.id.icp_tv, R.id.m_log_ll})
    public void onViewClicked(View view) {
        // Each id in the annotation above has a case here, so an id added to the annotation
        // without a case does nothing when tapped.
        switch (view.getId()) {
            case R.id.m_publicity_ll:
                startActivity(new Intent(this, PublicityActivity.class));
                break;
            case R.id.m_personal_ll:
                startActivity(new Intent(this, PersonalActivity.class));
                break;
            case R.id.m_log_ll:
                startActivity(new Intent(this, LogActivity.class));
                break;
            case R.id.icp_tv:
                HelpActivity.startWithTitle(this, getString(R.string.ICP备案), "https://beian.miit.gov.cn/#");
                break;
            case R.id.logo:
                // Asks for three taps within 1000 ms; the first argument also becomes the tap
                // array's length after a trigger.
                onRapidClick(3, 1000);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_version_ll:
                // Only shows a toast; no update check is made.
                ToastUtils.postDelayed(this,getString(R.string.已是最新版));
                break;
            case R.id.m_user_statement_ll:
                HelpActivity.startWithTitle(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
                break;
            case R.id.m_privacy_ll:
                HelpActivity.startWithTitle(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
                break;
            case R.id.m_share_sdk_ll:
                HelpActivity.startWithTitle(this, getString(R.string.第三方SDK共享清单), "https://www.dubbing-app.example/app/default/privacy/aixz_shareinfo.html");
                break;
            case R.id.m_eva_ll:
                startActivity(new Intent(this, EvaActivity.class));
                break;
            case R.id.m_contact_ll:
                startActivity(new Intent(this, ContactActivity.class));
                break;
        }
    }

    private void onRapidClick(int multiple, long delay) {
        //从第二位复制到最后一位
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        //为数组最后一位赋值
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        //最早一次点击仍在时限内，即视为连续点击
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - delay)) {
            // A fresh zeroed array makes the next trigger need a full new set of taps instead of
            // firing on every tap after the third.
            clickTimes = new long[multiple];
            Toast.makeText(this, Utils.getAppChannel(),Toast.LENGTH_SHORT).show();
            ApkHashUtils.Pair entry = ApkHashUtils.getKeystoreSignatureHash(this);
            // Logged before the null check, so a missing result shows up as the text "null".
            Log.e("continuousClick MD5: ", entry + "");
            if (entry != null) {
                // The pair's key and value are cast to String and logged under the MD5 and SHA1
                // labels; a non-String key or value would throw ClassCastException here.
                String md5 = (String) entry.getKey();
                String sha1 = (String) entry.getValue();
                Log.e("continuousClick MD5: ", md5);
                Log.e("continuousClick SHA1: ", sha1);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that the base activity inflates for this screen.
        return R.layout.activity_about;
    }

    /**
     * 打开应用商店，将应用的包名传入参数
     */
    private void openAppMarket() {
        // Each known channel key maps to one store package; if that store is not installed,
        // control drops into the shared fallback chain. The app id passed to the store is the same
        // fixed package name in every branch.
        if (AppConfig3.appKey.equals("baidu")) {
            if (isPackageInstalled(this, "com.baidu.appsearch")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.baidu.appsearch");
            } else {
                openFallbackMarket();
            }
        } else if (AppConfig3.appKey.equals("huawei")) {
            if (isPackageInstalled(this, "com.huawei.appmarket")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.huawei.appmarket");
            } else {
                openFallbackMarket();
            }
        } else if (AppConfig3.appKey.equals("oppo")) {
            if (isPackageInstalled(this, "com.oppo.market")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.oppo.market");
            } else {
                openFallbackMarket();
            }
        } else if (AppConfig3.appKey.equals("vivo")) {
            if (isPackageInstalled(this, "com.bbk.appstore")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.bbk.appstore");
            } else {
                openFallbackMarket();
            }
        } else if (AppConfig3.appKey.equals("xiaomi")) {
            if (isPackageInstalled(this, "com.xiaomi.market")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.xiaomi.market");
            } else {
                openFallbackMarket();
            }
        } else if (AppConfig3.appKey.equals("sanxing")) {
            if (isPackageInstalled(this, "com.sec.android.app.samsungapps")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.sec.android.app.samsungapps");
            } else {
                openFallbackMarket();
            }
        } else if (AppConfig3.appKey.equals("s360")) {
            if (isPackageInstalled(this, "com.qihoo.appstore")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.qihoo.appstore");
            } else {
                openFallbackMarket();
            }
        } else if (AppConfig3.appKey.equals("yingyongbao")) {
            if (isPackageInstalled(this, "com.tencent.android.qqdownloader")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.tencent.android.qqdownloader");
            } else {
                openFallbackMarket();
            }
        } else {
            // An unknown channel key tries four stores in order and uses the fallback chain only
            // if none of them is installed.
            if (isPackageInstalled(this, "com.wandoujia.phoenix2")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.wandoujia.phoenix2");
            } else if (isPackageInstalled(this, "com.taobao.appcenter")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.taobao.appcenter");
            } else if (isPackageInstalled(this, "com.hiapk.marketpho")) {
                launchMarketDetail(this, "com.landevia.ppty", "com.hiapk.marketpho");
            } else if (isPackageInstalled(this, "cn.goapk.market")) {
                launchMarketDetail(this, "com.landevia.ppty", "cn.goapk.market");
            } else {
                openFallbackMarket();
            }
        }

    }

    /**
     * 打开备用二级市场
     */
    private void openFallbackMarket() {
        // The first installed store in this order wins. If none is installed, nothing is opened
        // and the user gets no feedback. Each check rescans the full installed-package list, so a
        // long miss chain repeats that scan many times.
        if (isPackageInstalled(this, "com.tencent.android.qqdownloader")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.tencent.android.qqdownloader");
        } else if (isPackageInstalled(this, "com.huawei.appmarket")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.huawei.appmarket");
        } else if (isPackageInstalled(this, "com.bbk.appstore")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.bbk.appstore");
        } else if (isPackageInstalled(this, "com.oppo.market")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.oppo.market");
        } else if (isPackageInstalled(this, "com.sec.android.app.samsungapps")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.sec.android.app.samsungapps");
        } else if (isPackageInstalled(this, "com.xiaomi.market")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.xiaomi.market");
        } else if (isPackageInstalled(this, "com.qihoo.appstore")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.qihoo.appstore");
        } else if (isPackageInstalled(this, "com.wandoujia.phoenix2")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.wandoujia.phoenix2");
        } else if (isPackageInstalled(this, "com.taobao.appcenter")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.taobao.appcenter");
        } else if (isPackageInstalled(this, "com.hiapk.marketpho")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.hiapk.marketpho");
        } else if (isPackageInstalled(this, "cn.goapk.market")) {
            launchMarketDetail(this, "com.landevia.ppty", "cn.goapk.market");
        } else if (isPackageInstalled(this, "com.baidu.appsearch")) {
            launchMarketDetail(this, "com.landevia.ppty", "com.baidu.appsearch");
        }
    }

    /**
     * 检查是否安装了应用市场app
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks only for basic package info, which is all the name lookup needs.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        // A null list leaves the name list empty, so the method then returns false.
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                pName.add(packageInfoList.get(i).packageName);
            }
        }
        // Exact, case-sensitive match of the package name; a linear search over the collected
        // names.
        return pName.contains(packageName);
    }


    /**
     * 跳转到应用商店App详情页
     */
    public static void launchMarketDetail(Context context, String appPackageName, String marketPackageName) {
        try {
            // The market scheme lets any store that handles it show the detail page for the given
            // package id.
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Pinning the intent to one store's package skips the system chooser; a null or empty
            // store name leaves the intent open to any handler.
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName);
            }
            // Needed when the context is not an Activity, because starting an activity from such a
            // context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Builds the About screen: initView sets the title bar, writes the version label, shows or hides
 * the publicity row by app channel, then binds each row to a handler. Handlers either open
 * HelpActivity with a title and a page address, start another screen, or show a toast. The logo
 * handler keeps a sliding record of recent tap times and shows the channel name after a fast
 * triple tap.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.activity.other.LogActivity;
import com.landevia.ppty.aiui.activity.other.PublicityActivity;
import com.landevia.ppty.aiui.activity.personal.PersonalActivity;
import com.landevia.ppty.utils.Utils;

import app.ui.binding.ActivityAboutBinding;

public class AboutActivity extends BaseVBActivity<ActivityAboutBinding> {


    /**
     * Sets both the length of the tap record and the number of taps needed within one second.
     */
    final int clickThreshold = 3;
    /**
     * Tap times from oldest at index 0 to newest at the end; slots stay zero until that many taps
     * have happened.
     */
    long[] clickTimes = new long[clickThreshold];


    /**
     * 用户服务条款
     */
    private void openUserAgreement(View view) {
        HelpActivity.startWithTitle(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    /**
     * ICP备案
     */
    private void openIcpRecord(View view) {
        HelpActivity.startWithTitle(this, getString(R.string.ICP备案), "https://beian.miit.gov.cn/#");
    }

    /**
     * 1 秒内连续点击 3 次时提示渠道名
     */
    private void onVersionClick(View view) {
        // Shifts every stored time one slot toward index 0, dropping the oldest, so the last slot
        // is free for this tap. For example, taps at 5000, 5300 and 5800 ms leave the record as
        // [5000, 5300, 5800].
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // The oldest of the last three taps must be no more than 1000 ms old; in the example 5000
        // >= 5800 - 1000, so the toast shows.
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1000)) {
            // Clearing the record means the next toast needs three new taps; otherwise a fourth
            // quick tap would pass the check again using two of the old times.
            clickTimes = new long[clickThreshold];
            Toast.makeText(AboutActivity.this, Utils.getAppChannel(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 绑定点击事件
     */
    private void setClickListeners() {
         getBinding().logoMiv.setOnClickListener(this::onVersionClick);
        getBinding().versionLl.setOnClickListener(this::checkUpdate);
        getBinding().contactLl.setOnClickListener(this::openContact);
        getBinding().evaLl.setOnClickListener(this::openEvaluation);
        getBinding().privacyLl.setOnClickListener(this::openPrivacyPolicy);
        getBinding().userStatementLl.setOnClickListener(this::openUserAgreement);
        getBinding().shareSdkLl.setOnClickListener(this::openThirdPartySdkList);

        getBinding().icpTv.setOnClickListener(this::openIcpRecord);
        getBinding().personalLl.setOnClickListener(this::openPersonal);
        getBinding().logLl.setOnClickListener(this::openLog);
        getBinding().publicityLl.setOnClickListener(this::openPublicity);
    }

    private void openPublicity(View v) {
        startActivity(new Intent(this, PublicityActivity.class));
    }

    /**
     * 应用评价
     */
    private void openEvaluation(View view) {
        startActivity(new Intent(this, EvaActivity.class));
    }

    /**
     * 隐私政策
     */
    private void openPrivacyPolicy(View view) {
        // The privacy page title is the app name followed by the policy label.
        HelpActivity.startWithTitle(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
    }

    /**
     * 联系我们
     */
    private void openContact(View view) {
        startActivity(new Intent(this, ContactActivity.class));
    }

    /**
     * 我的个人信息
     */
    private void openPersonal(View view) {
        startActivity(new Intent(this, PersonalActivity.class));
    }

    /**
     * 检查更新
     */
    private void checkUpdate(View view) {
        // Only shows the up-to-date message; no version lookup happens in this handler.
        ToastUtils.show(AboutActivity.this, getString(R.string.已是最新版));
    }

    /**
     * 第三方SDK共享清单
     */
    private void openThirdPartySdkList(View view) {
        HelpActivity.startWithTitle(AboutActivity.this, getString(R.string.第三方SDK共享清单), "https://www.appvendor.example/app/default/privacy/shareinfo.html");
    }

    /**
     * 打开日志
     */
    private void openLog(View view) {
        startActivity(new Intent(this, LogActivity.class));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.titleTv);
        setTitle(R.string.关于);

        // The label is the resource prefix joined directly with the app's version name.
        getBinding().versionNumTv.setText(getString(R.string.版本号_) + Utils.getVersionName());

        // Putting the literal first means a null channel simply hides the row instead of throwing.
        if ("oppo".equals(Utils.getAppChannel())){
            getBinding().publicityLl.setVisibility(View.VISIBLE);
        }else {
            getBinding().publicityLl.setVisibility(View.GONE);
        }
        // Listeners are bound after visibility is set; a row that is GONE keeps its listener but
        // cannot be tapped.
        setClickListeners();

    }
}

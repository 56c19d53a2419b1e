/*
 * Lets the user pick the app language from a three-row list: follow system, Chinese or English.
 * The chosen code is saved under "language" in SPUtils. A "reset" event is then posted on the
 * "refresh" tag, and the app is reopened through SplashActivity while this screen finishes.
 * initView fills the list and binds the item click handler.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.activity.SplashActivity;
import com.landevia.ppty.aiui.adapter.LanguageAdapter;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.SPUtils;

import java.util.Locale;

import app.ui.binding.ActivitySetLanguageBinding;

public class SetLanguageActivity extends BaseVBActivity<ActivitySetLanguageBinding> {

    LanguageAdapter adapter;

    String[] languageNames;

    private void bindItemClickListener() {
        getBinding().languageList.setOnItemClickListener((parent, view, position, id) -> {
            onLanguageItemSelected(parent, view, position, id);
        });
    }

    private void onLanguageItemSelected(AdapterView parent, View view, int position, long id) {
        // Positions follow the languageNames order built in initView. Any other position saves
        // nothing but still posts the event and relaunches.
        switch (position) {
            case 0:
                // Follow-system example: a device language of "en" stores "en", while "fr" falls
                // to the else branch and stores "zh-CN".
                String nowLanguage = Locale.getDefault().getLanguage();
                if (nowLanguage.equals("zh") || nowLanguage.equals("en")) {
                    SPUtils.put("language", nowLanguage);
                } else {
                    //跟随系统其他语言都设置为中文
                    SPUtils.put("language", "zh-CN");
                }
                break;
            case 1:
                SPUtils.put("language", "zh");
                break;
            case 2:
                SPUtils.put("language", "en");
                break;
        }
        // Posting "reset" before relaunch lets subscribers react before this screen finishes.
        RxBus.get().post("refresh", new BusEvent("reset"));
        Intent intent = new Intent();
        intent.setClass(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText(getString(R.string.语言设置));
        // The order here must match the switch in onLanguageItemSelected, which maps index 0, 1
        // and 2 to system, Chinese and English.
        languageNames = new String[]{
                getString(R.string.跟随系统),
                getString(R.string.中文),
                getString(R.string.英语)};
        adapter = new LanguageAdapter(this);
        adapter.setLanguages(languageNames);
        getBinding().languageList.setAdapter(adapter);

        bindItemClickListener();
    }
}

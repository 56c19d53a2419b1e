/*
 * Lets the user choose the app language from three list entries and stores the choice in the
 * "language" preference. It then posts a "reset" refresh event, starts SplashActivity and closes
 * this screen.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.activity.SplashActivity;
import com.mg.pptzj.aiui.adapter.SetLanAdapter;
import com.mg.pptzj.event.RefreshEvent;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.Utils;

import java.util.Locale;

public class SetLanguageActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_language_lv)
    ListView mLanguageLv;
    String[] languages;
    SetLanAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_language;
    }
    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText(getString(R.string.语言设置));
        // Entry order is fixed: positions 0, 1 and 2 match the cases in OnItemClick.
        languages=new String[]{getString(R.string.跟随系统),getString(R.string.中文),getString(R.string.英语)};
        adapter=new SetLanAdapter(this);
        adapter.setItems(languages);
        mLanguageLv.setAdapter(adapter);
    }
    @OnItemClick(R.id.m_language_lv)
    public void OnItemClick(int item){
        switch (item){
            case 0:
                //跟随系统
                String language=Locale.getDefault().getLanguage();
                // Follow-system stores the device language only when it is "zh" or "en". Any
                // other, such as "fr", stores "zh-CN", which SetActivity shows with the first
                // label.
                if(language.equals("zh")||language.equals("en")){
                    SPUtils.put("language",language);
                }else{
                    SPUtils.put("language","zh-CN");
                }
                break;
            case 1:
                //中文
                SPUtils.put("language","zh");
                break;
            case 2:
                //英文
                SPUtils.put("language","en");
                break;
        }
        // Runs for every position, including any outside 0 to 2 that store nothing. The app goes
        // back through SplashActivity and this screen is finished.
        RxBus.get().post("refresh", new RefreshEvent("reset"));
        Intent intent = new Intent();
        intent.setClass(SetLanguageActivity.this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }
}

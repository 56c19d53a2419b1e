/*
 * Lists the PersonalInfo records that PersonalInfoStore returns for one key in a ListView through
 * HistoryAdapter, under a fixed title. The key comes from the launching intent's "key" extra, and
 * the back icon closes the screen. The annotated view fields are assigned by
 * HistoryActivity_ViewBinding.
 */
package com.mg.pptzj.aiui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.adapter.HistoryAdapter;
import com.mg.pptzj.network.bean.PersonalInfo;
import com.mg.pptzj.utils.Utils;

import java.util.List;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_history_lv)
    ListView mHistoryLv;

    String recordKey;
    HistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText(R.string.个人信息收集清单);

        // Null when the intent carries no "key" extra; the value goes unchanged to getInfosByKey.
        recordKey = getIntent().getStringExtra("key");

        List<PersonalInfo> list = PersonalInfoStore.getInstance().getInfosByKey(recordKey);

        historyAdapter = new HistoryAdapter(this);
        historyAdapter.setInfos(list);

        mHistoryLv.setAdapter(historyAdapter);


    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        // Only the back icon is wired to this method, so the switch has one case.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }
}

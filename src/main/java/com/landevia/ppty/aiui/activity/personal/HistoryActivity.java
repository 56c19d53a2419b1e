/*
 * Looks up the PersonalInfo records that PersonalInfoCache holds under the key sent in the
 * launching Intent, and shows them in the history list view through a HistoryAdapter.
 */
package com.landevia.ppty.aiui.activity.personal;

import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.adapter.HistoryAdapter;
import com.landevia.ppty.network.bean.PersonalInfo;

import java.util.List;

import app.ui.binding.ActivityHistoryBinding;

public class HistoryActivity extends BaseVBActivity<ActivityHistoryBinding> {
    HistoryAdapter adapter;
    String recordKey;

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitle(R.string.个人信息收集清单);

        // getStringExtra returns null when the caller sent no key, and that value goes as-is to
        // the cache lookup below.
        recordKey = getIntent().getStringExtra("key");

        List<PersonalInfo> list = PersonalInfoCache.getInstance().getPersonalInfos(recordKey);

        adapter = new HistoryAdapter(this);
        adapter.setInfos(list);
        getBinding().historyLv.setAdapter(adapter);
    }
}

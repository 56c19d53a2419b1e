/*
 * Shows three lists of personal-information categories and opens a detail screen for the tapped
 * row. initView gives each list its own PersonalAdapter in label-only mode. It then wires click
 * listeners that turn the list and row into one type number, which is passed to Personal2Activity.
 */
package com.landevia.ppty.aiui.activity.personal;

import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.adapter.PersonalAdapter;

import app.ui.binding.ActivityPersonalBinding;

public class PersonalActivity extends BaseVBActivity<ActivityPersonalBinding> {
    PersonalAdapter deviceAdapter;

    String[] basicInfoItems = null;
    String[] usageItems = null;
    String[] deviceItems = null;

    PersonalAdapter basicInfoAdapter;
    PersonalAdapter usageAdapter;


    @Override
    protected void initView() {
        // Registers this activity with the RxBus event bus so it can receive posted events.
        RxBus.get().register(this);
        setTitleBarDark(getBinding().includeTitle.rootLl);
        getBinding().includeTitle.titleTv.setText(R.string.个人信息收集清单);
        basicInfoItems = new String[]{getString(R.string.用户基本信息)};
        usageItems = new String[]{getString(R.string.使用记录), getString(R.string.设备内容读取)};
        deviceItems = new String[]{getString(R.string.设备属性信息)};
        basicInfoAdapter = new PersonalAdapter(this);
        basicInfoAdapter.setLabels(basicInfoItems);
        // Type 0x01 makes the adapter draw only the label and attach no expand listener, so taps
        // reach the list's own item listener.
        basicInfoAdapter.setListType(0x01);
        getBinding().personalLv.setAdapter(basicInfoAdapter);
        usageAdapter = new PersonalAdapter(this);
        usageAdapter.setLabels(usageItems);
        usageAdapter.setListType(0x01);
        getBinding().useLv.setAdapter(usageAdapter);
        deviceAdapter = new PersonalAdapter(this);
        deviceAdapter.setLabels(deviceItems);
        deviceAdapter.setListType(0x01);
        getBinding().deviceLv.setAdapter(deviceAdapter);
        initItemClickListeners();
    }

    private void initItemClickListeners() {
        // The three lists share one type sequence: the single basic-info row is 0, the two usage
        // rows are 1 and 2, and the device row is 3. For example, the second usage row (position
        // 1) sends 1 + 1 = 2.
        getBinding().personalLv.setOnItemClickListener((parent, view, position, id) -> openDetail(0));
        getBinding().useLv.setOnItemClickListener((parent, view, position, id) -> openDetail(position + 1));
        getBinding().deviceLv.setOnItemClickListener((parent, view, position, id) -> openDetail(position + 3));
    }

    private void openDetail(int position) {
        Intent intent = new Intent(this, Personal2Activity.class);
        // The row's type number travels under the "type" extra.
        intent.putExtra("type", position);
        startActivity(intent);
    }
}

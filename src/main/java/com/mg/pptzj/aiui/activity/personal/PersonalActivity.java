/*
 * Shows a screen of three lists whose rows together form one sequence of detail types numbered 0
 * to 3, and opens Personal2Activity for the chosen type. initView builds each list's labels from
 * string resources and gives each list its own PersonalAdapter. The item-click handlers turn a row
 * position within one list into the shared type number. startDetailActivity then sends that number
 * as the "type" extra.
 */
package com.mg.pptzj.aiui.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.adapter.PersonalAdapter;
import com.mg.pptzj.utils.Utils;

/**
 * 个人信息收集清单
 */
public class PersonalActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_personal_lv)
    ListView mPersonalLv;
    @BindView(R.id.m_use_lv)
    ListView mUseLv;
    @BindView(R.id.m_device_lv)
    ListView mDeviceLv;

    String[] personalItems = null;
    String[] useItems = null;
    String[] deviceItems = null;
    PersonalAdapter personalAdapter,useAdapter,deviceAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this,mRootLl);
        mTitleTv.setText(R.string.个人信息收集清单);

        // These row counts fix the offsets used by the click handlers: one personal row, two use
        // rows and one device row.
        personalItems = new String[]{getString(R.string.用户基本信息)};
        useItems = new String[]{getString(R.string.使用记录),getString(R.string.设备内容读取)};
        deviceItems = new String[]{getString(R.string.设备属性信息)};

        personalAdapter = new PersonalAdapter(this);
        personalAdapter.setItems(personalItems);
        personalAdapter.setMode(1);
        mPersonalLv.setAdapter(personalAdapter);

        useAdapter = new PersonalAdapter(this);
        useAdapter.setItems(useItems);
        useAdapter.setMode(1);
        mUseLv.setAdapter(useAdapter);

        deviceAdapter = new PersonalAdapter(this);
        deviceAdapter.setItems(deviceItems);
        deviceAdapter.setMode(1);
        mDeviceLv.setAdapter(deviceAdapter);
    }

    @OnItemClick(R.id.m_personal_lv)
    public void OnPersonalItemClick(int position){
        // The personal list has a single row, so its type is always 0 whatever position arrives.
        startDetailActivity(0);
    }

    @OnItemClick(R.id.m_use_lv)
    public void OnUseItemClick(int position){
        // Offset 1 skips the personal row, so use positions 0 and 1 become types 1 and 2.
        startDetailActivity(position + 1);
    }

    @OnItemClick(R.id.m_device_lv)
    public void OnDeviceItemClick(int position){
        // Offset 3 skips the one personal row and the two use rows, so device position 0 becomes
        // type 3.
        startDetailActivity(position + 3);
    }

    @OnClick({ R.id.m_back_iv})
    public void onViewClicked(View view) {
        // Only the back view is routed here, and it closes the screen; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    private void startDetailActivity(int position){
        Intent intent = new Intent(this,Personal2Activity.class);
        intent.putExtra("type",position);
        startActivity(intent);
    }
}

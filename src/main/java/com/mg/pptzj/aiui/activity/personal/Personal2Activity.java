/*
 * Shows one category of collected-information rows in a ListView fed by PersonalAdapter in mode 2;
 * the category is picked by the integer "type" intent extra. initView reads the type, then
 * buildItems sets the heading, fills itemNames and appends one PersonalInfo per name to infoList.
 * Only after that are both handed to the adapter. Type 0 takes its counts from SPUtils counters,
 * type 1 shows a fixed zero, and types 2 and 3 count the records PersonalInfoStore returns per
 * key.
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
import com.mg.pptzj.aiui.adapter.PersonalAdapter;
import com.mg.pptzj.network.bean.PersonalInfo;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Personal2Activity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_personal_lv)
    ListView mPersonalLv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;

    /**
     * Category selector from the launching intent, 0 when the extra is absent. Values outside 0 to
     * 3 match no branch in buildItems, which leaves itemNames null and infoList empty.
     */
    int type;

    /**
     * Row labels. Every branch of buildItems creates exactly as many labels as it appends rows to
     * infoList, in the same order (2, 2, 1 and 10 for types 0 to 3), so adding a label needs a
     * matching row.
     */
    String[] itemNames;
    PersonalAdapter personalAdapter;

    /**
     * Starts empty and is only appended to, never cleared, so each buildItems call adds its rows
     * after any rows already present.
     */
    List<PersonalInfo> infoList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal2;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText(R.string.个人信息收集清单);

        type = getIntent().getIntExtra("type", 0);

        // Must run before the adapter is configured, because itemNames is assigned only inside
        // buildItems and the adapter would otherwise receive null.
        buildItems();

        personalAdapter = new PersonalAdapter(this);
        personalAdapter.setItems(itemNames);
        personalAdapter.setMode(2);
        personalAdapter.setInfos(infoList);
        mPersonalLv.setAdapter(personalAdapter);

    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    /**
     * Fills the heading, itemNames and infoList for the current type. Each row gets an objective
     * string, a scene string, a collectNum text built as prefix + count + suffix, and a look tag.
     * Rows backed by PersonalInfoStore also carry the store key their count came from.
     */
    private void buildItems() {
        if (type == 0) {
            mNameTv.setText(R.string.用户基本信息);

            itemNames = new String[]{getString(R.string.手机号), getString(R.string.第三方登录账号)};

            // SPUtils.get returns an Object that is cast to int, so the stored counter must be an
            // Integer. With nothing stored, the default 0 gives a count of 0.
            int phone_num = (int) SPUtils.get(PersonalInfoStore.KEY_PHONE_COUNT, 0);
            PersonalInfo info0 = new PersonalInfo();
            info0.objective = getString(R.string.使用目的_注册创建);
            info0.scene = getString(R.string.使用场景_创建账号);
            // With phone_num 3, this concatenates the 收集情况_ string, "3" and the 次 string, with no
            // separators added.
            info0.collectNum = getString(R.string.收集情况_) + phone_num + getString(R.string.次);
            // Rows of types 0 and 1 set a look tag but no key, unlike the store-backed rows of
            // types 2 and 3.
            info0.look = "userinfo_phone";
            infoList.add(info0);

            int other_num = (int) SPUtils.get(PersonalInfoStore.KEY_THIRD_PARTY_COUNT, 0);
            PersonalInfo info1 = new PersonalInfo();
            info1.objective = getString(R.string.使用目的_利用第三方账号);
            info1.scene = getString(R.string.使用场景_第三方账号);
            info1.collectNum = getString(R.string.收集情况_) + other_num + getString(R.string.次);
            info1.look = "userinfo_third";
            infoList.add(info1);

        } else if (type == 1) {
            mNameTv.setText(R.string.使用记录);

            itemNames = new String[]{getString(R.string.写作作品), getString(R.string.订单信息)};

            PersonalInfo info0 = new PersonalInfo();
            info0.objective = getString(R.string.使用目的_文字合成服务);
            info0.scene = getString(R.string.使用场景_制作作品);
            // The count here is the literal "0", not read from SPUtils or the store, so it does
            // not change with use.
            info0.collectNum = getString(R.string.收集情况_) + "0" + getString(R.string.次);
            info0.look = "peiyin";
            infoList.add(info0);

            PersonalInfo info1 = new PersonalInfo();
            info1.objective = getString(R.string.使用目的_每次提交);
            info1.scene = getString(R.string.使用场景_历史订单);
            info1.collectNum = getString(R.string.收集情况_) + "0" + getString(R.string.次);
            info1.look = "consume";
            infoList.add(info1);

        } else if (type == 2) {
            mNameTv.setText(R.string.设备内容读取);

            itemNames = new String[]{getString(R.string.设备剪切板内容读取)};

            // The row's count is list.size(), so an empty result shows 0 and the returned list
            // must not be null. The same key is stored on the row to name the records counted.
            List<PersonalInfo> list = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_CLIPBOARD);

            PersonalInfo info0 = new PersonalInfo();
            info0.objective = getString(R.string.使用目的_创作文案);
            info0.scene = getString(R.string.使用场景_对创作文案);
            info0.collectNum = getString(R.string.收集情况_) + list.size() + getString(R.string.次);
            info0.look = "history";
            info0.key = PersonalInfoStore.KEY_CLIPBOARD;
            infoList.add(info0);

        } else if (type == 3) {
            mNameTv.setText(R.string.设备属性信息);

            // Ten labels, matched in order by the ten rows below: KEY_DEVICE_1 to KEY_DEVICE_9,
            // then KEY_CRASH. SN, OAID and AndroidID are plain literals; the rest come from
            // resources.
            itemNames = new String[]{getString(R.string.硬件型号_), getString(R.string.操作系统版本), "SN", "OAID", "AndroidID", getString(R.string.App安装信息), getString(R.string.分辨率), getString(R.string.登录IP信息), getString(R.string.运营商), getString(R.string.系统日志)};

            List<PersonalInfo> list_1 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_DEVICE_1);

            // Rows 1 to 5 share the same objective and scene and differ only in their store key
            // and count.
            PersonalInfo info_1 = new PersonalInfo();
            info_1.objective = getString(R.string.使用目的_适配不同机型);
            info_1.scene = getString(R.string.使用场景_APP稳定运行);
            info_1.collectNum = getString(R.string.收集情况_) + list_1.size() + getString(R.string.次);
            info_1.look = "history";
            info_1.key = PersonalInfoStore.KEY_DEVICE_1;
            infoList.add(info_1);

            List<PersonalInfo> list_2 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_DEVICE_2);

            PersonalInfo info_2 = new PersonalInfo();
            info_2.objective = getString(R.string.使用目的_适配不同机型);
            info_2.scene = getString(R.string.使用场景_APP稳定运行);
            info_2.collectNum = getString(R.string.收集情况_) + list_2.size() + getString(R.string.次);
            info_2.look = "history";
            info_2.key = PersonalInfoStore.KEY_DEVICE_2;
            infoList.add(info_2);

            List<PersonalInfo> list_3 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_DEVICE_3);

            PersonalInfo info_3 = new PersonalInfo();
            info_3.objective = getString(R.string.使用目的_适配不同机型);
            info_3.scene = getString(R.string.使用场景_APP稳定运行);
            info_3.collectNum = getString(R.string.收集情况_) + list_3.size() + getString(R.string.次);
            info_3.look = "history";
            info_3.key = PersonalInfoStore.KEY_DEVICE_3;
            infoList.add(info_3);

            List<PersonalInfo> list_4 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_DEVICE_4);

            PersonalInfo info_4 = new PersonalInfo();
            info_4.objective = getString(R.string.使用目的_适配不同机型);
            info_4.scene = getString(R.string.使用场景_APP稳定运行);
            info_4.collectNum = getString(R.string.收集情况_) + list_4.size() + getString(R.string.次);
            info_4.look = "history";
            info_4.key = PersonalInfoStore.KEY_DEVICE_4;
            infoList.add(info_4);

            List<PersonalInfo> list_5 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_DEVICE_5);

            PersonalInfo info_5 = new PersonalInfo();
            info_5.objective = getString(R.string.使用目的_适配不同机型);
            info_5.scene = getString(R.string.使用场景_APP稳定运行);
            info_5.collectNum = getString(R.string.收集情况_) + list_5.size() + getString(R.string.次);
            info_5.look = "history";
            info_5.key = PersonalInfoStore.KEY_DEVICE_5;
            infoList.add(info_5);

            List<PersonalInfo> list_6 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_DEVICE_6);

            // From here the objectives vary per row, while the look tag stays "history" and each
            // count is read from the row's own key.
            PersonalInfo info_6 = new PersonalInfo();
            info_6.objective = getString(R.string.使用目的_第三方应用);
            info_6.scene = getString(R.string.使用场景_联系客服);
            info_6.collectNum = getString(R.string.收集情况_) + list_6.size() + getString(R.string.次);
            info_6.look = "history";
            info_6.key = PersonalInfoStore.KEY_DEVICE_6;
            infoList.add(info_6);

            List<PersonalInfo> list_7 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_DEVICE_7);

            PersonalInfo info_7 = new PersonalInfo();
            info_7.objective = getString(R.string.使用目的_界面布局适配);
            info_7.scene = getString(R.string.使用场景_APP稳定运行);
            info_7.collectNum = getString(R.string.收集情况_) + list_7.size() + getString(R.string.次);
            info_7.look = "history";
            info_7.key = PersonalInfoStore.KEY_DEVICE_7;
            infoList.add(info_7);

            List<PersonalInfo> list_8 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_DEVICE_8);

            PersonalInfo info_8 = new PersonalInfo();
            info_8.objective = getString(R.string.使用目的_判断账号状态);
            info_8.scene = getString(R.string.使用场景_APP稳定运行);
            info_8.collectNum = getString(R.string.收集情况_) + list_8.size() + getString(R.string.次);
            info_8.look = "history";
            info_8.key = PersonalInfoStore.KEY_DEVICE_8;
            infoList.add(info_8);

            List<PersonalInfo> list_9 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_DEVICE_9);

            PersonalInfo info_9 = new PersonalInfo();
            info_9.objective = getString(R.string.使用目的_判断网络状态);
            info_9.scene = getString(R.string.使用场景_APP稳定运行);
            info_9.collectNum = getString(R.string.收集情况_) + list_9.size() + getString(R.string.次);
            info_9.look = "history";
            info_9.key = PersonalInfoStore.KEY_DEVICE_9;
            infoList.add(info_9);

            // The tenth row counts KEY_CRASH records rather than a KEY_DEVICE key, and it has its
            // own objective and scene.
            List<PersonalInfo> list_10 = PersonalInfoStore.getInstance().getInfosByKey(PersonalInfoStore.KEY_CRASH);

            PersonalInfo info_10 = new PersonalInfo();
            info_10.objective = getString(R.string.使用目的_分析应用运行情况);
            info_10.scene = getString(R.string.使用场景_应用崩溃时);
            info_10.collectNum = getString(R.string.收集情况_) + list_10.size() + getString(R.string.次);
            info_10.look = "history";
            info_10.key = PersonalInfoStore.KEY_CRASH;
            infoList.add(info_10);
        }
    }
}

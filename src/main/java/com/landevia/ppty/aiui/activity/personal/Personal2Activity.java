/*
 * Builds one section of the personal-information collection list and shows it; the section is
 * chosen by the integer type extra of the launching Intent. initView reads the type, then
 * buildItems sets the header text, assigns the titles array and fills the items list. Only after
 * that are both handed to a PersonalAdapter on the list view, so these calls must stay in this
 * order. Each row carries fixed purpose and scene text and a collection count. The count is read
 * from SPUtils, taken from a PersonalInfoCache list size, or fixed at zero.
 */
package com.landevia.ppty.aiui.activity.personal;

import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.adapter.PersonalAdapter;
import com.landevia.ppty.network.bean.PersonalInfo;
import com.landevia.ppty.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActivityPersonal2Binding;

public class Personal2Activity extends BaseVBActivity<ActivityPersonal2Binding> {
    /**
     * Rows are appended by buildItems and the list is never cleared, so buildItems must run only
     * once per activity instance or rows repeat.
     */
    List<PersonalInfo> items = new ArrayList<>();
    PersonalAdapter adapter;
    /**
     * Section selector read from the Intent; buildItems handles 0 to 3, and any other value leaves
     * titles null and items empty.
     */
    int type;
    /**
     * Row labels, built in the same order and to the same length as items (2, 2, 1 or 10 for types
     * 0 to 3), so label i lines up with item i.
     */
    String[] titles;

    /**
     * Takes exactly one branch by type, and that branch sets nameTv, assigns titles and appends
     * its rows. Every collectNum is the prefix string, the count and the suffix string joined, so
     * a count of 3 gives prefix + "3" + suffix.
     */
    private void buildItems() {
        if (type == 0) {// 用户基本信息
            getBinding().nameTv.setText(R.string.用户基本信息);
            titles = new String[]{getString(R.string.手机号), getString(R.string.第三方登录账号)};

            // SPUtils.get is given 0 as the default and its result is cast to int, so a missing
            // entry reads as 0; a stored value must be an Integer for the cast to succeed.
            int v1 = (int) SPUtils.get(PersonalInfoCache.userInfoPhoneKey, 0);
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = getString(R.string.使用目的_注册创建);
            personalInfo.scene = getString(R.string.使用场景_创建账号);
            personalInfo.collectNum = getString(R.string.收集情况_) + v1 + getString(R.string.次);
            personalInfo.look = "userinfo_phone";
            items.add(personalInfo);

            // Same read as above, for the second stored counter, which feeds the second row.
            int v2 = (int) SPUtils.get(PersonalInfoCache.userInfoThirdKey, 0);
            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = getString(R.string.使用目的_利用第三方账号);
            personalInfo2.scene = getString(R.string.使用场景_第三方账号);
            personalInfo2.collectNum = getString(R.string.收集情况_) + v2 + getString(R.string.次);
            personalInfo2.look = "userinfo_third";
            items.add(personalInfo2);

        } else if (type == 1) {// 使用记录
            getBinding().nameTv.setText(R.string.使用记录);
            titles = new String[]{getString(R.string.写作作品), getString(R.string.订单信息)};

            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = getString(R.string.使用目的_文字合成服务);
            personalInfo.scene = getString(R.string.使用场景_制作作品);
            // Both rows of this section always show a count of 0; nothing is read for them.
            personalInfo.collectNum = getString(R.string.收集情况_) + 0 + getString(R.string.次);
            personalInfo.look = "peiyin";
            items.add(personalInfo);

            personalInfo = new PersonalInfo();
            personalInfo.objective = getString(R.string.使用目的_每次提交);
            personalInfo.scene = getString(R.string.使用场景_历史订单);
            personalInfo.collectNum = getString(R.string.收集情况_) + 0 + getString(R.string.次);
            personalInfo.look = "consume";
            items.add(personalInfo);

        } else if (type == 2) {// 设备内容读取
            getBinding().nameTv.setText(R.string.设备内容读取);
            titles = new String[]{getString(R.string.设备剪切板内容读取)};

            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = getString(R.string.使用目的_创作文案);
            personalInfo.scene = getString(R.string.使用场景_对创作文案);
            // The count is the size of the cached list for clipboardKey, and the same key is
            // stored on the item so its records can be found again; HistoryActivity looks up
            // cached lists by a key of this kind.
            personalInfo.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.clipboardKey).size() + getString(R.string.次);
            personalInfo.look = "history";
            personalInfo.key = PersonalInfoCache.clipboardKey;
            items.add(personalInfo);


        } else if (type == 3) {// 设备属性信息
            getBinding().nameTv.setText(R.string.设备属性信息);
            // Ten labels, matched by position to the ten rows below; each row uses the cached list
            // size of its own key as its count and stores that key on the item.
            titles = new String[]{getString(R.string.硬件型号_), getString(R.string.操作系统版本), "SN", "OAID", "AndroidID", getString(R.string.App安装信息), getString(R.string.分辨率), getString(R.string.登录IP信息), getString(R.string.运营商), getString(R.string.系统日志)};
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = getString(R.string.使用目的_适配不同机型);
            personalInfo.scene = getString(R.string.使用场景_APP稳定运行);
            personalInfo.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.modelKey).size() + getString(R.string.次);
            // Every row in this section, like the clipboard row, has look set to history, while
            // types 0 and 1 give each row its own look tag.
            personalInfo.look = "history";
            personalInfo.key = PersonalInfoCache.modelKey;
            items.add(personalInfo);

            PersonalInfo personalInfo1 = new PersonalInfo();
            personalInfo1.objective = getString(R.string.使用目的_适配不同机型);
            personalInfo1.scene = getString(R.string.使用场景_APP稳定运行);
            personalInfo1.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.systemVersionKey).size() + getString(R.string.次);
            personalInfo1.look = "history";
            personalInfo1.key = PersonalInfoCache.systemVersionKey;
            items.add(personalInfo1);

            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = getString(R.string.使用目的_适配不同机型);
            personalInfo2.scene = getString(R.string.使用场景_APP稳定运行);
            personalInfo2.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.snKey).size() + getString(R.string.次);
            personalInfo2.look = "history";
            personalInfo2.key = PersonalInfoCache.snKey;
            items.add(personalInfo2);

            PersonalInfo personalInfo3 = new PersonalInfo();
            personalInfo3.objective = getString(R.string.使用目的_适配不同机型);
            personalInfo3.scene = getString(R.string.使用场景_APP稳定运行);
            personalInfo3.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.oaidKeyAlt).size() + getString(R.string.次);
            personalInfo3.look = "history";
            personalInfo3.key = PersonalInfoCache.oaidKeyAlt;
            items.add(personalInfo3);

            PersonalInfo personalInfo4 = new PersonalInfo();
            personalInfo4.objective = getString(R.string.使用目的_适配不同机型);
            personalInfo4.scene = getString(R.string.使用场景_APP稳定运行);
            personalInfo4.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.androidIdKeyAlt).size() + getString(R.string.次);
            personalInfo4.look = "history";
            personalInfo4.key = PersonalInfoCache.androidIdKeyAlt;
            items.add(personalInfo4);

            PersonalInfo personalInfo5 = new PersonalInfo();
            personalInfo5.objective = getString(R.string.使用目的_第三方应用);
            personalInfo5.scene = getString(R.string.使用场景_联系客服);
            personalInfo5.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.packageInfoKey).size() + getString(R.string.次);
            personalInfo5.look = "history";
            personalInfo5.key = PersonalInfoCache.packageInfoKey;
            items.add(personalInfo5);

            PersonalInfo personalInfo6 = new PersonalInfo();
            personalInfo6.objective = getString(R.string.使用目的_界面布局适配);
            personalInfo6.scene = getString(R.string.使用场景_APP稳定运行);
            personalInfo6.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.screenDisplayKey).size() + getString(R.string.次);
            personalInfo6.look = "history";
            personalInfo6.key = PersonalInfoCache.screenDisplayKey;
            items.add(personalInfo6);

            PersonalInfo personalInfo7 = new PersonalInfo();
            personalInfo7.objective = getString(R.string.使用目的_判断账号状态);
            personalInfo7.scene = getString(R.string.使用场景_APP稳定运行);
            personalInfo7.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.ipInfoKey).size() + getString(R.string.次);
            personalInfo7.look = "history";
            personalInfo7.key = PersonalInfoCache.ipInfoKey;
            items.add(personalInfo7);

            PersonalInfo personalInfo8 = new PersonalInfo();
            personalInfo8.objective = getString(R.string.使用目的_判断网络状态);
            personalInfo8.scene = getString(R.string.使用场景_APP稳定运行);
            personalInfo8.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.wifiStatusKey).size() + getString(R.string.次);
            personalInfo8.look = "history";
            personalInfo8.key = PersonalInfoCache.wifiStatusKey;
            items.add(personalInfo8);

            PersonalInfo personalInfo9 = new PersonalInfo();
            personalInfo9.objective = getString(R.string.使用目的_分析应用运行情况);
            personalInfo9.scene = getString(R.string.使用场景_应用崩溃时);
            personalInfo9.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance().getPersonalInfos(PersonalInfoCache.systemLogKey).size() + getString(R.string.次);
            personalInfo9.look = "history";
            personalInfo9.key = PersonalInfoCache.systemLogKey;
            items.add(personalInfo9);
        }
    }

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitle(R.string.个人信息收集清单);

        // Defaults to 0 when the extra is absent, which selects the first section.
        type = getIntent().getIntExtra("type", 0);

        // Must run before the adapter is set up, since it assigns titles and fills items.
        buildItems();

        adapter = new PersonalAdapter(this);
        // titles is still null here if type was outside 0 to 3.
        adapter.setLabels(titles);
        adapter.setListType(2);
        adapter.setPersonalInfos(items);
        getBinding().personalLv.setAdapter(adapter);
    }
}

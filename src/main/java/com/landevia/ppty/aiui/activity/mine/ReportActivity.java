/*
 * Shows the problem types from DataManager in a vertical list, and tapping one opens
 * ReportDetailsActivity with that type's title in the "key" extra. The complaint button opens the
 * same page for the last type in the list. The service button picks the external service page, the
 * contact screen or the login flow, based on the config flag and login state. The screen registers
 * with RxBus in initView and unregisters in onDestroy.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.adapter.rv.MenuAdapter;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.DataManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.bean.TextBean;
import com.landevia.ppty.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ReportBinding;

public class ReportActivity extends BaseVBActivity<ReportBinding> {

    private MenuAdapter adapter;
    /**
     * Replaced in initList, so the empty list only exists before initView runs.
     */
    private List<TextBean> beans = new ArrayList<>();

    private void onContactClick(View view) {
        contactService();
    }

    private void initList() {
        beans = DataManager.getInstance().getProblemTypes();
        adapter = new MenuAdapter();
        adapter.setList(beans);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read through this.adapter because the lambda parameter named adapter
            // hides the field.
            TextBean textBean = (TextBean) this.adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("key", textBean.title);
            intent.setClass(ReportActivity.this, ReportDetailsActivity.class);
            startActivity(intent);
        });
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    private void bindClicks() {
        getBinding().complaintTv.setOnClickListener(this::onSubmitClick);
        getBinding().serviceTv.setOnClickListener(this::onContactClick);
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setTitleBarDark(getBinding().includeTitle.rootLl);
        initList();
        bindClicks();

    }

    /**
     * The config flag is checked first; only when it is off does login state decide between the
     * contact screen and the login flow.
     */
    private void contactService() {
        if (ConfigManager.getInstance().isCustomerServiceOn()) {
            Utils.goService(0,
                    ReportActivity.this);
        } else {
            if (UserInfoManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(this, ContactCustomerServiceActivity.class);
                startActivity(intent);
            } else {
                Utils.goLogin(this);
            }
        }
    }

    // Opens the details page for the last problem type in the list
    private void onSubmitClick(View v) {
        Intent intent = new Intent();
        // Needs a non-empty list; with five types, index 5 - 1 = 4 picks the last one.
        intent.putExtra("key", beans.get(beans.size() - 1).title);
        intent.setClass(ReportActivity.this, ReportDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the register call in initView.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}

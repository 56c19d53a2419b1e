/*
 * Shows the user's purchase records in a list and lets them view or apply for an invoice on some
 * records. initView loads the records through BillsLoader. Its callback stores them in historyList
 * and posts message 1000 to the handler, which passes them to the adapter; errors post message
 * 2000, which shows a toast. Tapping a record of type 12, 13 or 14 opens the invoice bottom sheet,
 * built from the list item or from a copy fetched with request 1162. The sheet's apply button
 * checks the form and submits it with request 1161, writing headerType and the form fields back
 * onto the activity.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bl.baseutils.utils.ToastUtils;
import com.bl.baseutils.widget.ListViewForScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.adapter.BillAdapter;
import com.mg.pptzj.aiui.dialog.BottomDialog;
import com.mg.pptzj.network.bean.BaseNetBean;
import com.mg.pptzj.network.bean.Bills;
import com.mg.pptzj.api.callback.ErrorHandler;
import com.mg.pptzj.api.callback.RequestCallback2;
import com.mg.pptzj.api.BillsLoader;
import com.mg.pptzj.api.ApiClient;
import com.mg.pptzj.user.UserManager;
import com.mg.pptzj.utils.GsonUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 购买记录
 */
public class BillsActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    /**
     * mEmptyLl is shown in this list's place whenever the adapter has no rows; initView sets this
     * up.
     */
    @BindView(R.id.m_bill_lv)
    ListViewForScrollView mBillLv;
    @BindView(R.id.m_empty_ll)
    LinearLayout mEmptyLl;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    //开票表单类型 1 企业   2 个人
    String headerType = "2";
    /**
     * These fields hold the values read from the invoice form on the last apply press and are
     * overwritten on each press. The submitted map is built from them.
     */
    String enterpriseMailbox;
    String personName;
    String idCard;
    String personEmail;
    String enterpriseName;
    String taxId;
    String enterpriseEmail;
    String phone;
    String enterprisePhone;
    String enterpriseAddress;
    String openBank;
    String bankAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bills;
    }

    /**
     * The back icon closes this screen.
     */
    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    BillAdapter billAdapter;
    /**
     * Stays null until a load returns at least one record. The same list object goes to the
     * adapter, so a tapped position in OnItemClick indexes the row shown at that position.
     */
    List<Bills.HistoryBean> historyList;

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText(getString(R.string.消费记录));

        billAdapter = new BillAdapter(BillsActivity.this);
        mBillLv.setAdapter(billAdapter);
        // The empty view stays visible before data arrives and whenever the load returns no
        // records.
        mBillLv.setEmptyView(mEmptyLl);

        // When no user is logged in, no request is made and the empty view remains.
        if (UserManager.getInstance().isLoggedIn()) {
            loadBills();
        }

    }

    /**
     * Created as a field initializer, so it uses the looper of the thread that constructs the
     * activity. The load callback reaches the adapter and toasts through it rather than touching
     * views directly.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages that arrive after the activity starts finishing are dropped, so no adapter
            // update or toast runs on a closing screen.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                // 1000 means records were loaded. historyList was assigned just before this
                // message was sent.
                case 1000:
                    billAdapter.setData(historyList);
                    billAdapter.notifyDataSetChanged();
                    break;
                // 2000 carries the error text in msg.obj.
                case 2000:
                    String message = (String) msg.obj;
                    ToastUtils.show(BillsActivity.this, message);
                    break;
            }
            return false;
        }
    });

    private void loadBills() {
        new BillsLoader(BillsActivity.this).load(new BillsLoader.Callback2() {
            @Override
            public void onSuccess(Bills data) {
                // An empty history leaves historyList and the adapter untouched, so the empty view
                // stays.
                if (data.getHistory().size() == 0) {
                    return;
                }
                historyList = data.getHistory();
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onError(String message) {
                // Blank error messages produce no toast.
                if (!StringUtil.isEmpty(message)) {
                    Message msg = new Message();
                    msg.obj = message;
                    msg.what = 2000;
                    handler.sendMessage(msg);
                }
            }
        });
    }


    @OnItemClick(R.id.m_bill_lv)
    public void OnItemClick(int position) {
        // Only records whose type is "12", "13" or "14" open the invoice sheet. A tap on any other
        // type does nothing.
        if (!"12".equals(historyList.get(position).getType()) && !"13".equals(historyList.get(position).getType()) && !"14".equals(historyList.get(position).getType())) {
            return;
        }
        // State "0" builds the sheet straight from the list item, with no network call. Any other
        // state first fetches the record by bill_id with request 1162 and builds the sheet from
        // the returned data instead.
        if ("0".equals(historyList.get(position).getState())) {
            showInvoiceDialog(BillsActivity.this, historyList.get((position)));
        } else {
            showLoading("请稍后...");
            Map<String, Object> map = new HashMap<>();
            map.put("bill_id",  historyList.get(position).getBill_id());
            String jsonData = new Gson().toJson(map);
            ApiClient.request(BillsActivity.this, "1162", jsonData, new RequestCallback2() {
                @Override
                public void onSuccess(String data) {
                    try {
                        // The spinner is hidden before parsing. If parsing throws, the exception
                        // is only printed and no sheet opens.
                        hideLoading();

                        BaseNetBean<Bills.HistoryBean> netBean = GsonUtils.buildGson().
                                fromJson(data, new TypeToken<BaseNetBean<Bills.HistoryBean>>() {
                                }.getType());
                        showInvoiceDialog(BillsActivity.this, netBean.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorList(String message, List errorList) {
                    // Both error paths pass the callback object itself to ErrorHandler, along with
                    // the server's message.
                    ErrorHandler.handleListError(this, message, errorList);
                }

                @Override
                public void onError(String errorCode, String message) {
                    ErrorHandler.handleError(this, errorCode, message);
                }

                @Override
                public void onFailed(String message) {
                    // A failed request hides the spinner and opens no sheet.
                    hideLoading();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending 1000/2000 messages so none are delivered after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    // 开发票
    public void showInvoiceDialog(Activity activity, Bills.HistoryBean historyBean) {
        // The bottom sheet is inflated from dialog_invoice and can be closed by the close icon,
        // the back key or a tap outside. The lambda runs on each close-icon press.
        BottomDialog.Builder builder = new BottomDialog.Builder(activity);
        builder.setContentView(R.layout.dialog_invoice)
                .setHeight(80)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        // The status row, its text and the input_disable_iv overlay are set from the record's
        // state further down.
        LinearLayout statusLl = (LinearLayout) builder.findViewById(R.id.status_ll);
        TextView statusTv = (TextView) builder.findViewById(R.id.status_tv);
        ImageView inputDisableIv = (ImageView) builder.findViewById(R.id.input_disable_iv);
        //表头类型切换
        TextView heading_type_enterprise = (TextView) builder.findViewById(R.id.heading_type_enterprise);
        TextView heading_type_person = (TextView) builder.findViewById(R.id.heading_type_person);
        LinearLayout person_ll = (LinearLayout) builder.findViewById(R.id.person_ll);
        LinearLayout enterprise_ll = (LinearLayout) builder.findViewById(R.id.enterprise_ll);
        // The two header buttons swap their highlight and show one panel, enterprise or person.
        // The value they set in headerType decides which branch the apply button validates and
        // sends.
        heading_type_enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "1";
                heading_type_enterprise.setBackgroundResource(R.drawable.rect_theme_r9);
                heading_type_enterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                heading_type_person.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                heading_type_person.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                person_ll.setVisibility(View.GONE);
                enterprise_ll.setVisibility(View.VISIBLE);
            }
        });
        heading_type_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "2";
                heading_type_person.setBackgroundResource(R.drawable.rect_theme_r9);
                heading_type_person.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                heading_type_enterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                heading_type_enterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                person_ll.setVisibility(View.VISIBLE);
                enterprise_ll.setVisibility(View.GONE);
            }
        });
        EditText person_num_et = (EditText) builder.findViewById(R.id.person_num_et);
        EditText person_name_et = (EditText) builder.findViewById(R.id.person_name_et);
        EditText person_card_et = (EditText) builder.findViewById(R.id.person_card_et);
        EditText person_mailbox_et = (EditText) builder.findViewById(R.id.person_mailbox_et);
        EditText enterprise_name_et = (EditText) builder.findViewById(R.id.enterprise_name_et);
        EditText enterprise_tax_et = (EditText) builder.findViewById(R.id.enterprise_tax_et);
        EditText enterprise_mailbox_et = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);
        EditText enterprise_num_et = (EditText) builder.findViewById(R.id.enterprise_num_et);
        EditText enterprise_phone_et = (EditText) builder.findViewById(R.id.enterprise_phone_et);
        EditText enterprise_address_et = (EditText) builder.findViewById(R.id.enterprise_address_et);
        EditText enterprise_bank_et = (EditText) builder.findViewById(R.id.enterprise_bank_et);
        EditText enterprise_bank_num_et = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);
        TextView applyForTv = (TextView) builder.findViewById(R.id.apply_for);
        // State "1" shows "under review", and state "3" shows "issued, check your mailbox". Both
        // hide the apply button and show the overlay. State "2" shows the rejection reason in red,
        // shows the apply button and hides the overlay so the form can be resubmitted.
        if (("1").equals(historyBean.getState())) {
            statusTv.setText("开票审核中");
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            applyForTv.setVisibility(View.GONE);
            statusLl.setVisibility(View.VISIBLE);
            inputDisableIv.setVisibility(View.VISIBLE);
        } else if (("2").equals(historyBean.getState())) {
            statusTv.setText("驳回原因：" + historyBean.getState_msg());
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.red));
            applyForTv.setVisibility(View.VISIBLE);
            statusLl.setVisibility(View.VISIBLE);
            inputDisableIv.setVisibility(View.GONE);
        } else if (("3").equals(historyBean.getState())) {
            statusTv.setText("发票开具成功，请在邮箱中查收。如有疑问请联系客服");
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            applyForTv.setVisibility(View.GONE);
            statusLl.setVisibility(View.VISIBLE);
            inputDisableIv.setVisibility(View.VISIBLE);
        } else {
            statusLl.setVisibility(View.GONE);
            inputDisableIv.setVisibility(View.GONE);
        }
        //表头类型切换
        if (("1").equals(historyBean.getHeader_type())) {
            headerType = "1";
            heading_type_enterprise.setBackgroundResource(R.drawable.rect_theme_r9);
            heading_type_enterprise.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            heading_type_person.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            heading_type_person.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));
            person_ll.setVisibility(View.GONE);
            enterprise_ll.setVisibility(View.VISIBLE);
        } else {
            headerType = "2";
            heading_type_person.setBackgroundResource(R.drawable.rect_theme_r9);
            heading_type_person.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            heading_type_enterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            heading_type_enterprise.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));
            person_ll.setVisibility(View.VISIBLE);
            enterprise_ll.setVisibility(View.GONE);
        }

        // Both panels are prefilled from the same record fields. header_title fills both name
        // inputs, phone fills both phone inputs, and email fills both mailbox inputs, so switching
        // panels keeps the values.
        enterprise_name_et.setText(historyBean.getHeader_title());
        enterprise_tax_et.setText(historyBean.getTax_id());
        enterprise_mailbox_et.setText(historyBean.getEmail());
        enterprise_num_et.setText(historyBean.getPhone());

        person_num_et.setText(historyBean.getPhone());
        person_name_et.setText(historyBean.getHeader_title());
        person_mailbox_et.setText(historyBean.getEmail());

        // The optional inputs below are filled and made visible only when the record has a
        // non-empty value. Otherwise their visibility stays as the layout defines it.
        if (StringUtil.isNotEmpty(historyBean.getEnterprise_phone())) {
            enterprise_phone_et.setText(historyBean.getEnterprise_phone());
            enterprise_phone_et.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(historyBean.getEnterprise_address())) {
            enterprise_address_et.setText(historyBean.getEnterprise_address());
            enterprise_address_et.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(historyBean.getOpen_bank())) {
            enterprise_bank_et.setText(historyBean.getOpen_bank());
            enterprise_bank_et.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(historyBean.getBank_account())) {
            enterprise_bank_num_et.setText(historyBean.getBank_account());
            enterprise_bank_num_et.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(historyBean.getId_card())) {
            person_card_et.setText(historyBean.getId_card());
            person_card_et.setVisibility(View.VISIBLE);
        }

        applyForTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enterpriseMailbox is read from the person panel's phone input and is later sent
                // under the "phone" key in the person branch.
                enterpriseMailbox = person_num_et.getText().toString();
                personName = person_name_et.getText().toString();
                idCard = person_card_et.getText().toString();
                personEmail = person_mailbox_et.getText().toString();

                // All twelve inputs are read regardless of headerType, but only the selected
                // panel's values go into the request.
                enterpriseName = enterprise_name_et.getText().toString();
                taxId = enterprise_tax_et.getText().toString();
                enterpriseEmail = enterprise_mailbox_et.getText().toString();
                phone = enterprise_num_et.getText().toString();
                enterprisePhone = enterprise_phone_et.getText().toString();
                enterpriseAddress = enterprise_address_et.getText().toString();
                openBank = enterprise_bank_et.getText().toString();
                bankAccount = enterprise_bank_num_et.getText().toString();

                // Keys common to both header types. "remark" is always the literal string
                // "remark".
                Map<String, Object> map = new HashMap<>();
                map.put("bill_id", historyBean.getBill_id());
                map.put("out_trade_no",historyBean.getTradeno());
                map.put("fee", historyBean.getFee());
                map.put("remark","remark");
                // Enterprise requests need name, tax ID, email and phone. The check matches only
                // the exact empty string, so input of spaces passes. The phone, address, bank and
                // account fields are optional and are sent even when empty.
                if ("1".equals(headerType)) {//企业
                    if ("".equals(enterpriseName) || "".equals(taxId) ||
                            "".equals(enterpriseEmail) || "".equals(phone)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    map.put("header_type", headerType);
                    map.put("header_title", enterpriseName);
                    map.put("tax_id", taxId);
                    map.put("email", enterpriseEmail);
                    map.put("phone", phone);
                    map.put("enterprise_phone", enterprisePhone);
                    map.put("enterprise_address", enterpriseAddress);
                    map.put("open_bank", openBank);
                    map.put("bank_account", bankAccount);
                } else {
                    // Person requests need phone, name and email. The ID card is optional and is
                    // sent even when empty.
                    if ("".equals(enterpriseMailbox) || "".equals(personName) ||
                            "".equals(personEmail)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    map.put("header_type", headerType);
                    map.put("header_title", personName);
                    map.put("email", personEmail);
                    map.put("phone", enterpriseMailbox);
                    map.put("id_card", idCard);
                }
                // The spinner is shown only after validation passes. A failed check returns with a
                // toast and no request.
                showLoading("申请中...");
                String jsonData = new Gson().toJson(map);
                // Request 1161 submits the invoice application as JSON built from the map.
                ApiClient.request(BillsActivity.this, "1161", jsonData, new RequestCallback2() {
                    @Override
                    public void onSuccess(String data) {
                        showToast("申请成功");
                        hideLoading();
                        // On success the whole activity finishes, not just the sheet, returning
                        // the user to the previous screen.
                        finish();
                    }

                    @Override
                    public void onErrorList(String message, List errorList) {
                        // These error paths pass the callback object to ErrorHandler in the same
                        // way as request 1162.
                        ErrorHandler.handleListError(this, message, errorList);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        ErrorHandler.handleError(this, errorCode, message);
                    }

                    @Override
                    public void onFailed(String message) {
                        showToast("申请失败");
                        hideLoading();
                        // On failure the sheet is dismissed, so retrying means tapping the record
                        // again, which rebuilds the form from the record.
                        builder.dismiss();
                    }
                });
            }
        });
        // Shows the sheet only after all views, listeners and prefilled values have been set on
        // the builder.
        builder.show();
    }
}

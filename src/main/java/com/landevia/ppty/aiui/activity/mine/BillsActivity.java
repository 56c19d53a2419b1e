/*
 * Shows the signed-in user's bill history in a list and lets the user request or check an invoice
 * for some bills. initView binds the adapter and, when CoinStore reports a login, loadBills
 * fetches the history and passes it through the main-thread Handler, which refreshes the adapter;
 * fetch errors reach the same Handler as toasts. Tapping a bill of type "12", "13" or "14" either
 * opens the invoice dialog (state "0") or queries the server with request code "1162" and toasts
 * the state it reports. The dialog stores its toggle choices and form text in this activity's
 * fields and submits them with request code "1161".
 */
package com.landevia.ppty.aiui.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.adapter.BillAdapter;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.manager.CoinStore;
import com.landevia.ppty.network.BillQuery;
import com.landevia.ppty.network.RemoteApi;
import com.landevia.ppty.network.bean.Bills;
import com.landevia.ppty.network.bean.InvoiceStatusResult;
import com.landevia.ppty.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * invoiceType keeps its last value from one dialog to the next, while headerType is reset from
 * each bill when its dialog opens; the remaining String fields are written only when the apply
 * button is pressed.
 */
public class BillsActivity extends BaseVBActivity<app.ui.binding.ActivityBillsBinding> {
    BillAdapter adapter;
    /**
     * Holds the last non-empty list from loadBills, and item clicks index into it by position. It
     * stays null until the first successful load.
     */
    List<Bills.HistoryBean> history;
    /**
     * "1" selects the enterprise form and "2" the person form; the apply handler branches on this
     * value.
     */
    String headerType = "2";
    String personEmail;
    String phone;
    String idCard;
    String enterpriseEmail;
    /**
     * "1" is set by the ordinary button and "2" by the special button, and the value is sent as
     * invoice_type.
     */
    String invoiceType = "1";
    String openBank;
    String taxId;
    String email;
    String contactPhone;
    String enterprisePhone;
    String enterpriseAddress;
    String headerTitle;
    String bankAccount;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * BillQuery callbacks can update the list through it. Messages that arrive after finishing are
     * dropped.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing()) {
                return false;
            }
            int what = msg.what;
            // 1000 means loadBills has already stored a new list in history; the adapter receives
            // that same list reference before redrawing.
            if (what == 1000) {
                adapter.setBills(history);
                adapter.notifyDataSetChanged();
            } else if (what == 2000) {
                String err = (String) msg.obj;
                ToastUtils.show(BillsActivity.this, err);
            }
            return false;
        }
    });

    /**
     * Serves as the close button's listener, so it takes the view argument but never uses it.
     */
    private static void closeDialog(CommonDialog dialog, View v) {
        if (dialog != null)
            dialog.dismiss();
    }

    private void setItemClickListener() {
        getBinding().billLv.setOnItemClickListener((parent, view, position, id) -> {
            onHistoryItemClick(parent, view, position, id);
        });

    }

    /**
     * Bills of any other type ignore the tap. A state of "0" opens the empty application form. Any
     * other state does not use the cached state; it asks the server. The server's state "1" toasts
     * "under review", "2" toasts the rejection reason from state_msg, "3" toasts the issued
     * message, and anything else toasts a generic failure. A result whose isSuccess is false
     * toasts the server's msg instead.
     */
    private void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("12".equals(history.get(position).getType()) || "13".equals(history.get(position).getType()) || "14".equals(history.get(position).getType())) {
            if ("0".equals(history.get(position).getState())) {
                showInvoiceDialog(BillsActivity.this, history.get(position));
            } else {
                // The loading indicator is cleared in both callbacks. onFailed only hides it and
                // shows no message.
                this.updateLoading("请稍后...");
                Map<String, Object> params = new HashMap<>();
                params.put("bill_id", history.get(position).getBill_id());
                RemoteApi.request(this, "1162", new Gson().toJson(params), new callbacks.ResultCallback() {
                    @Override
                    public void onFailed(String errMsg) {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        InvoiceStatusResult invoiceStatusResult = new Gson().fromJson(result, InvoiceStatusResult.class);
                        // A null parse result is reported as a failure instead of being
                        // dereferenced.
                        if (invoiceStatusResult != null) {
                            if (invoiceStatusResult.getResult().isSuccess()) {
                                if ("1".equals(invoiceStatusResult.getResult().getState())) {
                                    showToast("开票审核中");
                                } else if ("2".equals(invoiceStatusResult.getResult().getState())) {
                                    showToast("驳回原因：" + invoiceStatusResult.getResult().getState_msg());
                                } else if ("3".equals(invoiceStatusResult.getResult().getState())) {
                                    showToast("发票开具成功，请在邮箱中查收。如有疑问请联系客服");
                                } else {
                                    showToast("失败");
                                }
                            } else {
                                showToast(invoiceStatusResult.getResult().getMsg());
                            }
                        } else {
                            showToast("失败");
                        }
                    }
                });
            }
        }
    }

    /**
     * An empty history returns early, so history and the list keep their previous contents. On a
     * first load that leaves the empty view showing.
     */
    private void loadBills() {
        new BillQuery(this).fetchBills(new BillQuery.BillCallback() {
            @Override
            public void onBills(Bills bills) {
                if (bills.getHistory().size() == 0) {
                    return;
                }
                // history is assigned before the message is sent, so the Handler reads the new
                // list when it calls setBills.
                history = bills.getHistory();
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onError(String err) {
                // Errors with empty text are dropped silently and no toast is shown.
                if (!StringUtil.isEmpty(err)) {
                    Message message = new Message();
                    message.obj = err;
                    message.what = 2000;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText(getString(R.string.消费记录));
        adapter = new BillAdapter(this);
        getBinding().billLv.setAdapter(adapter);
        getBinding().billLv.setEmptyView(getBinding().emptyLl);
        // When logged out nothing is fetched and history stays null. Because the adapter is empty
        // in that case, no item click reaches history.
        if (CoinStore.getInstance().isLoggedIn())
            loadBills();
        setItemClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so no 1000 or 2000 message
        // touches the adapter or shows a toast after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the dialog from dialog_invoice and looks up all its views through the builder. It
     * wires the toggle buttons, sets the status block from the bill's state, preselects the header
     * type, prefills the fields from the bill and attaches the apply handler. show is called last,
     * so every view is configured before the dialog appears.
     */
    public void showInvoiceDialog(Activity activity, Bills.HistoryBean bill) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(activity);
        builder.setLayout(R.layout.dialog_invoice)
                .setWidth(80)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, v) -> closeDialog(dialog, v));
        // 开票状态对应的布局
        LinearLayout statusLl = (LinearLayout) builder.findViewById(R.id.status_ll);
        TextView statusTv = (TextView) builder.findViewById(R.id.status_tv);
        ImageView inputDisableIv = (ImageView) builder.findViewById(R.id.input_disable_iv);
        // 发票类型
        TextView ordinaryInvoice = (TextView) builder.findViewById(R.id.ordinary_invoice);
        TextView specialInvoice = (TextView) builder.findViewById(R.id.special_invoice);
        TextView enterpriseType = (TextView) builder.findViewById(R.id.heading_type_enterprise);
        TextView personType = (TextView) builder.findViewById(R.id.heading_type_person);
        LinearLayout personLl = (LinearLayout) builder.findViewById(R.id.person_ll);
        LinearLayout enterpriseLl = (LinearLayout) builder.findViewById(R.id.enterprise_ll);
        // Each invoice-type button restyles both buttons, so exactly one has the theme background.
        // That styling is the only visible record of which value invoiceType holds.
        ordinaryInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceType = "1";
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                specialInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                specialInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
            }
        });
        specialInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceType = "2";
                specialInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                specialInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
            }
        });
        // 抬头类型
        enterpriseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "1";
                enterpriseType.setBackgroundResource(R.drawable.rect_theme_7);
                enterpriseType.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                personType.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                personType.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                personLl.setVisibility(View.GONE);
                enterpriseLl.setVisibility(View.VISIBLE);
            }
        });
        personType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "2";
                personType.setBackgroundResource(R.drawable.rect_theme_7);
                personType.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                enterpriseType.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                enterpriseType.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                personLl.setVisibility(View.VISIBLE);
                enterpriseLl.setVisibility(View.GONE);
            }
        });
        // 个人模块
        EditText personNumEt = (EditText) builder.findViewById(R.id.person_num_et);
        EditText personNameEt = (EditText) builder.findViewById(R.id.person_name_et);
        EditText personCardEt = (EditText) builder.findViewById(R.id.person_card_et);
        EditText personMailboxEt = (EditText) builder.findViewById(R.id.person_mailbox_et);
        // 企业模块
        EditText enterpriseNameEt = (EditText) builder.findViewById(R.id.enterprise_name_et);
        EditText enterpriseTaxEt = (EditText) builder.findViewById(R.id.enterprise_tax_et);
        EditText enterpriseMailboxEt = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);
        EditText enterpriseNumEt = (EditText) builder.findViewById(R.id.enterprise_num_et);
        EditText enterprisePhoneEt = (EditText) builder.findViewById(R.id.enterprise_phone_et);
        EditText enterpriseAddressEt = (EditText) builder.findViewById(R.id.enterprise_address_et);
        EditText enterpriseBankEt = (EditText) builder.findViewById(R.id.enterprise_bank_et);
        EditText enterpriseBankNumEt = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);
        // 申请
        TextView applyFor = (TextView) builder.findViewById(R.id.apply_for);

        // States "1" and "3" hide the apply button and show input_disable_iv, so no new request
        // can be sent. State "2" shows the rejection reason in red and keeps apply visible so the
        // user can resubmit. Any other state, including "0", which is the only state the item
        // click sends here, hides both the status block and input_disable_iv, and apply keeps its
        // layout visibility.
        if ("1".equals(bill.getState())) {
            statusTv.setText("开票审核中");
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            applyFor.setVisibility(View.GONE);
            statusLl.setVisibility(View.VISIBLE);
            inputDisableIv.setVisibility(View.VISIBLE);
        } else if ("2".equals(bill.getState())) {
            statusTv.setText("驳回原因：" + bill.getState_msg());
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.red));
            applyFor.setVisibility(View.VISIBLE);
            statusLl.setVisibility(View.VISIBLE);
            inputDisableIv.setVisibility(View.GONE);
        } else if ("3".equals(bill.getState())) {
            statusTv.setText("发票开具成功，请在邮箱中查收。如有疑问请联系客服");
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.title_color));
            applyFor.setVisibility(View.GONE);
            statusLl.setVisibility(View.VISIBLE);
            inputDisableIv.setVisibility(View.VISIBLE);
        } else {
            statusLl.setVisibility(View.GONE);
            inputDisableIv.setVisibility(View.GONE);
        }

        // The layout and headerType follow the bill's saved header type, so submitting without
        // tapping a type button sends the form that is shown.
        if ("1".equals(bill.getHeader_type())) {
            headerType = "1";
            enterpriseType.setBackgroundResource(R.drawable.rect_theme_7);
            enterpriseType.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            personType.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            personType.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));
            personLl.setVisibility(View.GONE);
            enterpriseLl.setVisibility(View.VISIBLE);
        } else {
            headerType = "2";
            personType.setBackgroundResource(R.drawable.rect_theme_7);
            personType.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.white));
            enterpriseType.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            enterpriseType.setTextColor(ContextCompat.getColor(builder.getContext(), R.color.third_color));
            personLl.setVisibility(View.VISIBLE);
            enterpriseLl.setVisibility(View.GONE);
        }

        // Both forms are prefilled from the same bill values (header_title, email and phone), so
        // switching header type keeps the text the user sees.
        enterpriseNameEt.setText(bill.getHeader_title());
        enterpriseTaxEt.setText(bill.getTax_id());
        enterpriseMailboxEt.setText(bill.getEmail());
        enterpriseNumEt.setText(bill.getPhone());
        personNumEt.setText(bill.getPhone());
        personNameEt.setText(bill.getHeader_title());
        personMailboxEt.setText(bill.getEmail());
        // Each optional field is made VISIBLE only when the bill has a value for it; otherwise it
        // keeps the visibility set in the layout.
        if (StringUtil.isNotEmpty(bill.getEnterprise_phone())) {
            enterprisePhoneEt.setText(bill.getEnterprise_phone());
            enterprisePhoneEt.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bill.getEnterprise_address())) {
            enterpriseAddressEt.setText(bill.getEnterprise_address());
            enterpriseAddressEt.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bill.getOpen_bank())) {
            enterpriseBankEt.setText(bill.getOpen_bank());
            enterpriseBankEt.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bill.getBank_account())) {
            enterpriseBankNumEt.setText(bill.getBank_account());
            enterpriseBankNumEt.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(bill.getId_card())) {
            personCardEt.setText(bill.getId_card());
            personCardEt.setVisibility(View.VISIBLE);
        }
        applyFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each activity field takes the text of the widget on its line. The put calls
                // below decide the key each value is sent under. For example, enterpriseNameEt
                // goes into openBank and is sent as header_title, enterpriseBankEt goes into
                // headerTitle and is sent as open_bank, and personNumEt goes into personEmail and
                // is sent as phone.
                personEmail = personNumEt.getText().toString();
                phone = personNameEt.getText().toString();
                idCard = personCardEt.getText().toString();
                enterpriseEmail = personMailboxEt.getText().toString();
                openBank = enterpriseNameEt.getText().toString();
                taxId = enterpriseTaxEt.getText().toString();
                email = enterpriseMailboxEt.getText().toString();
                contactPhone = enterpriseNumEt.getText().toString();
                enterprisePhone = enterprisePhoneEt.getText().toString();
                enterpriseAddress = enterpriseAddressEt.getText().toString();
                headerTitle = enterpriseBankEt.getText().toString();
                bankAccount = enterpriseBankNumEt.getText().toString();
                // These keys are sent for both header types. remark is always the literal text
                // "remark", and fee and out_trade_no are copied from the bill unchanged.
                Map<String, Object> params = new HashMap<>();
                params.put("invoice_type", invoiceType);
                params.put("bill_id", bill.getBill_id());
                params.put("out_trade_no", bill.getTradeno());
                params.put("fee", bill.getFee());
                params.put("remark", "remark");
                if ("1".equals(headerType)) {
                    // For an enterprise header the name, tax, mailbox and num fields must be
                    // non-empty. Phone, address, bank and bank account are sent even when empty. A
                    // field holding only spaces passes this check, because it compares against ""
                    // exactly.
                    if ("".equals(openBank) || "".equals(taxId) || "".equals(email) || "".equals(contactPhone)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    params.put("header_type", headerType);
                    params.put("header_title", openBank);
                    params.put("tax_id", taxId);
                    params.put("email", email);
                    params.put("phone", contactPhone);
                    params.put("enterprise_phone", enterprisePhone);
                    params.put("enterprise_address", enterpriseAddress);
                    params.put("open_bank", headerTitle);
                    params.put("bank_account", bankAccount);
                } else {
                    // For a person header the num, name and mailbox fields are required, and the
                    // id card is sent even when empty. For example, a form with a name and mailbox
                    // but no num stops here with the incomplete-information toast and sends
                    // nothing.
                    if ("".equals(personEmail) || "".equals(phone) || "".equals(enterpriseEmail)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    params.put("header_type", headerType);
                    params.put("header_title", phone);
                    params.put("email", enterpriseEmail);
                    params.put("phone", personEmail);
                    params.put("id_card", idCard);
                }
                // The loading message is shown only after validation passes, so a failed check
                // never leaves a spinner behind.
                updateLoading("申请中...");
                RemoteApi.request(BillsActivity.this, "1161", new Gson().toJson(params), new callbacks.ResultCallback() {
                    @Override
                    public void onFailed(String errMsg) {
                        // On failure the dialog is dismissed along with the spinner, so the user
                        // has to tap the bill again to retry.
                        showToast("申请失败");
                        dismissLoading();
                        builder.dismiss();
                    }

                    @Override
                    public void onSuccess(String result) {
                        showToast("申请成功");
                        dismissLoading();
                        // On success the whole activity finishes instead of reloading the list, so
                        // updated bill states appear only when the screen is opened again.
                        finish();
                    }
                });
            }
        });
        builder.show();
    }
}

package com.landevia.ppty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.mine.BillsActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.aiui.dialog.UseCouponDialog;
import com.landevia.ppty.aiui.fragment.MineFragment;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.wxapi.WXPayEntryActivity;
import com.mg.pptzj.utils.CommonSetting;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.AppServer;
import standin.server.ServerState;

/**
 * Buying VIP from the VIP center (1041 products, 1127 order, WeChat's answer, 1117), redeeming a
 * code (1140), and the bills with their invoice (1160, 1161, 1162).
 */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    private AppServer server;
    private ServerState.Account account;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        account = server.state().createAccount("SMS", "1380000" + (1000 + System.nanoTime() % 9000));
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = server.state().openSession(account);
        UserInfoManager.getInstance().authType = account.authType;
        UserInfoManager.getInstance().authName = account.authName;
        CommonSetting.instance().setVipStatus("-1");
        CommonSetting.instance().setVipEndTime("");
        PptConstants.cachedDownloadPath = "";
        // A new day on the device: no coupon taken or offered yet.
        SPUtils.put("ShowCoupou", false);
        SPUtils.put("vip_coupon", "");
        // The splash screen loads the server's configuration (1113) before anything else.
        boolean[] loaded = {false};
        ConfigManager.getInstance().requestConfig(() -> loaded[0] = true);
        AppTestSupport.waitFor("the configuration", () -> loaded[0]);
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Opens the VIP center, ticks the agreement, pays by WeChat: the order the app placed (1127). */
    private ServerState.Order orderByWechat() throws Exception {
        VipCenterActivity screen = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        AppTestSupport.waitFor("the products", () -> screen.getBinding().mPriceRv.getAdapter() != null
                && screen.getBinding().mPriceRv.getAdapter().getItemCount() == 3);
        assertEquals(getString(R.string.确认协议并支付_) + "398", screen.getBinding().mPayTv.getText().toString());
        ServerState.Order order = payByWechat(screen);
        assertEquals("398", order.fee);
        return order;
    }

    private ServerState.Order payByWechat(VipCenterActivity screen) throws Exception {
        assertEquals(View.VISIBLE, screen.getBinding().mWechatLl.getVisibility());
        screen.getBinding().mChoiceIv.performClick();
        screen.getBinding().mPayTv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        AppTestSupport.waitFor("the order", () -> !server.state().orders(account.userId).isEmpty());
        AppTestSupport.settle();
        ServerState.Order order = server.state().orders(account.userId).get(0);
        assertEquals("pptzzy.life", order.productName);
        assertEquals("wxpay", order.payway);
        assertFalse(order.paid);
        return order;
    }

    /** What WeChat sends back to the app's pay result screen once the user has paid in it. */
    private static void wechatAnswersPaid(ServerState.Order order) {
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = "wx" + order.outTradeNo;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"));
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertEquals("支付成功", result.getBinding().resultTitle.getText().toString());
    }

    @Test
    public void anUnpaidOrderLeavesTheUserWithoutVip() throws Exception {
        ServerState.Order order = orderByWechat();
        wechatAnswersPaid(order);
        // Two seconds on, the app asks the server (1117) again and again until the VIP end moves or it gives up.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppTestSupport.settle();
        AppTestSupport.waitFor("the app to give up", () -> CommonSetting.instance().getConsumeNums() == 0);
        AppTestSupport.settle();
        assertFalse(account.isVip());
        assertFalse(ChargeManager.getInstance().isVip());
    }

    @Test
    public void aPaidOrderMakesTheMineTabShowVip() throws Exception {
        ServerState.Order order = orderByWechat();
        server.state().payOrder(order.outTradeNo);
        wechatAnswersPaid(order);
        AppTestSupport.waitFor("VIP", () -> ChargeManager.getInstance().isVip());
        MineFragment mine = mineTab();
        String shown = mine.getBinding().vipTimeTv.getText().toString();
        assertEquals(getString(R.string.终身会员), shown);
    }

    private static MineFragment mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.m_mine_ll).performClick();
        AppTestSupport.settle();
        ViewPager pager = main.findViewById(R.id.m_view_pager);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":3");
    }

    @Test
    public void aRedeemedCodeMakesTheUserVip() throws Exception {
        String code = server.state().issueRedeemCode(1);
        MineFragment mine = mineTab();
        clickMenu(mine, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.m_coupon_et)).setText(code);
        dialog.findViewById(R.id.m_pay_tv).performClick();
        AppTestSupport.waitFor("VIP", () -> ChargeManager.getInstance().isVip());
        assertTrue(account.isVip());
        AppTestSupport.waitFor("the mine tab to show VIP",
                () -> mine.getBinding().vipTimeTv.getText().toString().startsWith(getString(R.string.会员到期时间)));

        // The code is good for one use.
        clickMenu(mine, 3);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.m_coupon_et)).setText(code);
        dialog.findViewById(R.id.m_pay_tv).performClick();
        AppTestSupport.waitFor("the refusal", () -> "兑换码无效或已使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static void clickMenu(MineFragment mine, int id) {
        androidx.recyclerview.widget.RecyclerView list = mine.getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        com.landevia.ppty.aiui.adapter.rv.MenuAdapter adapter = (com.landevia.ppty.aiui.adapter.rv.MenuAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).id == id) {
                adapter.getOnItemClickListener().onItemClick(adapter, list, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    @Test
    public void anInvoiceIsAppliedForAndItsStatusRead() throws Exception {
        String tradeNo = server.payOrder(account.userId, 1);
        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class).setup().get();
        ListView list = bills.getBinding().billLv;
        AppTestSupport.waitFor("the bill", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.person_name_et)).setText("Ada Lovelace");
        ((EditText) dialog.findViewById(R.id.person_num_et)).setText("13800000000");
        ((EditText) dialog.findViewById(R.id.person_mailbox_et)).setText("ada@example.com");
        dialog.findViewById(R.id.apply_for).performClick();
        AppTestSupport.waitFor("the application", () -> "1".equals(server.state().order(tradeNo).invoiceState));
        AppTestSupport.waitFor("the screen to close", bills::isFinishing);
        assertEquals("Ada Lovelace", server.state().order(tradeNo).invoice.get("header_title"));
        assertEquals("ada@example.com", server.state().order(tradeNo).invoice.get("email"));

        BillsActivity again = Robolectric.buildActivity(BillsActivity.class).setup().get();
        ListView list2 = again.getBinding().billLv;
        AppTestSupport.waitFor("the bill", () -> list2.getAdapter().getCount() == 1);
        list2.performItemClick(null, 0, 0);
        AppTestSupport.waitFor("the status", () -> "开票审核中".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void payingNeedsALogInAndTheAgreement() throws Exception {
        VipCenterActivity screen = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        AppTestSupport.waitFor("the products", () -> screen.getBinding().mPriceRv.getAdapter() != null);
        // Not ticked: the agreement comes up first; agreeing ticks it and goes on to the way of paying.
        screen.getBinding().mPayTv.performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.m_sure_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth) != null);
        assertTrue(server.state().orders(account.userId).isEmpty());

        // Logged out: paying leads to the log-in screen.
        UserInfoManager.getInstance().clearAll();
        screen.getBinding().mPayTv.performClick();
        assertEquals(com.landevia.ppty.aiui.activity.mine.PreLoginActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShippedProductListStandsInWhenTheServerCannotBeReached() throws Exception {
        System.setProperty("ppty.server.url", "http://127.0.0.1:9");
        try {
            VipCenterActivity screen = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
            AppTestSupport.waitFor("the shipped products", () -> screen.getBinding().mPriceRv.getAdapter() != null
                    && screen.getBinding().mPriceRv.getAdapter().getItemCount() == 3);
            assertEquals(getString(R.string.确认协议并支付_) + "398", screen.getBinding().mPayTv.getText().toString());
        } finally {
            System.setProperty("ppty.server.url", server.getUrl());
        }
    }

    @Test
    public void aCouponOfferedInTheVipCenterLowersThePrice() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        Map<String, String> coupon = new HashMap<>();
        coupon.put("id", "c-" + account.userId);
        coupon.put("price", "50");
        coupon.put("desc", "新人券");
        coupon.put("start_time", String.valueOf(now - 60));
        coupon.put("end_time", String.valueOf(now + 2 * 86400));
        server.state().coupons.put(account.userId, Collections.singletonList(coupon));
        VipCenterActivity screen = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        AppTestSupport.waitFor("the coupon offer", () -> ShadowDialog.getLatestDialog() instanceof UseCouponDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.m_buy_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        AppTestSupport.waitFor("the coupon price",
                () -> (getString(R.string.确认协议并支付_) + "348.0").equals(screen.getBinding().mPayTv.getText().toString()));
        assertEquals(View.VISIBLE, screen.getBinding().mCouponLl.getVisibility());
        assertEquals("348", payByWechat(screen).fee);
    }
}

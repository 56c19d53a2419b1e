// Stand-in for the Xiaomi SDK's cashier activity (not in the tree, not served by any registry): only the
// member MiCouponListFragment calls, setSelectedCoupon, which keeps the coupon the list hands back.
// Nothing in the app opens it.
package com.xiaomi.gamecenter.appjoint.ui;

import android.app.Activity;

import com.xiaomi.gamecenter.appjoint.bean.CouponInfo;

public class PayListActivity extends Activity {
    private CouponInfo selectedCoupon;

    /** The coupon chosen in the coupon list; null for none. */
    public void setSelectedCoupon(CouponInfo coupon) {
        selectedCoupon = coupon;
    }
}

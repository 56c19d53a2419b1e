/*
 * Lazily created singleton that reads and writes the net coin count in CoinStore, reporting the
 * full count as the balance and half of it as available. spendCoins does nothing for VIP users;
 * otherwise it stores the remaining available amount back into CoinStore and can also send a
 * consume request. addCoins replaces the stored value rather than adding to it.
 */
package com.landevia.ppty.manager;

import android.content.Context;

import com.mg.pptzj.BaseApplication;

public class CoinHelper implements ContractHost.ContextProvider,
        ContractHost.CoinActions {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile CoinHelper instance;

    private CoinHelper() {
    }

    public static CoinHelper getInstance() {
        if (instance == null) {
            synchronized (CoinHelper.class) {
                if (instance == null) {
                    instance = new CoinHelper();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return BaseApplication.getInstance();
    }

    public int getCoinBalance() {
        // Negative stored counts are reported as 0.
        return Math.max(CoinStore.getInstance().getNetCoins(), 0);
    }

    public void spendCoins(int count, boolean goldDeduction) {
        if (ChargeManager.getInstance().isVip()) {
            return;
        }
        // With 10 stored, 5 are available, and spending 1 stores 4; a result below 0 changes
        // nothing.
        int remaining = getAvailableCoins() - count;
        if (remaining >= 0) {
            addCoins(remaining);
            if (goldDeduction) {
                // The request always sends 1 with true, whatever count was spent.
                new com.landevia.ppty.network.ConsumeRequester(BaseApplication.getInstance()).consume(1, true);
            }
        }
    }

    public void spendCoinWithGold(boolean goldDeduction) {
        spendCoins(1, goldDeduction);
    }

    public int getAvailableCoins() {
        // Integer division halves the stored count, so 7 stored gives 3.
        return Math.max(CoinStore.getInstance().getNetCoins() / 2, 0);
    }

    public void addCoins(int coin) {
        CoinStore.getInstance().setNetCoins(coin);
    }

    /**
     * Text that is null or not an integer stores 0.
     */
    public void addCoinsFromText(String coin) {
        try {
            int value = Integer.parseInt(coin);
            addCoins(value);
        } catch (Exception e) {
            addCoins(0);
        }
    }

    public void spendCoin() {
        spendCoins(1, false);
    }
}

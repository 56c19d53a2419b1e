package com.mg.pptzj.manager;

import com.landevia.ppty.utils.SPUtils;

/**
 * The one free use a non-member gets of the link extraction; it is spent once a result arrives.
 */
public class FreeTrialManager {
    private static final String KEY_USED = "free_trial_used";
    private static final int FREE_COUNT = 1;

    private static volatile FreeTrialManager instance;

    public static FreeTrialManager getInstance() {
        if (instance == null) {
            synchronized (FreeTrialManager.class) {
                if (instance == null) {
                    instance = new FreeTrialManager();
                }
            }
        }
        return instance;
    }

    public int getFreeCount() {
        return FREE_COUNT;
    }

    public int getRemainingCount() {
        return (boolean) SPUtils.get(KEY_USED, false) ? 0 : FREE_COUNT;
    }

    public void setUsed(boolean used) {
        SPUtils.put(KEY_USED, used);
    }
}

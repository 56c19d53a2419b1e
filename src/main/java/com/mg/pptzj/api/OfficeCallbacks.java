package com.mg.pptzj.api;

/**
 * Callback types of the tools, creation and extraction screens.
 */
public final class OfficeCallbacks {

    private OfficeCallbacks() {
    }

    /**
     * Outcome of the free-use check before a creation: onSuccess when the user may go on, else
     * onFailure with 3 (today's free uses are spent) or 5 (the free uses are spent).
     */
    public interface WriteRequestCallback {
        void onSuccess(int result);

        void onFailure(int code);
    }

    /**
     * A fragment's work is done and its host may move on.
     */
    public interface CompletionListener {
        void onComplete();
    }
}

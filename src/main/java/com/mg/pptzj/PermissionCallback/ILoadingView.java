package com.mg.pptzj.PermissionCallback;

/**
 * A screen that can show and hide a blocking loading indicator.
 */
public interface ILoadingView {

    void showLoading(String message);

    void hideLoading();
}

package com.landevia.ppty.aiui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.landevia.baseutils.utils.ToastUtils;
import com.mg.pptzj.PermissionCallback.ILoadingView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment whose view is the ViewBinding given as VB, inflated reflectively from that type.
 */
public abstract class BaseViewBindingFragment<VB extends ViewBinding> extends Fragment {

    protected VB binding;

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            binding = (VB) bindingClass().getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The ViewBinding class given as VB where a subclass extends BaseViewBindingFragment.
     */
    private Class<?> bindingClass() {
        Class<?> type = getClass();
        while (type.getSuperclass() != BaseViewBindingFragment.class) {
            type = type.getSuperclass();
        }
        Type vb = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<?>) (vb instanceof ParameterizedType ? ((ParameterizedType) vb).getRawType() : vb);
    }

    public VB getBinding() {
        return binding;
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    public void showToast(int resId) {
        ToastUtils.showToastResId(getContext(), resId);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public void showSavedPath(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the loading dialog of the hosting screen.
     */
    public void dismissDialog() {
        if (getActivity() instanceof ILoadingView) {
            ((ILoadingView) getActivity()).hideLoading();
        }
    }

    public void refreshView() {
        dismissDialog();
    }

    /**
     * Runs on the main thread of the hosting activity; dropped once the fragment is detached.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    protected void releaseResources() {
        binding = null;
    }

    /**
     * True on a tablet-sized screen (smallest width of at least 600dp).
     */
    public static boolean getBanNum(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}

package ContractHost;

import com.hjq.toast.ToastUtils;

/**
 * 提示文字的默认实现：以 Toast 显示
 */
public interface ClipboardOperator {
    default void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    default void showTrialCount(String msg) {
        ToastUtils.show(msg);
    }
}

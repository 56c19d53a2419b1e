package ContractHost;

import com.hjq.toast.ToastUtils;

public interface CoinActions {
    default void showToast(String msg) {
        ToastUtils.show(msg);
    }
}

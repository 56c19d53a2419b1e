/*
 * Binder callback that records the OAID limit state from a successful result bundle in a public
 * flag for callers to read.
 */
package app.oaid;

import android.os.Bundle;

import java.util.Objects;

import oaidservice.IOaidCallback;

public class OaIdLimitListener extends IOaidCallback.Stub {
    /**
     * Volatile so a value set in the callback is visible to other threads; stays false until a
     * successful result arrives.
     */
    public volatile boolean oaIdLimitState = false;

    @Override
    public void basicTypes(int code, long longValue, boolean flag, float floatValue, double doubleValue, String str) {
    }

    @Override
    public void onResult(int code, Bundle bundle) {
        Objects.toString(bundle);
        if (code == 0 && bundle != null) {
            // getBoolean yields false when the key is absent, so a success without the key leaves
            // the state false.
            oaIdLimitState = bundle.getBoolean("oa_id_limit_state");
        }
    }
}

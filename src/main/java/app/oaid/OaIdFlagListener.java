/*
 * Binder callback that stores the OAID flag string from a successful result bundle in a public
 * field for callers to read.
 */
package app.oaid;

import android.os.Bundle;

import oaidservice.IOaidCallback;

public class OaIdFlagListener extends IOaidCallback.Stub {
    /**
     * Volatile so a value written in the callback is visible to other threads reading it.
     */
    public volatile String oaIdFlag = "";

    @Override
    public void basicTypes(int code, long longValue, boolean flag, float floatValue, double doubleValue, String str) {
    }

    @Override
    public void onResult(int code, Bundle bundle) {
        if (code == 0 && bundle != null) {
            // Bundle.getString returns null for a missing key, so this can replace the initial
            // empty string with null.
            oaIdFlag = bundle.getString("oa_id_flag");
        }
    }
}

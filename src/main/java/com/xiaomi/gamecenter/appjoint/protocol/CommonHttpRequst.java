/*
 * Holds the parameter list that subclasses fill before building a query. addParam overwrites the
 * value of an existing key rather than appending, so each key appears once.
 */
package com.xiaomi.gamecenter.appjoint.protocol;

import com.xiaomi.gamecenter.appjoint.utils.ParamEntry;

import java.util.ArrayList;

public class CommonHttpRequst {

    protected ArrayList<ParamEntry> params;

    public CommonHttpRequst() {
        params = new ArrayList<ParamEntry>();
    }

    protected final void addParam(String key, String val) {
        for (ParamEntry entry : params) {
            // A null key throws NullPointerException here, because equals is called on the key.
            if (key.equals(entry.getKey())) {
                entry.setValue(val);
                return;
            }
        }
        try {
            params.add(new ParamEntry(key, val));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

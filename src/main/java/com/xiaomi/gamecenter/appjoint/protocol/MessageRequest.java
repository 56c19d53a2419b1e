/*
 * Base for requests that hold an Encipher, an HTTP method and an app entry, with a parameter list
 * seeded with the base parameter. Subclasses add parameters through addParam, which replaces the
 * value of an existing key.
 */
package com.xiaomi.gamecenter.appjoint.protocol;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.encipher.Encipher;
import com.xiaomi.gamecenter.appjoint.utils.ParamEntry;

import java.util.ArrayList;

/**
 * request基类
 *
 */
abstract class MessageRequest {

    protected MessageMethod method;
    protected ArrayList<ParamEntry> params;
    protected Encipher encipher;
    protected MiAppEntry appEntry;

    public MessageRequest(Encipher encipher, MessageMethod method, MiAppEntry appEntry) {
        super();
        this.encipher = encipher;
        // 5 is only the starting capacity; the list grows as needed.
        params = new ArrayList<ParamEntry>(5);
        if (null != method) {
            this.method = method;
        } else {
            this.method = MessageMethod.GET;
        }
        this.appEntry = appEntry;
        // Added first, so it leads the list. A later addParam with the same key overwrites its
        // value instead of duplicating it.
        addParam(ProDefine.BASE_PARAM_KEY, ProDefine.BASE_PARAM_VALUE);
    }

    protected final void addParam(String key, String val) {
        for (ParamEntry entry : params) {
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

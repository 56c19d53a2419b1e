package com.landevia.ppty.aiui.adapter.rv;

import com.google.gson.reflect.TypeToken;
import com.landevia.ppty.network.bean.PptOutlineItemBean;

import java.util.List;

/**
 * Anonymous TypeToken subclass that captures List<PptOutlineItemBean> as a generic type, so Gson
 * can deserialize into a typed list.
 */
class U6008u8d8eu5f07u6210u8ff5u7600u59d7u66592Closure extends TypeToken<List<PptOutlineItemBean>> {
    /**
     * Holds the adapter that created this token; the token itself never reads it.
     */
    final PptOutlineAdapter outer;

    U6008u8d8eu5f07u6210u8ff5u7600u59d7u66592Closure(final PptOutlineAdapter adapter) {
        super();
        outer = adapter;
    }
}

/*
 * Gson type token for List<PptOutlineItemBean>, so Gson keeps the element type; it also holds the
 * adapter it was built for.
 */
package com.landevia.ppty.aiui.adapter.rv;

import com.google.gson.reflect.TypeToken;
import com.landevia.ppty.network.bean.PptOutlineItemBean;

import java.util.List;

class PptOutlineItemListType extends TypeToken<List<PptOutlineItemBean>> {
    final PptOutlineAdapter outer;

    PptOutlineItemListType(final PptOutlineAdapter adapter) {
        super();
        outer = adapter;
    }
}

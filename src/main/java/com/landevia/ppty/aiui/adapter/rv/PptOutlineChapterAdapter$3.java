/*
 * Gson type token carrying the generic type List<PptOutlineItemBean> for its outer chapter
 * adapter, so JSON can be read as that list.
 */
package com.landevia.ppty.aiui.adapter.rv;

import com.google.gson.reflect.TypeToken;
import com.landevia.ppty.network.bean.PptOutlineItemBean;

import java.util.List;

class PptOutlineChapterAdapter$3 extends TypeToken<List<PptOutlineItemBean>> {
    final PptOutlineChapterAdapter outer;
    PptOutlineChapterAdapter$3(final PptOutlineChapterAdapter outer) {
        super();
        this.outer = outer;
    }
}

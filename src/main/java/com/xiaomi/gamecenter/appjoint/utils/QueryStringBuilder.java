/*
 * Joins parameters into a query string sorted by key; the sort reorders the caller's own list. For
 * example, entries [(b,2),(a,1)] give "a=1&b=2".
 */
package com.xiaomi.gamecenter.appjoint.utils;

import java.util.Collections;
import java.util.List;

public final class QueryStringBuilder {

    public static String buildQueryString(List<ParamEntry> paramEntries) {
        Collections.sort(paramEntries, new ParamEntryComparator());
        StringBuffer queryStringBuffer = new StringBuffer();
        for (ParamEntry pe : paramEntries) {
            queryStringBuffer.append(pe.key).append("=").append(pe.value).append("&");
        }
        String reqData = queryStringBuffer.toString();
        // Drops the separator added after the last entry; an empty list yields an empty string.
        if (reqData.endsWith("&")) {
            reqData = reqData.substring(0, reqData.length() - 1);
        }
        return reqData;
    }
}

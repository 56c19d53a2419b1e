/*
 * Orders ParamEntry objects in ascending order of key using the key's compareTo; arguments of any
 * other type fail the cast.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import java.util.Comparator;

final class ParamEntryComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        ParamEntry r1 = (ParamEntry) o1;
        ParamEntry r2 = (ParamEntry) o2;
        return r1.key.compareTo(r2.key);
    }
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.xiaomi.gamecenter.appjoint;

public class PrefUtils {
}

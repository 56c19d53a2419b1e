/*
 * An empty utility class with no fields or methods.
 */
package com.xiaomi.gamecenter.appjoint.utils;

public class UrlUtils {

}

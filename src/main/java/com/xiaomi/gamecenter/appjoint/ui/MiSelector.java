/*
 * Declares a public class with no members of its own.
 */
package com.xiaomi.gamecenter.appjoint.ui;

public class MiSelector {
}

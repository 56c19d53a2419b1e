package com.xiaomi.gamecenter.appjoint.ui;

/**
 * The actions ActionTransfor can run.
 */
public enum MiClassKey {
    LOGIN
}

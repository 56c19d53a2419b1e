package com.xiaomi.gamecenter.appjoint.utils;

import android.os.Build;

/**
 * Which phone ROM the app runs on, for the report header.
 */
public final class OSUtils {
    public enum ROM {
        MIUI, EMUI, FLYME, COLOROS, FUNTOUCHOS, OTHER;

        private int baseVersion = -1;
        private String version;

        public int getBaseVersion() {
            return baseVersion;
        }

        public String getVersion() {
            return version;
        }
    }

    private OSUtils() {
    }

    public static ROM getRom() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        ROM rom;
        if (m.contains("xiaomi") || m.contains("redmi")) {
            rom = ROM.MIUI;
        } else if (m.contains("huawei") || m.contains("honor")) {
            rom = ROM.EMUI;
        } else if (m.contains("meizu")) {
            rom = ROM.FLYME;
        } else if (m.contains("oppo")) {
            rom = ROM.COLOROS;
        } else if (m.contains("vivo")) {
            rom = ROM.FUNTOUCHOS;
        } else {
            rom = ROM.OTHER;
        }
        rom.version = Build.VERSION.INCREMENTAL;
        return rom;
    }
}

/*
 * Event payload for the legacy tracking calls, holding only the arguments that are not null.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import java.util.HashMap;

final class LegacyEventMap extends HashMap<String, Object> {
    final String legacyCode;
    final String legacyType;
    final String legacyStep;
    final String legacyScene;

    LegacyEventMap(String code, String type, String step, String scene) {
        this.legacyCode = code;
        this.legacyType = type;
        this.legacyStep = step;
        this.legacyScene = scene;
        // Null arguments are left out as keys rather than stored as null, so trackLegacyCode(code)
        // sends only legacy_code.
        if (code != null) put("legacy_code", code);
        if (type != null) put("legacy_type", type);
        if (step != null) put("legacy_step", step);
        if (scene != null) put("legacy_scene", scene);
    }
}

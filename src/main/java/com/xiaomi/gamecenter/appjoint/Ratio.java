/*
 * Runtime-retained annotation attaching one double value to a field or type for reflection-based
 * readers.
 */
package com.xiaomi.gamecenter.appjoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD, ElementType.TYPE})
public @interface Ratio {
    public double value();
}

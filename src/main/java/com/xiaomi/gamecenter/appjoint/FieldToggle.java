/*
 * Runtime-retained field annotation carrying two flags, enabled and visible, both true unless set
 * otherwise.
 */
package com.xiaomi.gamecenter.appjoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value= RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD})
public @interface FieldToggle {
    public boolean enabled() default true;
    public boolean visible() default true;
}

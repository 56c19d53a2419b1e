/*
 * Runtime-retained annotation that gives a field or method a primary name plus optional
 * alternative names, empty by default.
 */
package com.xiaomi.gamecenter.appjoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value= RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD, ElementType.METHOD})
public @interface NameAlias {
    String value();
    String[] aliases() default {};
}

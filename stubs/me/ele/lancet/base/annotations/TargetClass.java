package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for Lancet's @TargetClass, written from the hooks' use; nothing reads it here.
 */
@Target(ElementType.TYPE)
public @interface TargetClass {
    String value() default "";

    String[] interfaces() default {};
}

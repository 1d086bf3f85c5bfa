package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for Lancet's @Execute, written from the hooks' use; nothing reads it here.
 */
@Target(ElementType.METHOD)
public @interface Execute {
}

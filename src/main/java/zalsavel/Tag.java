/*
 * Marks a method with one string element named value, so callers can write @Tag("x"). The element
 * is empty by default.
 */
package zalsavel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
	String value() default "";
}

/*
 * Marks a parameter with a required name and an optional flag that defaults to false, both
 * readable through reflection at run time.
 */
package zalsavel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Flagged {
	String name();

	boolean optional() default false;
}

/*
 * Marks a parameter with an encoding string that defaults to "binary" and stays visible through
 * reflection at run time.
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
public @interface BinaryFormat {
	String encoding() default "binary";
}

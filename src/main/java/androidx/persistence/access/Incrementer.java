/*
 * Runtime field annotation that names a column.
 */
package androidx.persistence.access;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Incrementer {

	String INCREMENT = "value";
	
	String column();
	
	/**
	 * Deprecated and empty by default; INCREMENT holds the name of this element.
	 */
	@Deprecated
	String increment() default "";

}

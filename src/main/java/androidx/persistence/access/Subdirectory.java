/*
 * Runtime field annotation with optional where and order strings, both empty by default.
 */
package androidx.persistence.access;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Subdirectory {

	String where() default "";
	
	String order() default "";	
}

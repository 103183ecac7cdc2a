/*
 * Runtime field annotation carrying a required array of column names and a required array of
 * values.
 */
package androidx.persistence.access;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Marker {
	
	String[] columns();
	
	String[] values();	
}

package androidx.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines the mapped column for a persistent property or field.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

	/** The type of the column. Must be a {@link ColumnType}.
	 * 
	 */
	ColumnType type();

	/** Whether the database column is nullable.
	 * 
	 */
	boolean nullable() default true;
	
	/** Whether the column is a unique key.
	 * 
	 */
	boolean unique() default false;
	
	/** The collate for column. 
	 * 
	 */
	String collate() default "";
	
}

package androidx.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Provides for the specification of generation strategies for the values of primary keys.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GeneratedValue {

	/** The primary key generation strategy that the persistence provider must 
	 * use to generate the annotated entity primary key.
	 *
	 */
	GenerationType strategy() default GenerationType.AUTO;
	
}

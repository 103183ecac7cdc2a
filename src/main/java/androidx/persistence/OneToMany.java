package androidx.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Specifies a many-valued association with one-to-many multiplicity.
 * 
 * Each entity in the collection referenced by such an association must have 
 * a many-to-one relationship field or property that references the related entity. 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface OneToMany {

	/** The entity class that is the target of the association.
	 * 
	 */
	Class<?> targetEntity();	

}

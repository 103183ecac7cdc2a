package androidx.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Specifies a single-valued association to an entity.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ManyToOne {

	/** Whether the association is optional. If set to false, then a 
	 * non-null relationship must always exist.
	 * 
	 */
	boolean optional() default true;
	
    // Operations applied to the target entity as well; empty by default, so nothing cascades
    // unless listed.
    CascadeType[] cascade() default {};

	/** The entity class that is the target of the association.
	 * 
	 */
	Class<?> targetEntity();
	
}

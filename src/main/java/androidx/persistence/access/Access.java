package androidx.persistence.access;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The <code>Access</code> annotation define which class being used for processing operation upon 
 * the targeted URI. 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Access {

	/**
	 * The default is the interface itself, which cannot be instantiated, so a concrete processor
	 * must be named.
	 */
	Class<? extends UriProcessor> processor() default UriProcessor.class;
		
}

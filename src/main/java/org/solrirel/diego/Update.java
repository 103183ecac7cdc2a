/*
 * Runtime annotation on a type that names the UpdateCallback to run when the version changes,
 * RecreateTableOnUpdate by default.
 */
package org.solrirel.diego;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Update {
	public Class<? extends UpdateCallback> callback() default RecreateTableOnUpdate.class;
}

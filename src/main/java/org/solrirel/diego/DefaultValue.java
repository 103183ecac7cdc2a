/*
 * Runtime-retained field annotation whose value Column.build reads as the column's default; absent
 * means no default.
 */
package org.solrirel.diego;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultValue {

    static public final String ZERO = "0";
    static public final String NEVER = "0";

    String value();

}

/*
 * Marks an entity's primary-key field, kept at runtime, and names its column after Android's
 * BaseColumns._ID.
 */
package androidx.persistence;

import android.provider.BaseColumns;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the primary key of an entity.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Id {

    public static final String COLUMN_NAME = BaseColumns._ID;
    // Zero is the key value named as a null reference.
    public static final int NULL_REFERENCE = 0;

}

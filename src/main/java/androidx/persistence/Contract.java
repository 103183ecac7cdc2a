package androidx.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Defines the mapped contract for the <code>ContractContentProvider</code>.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Contract {
	/**
	 * @return The database file name
	 */
	String dbFileName() default "sqlite.db";

	/**
	 * @return The database version
	 */
	int version() default 1;

	/** Specifies the authority for the Android <code>ContentProvider</code>. This value **must** match the value set in the <code><provider></code> entry of AndroidManifest.xml.
	 * 
	 */
	String authority();
	
}

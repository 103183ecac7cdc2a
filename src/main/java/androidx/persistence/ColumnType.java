package androidx.persistence;

/** 
 * Defines the set of mapping types for entity columns.
 * 
 */
public enum ColumnType {

	/**
	 * Each column mapping uses one of these constants.
	 */
	INT,
	LONG,
	SHORT,
	FLOAT,
	DOUBLE,
	STRING,
	BLOB
	
}

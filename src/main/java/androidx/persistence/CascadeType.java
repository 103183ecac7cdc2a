package androidx.persistence;

/**
 * Define the set of cascadable operations to be applied to the relationship.
 * 
 */
public enum CascadeType {

	/**
	 * REMOVE is the only cascadable operation; an empty cascade array applies none.
	 */
	REMOVE
	
}

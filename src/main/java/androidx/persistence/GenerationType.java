package androidx.persistence;

/**
 * Defines the primary key generation types available as defined by the Persistence API.
 *
 */
public enum GenerationType {
	/**
	 * AUTO is the only strategy and the default of GeneratedValue.
	 */
	AUTO
}

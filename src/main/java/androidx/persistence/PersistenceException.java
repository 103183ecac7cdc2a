package androidx.persistence;

/**
 * Thrown where a contract or a persistence operation breaks the mapping's rules.
 */
public class PersistenceException 
	extends RuntimeException {

	/**
	 * Carries no message, so getMessage() returns null for this one.
	 */
	public PersistenceException() {
    }

	public PersistenceException(String message) {
        super(message);
    }
	
}

/*
 * Signals that an entity was not found, with an optional message.
 */
package androidx.persistence;

public class EntityNotFoundException 
	extends PersistenceException {

	public EntityNotFoundException() {
    }

	public EntityNotFoundException(String message) {
        super(message);
    }
	
}

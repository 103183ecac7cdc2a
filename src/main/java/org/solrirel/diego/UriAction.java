/*
 * Holds an action string read from a static field and passes that field's annotation of the given
 * type to a setup hook that subclasses may override.
 */
package org.solrirel.diego;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class UriAction<T extends Annotation> {

	private String action;
	private Class<T> annotationClass;

	protected UriAction(Class<T> annotationClass) {
		this.annotationClass = annotationClass;
	}
	
	public void setup(Field description) throws IllegalAccessException {
		// get(null) reads a static field; an instance field would throw here.
		this.action = (String) description.get(null);
		setup(description.getAnnotation(annotationClass));
	}
	
	protected void setup(T annotation) {
		// Does nothing by default.
	}

	public String getAction() {
		return action;
	}
}

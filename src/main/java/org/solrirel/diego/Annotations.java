/*
 * Static reflection helpers that list the nested classes or the fields of a class carrying a given
 * annotation.
 */
package org.solrirel.diego;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Annotations {

    private Annotations() {
    }

    /**
     * Looks only at member classes declared directly in container, not inherited ones, and keeps
     * those annotated with annotationClass.
     */
    static public <T extends Annotation> List<Class<?>> extractAnnotatedClasses(Class<?> container, Class<T> annotationClass) {
        List<Class<?>> classes = new ArrayList<Class<?>>();

        for (Class<?> c : container.getDeclaredClasses()) {
            T annotation = c.getAnnotation(annotationClass);
            if (annotation != null) {
                classes.add(c);
            }
        }

        return classes;
    }

    /**
     * Gathers public fields, inherited ones included, then adds annotated fields declared in
     * container at any access level; the contains check keeps a public declared field from
     * appearing twice.
     */
    static public <T extends Annotation> List<Field> extractAnnotatedFields(Class<?> container, Class<T> annotationClass) {
        List<Field> fields = new ArrayList<Field>();

        for (Field f : container.getFields()) {
            T annotation = f.getAnnotation(annotationClass);
            if (annotation != null) {
                fields.add(f);
            }
        }

        for (Field f : container.getDeclaredFields()) {
            T annotation = f.getAnnotation(annotationClass);
            if (annotation != null && !fields.contains(f)) {
                fields.add(f);
            }
        }

        return fields;
    }

}

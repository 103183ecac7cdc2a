/*
 * Contract reads the @Contract annotation of a class for authority, database file name and
 * version, and builds one Entity for each nested class marked @Entity. Its iterator hands entities
 * out in dependency order, so callers walking it meet referenced entities first.
 */
package org.solrirel.diego;

import android.text.TextUtils;

import androidx.persistence.EntityNotFoundException;
import androidx.persistence.PersistenceException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Contract implements Iterable<Entity> {

    private String authority;
    private String dbFileName;
    private int version;
    private Set<Entity> entities;

    public Contract(Class<?> contract) throws IllegalAccessException {

        androidx.persistence.Contract annotation = contract.getAnnotation(androidx.persistence.Contract.class);
        if (annotation == null) {
            throw new PersistenceException("Missed annotation @Contract(authority)");
        }
        authority = annotation.authority();
        dbFileName = annotation.dbFileName();
        version = annotation.version();

        // An empty file name is stored as null, so getDbFileName returns either a real name or
        // null.
        if (TextUtils.isEmpty(dbFileName)) {
            dbFileName = null;
        }

        entities = new HashSet<Entity>();

        for (Class<?> entity : Annotations.extractAnnotatedClasses(contract, androidx.persistence.Entity.class)) {
            entities.add(new Entity(this, entity));
        }

        // References are set up in a second pass, after the set already holds every entity of the
        // contract.
        for (Entity entity : entities) {
            entity.setupReferences();
        }

    }

    public String getAuthority() {
        return authority;
    }

    public Set<Entity> getEntries() {
        return entities;
    }

    public String getDbFileName() {
        return dbFileName;
    }

    public int getVersion() {return version;}

    @Override
    public Iterator<Entity> iterator() {
        return new Iterator<Entity>() {
            private Set<Entity> nextEntities = new HashSet<Entity>(entities);
            private Set<Entity> previousEntities = new HashSet<Entity>();
            private Entity next;

            // Each call moves one entity whose referenced entities were all returned earlier from
            // nextEntities to previousEntities; returning right after remove keeps the for-each
            // from stepping over the changed set. Example: if A references B, B comes out first
            // even when A is seen first. An entity whose references never all come out is not
            // returned.
            @Override
            public boolean hasNext() {
                for (Entity entity : nextEntities) {
                    Set<Entity> references = entity.getReferenceEntities();
                    if (references.isEmpty() || previousEntities.containsAll(references)) {
                        nextEntities.remove(entity);
                        previousEntities.add(entity);
                        next = entity;
                        return true;
                    }
                }
                return false;
            }

            @Override
            public Entity next() {
                return next;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Linear search; an unknown name throws EntityNotFoundException instead of returning null.
     */
    public Entity findByName(String name) {
        for (Entity entity : entities) {
            if (entity.getName().equals(name)) {
                return entity;
            }
        }
        throw new EntityNotFoundException(name);
    }

    public Entity findByClass(Class<?> entityClass) {
        for (Entity entity : entities) {
            if (entity.getEntryClass().equals(entityClass)) {
                return entity;
            }
        }
        throw new EntityNotFoundException(entityClass.getName());
    }

}

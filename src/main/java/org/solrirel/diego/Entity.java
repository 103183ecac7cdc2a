/*
 * Builds, by reflection over an annotated class, the table metadata the processors and SQL
 * converter read: a lowercase table name, a content URI under the contract's authority, a set of
 * columns with one id column, and a callback used when the schema changes. The constructor covers
 * only the class's own column and id fields. setupReferences has to be called later, once the
 * contract can resolve each target class through findByClass. It then links this entity with
 * others by adding one shared Reference object to the sets on both sides, and adds link columns.
 * Iteration yields the columns in sorted order, which is the order the CREATE TABLE statement
 * uses.
 */
package org.solrirel.diego;

import android.net.Uri;
import android.util.Log;

import androidx.persistence.Id;
import androidx.persistence.ManyToOne;
import androidx.persistence.OneToMany;
import androidx.persistence.OneToOne;
import androidx.persistence.PersistenceException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 
 * Метаинформация об одной таблице в БД 
 */
public class Entity implements Iterable<Column> {

    /**
     * Lets setupReferences turn a target class from an annotation into its Entity.
     */
    private final Contract contract;
    private final Class<?> entityClass;

    private final String name;
    private final Uri uri;

    private final Set<Column> columns;
    private Column id;

    /**
     * References in which this entity is the child and holds the link column. This entity's
     * ManyToOne and OneToOne fields fill it, and so do a parent's OneToMany fields.
     */
    private final Set<Reference> referencesToParent;
    /**
     * References in which this entity is the parent; both delete processors walk this set to clear
     * or remove child rows.
     */
    private final Set<Reference> referencesToChild;
    private UpdateCallback updateCallback;

    public Entity(Contract contract, Class<?> entity) throws IllegalAccessException {
        this.contract = contract;
        this.entityClass = entity;

        // The name is the part after the last "$", lowercased, so "a.b.Contract$Note" gives
        // "note". A name with no "$" makes lastIndexOf return -1, and the whole qualified name is
        // lowercased.
        String className = entity.getName();
        // usable for classes from nested classes
        this.name = className.substring(className.lastIndexOf("$") + 1).toLowerCase();

        // A top-level class never carries the static modifier, so only static nested classes pass
        // this check.
        int modifiers = entity.getModifiers();
        if (!Modifier.isStatic(modifiers)) {
            throw new PersistenceException("@Entity " + className + " must be static class");
        }
        if (Modifier.isPrivate(modifiers)) {
            throw new PersistenceException("@Entity " + className + " must not be private class");
        }

        this.uri = Uri.parse("content://" + contract.getAuthority() + "/" + name);

        this.columns = new HashSet<Column>();
        for (Field columnField : Annotations.extractAnnotatedFields(entity, androidx.persistence.Column.class)) {
            Column column = Column.build(columnField);
            if (column.isId()) {
                // A second Column marked as id is rejected here rather than silently replacing the
                // first.
                if (id != null) {
                    throw new PersistenceException("@Id must be used once for Entity " + className);
                }
                id = column;
            }
            columns.add(column);
        }

        // Falls back to @Id-annotated fields only when no Column field was marked as id.
        if (id == null) {
            extractId(entity, className);
        }

        this.referencesToParent = new HashSet<Reference>();
        this.referencesToChild = new HashSet<Reference>();

        Class<? extends UpdateCallback> callbackClass = null;
        Update updateAnnotation = entity.getAnnotation(Update.class);
        if (updateAnnotation != null) {
            callbackClass = updateAnnotation.callback();
        }

        // Without an @Update annotation the table is handled by RecreateTableOnUpdate.
        if (callbackClass == null) {
            callbackClass = RecreateTableOnUpdate.class;
        }

        setupUpdateCallback(callbackClass);

    }

    /**
     * Creates the callback through its no-argument constructor. If that fails, the error is only
     * logged and updateCallback stays null, so getUpdateCallback can then return null.
     */
    private void setupUpdateCallback(Class<? extends UpdateCallback> callbackClass) {
        try {
            updateCallback = callbackClass.newInstance();
        } catch (Exception e) {
            Log.e("Entity", "error creating update callback for class " + callbackClass, e);
        }

    }

    public UpdateCallback getUpdateCallback() {
        return updateCallback;
    }

    private void extractId(Class<?> entity, String className) throws IllegalAccessException {
        List<Field> idColumns = Annotations.extractAnnotatedFields(entity, Id.class);
        switch (idColumns.size()) {
        case 0:
            throw new PersistenceException("@Id no found for " + className);
        case 1:
            this.id = Column.buildId(idColumns.get(0));
            columns.add(id);
            break;
        default:
            throw new PersistenceException("@Id must be used once for Entity " + className);
        }

    }

    /**
     * In the OneToMany pass this entity is the parent: it reuses the reference the child already
     * holds to it, or creates one and stores it on the child. In the ManyToOne and OneToOne passes
     * this entity is the child: it reuses a reference from the parent that has no link column yet,
     * or creates one. It then adds a link column here and registers the reference with the parent.
     * Either side may create the shared object first, depending on the order in which entities run
     * this method.
     */
    void setupReferences() throws IllegalAccessException {

        List<Field> oneToMany = Annotations.extractAnnotatedFields(entityClass, OneToMany.class);
        for (Field field : oneToMany) {
            OneToMany oneToManyAnnotation = field.getAnnotation(OneToMany.class);
            Entity child = contract.findByClass(oneToManyAnnotation.targetEntity());

            Reference reference = child.findReferenceToParent(this);
            if (reference == null) {
                reference = new Reference(this, child, field);
                child.referencesToParent.add(reference);
            }
            // field.get(null) reads a static field, so OneToMany fields must be static. Their
            // string value is the path segment EntityItemProcessor appends to an item URI to reach
            // its children.
            reference.setLinkToChild((String) field.get(null));

            referencesToChild.add(reference);
        }

        List<Field> manyToOne = Annotations.extractAnnotatedFields(entityClass, ManyToOne.class);
        for (Field field : manyToOne) {
            ManyToOne manyToOneAnnotation = field.getAnnotation(ManyToOne.class);
            Entity parent = contract.findByClass(manyToOneAnnotation.targetEntity());

            Reference reference = parent.findReferenceToChild(this);
            if (reference == null) {
                reference = new Reference(parent, this, field);
                referencesToParent.add(reference);
            }
            reference.setup(manyToOneAnnotation);

            // Setting linkToParent marks the reference as taken, so findReferenceToChild will not
            // hand it out again for a second field to the same parent.
            Column link = Column.buildLink(reference, field);
            reference.setLinkToParent(link.getName());

            parent.referencesToChild.add(reference);

            columns.add(link);
        }

        List<Field> oneToOne = Annotations.extractAnnotatedFields(entityClass, OneToOne.class);
        for (Field field : oneToOne) {
            OneToOne oneToOneAnnotation = field.getAnnotation(OneToOne.class);
            Entity parent = contract.findByClass(oneToOneAnnotation.targetEntity());

            Reference reference = parent.findReferenceToChild(this);
            if (reference == null) {
                reference = new Reference(parent, this, field);
                referencesToParent.add(reference);
            }
            reference.setup(oneToOneAnnotation);

            Column link = Column.buildLink(reference, field);
            reference.setLinkToParent(link.getName());

            parent.referencesToChild.add(reference);

            columns.add(link);
        }

    }

    /**
     * Matches a reference to the child that has no link column yet, so each ManyToOne or OneToOne
     * field between the same pair of tables gets a Reference of its own.
     */
    private Reference findReferenceToChild(Entity child) {
        for (Reference reference : referencesToChild) {
            if (reference.getChild().equals(child) && reference.getLinkToParent() == null) {
                return reference;
            }
        }
        return null;
    }

    /**
     * Unlike findReferenceToChild, this matches on the parent alone and returns the first match,
     * without looking at the link state.
     */
    private Reference findReferenceToParent(Entity parent) {
        for (Reference reference : referencesToParent) {
            if (reference.getParent().equals(parent)) {
                return reference;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses a HashSet, so two references to the same parent yield that parent once.
     */
    public Set<Entity> getReferenceEntities() {
        Set<Entity> references = new HashSet<Entity>();
        for (Reference reference : referencesToParent) {
            references.add(reference.getParent());
        }
        return references;
    }

    /**
     * Returns the live set rather than a copy.
     */
    public Set<Reference> getReferencesToParent() {
        return referencesToParent;
    }

    public Column getIdColumn() {
        return id;
    }

    public Class<?> getEntryClass() {
        return entityClass;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public Iterator<Column> iterator() {
        List<Column> columns = new ArrayList<Column>(this.columns);
        Collections.sort(columns);
        return columns.iterator();
    }

    public Uri getUri() {
        return uri;
    }

    public Set<Reference> getReferencesToChild() {
        return referencesToChild;
    }

}

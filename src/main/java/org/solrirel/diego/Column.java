/*
 * Column describes one table column, built by reflection from a static String field whose value is
 * the column name and whose annotations give type, nullability, uniqueness, collation, id,
 * autoincrement and default. The build paths check the field's modifiers and the id rules;
 * buildLink instead derives a foreign-key column from a Reference.
 */
package org.solrirel.diego;

import androidx.persistence.ColumnType;
import androidx.persistence.GeneratedValue;
import androidx.persistence.Id;
import androidx.persistence.PersistenceException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Column implements Comparable<Column> {

    private String name;
    private ColumnType type;
    private boolean nullable;
    private boolean autoincrement;
    /**
     * Null means no DEFAULT clause; hasDefaultValue depends on that.
     */
    private String defaultValue;
    private boolean unique;
    private boolean id;
    private String collate;
    /**
     * Non-null only for columns made by buildLink; isReference tests it.
     */
    private Reference reference;

    public String getName() {
        return name;
    }

    public ColumnType getType() {
        return type;
    }

    public boolean isId() {
        return id;
    }

    public boolean isAutoincrement() {
        return autoincrement;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isUnique() {
        return unique;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean hasDefaultValue() {
        return defaultValue != null;
    }

    public String getCollate() {
        return collate;
    }

    public void setCollate(String collate) {
        this.collate = collate;
    }

    /**
     * Reads the androidx.persistence.Column annotation from the field; the field must carry it,
     * since its attributes are read directly.
     */
    public static Column build(Field column) throws IllegalAccessException {
        androidx.persistence.Column annotation = column.getAnnotation(androidx.persistence.Column.class);
        return build(column, annotation);
    }

    private static Column build(Field column, androidx.persistence.Column annotation) throws IllegalAccessException {
        ColumnType type = annotation.type();
        boolean nullable = annotation.nullable();
        boolean unique = annotation.unique();
        String collate = annotation.collate();
        return build(column, type, nullable, unique, collate);
    }

    public static Column buildId(Field id) throws IllegalAccessException {
        return build(id, ColumnType.LONG, false, true, null);
    }

    private static Column build(Field column, ColumnType type, boolean nullable, boolean unique, String collate) throws IllegalAccessException {
        Column result = new Column();
        int modifiers = column.getModifiers();
        if (!Modifier.isStatic(modifiers)) {
            throw new PersistenceException("@Column " + column.getName() + " must be static field of " + column.getDeclaringClass());
        }

        if (Modifier.isPrivate(modifiers)) {
            throw new PersistenceException("@Column " + column.getName() + " must not be private field of " + column.getDeclaringClass());
        }

        // The column name is the static field's value, read with a null receiver.
        result.name = (String) column.get(null);
        result.type = type;
        result.nullable = nullable;
        result.unique = unique;
        result.collate = collate;
        result.id = column.getAnnotation(Id.class) != null;
        // An @Id field whose value is anything other than Id.COLUMN_NAME is rejected.
        if (result.id && !result.name.equals(Id.COLUMN_NAME)) {
            throw new IllegalArgumentException("@Id column must be named as _id");
        }
        result.autoincrement = column.getAnnotation(GeneratedValue.class) != null;
        // @GeneratedValue is allowed only together with @Id.
        if (!result.id && result.autoincrement) {
            throw new IllegalArgumentException("Cannot use autoincrement for no id column");
        }
        DefaultValue defaultValueAnnotation = column.getAnnotation(DefaultValue.class);
        result.defaultValue = (defaultValueAnnotation != null) ? defaultValueAnnotation.value() : null;
        return result;
    }

    /**
     * Link columns skip the modifier and annotation checks: the type copies the parent entity's id
     * column type, so a LONG id gives a LONG link, and the column is nullable exactly when the
     * reference is optional.
     */
    public static Column buildLink(Reference reference, Field column) throws IllegalAccessException {
        Column result = new Column();
        result.reference = reference;
        result.type = reference.getParent().getIdColumn().getType();
        result.name = (String) column.get(null);
        result.nullable = reference.isOptional();
        result.id = false;
        result.unique = false;
        result.defaultValue = null;
        return result;
    }

    public boolean isReference() {
        return reference != null;
    }

    public Reference getReference() {
        return reference;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Orders by name with String.compareTo, so ordering is case-sensitive: "Zeta" sorts before
     * "alpha".
     */
    @Override
    public int compareTo(Column another) {
        return name.compareTo(another.name);
    }

}

/*
 * Turns an Entity's metadata into one CREATE TABLE IF NOT EXISTS statement. Each column gets its
 * own line in the entity's iteration order, with its SQLite type and constraints, and link columns
 * also get a REFERENCES clause.
 */
package org.solrirel.diego;

import android.text.TextUtils;

import androidx.persistence.ColumnType;

import java.util.HashMap;
import java.util.Map;

public class EntityToSqlConverter {

    /**
     * Maps column types to SQLite type names. A type absent from the map makes get return null,
     * and StringBuilder then appends the text "null".
     */
    private static final Map<ColumnType, String> typesMap = new HashMap<ColumnType, String>(7);
    static{
        typesMap.put(ColumnType.INT, "INTEGER");
        typesMap.put(ColumnType.LONG, "INTEGER");
        typesMap.put(ColumnType.SHORT, "INTEGER");
        typesMap.put(ColumnType.FLOAT, "REAL");
        typesMap.put(ColumnType.DOUBLE, "REAL");
        typesMap.put(ColumnType.STRING, "TEXT");
        typesMap.put(ColumnType.BLOB, "BLOB");
    }

	public String getCreateTableSql(Entity entry) {
		
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(entry.getName()).append(" (\n");
		boolean first = true;
		// The first flag puts ",\n" only between columns, never before the first.
		for (Column column : entry) {
			if (first) {
				first = false;
			} else {
				sql.append(",\n");
			}
			sql.append("\t");
			sql.append(column.getName()).append(' ');
			sql.append(typesMap.get(column.getType()));
			if (column.isId()) {
				sql.append(" PRIMARY KEY");
				if (column.isAutoincrement()) {
					sql.append(" AUTOINCREMENT");
				}
			}
			if (!column.isNullable()) {
				sql.append(" NOT NULL");
			}
			if (column.isUnique()) {
				sql.append(" UNIQUE");
			}
			if (column.hasDefaultValue()) {
				// The default is appended verbatim, so a text default is written exactly as the
				// column gives it, quotes included.
				sql.append(" DEFAULT ").append(column.getDefaultValue());
			}
			if (!TextUtils.isEmpty(column.getCollate())) {
			    sql.append(" COLLATE ").append(column.getCollate());
			}
			if (column.isReference()) {
			    Reference reference = column.getReference();
			    Entity parent = reference.getParent();
			    // For example, parent "note" and parent column "x" give "REFERENCES note(x)" on an
			    // indented line.
			    sql.append("\n\t\tREFERENCES ")
	                .append(parent.getName());
			    sql.append("(").append(reference.getParentColumn()).append(")");
			}
		}
		sql.append("\n);");
		return sql.toString();
	}
}

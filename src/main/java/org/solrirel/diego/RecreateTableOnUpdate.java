/*
 * Handles a schema version change by dropping the entity's table if it exists and creating it
 * again from the entity description, so any rows it held are lost; oldVersion and newVersion are
 * not used.
 */
package org.solrirel.diego;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class RecreateTableOnUpdate implements UpdateCallback {
	@Override
	public void onUpdate(Entity entity, SQLiteDatabase database, int oldVersion, int newVersion) {
		StringBuilder sql = new StringBuilder();
		sql.append("DROP TABLE IF EXISTS ").append(entity.getName());
		Log.d("SQL", sql.toString());
		database.execSQL(sql.toString());
		
		EntityToSqlConverter entityToSqlConverter = new EntityToSqlConverter();

		String createTableSql = entityToSqlConverter.getCreateTableSql(entity);
		Log.d("SQL", createTableSql);
		database.execSQL(createTableSql);
	}
}

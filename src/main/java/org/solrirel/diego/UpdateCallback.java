/*
 * Hook that moves one entity's table from one schema version to another.
 */
package org.solrirel.diego;

import android.database.sqlite.SQLiteDatabase;

public interface UpdateCallback {
	public void onUpdate(Entity entity, SQLiteDatabase database, int oldVersion, int newVersion);
}

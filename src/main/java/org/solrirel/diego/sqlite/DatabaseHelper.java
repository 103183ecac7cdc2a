/*
 * Builds and maintains an SQLite database whose file name, version and tables come from a
 * Contract, iterated as a sequence of Entity objects. SQLiteOpenHelper calls onCreate on first
 * open to run one CREATE TABLE statement per entity, and onUpgrade when the contract version is
 * newer than the stored one, passing each entity to its own update callback. dump logs every
 * table's rows.
 */
package org.solrirel.diego.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.solrirel.diego.Contract;
import org.solrirel.diego.Entity;
import org.solrirel.diego.EntityToSqlConverter;
import org.solrirel.diego.UpdateCallback;

/**
 * Class that create and update a database from a Contract.
 * 
 * @see Contract
 * @see Entity
 * @see EntityToSqlConverter
 */
public class DatabaseHelper extends SQLiteOpenHelper {

  /**
   * Kept so the lifecycle callbacks, which run after construction, can iterate the entities.
   */
  private Contract contract;

  /**
   * Creates a new DatabaseHelper.
   */
  public DatabaseHelper(Context context, Contract contract) {
    // SQLiteOpenHelper rejects a version below 1 with IllegalArgumentException.
    super(context, contract.getDbFileName(), null, contract.getVersion());
    this.contract = contract;
  }

  /**
   * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    EntityToSqlConverter entityToSqlConverter = new EntityToSqlConverter();
    for (Entity entry : contract) {
      String sql = entityToSqlConverter.getCreateTableSql(entry);
      Log.d("SQL", sql);
      // Runs inside the transaction SQLiteOpenHelper opens for onCreate, so one failing statement
      // rolls back every table.
      db.execSQL(sql);
    }
  }

  /**
   * @see android.database.sqlite.SQLiteOpenHelper#onOpen(android.database.sqlite.SQLiteDatabase)
   */
  @Override
  public void onOpen(SQLiteDatabase db) {
    super.onOpen(db);
  }

  /**
   * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int,
   *      int)
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    for (Entity entry : contract) {
      UpdateCallback updateCallback = entry.getUpdateCallback();
      // Each callback gets the raw old and new versions and must handle every step between them
      // itself.
      updateCallback.onUpdate(entry, db, oldVersion, newVersion);
    }
  }

  public void dump() {
    SQLiteDatabase db = getReadableDatabase();
    for (Entity entry : contract) {
      String table = entry.getName();
      Log.v("SQL", table);
      Cursor cursor = db.query(table, null, null, null, null, null, null);
      DatabaseUtils.dumpCursor(cursor);
      // Closing each cursor before the next query releases its window.
      cursor.close();
    }
  }

}

/*
 * Tells Room how to create, open and validate the schema, and hands out a single MessageDao.
 * createOpenHelper wraps a RoomOpenHelper delegate for schema version 1 inside the configured
 * SQLite open helper. Room calls createAllTables on a new file, onOpen each time the file is
 * opened, and validateMigration after a migration to compare the live table with the expected
 * shape. The identity hash stored in room_master_table is checked on open against the one passed
 * here, so a file whose schema doesn't match this class is detected.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.seldenex.unseen.nolastseen.hidebluetick.db.dao.MessageDao;
import com.seldenex.unseen.nolastseen.hidebluetick.db.dao.MessageDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class md_databaseCentral_Impl extends md_databaseCentral {
  // Volatile so that the unsynchronized first read in getMessageDao sees a fully constructed
  // instance.
  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the autoincrement key that the insert's nullif(?, 0) relies on. isRead, setDelet
        // and appType are NOT NULL, so they always get a bound integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_messages_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sending_text` TEXT, `user_color` TEXT, `sending_number` TEXT, `sendind_date` TEXT, `sending_time` TEXT, `sending_name` TEXT, `isRead` INTEGER NOT NULL, `setDelet` INTEGER NOT NULL, `byt_icon` BLOB, `appType` INTEGER NOT NULL)");
        // One non-unique index over ten columns, in this order; validateMigration expects exactly
        // this name and column list.
        _db.execSQL("CREATE  INDEX `index_all_messages_model_id_sending_text_sending_number_sendind_date_sending_time_sending_name_isRead_setDelet_byt_icon_user_color` ON `all_messages_model` (`id`, `sending_text`, `sending_number`, `sendind_date`, `sending_time`, `sending_name`, `isRead`, `setDelet`, `byt_icon`, `user_color`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema's identity hash in row 42 of room_master_table, where Room reads it
        // back on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9f280ea6c25e91012f8d78f9daff8a22\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when fallbackToDestructiveMigration recreates the schema: the table and all its
        // messages are dropped, then createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `all_messages_model`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // change tracking is active for anything those callbacks write.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column holds its name, type, NOT NULL flag and primary-key position; only id has
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsAllMessagesModel = new HashMap<String, TableInfo.Column>(11);
        _columnsAllMessagesModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAllMessagesModel.put("sending_text", new TableInfo.Column("sending_text", "TEXT", false, 0));
        _columnsAllMessagesModel.put("user_color", new TableInfo.Column("user_color", "TEXT", false, 0));
        _columnsAllMessagesModel.put("sending_number", new TableInfo.Column("sending_number", "TEXT", false, 0));
        _columnsAllMessagesModel.put("sendind_date", new TableInfo.Column("sendind_date", "TEXT", false, 0));
        _columnsAllMessagesModel.put("sending_time", new TableInfo.Column("sending_time", "TEXT", false, 0));
        _columnsAllMessagesModel.put("sending_name", new TableInfo.Column("sending_name", "TEXT", false, 0));
        _columnsAllMessagesModel.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsAllMessagesModel.put("setDelet", new TableInfo.Column("setDelet", "INTEGER", true, 0));
        _columnsAllMessagesModel.put("byt_icon", new TableInfo.Column("byt_icon", "BLOB", false, 0));
        _columnsAllMessagesModel.put("appType", new TableInfo.Column("appType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllMessagesModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllMessagesModel = new HashSet<TableInfo.Index>(1);
        _indicesAllMessagesModel.add(new TableInfo.Index("index_all_messages_model_id_sending_text_sending_number_sendind_date_sending_time_sending_name_isRead_setDelet_byt_icon_user_color", false, Arrays.asList("id","sending_text","sending_number","sendind_date","sending_time","sending_name","isRead","setDelet","byt_icon","user_color")));
        final TableInfo _infoAllMessagesModel = new TableInfo("all_messages_model", _columnsAllMessagesModel, _foreignKeysAllMessagesModel, _indicesAllMessagesModel);
        final TableInfo _existingAllMessagesModel = TableInfo.read(_db, "all_messages_model");
        // Any difference in columns, types, nullability, keys or the index aborts opening with
        // both descriptions in the message.
        if (! _infoAllMessagesModel.equals(_existingAllMessagesModel)) {
          throw new IllegalStateException("Migration didn't properly handle all_messages_model(com.seldenex.unseen.nolastseen.hidebluetick.model.AllMessageModel).\n"
                  + " Expected:\n" + _infoAllMessagesModel + "\n"
                  + " Found:\n" + _existingAllMessagesModel);
        }
      }
    }, "9f280ea6c25e91012f8d78f9daff8a22", "9e4758f2a8941dd9bb04b8e61a4773b2");
    // The file name comes from the builder configuration, which md_databaseCentral sets to
    // "all_messages_model".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Removes all rows but keeps the table, the index and room_master_table. This runs inside
    // Room's own transaction so the invalidation tracker sees the change.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `all_messages_model`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only all_messages_model is tracked; this is the table name the LiveData observers in
    // MessageDaoImpl register for.
    return new InvalidationTracker(this, "all_messages_model");
  }

  @Override
  public MessageDao getMessageDao() {
    // Double-checked locking: the fast path skips synchronization once the DAO exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}

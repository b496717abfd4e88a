/*
 * Implements MessageDao over a Room database, using the single table all_messages_model. The
 * constructor prepares the SQL templates once. Each write method acquires its statement, binds
 * arguments (SQL NULL for a null string), runs it inside a transaction, and releases the statement
 * in finally so it can be reused. Scalar reads run a one-off RoomSQLiteQuery and take the first
 * column of the first row. List reads wrap a query in ComputableLiveData, which runs again on the
 * query executor whenever the InvalidationTracker reports that the table changed. The row mapping
 * is repeated in both list queries and has to stay in step with the column order in the insert
 * binding.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  // Shared by every statement and LiveData below; all transactions begin and end on this object.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChatMessage> insertionAdapter;

  // Shared statements are compiled once and handed out through acquire/release, so each method
  // must release the statement it acquired.
  private final SharedSQLiteStatement updateReadStatement;

  private final SharedSQLiteStatement deleteByTextStatement;

  private final SharedSQLiteStatement deleteByNameStatement;

  private final SharedSQLiteStatement updateReadByNameStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public MessageDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE overwrites a row whose id already exists. nullif(?, 0) turns an id of 0
    // into NULL, which makes SQLite assign the next autoincrement id. For example, a new
    // ChatMessage with id 0 gets a fresh row, while one with id 7 replaces row 7.
    this.insertionAdapter = new EntityInsertionAdapter<ChatMessage>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `all_messages_model`(`id`,`sending_text`,`user_color`,`sending_number`,`sendind_date`,`sending_time`,`sending_name`,`isRead`,`setDelet`,`byt_icon`,`appType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // Placeholders 1 to 11 follow the column list in createQuery, so adding or moving a column
        // means updating both in the same order.
        stmt.bindLong(1, value.id);
        if (value.sendingText == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sendingText);
        }
        if (value.userColor == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userColor);
        }
        if (value.sendingNumber == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sendingNumber);
        }
        if (value.sendingDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.sendingDate);
        }
        if (value.sendingTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sendingTime);
        }
        if (value.sendingName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sendingName);
        }
        stmt.bindLong(8, value.isRead);
        final int _tmp;
        // The boolean isDeleted is stored in setDelet as 1 for true and 0 for false; the list
        // queries read any nonzero value back as true.
        _tmp = value.isDeleted ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.iconBytes == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.iconBytes);
        }
        stmt.bindLong(11, value.appType);
      }
    };
    new EntityDeletionOrUpdateAdapter<ChatMessage>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `all_messages_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Same UPDATE text as updateReadByNameStatement below, so updateReadStatus and
    // updateReadStatusByName change the same rows in the same way.
    this.updateReadStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE all_messages_model SET isRead = ? WHERE sending_name = ?";
        return _query;
      }
    };
    this.deleteByTextStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The caller's string is used as a LIKE pattern, so % and _ act as wildcards; without them
        // the whole text must match, and SQLite compares ASCII letters case-insensitively.
        final String _query = "delete from all_messages_model where sending_text like ?";
        return _query;
      }
    };
    this.deleteByNameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Same LIKE behaviour as deleteByTextStatement, applied to sending_name.
        final String _query = "delete from all_messages_model where sending_name like ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE all_messages_model SET sendind_date = ? WHERE sending_text = ?";
        return _query;
      }
    };
    this.updateReadByNameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE all_messages_model SET isRead = ? WHERE sending_name = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM all_messages_model";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChatMessage chatMessage) {
    // The transaction makes the insert all-or-nothing; endTransaction in finally rolls it back if
    // the adapter throws before setTransactionSuccessful.
    database.beginTransaction();
    try {
      insertionAdapter.insert(chatMessage);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateReadStatus(String name, int newStatus) {
    // Acquired before the transaction starts and released only after it ends, so no other caller
    // can reuse this compiled statement while it is bound.
    final SupportSQLiteStatement _stmt = updateReadStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, newStatus);
      _argIndex = 2;
      // With "=", a NULL name never matches, so passing null updates no rows.
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateReadStatement.release(_stmt);
    }
  }

  @Override
  public int deleteByText(String searchQuery) {
    final SupportSQLiteStatement _stmt = deleteByTextStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, searchQuery);
      }
      // executeUpdateDelete returns the number of deleted rows, and that count is returned once
      // the transaction is marked successful. A null pattern matches nothing, so the result is 0.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByTextStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatMessage>> getAllMessages() {
    final String _sql = "select * from all_messages_model";
    // No placeholders, so the query is acquired with 0 arguments. It stays acquired for the life
    // of the LiveData because every recompute runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute() on the query executor when the LiveData becomes active
    // and again after each invalidate(), then posts the new list to observers.
    return new ComputableLiveData<List<ChatMessage>>(database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatMessage> compute() {
        // The observer is registered on the first compute only. It is added as a weak observer, so
        // it stays alive only while this LiveData object holds it in _observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("all_messages_model") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to all_messages_model marks the data stale, and the next compute()
              // reruns the query.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are found by name, so the table's physical column order doesn't matter; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSendingText = _cursor.getColumnIndexOrThrow("sending_text");
          final int _cursorIndexOfUserColor = _cursor.getColumnIndexOrThrow("user_color");
          final int _cursorIndexOfSendingNumber = _cursor.getColumnIndexOrThrow("sending_number");
          final int _cursorIndexOfSendingDate = _cursor.getColumnIndexOrThrow("sendind_date");
          final int _cursorIndexOfSendingTime = _cursor.getColumnIndexOrThrow("sending_time");
          final int _cursorIndexOfSendingName = _cursor.getColumnIndexOrThrow("sending_name");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("setDelet");
          final int _cursorIndexOfIconBytes = _cursor.getColumnIndexOrThrow("byt_icon");
          final int _cursorIndexOfAppType = _cursor.getColumnIndexOrThrow("appType");
          // getCount() gives the exact row count, so the list is allocated once without growing.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpSending_text;
            _tmpSending_text = _cursor.getString(_cursorIndexOfSendingText);
            final String _tmpUser_color;
            _tmpUser_color = _cursor.getString(_cursorIndexOfUserColor);
            final String _tmpSending_number;
            _tmpSending_number = _cursor.getString(_cursorIndexOfSendingNumber);
            final String _tmpSendind_date;
            _tmpSendind_date = _cursor.getString(_cursorIndexOfSendingDate);
            final String _tmpSending_time;
            _tmpSending_time = _cursor.getString(_cursorIndexOfSendingTime);
            final String _tmpSending_name;
            _tmpSending_name = _cursor.getString(_cursorIndexOfSendingName);
            final int _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            final boolean _tmpSetDelet;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpSetDelet = _tmp != 0;
            final int _tmpAppType;
            _tmpAppType = _cursor.getInt(_cursorIndexOfAppType);
            final ChatMessage _item;
            // The constructor takes nine values in its own order, which differs from the column
            // order; id and iconBytes aren't constructor parameters and are set on the object
            // afterwards.
            _item = new ChatMessage(_tmpSending_text,_tmpSending_number,_tmpSendind_date,_tmpSending_time,_tmpSending_name,_tmpIsRead,_tmpSetDelet,_tmpAppType,_tmpUser_color);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final byte[] _tmpIconBytes;
            _tmpIconBytes = _cursor.getBlob(_cursorIndexOfIconBytes);
            _item.iconBytes = _tmpIconBytes;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void updateReadStatusByName(String sendingName, int isRead) {
    // Uses the same acquire, bind, transaction, release pattern as updateReadStatus; a null
    // sendingName likewise matches no rows.
    final SupportSQLiteStatement _stmt = updateReadByNameStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, isRead);
      _argIndex = 2;
      if (sendingName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, sendingName);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateReadByNameStatement.release(_stmt);
    }
  }

  @Override
  public int deleteByName(String searchQuery) {
    // Deletes by LIKE pattern on sending_name and returns the deleted-row count, 0 when nothing
    // matched or the pattern is null.
    final SupportSQLiteStatement _stmt = deleteByNameStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      if (searchQuery == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, searchQuery);
      }
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByNameStatement.release(_stmt);
    }
  }

  @Override
  public String getSendingNumber(String searchQuery) {
    // With no ORDER BY and no LIMIT, when several rows share a name the value comes from whichever
    // row SQLite returns first.
    final String _sql = "select sending_number from all_messages_model where sending_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final String _result;
      // Returns null both when no row matches and when the first matching row has a NULL
      // sending_number.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getIsRead(String searchQuery) {
    final String _sql = "select isRead from all_messages_model where sending_name = ?";
    // The query is acquired for one argument and released in finally together with the cursor,
    // because it isn't reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A missing row gives 0, which can't be told apart from a stored isRead of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearAll() {
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Deletes every row in one statement; the autoincrement counter isn't reset, so new ids keep
      // rising.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatMessage>> getMessagesByName(String senderName) {
    // The name is bound once here, and every later recompute reuses that binding. Observing
    // another sender needs another call.
    final String _sql = "select * from all_messages_model WHERE sending_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (senderName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, senderName);
    }
    return new ComputableLiveData<List<ChatMessage>>(database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatMessage> compute() {
        if (_observer == null) {
          // The whole table is watched, so a change to any sender's rows also reruns this filtered
          // query.
          _observer = new InvalidationTracker.Observer("all_messages_model") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSendingText = _cursor.getColumnIndexOrThrow("sending_text");
          final int _cursorIndexOfUserColor = _cursor.getColumnIndexOrThrow("user_color");
          final int _cursorIndexOfSendingNumber = _cursor.getColumnIndexOrThrow("sending_number");
          final int _cursorIndexOfSendingDate = _cursor.getColumnIndexOrThrow("sendind_date");
          final int _cursorIndexOfSendingTime = _cursor.getColumnIndexOrThrow("sending_time");
          final int _cursorIndexOfSendingName = _cursor.getColumnIndexOrThrow("sending_name");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("setDelet");
          final int _cursorIndexOfIconBytes = _cursor.getColumnIndexOrThrow("byt_icon");
          final int _cursorIndexOfAppType = _cursor.getColumnIndexOrThrow("appType");
          // Mapping identical to getAllMessages; a change to one copy has to be made in the other.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpSending_text;
            _tmpSending_text = _cursor.getString(_cursorIndexOfSendingText);
            final String _tmpUser_color;
            _tmpUser_color = _cursor.getString(_cursorIndexOfUserColor);
            final String _tmpSending_number;
            _tmpSending_number = _cursor.getString(_cursorIndexOfSendingNumber);
            final String _tmpSendind_date;
            _tmpSendind_date = _cursor.getString(_cursorIndexOfSendingDate);
            final String _tmpSending_time;
            _tmpSending_time = _cursor.getString(_cursorIndexOfSendingTime);
            final String _tmpSending_name;
            _tmpSending_name = _cursor.getString(_cursorIndexOfSendingName);
            final int _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            final boolean _tmpSetDelet;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpSetDelet = _tmp != 0;
            final int _tmpAppType;
            _tmpAppType = _cursor.getInt(_cursorIndexOfAppType);
            final ChatMessage _item;
            _item = new ChatMessage(_tmpSending_text,_tmpSending_number,_tmpSendind_date,_tmpSending_time,_tmpSending_name,_tmpIsRead,_tmpSetDelet,_tmpAppType,_tmpUser_color);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final byte[] _tmpIconBytes;
            _tmpIconBytes = _cursor.getBlob(_cursorIndexOfIconBytes);
            _item.iconBytes = _tmpIconBytes;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}

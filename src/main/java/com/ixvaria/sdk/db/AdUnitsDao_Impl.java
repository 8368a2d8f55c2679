/*
 * Stores ad unit records in the SQLite table adunits through Room, turning each AdUnits object
 * into a 26-column row and back again. Every write method (insert, entity delete, wipe, row delete
 * and the three single-column updates) runs inside its own transaction on the shared RoomDatabase.
 * If a statement throws, that call's changes are rolled back. Every read method runs one SELECT,
 * resolves all column indexes by name once, then walks the cursor and builds one AdUnits per row
 * with its 26-argument constructor. Lookups, updates and row deletes by id match ad_unit_id with
 * LIKE, while the entity delete matches it with =. Each pooled statement or query that is acquired
 * is released in a finally block, so later calls can reuse it.
 */
package com.ixvaria.sdk.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AdUnitsDao over the single RoomDatabase passed to the constructor. Every method is
 * synchronous and returns only after SQLite has finished its work, so callers on a UI thread block
 * for the whole query or write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdUnitsDao_Impl implements AdUnitsDao {
  // Database that owns the connection and the transaction state. Each statement wrapper below is
  // bound to it, and every method opens and ends its transaction through it.
  private final RoomDatabase __db;

  // Wraps the INSERT OR IGNORE statement and the mapping from an AdUnits object to its 26 bind
  // positions. It is used only by insertAll.
  private final EntityInsertionAdapter<AdUnits> __insertionAdapterOfAdUnits;

  // Deletes by exact equality on ad_unit_id and is used only by delete(AdUnits). Unlike the
  // LIKE-based statements below, it treats % and _ in an id as ordinary characters.
  private final EntityDeletionOrUpdateAdapter<AdUnits> __deletionAdapterOfAdUnits;

  // Reusable statement for wiping the table. acquire hands it out and release returns it, and
  // deleteAllData does both around its transaction.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  // Reusable statement for deleteRow. Its single placeholder receives the id pattern on each call,
  // so values bound by an earlier call are always overwritten before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRow;

  // Reusable statement for updateStatus, with the new flag at position 1 and the id pattern at
  // position 2.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Reusable statement for updateDownloadId, with the new id number at position 1 and the id
  // pattern at position 2.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadId;

  // Reusable statement for updateVisibility, with the new flag at position 1 and the id pattern at
  // position 2.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisibility;

  // Only builds the adapter and statement wrappers around the given database; no SQL runs here.
  // The database must be open before any DAO method is called.
  public AdUnitsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdUnits = new EntityInsertionAdapter<AdUnits>(__db) {
      @Override
      public String createQuery() {
        // The order of the 26 column names fixes the bind positions used in bind below: position n
        // must receive the nth listed column. OR IGNORE makes SQLite skip a row that breaks a
        // constraint, such as a duplicate key, and keep the stored row unchanged. insertAll still
        // succeeds in that case, so a re-insert cannot overwrite existing data.
        return "INSERT OR IGNORE INTO `adunits` (`ad_unit_id`,`ad_name`,`video_ad_displayUrl`,`video_ad_stream_url`,`video_ad_action_link`,`video_ad_click_event`,`video_ad_click_type`,`video_ad_skip_offset`,`video_ad_button_click_event`,`video_ad_button_click_type`,`video_ad_button_image_url`,`video_ad_button_position`,`video_ad_button_action_link`,`banner_ad_image_url`,`banner_ad_click_event`,`banner_ad_click_type`,`banner_ad_action_link`,`banner_ad_skip_offset`,`banner_ad_button_click_event`,`banner_ad_button_action_link`,`banner_ad_button_click_type`,`banner_ad_button_image_url`,`is_display`,`is_completed`,`download_id`,`create_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdUnits value) {
        if (value.ad_unit_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ad_unit_id);
        }
        if (value.ad_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ad_name);
        }
        if (value.video_ad_displayUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.video_ad_displayUrl);
        }
        if (value.video_ad_stream_url == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.video_ad_stream_url);
        }
        if (value.video_ad_action_link == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.video_ad_action_link);
        }
        if (value.video_ad_click_event == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.video_ad_click_event);
        }
        if (value.video_ad_click_type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.video_ad_click_type);
        }
        // The skip offset is a primitive int, so it has no null case and is always stored as a
        // number, 0 included.
        stmt.bindLong(8, value.video_ad_skip_offset);
        if (value.video_ad_button_click_event == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.video_ad_button_click_event);
        }
        if (value.video_ad_button_click_type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.video_ad_button_click_type);
        }
        if (value.video_ad_button_image_url == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.video_ad_button_image_url);
        }
        if (value.video_ad_button_position == null) {
          stmt.bindNull(12);
        } else {
          // The video button position is kept as text exactly as given; nothing here parses or
          // checks it.
          stmt.bindString(12, value.video_ad_button_position);
        }
        if (value.video_ad_button_action_link == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.video_ad_button_action_link);
        }
        if (value.banner_ad_image_url == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.banner_ad_image_url);
        }
        if (value.banner_ad_click_event == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.banner_ad_click_event);
        }
        if (value.banner_ad_click_type == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.banner_ad_click_type);
        }
        if (value.banner_ad_action_link == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.banner_ad_action_link);
        }
        // The banner skip offset is bound the same way as the video one, as a plain number with no
        // null check.
        stmt.bindLong(18, value.banner_ad_skip_offset);
        if (value.banner_ad_button_click_event == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.banner_ad_button_click_event);
        }
        // Position 20 is the banner button action link and 21 its click type, which is the reverse
        // of the video button order. Any schema edit must keep the column list, these indexes and
        // the constructor order in the readers in step.
        if (value.banner_ad_button_action_link == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.banner_ad_button_action_link);
        }
        if (value.banner_ad_button_click_type == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.banner_ad_button_click_type);
        }
        if (value.banner_ad_button_image_url == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.banner_ad_button_image_url);
        }
        // The nullable Boolean is stored in three states: true becomes 1, false becomes 0 and null
        // becomes NULL. For example, a unit with is_display set to true is written as 1, so
        // getDisplayList's filter on 1 finds it.
        final Integer _tmp;
        if (value.is_display == null) {
          _tmp = null;
        } else {
          _tmp = value.is_display ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp);
        }
        // is_completed uses the same three-state mapping as is_display, which getCompletedList
        // relies on.
        final Integer _tmp_1;
        if (value.is_completed == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.is_completed ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_1);
        }
        // download_id is a primitive int and is always bound as a number, so a unit that never had
        // an id set is written as 0.
        stmt.bindLong(25, value.download_id);
        // create_date is stored as whatever text the object holds; no date parsing or formatting
        // happens here.
        if (value.create_date == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.create_date);
        }
      }
    };
    this.__deletionAdapterOfAdUnits = new EntityDeletionOrUpdateAdapter<AdUnits>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is bound. A null ad_unit_id binds NULL, and = NULL is never true in
        // SQL, so such a call deletes nothing.
        return "DELETE FROM `adunits` WHERE `ad_unit_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdUnits value) {
        // The same null-to-NULL rule as in insertion keeps bindString from receiving null.
        if (value.ad_unit_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ad_unit_id);
        }
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is removed while the table and its schema remain.
        final String _query = "DELETE FROM adunits";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE compares ASCII letters case-insensitively and treats % and _ in the bound value as
        // wildcards. For example, an id of "ab%" removes every row whose id starts with "ab" or
        // "AB", not just one row.
        final String _query = "DELETE FROM adunits WHERE ad_unit_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets is_completed on every row whose id matches the LIKE pattern. Matching no rows is
        // not an error, and nothing changes.
        final String _query = "UPDATE adunits SET is_completed = ?  WHERE ad_unit_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets download_id on every row whose id matches the LIKE pattern, so a wildcard in the id
        // can update several rows at once.
        final String _query = "UPDATE adunits SET download_id = ?  WHERE ad_unit_id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisibility = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets is_display on every row whose id matches the LIKE pattern. getDisplayList later
        // reads this flag.
        final String _query = "UPDATE adunits SET is_display = ?  WHERE ad_unit_id LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final AdUnits... adUnits) {
    // Fails at once if called inside a coroutine-based transaction, which this blocking method
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the compiled INSERT once per element, in argument order. Because of OR
      // IGNORE, an element that hits a constraint is skipped and the loop goes on.
      __insertionAdapterOfAdUnits.insert(adUnits);
      // Marks the transaction for commit only after every insert has returned. Without this call,
      // endTransaction would roll everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, committing on success and rolling back after an exception, so the transaction
      // never stays open.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AdUnits adUnits) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's id and runs the DELETE once.
      __deletionAdapterOfAdUnits.handle(adUnits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens. The finally block below therefore
    // always has a statement to return.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete throws, so the shared statement is
      // free for the next caller.
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public void deleteRow(final String ad_unit_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRow.acquire();
    // A null id binds NULL, and LIKE NULL is never true, so no row is deleted and the call still
    // commits normally.
    if (ad_unit_id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ad_unit_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRow.release(_stmt);
    }
  }

  @Override
  public void updateStatus(final boolean is_completed, final String ad_unit_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // The primitive boolean becomes 1L or 0L. It can never be NULL here, unlike the nullable value
    // written by insertAll.
    _stmt.bindLong(_argIndex, is_completed ? 1L : 0L);
    // Position 2 is the WHERE placeholder. The value must be bound first and the id second,
    // matching the order of the ? marks in the UPDATE.
    _argIndex = 2;
    // A null id binds NULL, which makes the LIKE match nothing, so the update changes zero rows.
    if (ad_unit_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ad_unit_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the pool after the transaction ends, whether the update succeeded or threw.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void updateDownloadId(final int download_id, final String ad_unit_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadId.acquire();
    int _argIndex = 1;
    // The int is widened to long for bindLong. Negative values are stored unchanged, with no range
    // check.
    _stmt.bindLong(_argIndex, download_id);
    _argIndex = 2;
    // Null handling for the id is the same as in the other updates: NULL matches no row.
    if (ad_unit_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ad_unit_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement goes back to its wrapper on every exit path, so the next call can
      // reuse it.
      __preparedStmtOfUpdateDownloadId.release(_stmt);
    }
  }

  @Override
  public void updateVisibility(final boolean is_display, final String ad_unit_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisibility.acquire();
    int _argIndex = 1;
    // Like updateStatus, only 1 or 0 is written, never NULL.
    _stmt.bindLong(_argIndex, is_display ? 1L : 0L);
    _argIndex = 2;
    if (ad_unit_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ad_unit_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, mirroring the other update methods.
      __preparedStmtOfUpdateVisibility.release(_stmt);
    }
  }

  @Override
  public List<AdUnits> getAll() {
    final String _sql = "SELECT * FROM adunits";
    // Takes a pooled query object with zero argument slots. It must be released once the cursor is
    // finished, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as SQLite returns it, without copying it, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the physical
      // column order of the table does not matter. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, before any object is built.
      final int _cursorIndexOfAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_unit_id");
      final int _cursorIndexOfAdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_name");
      final int _cursorIndexOfVideoAdDisplayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_displayUrl");
      final int _cursorIndexOfVideoAdStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_stream_url");
      final int _cursorIndexOfVideoAdActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_action_link");
      final int _cursorIndexOfVideoAdClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_click_event");
      final int _cursorIndexOfVideoAdClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_click_type");
      final int _cursorIndexOfVideoAdSkipOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_skip_offset");
      final int _cursorIndexOfVideoAdButtonClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_click_event");
      final int _cursorIndexOfVideoAdButtonClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_click_type");
      final int _cursorIndexOfVideoAdButtonImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_image_url");
      final int _cursorIndexOfVideoAdButtonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_position");
      final int _cursorIndexOfVideoAdButtonActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_action_link");
      final int _cursorIndexOfBannerAdImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_image_url");
      final int _cursorIndexOfBannerAdClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_click_event");
      final int _cursorIndexOfBannerAdClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_click_type");
      final int _cursorIndexOfBannerAdActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_action_link");
      final int _cursorIndexOfBannerAdSkipOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_skip_offset");
      final int _cursorIndexOfBannerAdButtonClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_click_event");
      final int _cursorIndexOfBannerAdButtonActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_action_link");
      final int _cursorIndexOfBannerAdButtonClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_click_type");
      final int _cursorIndexOfBannerAdButtonImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_image_url");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_display");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      // The list capacity comes from the row count, so adding rows never resizes it.
      final List<AdUnits> _result = new ArrayList<AdUnits>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext reaches row one. On an
      // empty result it returns false at once.
      while(_cursor.moveToNext()) {
        final AdUnits _item;
        final String _tmpAd_unit_id;
        // Each text column is tested with isNull first, so SQL NULL reaches the object as a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfAdUnitId)) {
          _tmpAd_unit_id = null;
        } else {
          _tmpAd_unit_id = _cursor.getString(_cursorIndexOfAdUnitId);
        }
        final String _tmpAd_name;
        if (_cursor.isNull(_cursorIndexOfAdName)) {
          _tmpAd_name = null;
        } else {
          _tmpAd_name = _cursor.getString(_cursorIndexOfAdName);
        }
        final String _tmpVideo_ad_displayUrl;
        if (_cursor.isNull(_cursorIndexOfVideoAdDisplayUrl)) {
          _tmpVideo_ad_displayUrl = null;
        } else {
          _tmpVideo_ad_displayUrl = _cursor.getString(_cursorIndexOfVideoAdDisplayUrl);
        }
        final String _tmpVideo_ad_stream_url;
        if (_cursor.isNull(_cursorIndexOfVideoAdStreamUrl)) {
          _tmpVideo_ad_stream_url = null;
        } else {
          _tmpVideo_ad_stream_url = _cursor.getString(_cursorIndexOfVideoAdStreamUrl);
        }
        final String _tmpVideo_ad_action_link;
        if (_cursor.isNull(_cursorIndexOfVideoAdActionLink)) {
          _tmpVideo_ad_action_link = null;
        } else {
          _tmpVideo_ad_action_link = _cursor.getString(_cursorIndexOfVideoAdActionLink);
        }
        final String _tmpVideo_ad_click_event;
        if (_cursor.isNull(_cursorIndexOfVideoAdClickEvent)) {
          _tmpVideo_ad_click_event = null;
        } else {
          _tmpVideo_ad_click_event = _cursor.getString(_cursorIndexOfVideoAdClickEvent);
        }
        final String _tmpVideo_ad_click_type;
        if (_cursor.isNull(_cursorIndexOfVideoAdClickType)) {
          _tmpVideo_ad_click_type = null;
        } else {
          _tmpVideo_ad_click_type = _cursor.getString(_cursorIndexOfVideoAdClickType);
        }
        final int _tmpVideo_ad_skip_offset;
        // The skip offset is read straight into an int with no isNull check, because the object
        // field is primitive.
        _tmpVideo_ad_skip_offset = _cursor.getInt(_cursorIndexOfVideoAdSkipOffset);
        final String _tmpVideo_ad_button_click_event;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonClickEvent)) {
          _tmpVideo_ad_button_click_event = null;
        } else {
          _tmpVideo_ad_button_click_event = _cursor.getString(_cursorIndexOfVideoAdButtonClickEvent);
        }
        final String _tmpVideo_ad_button_click_type;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonClickType)) {
          _tmpVideo_ad_button_click_type = null;
        } else {
          _tmpVideo_ad_button_click_type = _cursor.getString(_cursorIndexOfVideoAdButtonClickType);
        }
        final String _tmpVideo_ad_button_image_url;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonImageUrl)) {
          _tmpVideo_ad_button_image_url = null;
        } else {
          _tmpVideo_ad_button_image_url = _cursor.getString(_cursorIndexOfVideoAdButtonImageUrl);
        }
        final String _tmpVideo_ad_button_position;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonPosition)) {
          _tmpVideo_ad_button_position = null;
        } else {
          _tmpVideo_ad_button_position = _cursor.getString(_cursorIndexOfVideoAdButtonPosition);
        }
        final String _tmpVideo_ad_button_action_link;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonActionLink)) {
          _tmpVideo_ad_button_action_link = null;
        } else {
          _tmpVideo_ad_button_action_link = _cursor.getString(_cursorIndexOfVideoAdButtonActionLink);
        }
        final String _tmpBanner_ad_image_url;
        if (_cursor.isNull(_cursorIndexOfBannerAdImageUrl)) {
          _tmpBanner_ad_image_url = null;
        } else {
          _tmpBanner_ad_image_url = _cursor.getString(_cursorIndexOfBannerAdImageUrl);
        }
        final String _tmpBanner_ad_click_event;
        if (_cursor.isNull(_cursorIndexOfBannerAdClickEvent)) {
          _tmpBanner_ad_click_event = null;
        } else {
          _tmpBanner_ad_click_event = _cursor.getString(_cursorIndexOfBannerAdClickEvent);
        }
        final String _tmpBanner_ad_click_type;
        if (_cursor.isNull(_cursorIndexOfBannerAdClickType)) {
          _tmpBanner_ad_click_type = null;
        } else {
          _tmpBanner_ad_click_type = _cursor.getString(_cursorIndexOfBannerAdClickType);
        }
        final String _tmpBanner_ad_action_link;
        if (_cursor.isNull(_cursorIndexOfBannerAdActionLink)) {
          _tmpBanner_ad_action_link = null;
        } else {
          _tmpBanner_ad_action_link = _cursor.getString(_cursorIndexOfBannerAdActionLink);
        }
        final int _tmpBanner_ad_skip_offset;
        _tmpBanner_ad_skip_offset = _cursor.getInt(_cursorIndexOfBannerAdSkipOffset);
        final String _tmpBanner_ad_button_click_event;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonClickEvent)) {
          _tmpBanner_ad_button_click_event = null;
        } else {
          _tmpBanner_ad_button_click_event = _cursor.getString(_cursorIndexOfBannerAdButtonClickEvent);
        }
        final String _tmpBanner_ad_button_action_link;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonActionLink)) {
          _tmpBanner_ad_button_action_link = null;
        } else {
          _tmpBanner_ad_button_action_link = _cursor.getString(_cursorIndexOfBannerAdButtonActionLink);
        }
        final String _tmpBanner_ad_button_click_type;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonClickType)) {
          _tmpBanner_ad_button_click_type = null;
        } else {
          _tmpBanner_ad_button_click_type = _cursor.getString(_cursorIndexOfBannerAdButtonClickType);
        }
        final String _tmpBanner_ad_button_image_url;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonImageUrl)) {
          _tmpBanner_ad_button_image_url = null;
        } else {
          _tmpBanner_ad_button_image_url = _cursor.getString(_cursorIndexOfBannerAdButtonImageUrl);
        }
        // Three-state Boolean decoding: NULL becomes null, 0 becomes false, and any other integer
        // becomes true. For example, a stored 1 or 5 both read back as true.
        final Boolean _tmpIs_display;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDisplay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDisplay);
        }
        if (_tmp == null) {
          _tmpIs_display = null;
        } else {
          _tmpIs_display = _tmp != 0;
        }
        final Boolean _tmpIs_completed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        if (_tmp_1 == null) {
          _tmpIs_completed = null;
        } else {
          _tmpIs_completed = _tmp_1 != 0;
        }
        final int _tmpDownload_id;
        // download_id is read with getInt directly, matching its primitive field.
        _tmpDownload_id = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpCreate_date;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreate_date = null;
        } else {
          _tmpCreate_date = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // The 26 constructor arguments follow the column order of the INSERT, with banner button
        // action link before click type. Reordering either side without the other would silently
        // swap values of the same type.
        _item = new AdUnits(_tmpAd_unit_id,_tmpAd_name,_tmpVideo_ad_displayUrl,_tmpVideo_ad_stream_url,_tmpVideo_ad_action_link,_tmpVideo_ad_click_event,_tmpVideo_ad_click_type,_tmpVideo_ad_skip_offset,_tmpVideo_ad_button_click_event,_tmpVideo_ad_button_click_type,_tmpVideo_ad_button_image_url,_tmpVideo_ad_button_position,_tmpVideo_ad_button_action_link,_tmpBanner_ad_image_url,_tmpBanner_ad_click_event,_tmpBanner_ad_click_type,_tmpBanner_ad_action_link,_tmpBanner_ad_skip_offset,_tmpBanner_ad_button_click_event,_tmpBanner_ad_button_action_link,_tmpBanner_ad_button_click_type,_tmpBanner_ad_button_image_url,_tmpIs_display,_tmpIs_completed,_tmpDownload_id,_tmpCreate_date);
        _result.add(_item);
      }
      // The list is returned only after the loop. The finally block still runs, so the cursor is
      // closed before the caller gets the list.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, so the pooled object
      // is not reused while rows are still open on it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdUnits> findById(final String adUnitId) {
    final String _sql = "SELECT * FROM adunits WHERE ad_unit_id LIKE ?";
    // One argument slot is reserved, for the single ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL instead of being passed to bindString.
    if (adUnitId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adUnitId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs only after the argument is bound. Binding after this point would not affect
    // the rows returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name here too, with the same failure on a missing column as
      // getAll.
      final int _cursorIndexOfAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_unit_id");
      final int _cursorIndexOfAdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_name");
      final int _cursorIndexOfVideoAdDisplayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_displayUrl");
      final int _cursorIndexOfVideoAdStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_stream_url");
      final int _cursorIndexOfVideoAdActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_action_link");
      final int _cursorIndexOfVideoAdClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_click_event");
      final int _cursorIndexOfVideoAdClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_click_type");
      final int _cursorIndexOfVideoAdSkipOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_skip_offset");
      final int _cursorIndexOfVideoAdButtonClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_click_event");
      final int _cursorIndexOfVideoAdButtonClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_click_type");
      final int _cursorIndexOfVideoAdButtonImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_image_url");
      final int _cursorIndexOfVideoAdButtonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_position");
      final int _cursorIndexOfVideoAdButtonActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_action_link");
      final int _cursorIndexOfBannerAdImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_image_url");
      final int _cursorIndexOfBannerAdClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_click_event");
      final int _cursorIndexOfBannerAdClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_click_type");
      final int _cursorIndexOfBannerAdActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_action_link");
      final int _cursorIndexOfBannerAdSkipOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_skip_offset");
      final int _cursorIndexOfBannerAdButtonClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_click_event");
      final int _cursorIndexOfBannerAdButtonActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_action_link");
      final int _cursorIndexOfBannerAdButtonClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_click_type");
      final int _cursorIndexOfBannerAdButtonImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_image_url");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_display");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      // Capacity is taken from the match count, so the list is empty when no id matched.
      final List<AdUnits> _result = new ArrayList<AdUnits>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdUnits _item;
        final String _tmpAd_unit_id;
        if (_cursor.isNull(_cursorIndexOfAdUnitId)) {
          _tmpAd_unit_id = null;
        } else {
          _tmpAd_unit_id = _cursor.getString(_cursorIndexOfAdUnitId);
        }
        final String _tmpAd_name;
        if (_cursor.isNull(_cursorIndexOfAdName)) {
          _tmpAd_name = null;
        } else {
          _tmpAd_name = _cursor.getString(_cursorIndexOfAdName);
        }
        final String _tmpVideo_ad_displayUrl;
        if (_cursor.isNull(_cursorIndexOfVideoAdDisplayUrl)) {
          _tmpVideo_ad_displayUrl = null;
        } else {
          _tmpVideo_ad_displayUrl = _cursor.getString(_cursorIndexOfVideoAdDisplayUrl);
        }
        final String _tmpVideo_ad_stream_url;
        if (_cursor.isNull(_cursorIndexOfVideoAdStreamUrl)) {
          _tmpVideo_ad_stream_url = null;
        } else {
          _tmpVideo_ad_stream_url = _cursor.getString(_cursorIndexOfVideoAdStreamUrl);
        }
        final String _tmpVideo_ad_action_link;
        if (_cursor.isNull(_cursorIndexOfVideoAdActionLink)) {
          _tmpVideo_ad_action_link = null;
        } else {
          _tmpVideo_ad_action_link = _cursor.getString(_cursorIndexOfVideoAdActionLink);
        }
        final String _tmpVideo_ad_click_event;
        if (_cursor.isNull(_cursorIndexOfVideoAdClickEvent)) {
          _tmpVideo_ad_click_event = null;
        } else {
          _tmpVideo_ad_click_event = _cursor.getString(_cursorIndexOfVideoAdClickEvent);
        }
        final String _tmpVideo_ad_click_type;
        if (_cursor.isNull(_cursorIndexOfVideoAdClickType)) {
          _tmpVideo_ad_click_type = null;
        } else {
          _tmpVideo_ad_click_type = _cursor.getString(_cursorIndexOfVideoAdClickType);
        }
        final int _tmpVideo_ad_skip_offset;
        // The video skip offset is a primitive read with no null check, as in the other readers.
        _tmpVideo_ad_skip_offset = _cursor.getInt(_cursorIndexOfVideoAdSkipOffset);
        final String _tmpVideo_ad_button_click_event;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonClickEvent)) {
          _tmpVideo_ad_button_click_event = null;
        } else {
          _tmpVideo_ad_button_click_event = _cursor.getString(_cursorIndexOfVideoAdButtonClickEvent);
        }
        final String _tmpVideo_ad_button_click_type;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonClickType)) {
          _tmpVideo_ad_button_click_type = null;
        } else {
          _tmpVideo_ad_button_click_type = _cursor.getString(_cursorIndexOfVideoAdButtonClickType);
        }
        final String _tmpVideo_ad_button_image_url;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonImageUrl)) {
          _tmpVideo_ad_button_image_url = null;
        } else {
          _tmpVideo_ad_button_image_url = _cursor.getString(_cursorIndexOfVideoAdButtonImageUrl);
        }
        final String _tmpVideo_ad_button_position;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonPosition)) {
          _tmpVideo_ad_button_position = null;
        } else {
          _tmpVideo_ad_button_position = _cursor.getString(_cursorIndexOfVideoAdButtonPosition);
        }
        final String _tmpVideo_ad_button_action_link;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonActionLink)) {
          _tmpVideo_ad_button_action_link = null;
        } else {
          _tmpVideo_ad_button_action_link = _cursor.getString(_cursorIndexOfVideoAdButtonActionLink);
        }
        final String _tmpBanner_ad_image_url;
        if (_cursor.isNull(_cursorIndexOfBannerAdImageUrl)) {
          _tmpBanner_ad_image_url = null;
        } else {
          _tmpBanner_ad_image_url = _cursor.getString(_cursorIndexOfBannerAdImageUrl);
        }
        final String _tmpBanner_ad_click_event;
        if (_cursor.isNull(_cursorIndexOfBannerAdClickEvent)) {
          _tmpBanner_ad_click_event = null;
        } else {
          _tmpBanner_ad_click_event = _cursor.getString(_cursorIndexOfBannerAdClickEvent);
        }
        final String _tmpBanner_ad_click_type;
        if (_cursor.isNull(_cursorIndexOfBannerAdClickType)) {
          _tmpBanner_ad_click_type = null;
        } else {
          _tmpBanner_ad_click_type = _cursor.getString(_cursorIndexOfBannerAdClickType);
        }
        final String _tmpBanner_ad_action_link;
        if (_cursor.isNull(_cursorIndexOfBannerAdActionLink)) {
          _tmpBanner_ad_action_link = null;
        } else {
          _tmpBanner_ad_action_link = _cursor.getString(_cursorIndexOfBannerAdActionLink);
        }
        final int _tmpBanner_ad_skip_offset;
        // The banner skip offset is also read as a plain int.
        _tmpBanner_ad_skip_offset = _cursor.getInt(_cursorIndexOfBannerAdSkipOffset);
        final String _tmpBanner_ad_button_click_event;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonClickEvent)) {
          _tmpBanner_ad_button_click_event = null;
        } else {
          _tmpBanner_ad_button_click_event = _cursor.getString(_cursorIndexOfBannerAdButtonClickEvent);
        }
        final String _tmpBanner_ad_button_action_link;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonActionLink)) {
          _tmpBanner_ad_button_action_link = null;
        } else {
          _tmpBanner_ad_button_action_link = _cursor.getString(_cursorIndexOfBannerAdButtonActionLink);
        }
        final String _tmpBanner_ad_button_click_type;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonClickType)) {
          _tmpBanner_ad_button_click_type = null;
        } else {
          _tmpBanner_ad_button_click_type = _cursor.getString(_cursorIndexOfBannerAdButtonClickType);
        }
        final String _tmpBanner_ad_button_image_url;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonImageUrl)) {
          _tmpBanner_ad_button_image_url = null;
        } else {
          _tmpBanner_ad_button_image_url = _cursor.getString(_cursorIndexOfBannerAdButtonImageUrl);
        }
        final Boolean _tmpIs_display;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDisplay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDisplay);
        }
        // The ternary gives the same three-state result as the if/else form in the other readers:
        // NULL becomes null and any nonzero value becomes true.
        _tmpIs_display = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpIs_completed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        // is_completed is decoded the same way, so a row written by updateStatus(false, ...) reads
        // back as false, not null.
        _tmpIs_completed = _tmp_1 == null ? null : _tmp_1 != 0;
        final int _tmpDownload_id;
        _tmpDownload_id = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpCreate_date;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreate_date = null;
        } else {
          _tmpCreate_date = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // Same argument order as in getAll; a schema change must update all four readers
        // identically.
        _item = new AdUnits(_tmpAd_unit_id,_tmpAd_name,_tmpVideo_ad_displayUrl,_tmpVideo_ad_stream_url,_tmpVideo_ad_action_link,_tmpVideo_ad_click_event,_tmpVideo_ad_click_type,_tmpVideo_ad_skip_offset,_tmpVideo_ad_button_click_event,_tmpVideo_ad_button_click_type,_tmpVideo_ad_button_image_url,_tmpVideo_ad_button_position,_tmpVideo_ad_button_action_link,_tmpBanner_ad_image_url,_tmpBanner_ad_click_event,_tmpBanner_ad_click_type,_tmpBanner_ad_action_link,_tmpBanner_ad_skip_offset,_tmpBanner_ad_button_click_event,_tmpBanner_ad_button_action_link,_tmpBanner_ad_button_click_type,_tmpBanner_ad_button_image_url,_tmpIs_display,_tmpIs_completed,_tmpDownload_id,_tmpCreate_date);
        _result.add(_item);
      }
      // The result holds independent objects; changing them does not touch the database until a
      // write method is called.
      return _result;
    } finally {
      // Closing and releasing in finally also covers an exception thrown while building an object.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdUnits> getDisplayList() {
    // In SQLite, == is the same as =, and NULL == 1 is never true, so a unit inserted with a null
    // is_display is not listed until updateVisibility sets it.
    final String _sql = "SELECT * FROM adunits WHERE is_display == 1";
    // There are no bound arguments, since the filter value is fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor holds only the filtered rows, so the loop below does no filtering of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_unit_id");
      final int _cursorIndexOfAdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_name");
      final int _cursorIndexOfVideoAdDisplayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_displayUrl");
      final int _cursorIndexOfVideoAdStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_stream_url");
      final int _cursorIndexOfVideoAdActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_action_link");
      final int _cursorIndexOfVideoAdClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_click_event");
      final int _cursorIndexOfVideoAdClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_click_type");
      final int _cursorIndexOfVideoAdSkipOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_skip_offset");
      final int _cursorIndexOfVideoAdButtonClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_click_event");
      final int _cursorIndexOfVideoAdButtonClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_click_type");
      final int _cursorIndexOfVideoAdButtonImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_image_url");
      final int _cursorIndexOfVideoAdButtonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_position");
      final int _cursorIndexOfVideoAdButtonActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_action_link");
      final int _cursorIndexOfBannerAdImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_image_url");
      final int _cursorIndexOfBannerAdClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_click_event");
      final int _cursorIndexOfBannerAdClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_click_type");
      final int _cursorIndexOfBannerAdActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_action_link");
      final int _cursorIndexOfBannerAdSkipOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_skip_offset");
      final int _cursorIndexOfBannerAdButtonClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_click_event");
      final int _cursorIndexOfBannerAdButtonActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_action_link");
      final int _cursorIndexOfBannerAdButtonClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_click_type");
      final int _cursorIndexOfBannerAdButtonImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_image_url");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_display");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      // Capacity equals the number of visible rows; the list is empty if none are flagged.
      final List<AdUnits> _result = new ArrayList<AdUnits>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdUnits _item;
        final String _tmpAd_unit_id;
        if (_cursor.isNull(_cursorIndexOfAdUnitId)) {
          _tmpAd_unit_id = null;
        } else {
          _tmpAd_unit_id = _cursor.getString(_cursorIndexOfAdUnitId);
        }
        final String _tmpAd_name;
        if (_cursor.isNull(_cursorIndexOfAdName)) {
          _tmpAd_name = null;
        } else {
          _tmpAd_name = _cursor.getString(_cursorIndexOfAdName);
        }
        final String _tmpVideo_ad_displayUrl;
        if (_cursor.isNull(_cursorIndexOfVideoAdDisplayUrl)) {
          _tmpVideo_ad_displayUrl = null;
        } else {
          _tmpVideo_ad_displayUrl = _cursor.getString(_cursorIndexOfVideoAdDisplayUrl);
        }
        final String _tmpVideo_ad_stream_url;
        if (_cursor.isNull(_cursorIndexOfVideoAdStreamUrl)) {
          _tmpVideo_ad_stream_url = null;
        } else {
          _tmpVideo_ad_stream_url = _cursor.getString(_cursorIndexOfVideoAdStreamUrl);
        }
        final String _tmpVideo_ad_action_link;
        if (_cursor.isNull(_cursorIndexOfVideoAdActionLink)) {
          _tmpVideo_ad_action_link = null;
        } else {
          _tmpVideo_ad_action_link = _cursor.getString(_cursorIndexOfVideoAdActionLink);
        }
        final String _tmpVideo_ad_click_event;
        if (_cursor.isNull(_cursorIndexOfVideoAdClickEvent)) {
          _tmpVideo_ad_click_event = null;
        } else {
          _tmpVideo_ad_click_event = _cursor.getString(_cursorIndexOfVideoAdClickEvent);
        }
        final String _tmpVideo_ad_click_type;
        if (_cursor.isNull(_cursorIndexOfVideoAdClickType)) {
          _tmpVideo_ad_click_type = null;
        } else {
          _tmpVideo_ad_click_type = _cursor.getString(_cursorIndexOfVideoAdClickType);
        }
        final int _tmpVideo_ad_skip_offset;
        _tmpVideo_ad_skip_offset = _cursor.getInt(_cursorIndexOfVideoAdSkipOffset);
        final String _tmpVideo_ad_button_click_event;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonClickEvent)) {
          _tmpVideo_ad_button_click_event = null;
        } else {
          _tmpVideo_ad_button_click_event = _cursor.getString(_cursorIndexOfVideoAdButtonClickEvent);
        }
        final String _tmpVideo_ad_button_click_type;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonClickType)) {
          _tmpVideo_ad_button_click_type = null;
        } else {
          _tmpVideo_ad_button_click_type = _cursor.getString(_cursorIndexOfVideoAdButtonClickType);
        }
        final String _tmpVideo_ad_button_image_url;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonImageUrl)) {
          _tmpVideo_ad_button_image_url = null;
        } else {
          _tmpVideo_ad_button_image_url = _cursor.getString(_cursorIndexOfVideoAdButtonImageUrl);
        }
        final String _tmpVideo_ad_button_position;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonPosition)) {
          _tmpVideo_ad_button_position = null;
        } else {
          _tmpVideo_ad_button_position = _cursor.getString(_cursorIndexOfVideoAdButtonPosition);
        }
        final String _tmpVideo_ad_button_action_link;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonActionLink)) {
          _tmpVideo_ad_button_action_link = null;
        } else {
          _tmpVideo_ad_button_action_link = _cursor.getString(_cursorIndexOfVideoAdButtonActionLink);
        }
        final String _tmpBanner_ad_image_url;
        if (_cursor.isNull(_cursorIndexOfBannerAdImageUrl)) {
          _tmpBanner_ad_image_url = null;
        } else {
          _tmpBanner_ad_image_url = _cursor.getString(_cursorIndexOfBannerAdImageUrl);
        }
        final String _tmpBanner_ad_click_event;
        if (_cursor.isNull(_cursorIndexOfBannerAdClickEvent)) {
          _tmpBanner_ad_click_event = null;
        } else {
          _tmpBanner_ad_click_event = _cursor.getString(_cursorIndexOfBannerAdClickEvent);
        }
        final String _tmpBanner_ad_click_type;
        if (_cursor.isNull(_cursorIndexOfBannerAdClickType)) {
          _tmpBanner_ad_click_type = null;
        } else {
          _tmpBanner_ad_click_type = _cursor.getString(_cursorIndexOfBannerAdClickType);
        }
        final String _tmpBanner_ad_action_link;
        if (_cursor.isNull(_cursorIndexOfBannerAdActionLink)) {
          _tmpBanner_ad_action_link = null;
        } else {
          _tmpBanner_ad_action_link = _cursor.getString(_cursorIndexOfBannerAdActionLink);
        }
        final int _tmpBanner_ad_skip_offset;
        _tmpBanner_ad_skip_offset = _cursor.getInt(_cursorIndexOfBannerAdSkipOffset);
        final String _tmpBanner_ad_button_click_event;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonClickEvent)) {
          _tmpBanner_ad_button_click_event = null;
        } else {
          _tmpBanner_ad_button_click_event = _cursor.getString(_cursorIndexOfBannerAdButtonClickEvent);
        }
        final String _tmpBanner_ad_button_action_link;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonActionLink)) {
          _tmpBanner_ad_button_action_link = null;
        } else {
          _tmpBanner_ad_button_action_link = _cursor.getString(_cursorIndexOfBannerAdButtonActionLink);
        }
        final String _tmpBanner_ad_button_click_type;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonClickType)) {
          _tmpBanner_ad_button_click_type = null;
        } else {
          _tmpBanner_ad_button_click_type = _cursor.getString(_cursorIndexOfBannerAdButtonClickType);
        }
        final String _tmpBanner_ad_button_image_url;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonImageUrl)) {
          _tmpBanner_ad_button_image_url = null;
        } else {
          _tmpBanner_ad_button_image_url = _cursor.getString(_cursorIndexOfBannerAdButtonImageUrl);
        }
        // Every returned row had is_display equal to 1, so this decoding yields true here; it is
        // kept in the same form as the other readers.
        final Boolean _tmpIs_display;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDisplay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDisplay);
        }
        if (_tmp == null) {
          _tmpIs_display = null;
        } else {
          _tmpIs_display = _tmp != 0;
        }
        final Boolean _tmpIs_completed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        if (_tmp_1 == null) {
          _tmpIs_completed = null;
        } else {
          _tmpIs_completed = _tmp_1 != 0;
        }
        final int _tmpDownload_id;
        _tmpDownload_id = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpCreate_date;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreate_date = null;
        } else {
          _tmpCreate_date = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // Builds the object with the same 26-argument order used everywhere else.
        _item = new AdUnits(_tmpAd_unit_id,_tmpAd_name,_tmpVideo_ad_displayUrl,_tmpVideo_ad_stream_url,_tmpVideo_ad_action_link,_tmpVideo_ad_click_event,_tmpVideo_ad_click_type,_tmpVideo_ad_skip_offset,_tmpVideo_ad_button_click_event,_tmpVideo_ad_button_click_type,_tmpVideo_ad_button_image_url,_tmpVideo_ad_button_position,_tmpVideo_ad_button_action_link,_tmpBanner_ad_image_url,_tmpBanner_ad_click_event,_tmpBanner_ad_click_type,_tmpBanner_ad_action_link,_tmpBanner_ad_skip_offset,_tmpBanner_ad_button_click_event,_tmpBanner_ad_button_action_link,_tmpBanner_ad_button_click_type,_tmpBanner_ad_button_image_url,_tmpIs_display,_tmpIs_completed,_tmpDownload_id,_tmpCreate_date);
        _result.add(_item);
      }
      // An empty list, never null, is returned when nothing is flagged for display.
      return _result;
    } finally {
      // Cleanup matches the other readers: close the cursor first, then release the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdUnits> getCompletedList() {
    // As with the display filter, rows with 0 or NULL in is_completed are excluded.
    final String _sql = "SELECT * FROM adunits WHERE is_completed == 1";
    // No argument slots are needed, since the filter value is a literal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor holds only completed rows, read in the order SQLite returns them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAdUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_unit_id");
      final int _cursorIndexOfAdName = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_name");
      final int _cursorIndexOfVideoAdDisplayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_displayUrl");
      final int _cursorIndexOfVideoAdStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_stream_url");
      final int _cursorIndexOfVideoAdActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_action_link");
      final int _cursorIndexOfVideoAdClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_click_event");
      final int _cursorIndexOfVideoAdClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_click_type");
      final int _cursorIndexOfVideoAdSkipOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_skip_offset");
      final int _cursorIndexOfVideoAdButtonClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_click_event");
      final int _cursorIndexOfVideoAdButtonClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_click_type");
      final int _cursorIndexOfVideoAdButtonImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_image_url");
      final int _cursorIndexOfVideoAdButtonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_position");
      final int _cursorIndexOfVideoAdButtonActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_button_action_link");
      final int _cursorIndexOfBannerAdImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_image_url");
      final int _cursorIndexOfBannerAdClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_click_event");
      final int _cursorIndexOfBannerAdClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_click_type");
      final int _cursorIndexOfBannerAdActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_action_link");
      final int _cursorIndexOfBannerAdSkipOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_skip_offset");
      final int _cursorIndexOfBannerAdButtonClickEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_click_event");
      final int _cursorIndexOfBannerAdButtonActionLink = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_action_link");
      final int _cursorIndexOfBannerAdButtonClickType = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_click_type");
      final int _cursorIndexOfBannerAdButtonImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_button_image_url");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_display");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_completed");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      // Capacity equals the number of completed rows.
      final List<AdUnits> _result = new ArrayList<AdUnits>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdUnits _item;
        final String _tmpAd_unit_id;
        if (_cursor.isNull(_cursorIndexOfAdUnitId)) {
          _tmpAd_unit_id = null;
        } else {
          _tmpAd_unit_id = _cursor.getString(_cursorIndexOfAdUnitId);
        }
        final String _tmpAd_name;
        if (_cursor.isNull(_cursorIndexOfAdName)) {
          _tmpAd_name = null;
        } else {
          _tmpAd_name = _cursor.getString(_cursorIndexOfAdName);
        }
        final String _tmpVideo_ad_displayUrl;
        if (_cursor.isNull(_cursorIndexOfVideoAdDisplayUrl)) {
          _tmpVideo_ad_displayUrl = null;
        } else {
          _tmpVideo_ad_displayUrl = _cursor.getString(_cursorIndexOfVideoAdDisplayUrl);
        }
        final String _tmpVideo_ad_stream_url;
        if (_cursor.isNull(_cursorIndexOfVideoAdStreamUrl)) {
          _tmpVideo_ad_stream_url = null;
        } else {
          _tmpVideo_ad_stream_url = _cursor.getString(_cursorIndexOfVideoAdStreamUrl);
        }
        final String _tmpVideo_ad_action_link;
        if (_cursor.isNull(_cursorIndexOfVideoAdActionLink)) {
          _tmpVideo_ad_action_link = null;
        } else {
          _tmpVideo_ad_action_link = _cursor.getString(_cursorIndexOfVideoAdActionLink);
        }
        final String _tmpVideo_ad_click_event;
        if (_cursor.isNull(_cursorIndexOfVideoAdClickEvent)) {
          _tmpVideo_ad_click_event = null;
        } else {
          _tmpVideo_ad_click_event = _cursor.getString(_cursorIndexOfVideoAdClickEvent);
        }
        final String _tmpVideo_ad_click_type;
        if (_cursor.isNull(_cursorIndexOfVideoAdClickType)) {
          _tmpVideo_ad_click_type = null;
        } else {
          _tmpVideo_ad_click_type = _cursor.getString(_cursorIndexOfVideoAdClickType);
        }
        final int _tmpVideo_ad_skip_offset;
        _tmpVideo_ad_skip_offset = _cursor.getInt(_cursorIndexOfVideoAdSkipOffset);
        final String _tmpVideo_ad_button_click_event;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonClickEvent)) {
          _tmpVideo_ad_button_click_event = null;
        } else {
          _tmpVideo_ad_button_click_event = _cursor.getString(_cursorIndexOfVideoAdButtonClickEvent);
        }
        final String _tmpVideo_ad_button_click_type;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonClickType)) {
          _tmpVideo_ad_button_click_type = null;
        } else {
          _tmpVideo_ad_button_click_type = _cursor.getString(_cursorIndexOfVideoAdButtonClickType);
        }
        final String _tmpVideo_ad_button_image_url;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonImageUrl)) {
          _tmpVideo_ad_button_image_url = null;
        } else {
          _tmpVideo_ad_button_image_url = _cursor.getString(_cursorIndexOfVideoAdButtonImageUrl);
        }
        final String _tmpVideo_ad_button_position;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonPosition)) {
          _tmpVideo_ad_button_position = null;
        } else {
          _tmpVideo_ad_button_position = _cursor.getString(_cursorIndexOfVideoAdButtonPosition);
        }
        final String _tmpVideo_ad_button_action_link;
        if (_cursor.isNull(_cursorIndexOfVideoAdButtonActionLink)) {
          _tmpVideo_ad_button_action_link = null;
        } else {
          _tmpVideo_ad_button_action_link = _cursor.getString(_cursorIndexOfVideoAdButtonActionLink);
        }
        final String _tmpBanner_ad_image_url;
        if (_cursor.isNull(_cursorIndexOfBannerAdImageUrl)) {
          _tmpBanner_ad_image_url = null;
        } else {
          _tmpBanner_ad_image_url = _cursor.getString(_cursorIndexOfBannerAdImageUrl);
        }
        final String _tmpBanner_ad_click_event;
        if (_cursor.isNull(_cursorIndexOfBannerAdClickEvent)) {
          _tmpBanner_ad_click_event = null;
        } else {
          _tmpBanner_ad_click_event = _cursor.getString(_cursorIndexOfBannerAdClickEvent);
        }
        final String _tmpBanner_ad_click_type;
        if (_cursor.isNull(_cursorIndexOfBannerAdClickType)) {
          _tmpBanner_ad_click_type = null;
        } else {
          _tmpBanner_ad_click_type = _cursor.getString(_cursorIndexOfBannerAdClickType);
        }
        final String _tmpBanner_ad_action_link;
        if (_cursor.isNull(_cursorIndexOfBannerAdActionLink)) {
          _tmpBanner_ad_action_link = null;
        } else {
          _tmpBanner_ad_action_link = _cursor.getString(_cursorIndexOfBannerAdActionLink);
        }
        final int _tmpBanner_ad_skip_offset;
        _tmpBanner_ad_skip_offset = _cursor.getInt(_cursorIndexOfBannerAdSkipOffset);
        final String _tmpBanner_ad_button_click_event;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonClickEvent)) {
          _tmpBanner_ad_button_click_event = null;
        } else {
          _tmpBanner_ad_button_click_event = _cursor.getString(_cursorIndexOfBannerAdButtonClickEvent);
        }
        final String _tmpBanner_ad_button_action_link;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonActionLink)) {
          _tmpBanner_ad_button_action_link = null;
        } else {
          _tmpBanner_ad_button_action_link = _cursor.getString(_cursorIndexOfBannerAdButtonActionLink);
        }
        final String _tmpBanner_ad_button_click_type;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonClickType)) {
          _tmpBanner_ad_button_click_type = null;
        } else {
          _tmpBanner_ad_button_click_type = _cursor.getString(_cursorIndexOfBannerAdButtonClickType);
        }
        final String _tmpBanner_ad_button_image_url;
        if (_cursor.isNull(_cursorIndexOfBannerAdButtonImageUrl)) {
          _tmpBanner_ad_button_image_url = null;
        } else {
          _tmpBanner_ad_button_image_url = _cursor.getString(_cursorIndexOfBannerAdButtonImageUrl);
        }
        final Boolean _tmpIs_display;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDisplay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDisplay);
        }
        if (_tmp == null) {
          _tmpIs_display = null;
        } else {
          _tmpIs_display = _tmp != 0;
        }
        // Every row here has is_completed equal to 1, so this decodes to true, while is_display
        // can still be true, false or null.
        final Boolean _tmpIs_completed;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        if (_tmp_1 == null) {
          _tmpIs_completed = null;
        } else {
          _tmpIs_completed = _tmp_1 != 0;
        }
        final int _tmpDownload_id;
        _tmpDownload_id = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpCreate_date;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreate_date = null;
        } else {
          _tmpCreate_date = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // Uses the same constructor argument order as the other three readers.
        _item = new AdUnits(_tmpAd_unit_id,_tmpAd_name,_tmpVideo_ad_displayUrl,_tmpVideo_ad_stream_url,_tmpVideo_ad_action_link,_tmpVideo_ad_click_event,_tmpVideo_ad_click_type,_tmpVideo_ad_skip_offset,_tmpVideo_ad_button_click_event,_tmpVideo_ad_button_click_type,_tmpVideo_ad_button_image_url,_tmpVideo_ad_button_position,_tmpVideo_ad_button_action_link,_tmpBanner_ad_image_url,_tmpBanner_ad_click_event,_tmpBanner_ad_click_type,_tmpBanner_ad_action_link,_tmpBanner_ad_skip_offset,_tmpBanner_ad_button_click_event,_tmpBanner_ad_button_action_link,_tmpBanner_ad_button_click_type,_tmpBanner_ad_button_image_url,_tmpIs_display,_tmpIs_completed,_tmpDownload_id,_tmpCreate_date);
        _result.add(_item);
      }
      // Returns a fresh list on every call; an empty list means no unit is marked completed.
      return _result;
    } finally {
      // Cursor and pooled query are freed even if building an object throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO needs no type converters: the Boolean columns are
  // mapped to integers inline and every other field is a String or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

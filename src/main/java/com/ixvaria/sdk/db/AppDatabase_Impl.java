/*
 * Room's concrete AppDatabase: it creates and checks the adunits table, tracks that table for
 * change notifications, clears it, and hands out one shared AdUnitsDao_Impl. Room calls
 * createOpenHelper when the database is built. On the first open the delegate creates the tables;
 * on later opens Room compares the stored identity hash with the one given here. The CREATE TABLE
 * text, the column map in onValidateSchema, the hash strings and the fields of AdUnits all
 * describe one schema and must change together.
 */
package com.ixvaria.sdk.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form room-compiler 2.4.2 generates, since the processor would also write
 * the AdUnitsDao_Impl that is kept in the sources. Room finds it by name from AppDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Built lazily by adUnitsDao and then shared; volatile so that a DAO built on one thread is seen
  // fully built on another.
  private volatile AdUnitsDao _adUnitsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, which must match the version in AppDatabase's
    // @Database annotation; the two hash strings passed after the delegate must equal the one
    // createAllTables stores.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types follow AdUnits: Strings become nullable TEXT, primitive ints INTEGER NOT
        // NULL, the Boolean flags nullable INTEGER, and ad_unit_id the non-null primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `adunits` (`ad_unit_id` TEXT NOT NULL, `ad_name` TEXT, `video_ad_displayUrl` TEXT, `video_ad_stream_url` TEXT, `video_ad_action_link` TEXT, `video_ad_click_event` TEXT, `video_ad_click_type` TEXT, `video_ad_skip_offset` INTEGER NOT NULL, `video_ad_button_click_event` TEXT, `video_ad_button_click_type` TEXT, `video_ad_button_image_url` TEXT, `video_ad_button_position` TEXT, `video_ad_button_action_link` TEXT, `banner_ad_image_url` TEXT, `banner_ad_click_event` TEXT, `banner_ad_click_type` TEXT, `banner_ad_action_link` TEXT, `banner_ad_skip_offset` INTEGER NOT NULL, `banner_ad_button_click_event` TEXT, `banner_ad_button_action_link` TEXT, `banner_ad_button_click_type` TEXT, `banner_ad_button_image_url` TEXT, `is_display` INTEGER, `is_completed` INTEGER, `download_id` INTEGER NOT NULL, `create_date` TEXT, PRIMARY KEY(`ad_unit_id`))");
        // room_master_table keeps the identity hash that RoomOpenHelper reads back on open, to
        // detect a file written for a different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7098d184af792db90dfe8adbe2992050')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: the table is dropped and every registered callback is
        // told before Room creates the tables again.
        _db.execSQL("DROP TABLE IF EXISTS `adunits`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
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
        // mDatabase and the invalidation tracker are set before user callbacks run, so any query a
        // callback makes finds the database open and change tracking ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migrations run; this schema has no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of adunits, 26 columns in all. Each Column takes the name, the type
        // affinity, the not-null flag, the position in the primary key (1 for ad_unit_id, 0 for
        // the rest) and a default value.
        final HashMap<String, TableInfo.Column> _columnsAdunits = new HashMap<String, TableInfo.Column>(26);
        _columnsAdunits.put("ad_unit_id", new TableInfo.Column("ad_unit_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("ad_name", new TableInfo.Column("ad_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_displayUrl", new TableInfo.Column("video_ad_displayUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_stream_url", new TableInfo.Column("video_ad_stream_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_action_link", new TableInfo.Column("video_ad_action_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_click_event", new TableInfo.Column("video_ad_click_event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_click_type", new TableInfo.Column("video_ad_click_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_skip_offset", new TableInfo.Column("video_ad_skip_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_button_click_event", new TableInfo.Column("video_ad_button_click_event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_button_click_type", new TableInfo.Column("video_ad_button_click_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_button_image_url", new TableInfo.Column("video_ad_button_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_button_position", new TableInfo.Column("video_ad_button_position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("video_ad_button_action_link", new TableInfo.Column("video_ad_button_action_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("banner_ad_image_url", new TableInfo.Column("banner_ad_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("banner_ad_click_event", new TableInfo.Column("banner_ad_click_event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("banner_ad_click_type", new TableInfo.Column("banner_ad_click_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("banner_ad_action_link", new TableInfo.Column("banner_ad_action_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("banner_ad_skip_offset", new TableInfo.Column("banner_ad_skip_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("banner_ad_button_click_event", new TableInfo.Column("banner_ad_button_click_event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("banner_ad_button_action_link", new TableInfo.Column("banner_ad_button_action_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("banner_ad_button_click_type", new TableInfo.Column("banner_ad_button_click_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("banner_ad_button_image_url", new TableInfo.Column("banner_ad_button_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("is_display", new TableInfo.Column("is_display", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdunits.put("create_date", new TableInfo.Column("create_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdunits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdunits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdunits = new TableInfo("adunits", _columnsAdunits, _foreignKeysAdunits, _indicesAdunits);
        // TableInfo.read describes the table as it exists on disk, so a file created from a
        // different schema fails the comparison below.
        final TableInfo _existingAdunits = TableInfo.read(_db, "adunits");
        if (! _infoAdunits.equals(_existingAdunits)) {
          // When Room runs this check, an invalid result makes it throw IllegalStateException with
          // this message, which lists the expected and the found columns side by side.
          return new RoomOpenHelper.ValidationResult(false, "adunits(com.ixvaria.sdk.db.AdUnits).\n"
                  + " Expected:\n" + _infoAdunits + "\n"
                  + " Found:\n" + _existingAdunits);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7098d184af792db90dfe8adbe2992050", "7098d184af792db90dfe8adbe2992050");
    // Reuses the name and the open-helper factory from Room's configuration, so this opens the
    // ixvaria.db file named in AppDatabase.getInstance.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so changes to adunits are the only ones the tracker
    // watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "adunits");
  }

  @Override
  public void clearAllTables() {
    // AppDatabase sets allowMainThreadQueries, so this check also lets calls from the main thread
    // through.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction, so it clears either every row or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `adunits`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even when the delete fails. A full WAL checkpoint writes
      // pending pages into the main file, and then VACUUM shrinks it. SQLite refuses VACUUM inside
      // an open transaction, which is why inTransaction is checked first.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks that every converter class listed here was supplied to its builder.
    _typeConvertersMap.put(AdUnitsDao.class, AdUnitsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // There are no auto-migration specs, and getAutoMigrations below returns an empty list, so a
    // version change has no automatic migration to run.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AdUnitsDao adUnitsDao() {
    // Once the DAO exists, this path returns it without locking; the synchronized re-check makes
    // two first callers share a single instance.
    if (_adUnitsDao != null) {
      return _adUnitsDao;
    } else {
      synchronized(this) {
        if(_adUnitsDao == null) {
          _adUnitsDao = new AdUnitsDao_Impl(this);
        }
        return _adUnitsDao;
      }
    }
  }
}

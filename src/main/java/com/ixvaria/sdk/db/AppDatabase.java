/*
 * Holds the process-wide Room database of ad units in the file ixvaria.db, at schema version 1,
 * with adunits as its only table. Callers reach the DAO through getInstance(context).adUnitsDao().
 */
package com.ixvaria.sdk.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {AdUnits.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase INSTANCE;

    public abstract AdUnitsDao adUnitsDao();

    /** One database per process; every caller runs on the main thread. */
    public static AppDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field makes the finished instance visible to other
        // threads, and the second check stops two threads that both saw null from building two
        // databases.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // Only the first call's context is used, and only through its application
                    // context, so no activity is kept alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "ixvaria.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}

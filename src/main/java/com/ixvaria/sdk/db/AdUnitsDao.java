/*
 * Room queries on the adunits table: a bulk insert, deletes, single-column updates of the local
 * flags and the download id, and lookups by id or by flag. Room supplies the implementation, which
 * callers get through AppDatabase.adUnitsDao().
 */
package com.ixvaria.sdk.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AdUnitsDao {
    /**
     * IGNORE skips any row whose ad_unit_id already exists, so a unit the server sends again keeps
     * its local flags and download id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(AdUnits... adUnits);

    /**
     * Room deletes the row whose primary key equals the given entity's ad_unit_id.
     */
    @Delete
    void delete(AdUnits adUnits);

    @Query("DELETE FROM adunits")
    void deleteAllData();

    /**
     * Like the updates and findById below, this compares ids with LIKE rather than =.
     */
    @Query("DELETE FROM adunits WHERE ad_unit_id LIKE :ad_unit_id")
    void deleteRow(String ad_unit_id);

    @Query("UPDATE adunits SET is_completed = :is_completed  WHERE ad_unit_id LIKE :ad_unit_id")
    void updateStatus(boolean is_completed, String ad_unit_id);

    @Query("UPDATE adunits SET download_id = :download_id  WHERE ad_unit_id LIKE :ad_unit_id")
    void updateDownloadId(int download_id, String ad_unit_id);

    @Query("UPDATE adunits SET is_display = :is_display  WHERE ad_unit_id LIKE :ad_unit_id")
    void updateVisibility(boolean is_display, String ad_unit_id);

    @Query("SELECT * FROM adunits")
    List<AdUnits> getAll();

    @Query("SELECT * FROM adunits WHERE ad_unit_id LIKE :adUnitId")
    List<AdUnits> findById(String adUnitId);

    /**
     * Only rows holding 1 match, so rows whose flag is false or null are left out.
     */
    @Query("SELECT * FROM adunits WHERE is_display == 1")
    List<AdUnits> getDisplayList();

    @Query("SELECT * FROM adunits WHERE is_completed == 1")
    List<AdUnits> getCompletedList();
}

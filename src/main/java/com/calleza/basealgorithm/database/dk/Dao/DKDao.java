/*
 * Declares the data-access operations on the DKInfo_DB table: batch insert and delete,
 * whole-entity update, and a partial update keyed by userId and vin. It also has lookups by vin,
 * by vin plus userId or by dkId, two single-column reads, and a full clear. DKDao_Impl implements
 * it, and every method returns a plain value, so each call runs on the caller's thread.
 */
package com.calleza.basealgorithm.database.dk.Dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB;

import java.util.List;

@Dao
public interface DKDao {
        /**
         * REPLACE overwrites a stored row that clashes on a key instead of throwing, so
         * re-inserting an entity with an existing dkId replaces it.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertDk(DKInfo_DB...dk);

        @Delete
        void deleteDk(DKInfo_DB... dk);

        @Update
        void updateDk(DKInfo_DB dk);

        @Query("SELECT * FROM DKInfo_DB ")
        List<DKInfo_DB> getdkInfoList();

        /**
         * Writes only these five columns, so calibrationTag and customCalibration keep their
         * stored values.
         */
        @Query("UPDATE dkinfo_db SET dkId=:dkId , dkinfo=:dkinfo , userMKey=:userMKey , status=:status , bleCalibration=:bleCalibration WHERE userId=:userId AND vin=:vin ")
        void updateDkBYUserIdAndVin(String userId , String vin , byte[] dkId , String dkinfo , String userMKey , int status , String bleCalibration);

        @Query("SELECT * FROM DKInfo_DB WHERE vin=:vin")
        DKInfo_DB getdkInfoByVin(String vin);

        @Query("SELECT * FROM DKInfo_DB WHERE vin=:vin AND userId=:userId")
        DKInfo_DB getdkInfoByVinAndUserId(String vin , String userId);

        @Query("SELECT * FROM DKInfo_DB WHERE dkId=:dkId")
        DKInfo_DB getdkInfoByDkId(byte[] dkId);

        /**
         * Returns 0 when no row matches, which looks the same as a stored status of 0.
         */
        @Query("SELECT status FROM DKInfo_DB WHERE dkId=:dkId")
        int getstatusByDkId(byte[] dkId);

        @Query("SELECT userMKey FROM DKInfo_DB WHERE dkId=:dkId")
        String getUserMKeyByDkId(byte[] dkId);

        @Query("DELETE FROM DKInfo_DB")
        void deleteAllDK();
}

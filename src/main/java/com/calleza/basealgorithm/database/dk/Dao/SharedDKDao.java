/*
 * Declares the Room reads and writes for DkInfoListEntity rows. SharedDKDao_Impl below carries
 * them out, and it runs each write in its own transaction.
 */
package com.calleza.basealgorithm.database.dk.Dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.calleza.basealgorithm.database.dk.Entity.DkInfoListEntity;

import java.util.List;

@Dao
public interface SharedDKDao {
    @Query("SELECT * FROM DkInfoListEntity where userId=:userId")
    List<DkInfoListEntity> getSharedDK(String userId);
    /**
     * Takes raw bytes even though dkId is stored as text; the implementation hex-encodes them
     * before comparing.
     */
    @Query("SELECT * FROM DkInfoListEntity where dkId=:dkId")
    DkInfoListEntity getSharedDKByDkId(byte[] dkId);
    @Insert
    void insertSharedDk(DkInfoListEntity... sharedDK);
    @Delete
    void deleteDk(DkInfoListEntity... sharedDK);
    @Update
    void updateDk(DkInfoListEntity... sharedDK);
    @Query("DELETE FROM DkInfoListEntity")
    void deleteAllSharedDK();
}

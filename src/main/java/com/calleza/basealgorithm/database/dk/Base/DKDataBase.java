/*
 * Room database holding two tables, one per entity class, at schema version 2 with an automatic
 * migration from version 1. Callers reach it through getInstance, which builds one process-wide
 * instance on the first call and returns that same object afterwards. The two abstract DAO getters
 * are implemented in DKDataBase_Impl, which caches each DAO after first use.
 */
package com.calleza.basealgorithm.database.dk.Base;

import android.content.Context;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.calleza.basealgorithm.database.dk.Dao.DKDao;
import com.calleza.basealgorithm.database.dk.Dao.SharedDKDao;
import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB;
import com.calleza.basealgorithm.database.dk.Entity.DkInfoListEntity;

import java.lang.reflect.InvocationTargetException;

@Database(entities =
        {
                DKInfo_DB.class,
                DkInfoListEntity.class

        },
        version = 2,
        exportSchema = true,
        autoMigrations = {
                @AutoMigration(
                        from = 1,
                        to = 2
                )
        })
public abstract class DKDataBase extends RoomDatabase {

    // Implemented by DKDataBase_Impl, which builds the DAO once and then returns the cached
    // object.
    public abstract DKDao getDKDao();
    public abstract SharedDKDao getShareDKDao();

    private static DKDataBase INSTANCE;
    // File name Room opens on disk; changing it makes Room open a different, new database file.
    private static final String DB_NAME = "DKInfoDatabase.db";

    // Synchronized so that two concurrent first calls cannot each build a database; the
    // application context is used so the singleton does not keep a shorter-lived context alive.
    public synchronized static DKDataBase getInstance(Context context) throws NoSuchMethodException, InvocationTargetException {
        if (INSTANCE == null) {
            // Built only once; later calls return this object even if they pass a different
            // Context.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            DKDataBase.class,
                            DB_NAME)
                    .allowMainThreadQueries()
                    .build();
        }

        return INSTANCE;
    }
}

/*
 * Migration from schema version 1 to 2, returned by DKDataBase_Impl.getAutoMigrations; its migrate
 * body runs no statements, so existing tables and rows carry over as they are.
 */
package com.calleza.basealgorithm.database.dk.Base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class DKDataBase_AutoMigration_1_2_Impl extends Migration {
    public DKDataBase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
    }
}

/*
 * Declares the Room database over the device registration entity at schema version 1, with shared
 * type converters, and defines a migration step from version 1 to 2.
 */
package com.samsung.android.samsungsure.data.repository.local.roomdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.DatabaseTypeConverters;
import unnamed.DeviceRegEntity;

@Database(entities = DeviceRegEntity.class, exportSchema = false, version = 1)
@TypeConverters( DatabaseTypeConverters.class )
public abstract class SSureDatabase extends RoomDatabase {

    /**
     * Adds a nullable column, so existing rows read null for it.
     */
    public static final Migration migration1to2 = new Migration ( 1, 2 ) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL( "ALTER TABLE products  ADD COLUMN validity TEXT" );
        }
    };
}

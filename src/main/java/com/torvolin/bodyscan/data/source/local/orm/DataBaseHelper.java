/*
 * Lazy singleton that builds the Room database file named bodyscan from the application context
 * and hands it out through getDb.
 */
package com.torvolin.bodyscan.data.source.local.orm;

import android.arch.persistence.room.Room;

import com.torvolin.bodyscan.BaseApplication;

public class DataBaseHelper {

    private static DataBaseHelper mInstance;
    private AppDatabase mDb;

    /**
     * allowMainThreadQueries lets DAO calls run on the UI thread instead of Room throwing;
     * BaseApplication.onCreate must already have run for the context.
     */
    private DataBaseHelper() {
        mDb = Room.databaseBuilder(BaseApplication.getContext(), AppDatabase.class, "bodyscan").allowMainThreadQueries().build();
    }

    public static DataBaseHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DataBaseHelper();
        }
        return mInstance;
    }

    public AppDatabase getDb() {
        if (mDb == null) {
            mDb = Room.databaseBuilder(BaseApplication.getContext(), AppDatabase.class, "bodyscan").build();
        }
        return mDb;
    }

}

/*
 * Room database holding the User table at schema version 1; Room generates the userDao
 * implementation.
 */
package com.torvolin.bodyscan.data.source.local.orm;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {User.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();
}

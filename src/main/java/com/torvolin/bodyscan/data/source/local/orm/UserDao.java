/*
 * Room DAO for the local user table: read all rows, read by one or several user ids, insert,
 * delete, or clear the table.
 */
package com.torvolin.bodyscan.data.source.local.orm;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface UserDao {
    @Query("SELECT * FROM user")
    List<User> getAll();

    @Query("SELECT * FROM user WHERE userid IN (:userIds)")
    List<User> loadAllByIds(int[] userIds);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM user WHERE userid = :userId")
    User loadById(int userId);

    @Query("DELETE FROM user")
    public void nukeTable();

    /**
     * The default conflict strategy aborts, so inserting an existing primary key throws.
     */
    @Insert
    void insert(User user);

    @Delete
    void delete(User user);

    @Insert
    public void insertAll(User... user);
}

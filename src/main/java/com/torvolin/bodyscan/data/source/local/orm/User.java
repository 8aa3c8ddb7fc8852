package com.torvolin.bodyscan.data.source.local.orm;

import android.arch.persistence.room.Entity;

/**
 * The "user" table: one row per user bean, keyed by userid.
 */
@Entity(tableName = "user", primaryKeys = "userid")
public class User extends com.torvolin.bodyscan.data.source.remote.bean.User {
}

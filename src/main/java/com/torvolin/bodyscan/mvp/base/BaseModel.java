/*
 * Gives each model a data source that the Repository builds from the remote and local data
 * sources.
 */
package com.torvolin.bodyscan.mvp.base;

import com.torvolin.bodyscan.data.source.DataSource;
import com.torvolin.bodyscan.data.source.Repository;
import com.torvolin.bodyscan.data.source.local.LocalDataSource;
import com.torvolin.bodyscan.data.source.remote.RemoteDataSource;

/**
 * M
 *
 */
public class BaseModel {
    protected DataSource mDataSource;

    /**
     * Subclass constructors run this first, so mDataSource is set before any subclass constructor
     * code uses it.
     */
    public BaseModel() {
        mDataSource = Repository.getInstance(RemoteDataSource.getInstance(), LocalDataSource.getInstance());
    }

}

/*
 * Combines two DataSources behind one singleton: getUser reads from the local source and getChart
 * from the remote one, and each call passes straight through with its arguments. The first
 * getInstance call fixes both sources for the life of the process.
 */
package com.torvolin.bodyscan.data.source;

import com.torvolin.bodyscan.data.source.remote.bean.User;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;

import io.reactivex.Flowable;

/**
 * The one DataSource the models see: the user comes from the local store, chart data from the
 * server.
 */
public class Repository implements DataSource {

    private static Repository mInstance;

    private DataSource mRemoteDataSource;
    private DataSource mLocalDataSource;

    private Repository(DataSource remoteDataSource, DataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Later calls return the instance made first and ignore their arguments, so the sources can't
     * be swapped after the first call.
     */
    public static Repository getInstance(DataSource remoteDataSource, DataSource localDataSource) {
        if (mInstance == null) {
            mInstance = new Repository(remoteDataSource, localDataSource);
        }
        return mInstance;
    }

    @Override
    public Flowable<User> getUser() {
        return mLocalDataSource.getUser();
    }

    @Override
    public Flowable<ChartResponse> getChart(long startTime, long endTime, long get) {
        return mRemoteDataSource.getChart(startTime, endTime, get);
    }
}

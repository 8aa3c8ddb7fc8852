package com.torvolin.bodyscan.data.source.local;

import com.torvolin.bodyscan.data.source.DataSource;
import com.torvolin.bodyscan.data.source.local.orm.DataBaseHelper;
import com.torvolin.bodyscan.data.source.remote.bean.User;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;

import io.reactivex.Flowable;

/**
 * The device's own store. The database opens on the first getUser subscription, not here.
 */
public class LocalDataSource implements DataSource {

    private static LocalDataSource mInstance;

    private LocalDataSource() {
    }

    public static LocalDataSource getInstance() {
        if (mInstance == null) {
            mInstance = new LocalDataSource();
        }
        return mInstance;
    }

    /**
     * Emits every user the table holds.
     */
    @Override
    public Flowable<User> getUser() {
        return Flowable.defer(() -> Flowable.<User>fromIterable(
                DataBaseHelper.getInstance().getDb().userDao().getAll()));
    }

    /**
     * Chart data is kept on the server only.
     */
    @Override
    public Flowable<ChartResponse> getChart(long startTime, long endTime, long get) {
        return Flowable.empty();
    }
}

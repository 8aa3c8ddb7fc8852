package com.torvolin.bodyscan.rx;

import com.torvolin.bodyscan.data.source.remote.api.ExceptionEngine;
import com.torvolin.bodyscan.data.source.remote.api.ServerException;
import com.torvolin.bodyscan.data.source.remote.bean.response.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Unwraps a reply: code 200 gives its data, any other code a ServerException. Every error
     * reaches the subscriber as the ApiException of ExceptionEngine, on the main thread.
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> flowableSwitchThread() {
        return upstream -> upstream
                .map(response -> {
                    if (response.getCode() != 200) {
                        throw new ServerException(response.getCode(), response.getMessage());
                    }
                    return response.getData();
                })
                .onErrorResumeNext((Throwable e) -> Flowable.error(ExceptionEngine.handleException(e)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

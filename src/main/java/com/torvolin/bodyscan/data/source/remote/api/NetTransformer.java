/*
 * Supplies a reusable Observable transformer for BaseResponse streams. Items pass through
 * unchanged by way of an identity map. On error the stream ends with a new plain Throwable whose
 * cause is the original, so downstream handlers see that wrapper type and not, for example, an
 * ApiException.
 */
package com.torvolin.bodyscan.data.source.remote.api;

import com.torvolin.bodyscan.data.source.remote.bean.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 用于网路错误数据的变换
 *
 */

public class NetTransformer {
    @SuppressWarnings("unchecked")
    public static ObservableTransformer<BaseResponse, BaseResponse> netErrorTransformer() {
        return new ObservableTransformer<BaseResponse, BaseResponse>() {
            @Override
            public ObservableSource<BaseResponse> apply(@NonNull final Observable<BaseResponse> observable) {
                return observable.map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(@NonNull BaseResponse baseResponse) throws Exception {
                        // Identity mapping; responses are not inspected here.
                        return baseResponse;
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseResponse>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse> apply(@NonNull Throwable throwable) throws Exception {
                        // The original error can be reached only through getCause() on the emitted
                        // Throwable.
                        return Observable.error(new Throwable(throwable));
                    }
                });
            }
        };
    }
}

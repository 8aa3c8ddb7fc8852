/*
 * Builds, on first use, one OkHttp client and the Retrofit ApiService on top of it, then hands out
 * that service. The client's interceptor adds the headers, Gson converts bodies, and the RxJava2
 * adapter lets service methods return Flowable.
 */
package com.torvolin.bodyscan.data.source.remote.api;

import com.torvolin.bodyscan.util.SystemUtil;
import com.torvolin.bodyscan.util.TokenUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit ApiService for the whole app. Each request carries the stored token and the app's
 * User-Agent. The server is ApiService.BASE_URL unless the system property bodyscan.api.url names
 * another one.
 */
public class ApiEngine {

    private static ApiEngine mInstance;

    private ApiService mApiService;

    private ApiEngine() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The token is read again for every request, so a token saved after sign-in is
                    // sent from the next call on without rebuilding the client.
                    Request request = chain.request().newBuilder()
                            .header("token", TokenUtil.getInstance().getToken())
                            .header("User-Agent", SystemUtil.getInstance().getHttpUserAgent())
                            .build();
                    return chain.proceed(request);
                })
                .build();
        mApiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("bodyscan.api.url", ApiService.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiEngine getInstance() {
        if (mInstance == null) {
            mInstance = new ApiEngine();
        }
        return mInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }
}

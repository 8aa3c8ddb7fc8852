/*
 * Retrofit interface for the body-scan backend: register, login, logout and password reset, user
 * info, weight and stamp uploads, chart ranges, goals and push-token updates. Each call returns a
 * Flowable of BaseResponse that wraps the typed payload, with BaseBean where no payload is used.
 * Form-encoded calls send @Field values as form parameters, @Body calls send a serialized request
 * object, and @Path values are substituted into the URL.
 */
package com.torvolin.bodyscan.data.source.remote.api;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.data.source.remote.bean.Goal;
import com.torvolin.bodyscan.data.source.remote.bean.StampDataRequest;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.request.GoalSetRequest;
import com.torvolin.bodyscan.data.source.remote.bean.request.ResetPasswordRequest;
import com.torvolin.bodyscan.data.source.remote.bean.response.BaseResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.DifferenceRuleValueResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.LoginResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataRequest;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 统一的Api以,retrofit 注解的方式提供
 */

public interface ApiService {

    /**
     * The paths below have no leading slash, so they resolve under this root when it is used as
     * the Retrofit base URL.
     */
    String BASE_URL = "https://203.0.113.10/";

    @GET("api/Common/GetSettingWeight")
    Flowable<BaseResponse<DifferenceRuleValueResponse>> getDifferenceRuleValue();

    /**
     * The timestamp is written into the path, so 1500000000 gives api/bodyscan/weight/1500000000.
     */
    @GET("api/bodyscan/weight/{timestamp}")
    Flowable<BaseResponse<WeightDataResponse>> getWeightData(@Path("timestamp") long timestamp);


    @POST("api/bodyscan/account/register")
    @FormUrlEncoded
    Flowable<BaseResponse<LoginResponse>> register(@Field("email") String email, @Field("password") String password, @Field("nickname") String nickname, @Field("fcmToken") String fcmToken);


    @POST("api/bodyscan/account/login")
    @FormUrlEncoded
    Flowable<BaseResponse<LoginResponse>> login(@Field("email") String email, @Field("password") String password, @Field("fcmToken") String fcmToken);

    @GET("api/bodyscan/account/logout")
    Flowable<BaseResponse<BaseBean>> logout();

    @POST("api/bodyscan/account/resetPassword")
    Flowable<BaseResponse<BaseBean>> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    @POST("api/bodyscan/userInfo")
    Flowable<BaseResponse<BaseBean>> setUserInfo(@Body UserInfo userInfo);

    @GET("api/bodyscan/userInfo")
    Flowable<BaseResponse<UserInfo>> getUserInfo();

    @POST("api/bodyscan/weight")
    Flowable<BaseResponse<BaseBean>> uploadMeasureData(@Body WeightDataRequest weightDataRequest);

    @POST("api/bodyscan/stamp")
    Flowable<BaseResponse<BaseBean>> uploadStampData(@Body StampDataRequest stampDataRequest);

    /**
     * Both bounds go into the path, startTime first and then endTime.
     */
    @GET("api/bodyscan/chart/{startTime}/{endTime}")
    Flowable<BaseResponse<ChartResponse>> getChart(@Path("startTime") long startTime, @Path("endTime") long endTime);

    @GET("api/bodyscan/goal")
    Flowable<BaseResponse<List<Goal>>> getGoal();

    /**
     * Posting a goal returns the goal list, the same payload type that getGoal returns.
     */
    @POST("api/bodyscan/goal")
    Flowable<BaseResponse<List<Goal>>> setGoal(@Body GoalSetRequest goalSetRequest);


    @POST("api/bodyscan/account/updateFcmToken")
    @FormUrlEncoded
    Flowable<BaseResponse<BaseBean>> updateFcmToken(@Field("fcmToken") String fcmToken);

}

/*
 * Pushes each refreshed messaging registration token to the app's backend. onTokenRefresh reads
 * the new token from FirebaseInstanceId, logs it and hands it to sendRegistrationToServer. That
 * method posts the token through the shared ApiEngine service on the threads chosen by
 * RxSchedulers.flowableSwitchThread. The server's reply and any failure are only logged, with no
 * retry.
 */
package com.torvolin.bodyscan.service;

import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;
import com.torvolin.bodyscan.rx.RxSchedulers;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.orhanobut.logger.Logger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The system runs onTokenRefresh when the instance ID token changes, so the backend copy is
 * replaced on each change.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.d("Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        Logger.d("sendRegistrationToServer" + token);
        ApiEngine.getInstance().getApiService().updateFcmToken(token).
                compose(RxSchedulers.flowableSwitchThread()).
                subscribe(new Subscriber<BaseBean>
                        () {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for unbounded demand so the flowable can deliver every reply
                        // without further requests.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        Logger.d("sendRegistrationToServer" + baseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed upload is only logged, so the server keeps its old token until
                        // the next refresh.
                        Logger.d(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

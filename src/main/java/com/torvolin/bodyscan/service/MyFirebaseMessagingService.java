/*
 * Receives push messages while this service is active and only logs each one, with no notification
 * or other handling.
 */
package com.torvolin.bodyscan.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d(remoteMessage);
    }
}

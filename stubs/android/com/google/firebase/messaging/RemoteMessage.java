// Stand-in for Firebase's RemoteMessage: one push message and its data.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = data;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + mData;
    }
}

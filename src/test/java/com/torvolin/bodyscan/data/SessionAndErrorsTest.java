/*
 * Drives BodyScanActivity against the test backend to check what a user sees. A token the server
 * rejects ends in a dialog and the login screen; a stopped server ends in the net-error view and a
 * retry on tap. Lower-level tests then feed BaseResponse, ExceptionEngine and BaseSubscriber
 * hand-built replies and errors. A recording view captures the order of BaseView calls for each
 * error kind.
 */
package com.torvolin.bodyscan.data;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torvolin.bodyscan.AppTest;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.api.ApiException;
import com.torvolin.bodyscan.data.source.remote.api.BaseSubscriber;
import com.torvolin.bodyscan.data.source.remote.api.ExceptionEngine;
import com.torvolin.bodyscan.data.source.remote.api.ServerException;
import com.torvolin.bodyscan.data.source.remote.bean.response.BaseResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.LoginResponse;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;
import com.torvolin.bodyscan.rx.RxSchedulers;
import com.torvolin.bodyscan.ui.bodyscan.BodyScanActivity;
import com.torvolin.bodyscan.ui.login.LoginActivity;
import com.torvolin.bodyscan.ui.userinfo.UserInfoActivity;
import com.torvolin.bodyscan.util.TokenUtil;

import org.junit.Test;
import org.reactivestreams.Subscription;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A stale session and a lost server as the screens meet them, and the rules beneath: reply
 * unwrapping, error mapping and the subscriber's branches.
 */
public class SessionAndErrorsTest extends AppTest {

    @Test
    public void staleTokenForcesLogin() {
        // The server never issued this token, so BodyScan's first request comes back forbidden.
        TokenUtil.getInstance().saveToken("stale");
        allowScanning();
        BodyScanActivity activity = start(BodyScanActivity.class);
        // The reply comes in the background, so the main looper runs until an AlertDialog is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.loginConflictCheckString),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The token is cleared as soon as the forbidden reply arrives, before the dialog is
        // tapped.
        assertEquals("", TokenUtil.getInstance().getToken());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), target(nextActivity()));
        // Tapping OK opens the login screen and closes BodyScan.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lostServerShowsNetErrorAndATapRetries() throws Exception {
        // A new account with no profile, so the profile screen is the expected result once loading
        // works.
        signUp();
        allowScanning();
        // Stopping the server before the activity starts makes its first request fail to connect.
        server.stop();
        BodyScanActivity activity;
        try {
            activity = start(BodyScanActivity.class);
            waitFor(() -> rootChild(activity, 2).getVisibility() == View.VISIBLE);
        } finally {
            // The server is shared by every test in the JVM, so it is restarted even if the wait
            // times out. The restart also lets the retry below reach it.
            server.start();
        }
        // The connection message comes as a toast along with the net-error view.
        assertEquals("インターネット接続を確認してください", ShadowToast.getTextOfLatestToast());
        click(rootChild(activity, 2));
        // A tap hides the net-error view at once, before the retried request answers.
        assertEquals(View.INVISIBLE, rootChild(activity, 2).getVisibility());
        // the profile arrives now: it is incomplete, so the profile screen opens
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(UserInfoActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void repliesUnwrapOnlyOnCode200() {
        Gson gson = new Gson();
        // With code 200, the data object becomes the stream's single value.
        assertEquals("t", unwrap(gson.fromJson("{\"code\":200,\"message\":\"\",\"data\":{\"token\":\"t\"}}",
                new TypeToken<BaseResponse<LoginResponse>>() {}.getType())).values().get(0).getToken());
        // Both 0 and 500 count as refusals; any code other than 200 fails the stream.
        for (int code : new int[]{0, 500}) {
            TestSubscriber<LoginResponse> refused = unwrap(gson.fromJson("{\"code\":" + code + ",\"message\":\"no\"}",
                    new TypeToken<BaseResponse<LoginResponse>>() {}.getType()));
            // A refused reply fails the stream with an ApiException that carries the server's code
            // and message.
            ApiException error = (ApiException) refused.errors().get(0);
            assertEquals(code, error.code);
            assertEquals("no", error.message);
        }
    }

    private static TestSubscriber<LoginResponse> unwrap(BaseResponse<LoginResponse> reply) {
        // flowableSwitchThread moves the work off the main thread, so the subscriber ends only
        // after waitFor has run the looper.
        TestSubscriber<LoginResponse> subscriber = Flowable.just(reply)
                .compose(RxSchedulers.<LoginResponse>flowableSwitchThread()).test();
        waitFor(() -> subscriber.isTerminated());
        return subscriber;
    }

    @Test
    public void exceptionsMapToCodes() {
        HttpException forbidden = new HttpException(Response.error(403, ResponseBody.create(MediaType.parse("text/plain"), "")));
        // An HTTP error keeps its status code: 403 stays 403.
        assertEquals(403, ExceptionEngine.handleException(forbidden).code);
        assertEquals(ExceptionEngine.ERROR.NETWORD_ERROR, ExceptionEngine.handleException(new ConnectException()).code);
        // JSON that won't parse, a lost connection and any other exception each map to their own
        // ERROR constant.
        assertEquals(ExceptionEngine.ERROR.PARSE_ERROR, ExceptionEngine.handleException(new JsonParseException("x")).code);
        assertEquals(ExceptionEngine.ERROR.UNKNOWN, ExceptionEngine.handleException(new IllegalStateException()).code);
        // A ServerException keeps the server's own code and message.
        ApiException server = ExceptionEngine.handleException(new ServerException(0, "message"));
        assertEquals(0, server.code);
        assertEquals("message", server.message);
    }

    @Test
    public void subscriberShowsEachKindOfError() {
        List<String> calls = new ArrayList<>();
        BaseView view = recordingView(BaseView.class, calls);
        BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>(view, new BasePresenter<>()) {
            @Override
            public void onNext(Object o) {
            }
        };
        // Subscribing shows the loading view, and completing hides it.
        subscriber.onSubscribe(new Subscription() {
            @Override
            public void request(long n) {
            }

            @Override
            public void cancel() {
            }
        });
        subscriber.onComplete();
        assertEquals(Arrays.asList("showLoading", "hideLoading"), calls);

        // A saved token, so the check below proves that a 403 clears it.
        TokenUtil.getInstance().saveToken("token");
        calls.clear();
        subscriber.onError(ExceptionEngine.handleException(new HttpException(
                Response.error(403, ResponseBody.create(MediaType.parse("text/plain"), "")))));
        // A forbidden error shows only the dialog, with no hideLoading call.
        assertEquals(Arrays.asList("showForbiddenDialog"), calls);
        assertEquals("", TokenUtil.getInstance().getToken());

        calls.clear();
        subscriber.onError(ExceptionEngine.handleException(new ServerException(0, "refused")));
        // A server refusal shows its message first, then hides the loading view.
        assertEquals(Arrays.asList("showCommonMessage:refused", "hideLoading"), calls);

        calls.clear();
        subscriber.onError(ExceptionEngine.handleException(new ConnectException()));
        // A network error first hides loading, then shows the net-error view and the connection
        // message.
        assertEquals(Arrays.asList("hideLoading", "showNetError", "showCommonMessage:インターネット接続を確認してください"), calls);

        calls.clear();
        // An exception that ExceptionEngine has not turned into an ApiException makes no view
        // calls.
        subscriber.onError(new IllegalStateException());
        assertEquals(0, calls.size());
    }
}

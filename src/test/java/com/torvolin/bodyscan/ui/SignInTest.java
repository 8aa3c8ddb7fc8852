/*
 * Drives the start, sign-in, register and reset-password screens under Robolectric. Each test
 * starts an activity, types into its fields and clicks, then checks the next intent, the latest
 * toast or dialog, and the token held by the TokenUtil singleton. SplashActivity's routing and the
 * sign-in checks both depend on that shared token, so each test sets or clears it before it relies
 * on it. Server answers arrive asynchronously, so waitFor polls before any toast, dialog or server
 * value is read.
 */
package com.torvolin.bodyscan.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.torvolin.bodyscan.AppTest;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.service.MyFirebaseInstanceIDService;
import com.torvolin.bodyscan.service.MyFirebaseMessagingService;
import com.torvolin.bodyscan.ui.bodyscan.BodyScanActivity;
import com.torvolin.bodyscan.ui.login.LoginActivity;
import com.torvolin.bodyscan.ui.register.RegisterActivity;
import com.torvolin.bodyscan.ui.resetpassword.ResetPasswordActivity;
import com.torvolin.bodyscan.ui.splash.SplashActivity;
import com.torvolin.bodyscan.ui.webview.WebViewActivity;
import com.torvolin.bodyscan.util.TokenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Start, sign in, register, reset password and the push token.
 */
public class SignInTest extends AppTest {

    @Test
    public void splashOpensLoginWithoutTokenAndBodyScanWithOne() {
        // With no token saved, the splash screen routes to login and finishes itself, so it is not
        // left on the back stack.
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), target(nextActivity()));
        assertTrue(splash.isFinishing());

        // Saving any token is enough to change the route; the second start checks only the target,
        // not that splash finishes.
        TokenUtil.getInstance().saveToken("stored");
        start(SplashActivity.class);
        assertEquals(BodyScanActivity.class.getName(), target(nextActivity()));
    }

    @Test
    public void signInStoresTokenAndOpensBodyScan() {
        String email = signUp();
        // Removing the token means the later non-empty check proves that the sign-in itself stored
        // one.
        TokenUtil.getInstance().removeToken();
        LoginActivity login = start(LoginActivity.class);

        type(login, R.id.et_username, email);
        type(login, R.id.et_password, "wrong");
        click(login.findViewById(R.id.btn_submit));
        // The login answer is asynchronous, so the test polls for the wrong-password toast before
        // reading its text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("メールアドレスまたはパスワードが正しくありません", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A failed sign-in must start nothing and keep the screen open, because the same activity
        // is reused below.
        assertNull(nextActivity());

        // Only the password changes; the username typed above is still in its field.
        type(login, R.id.et_password, "secret");
        click(login.findViewById(R.id.btn_submit));
        Intent next = waitForActivity();
        assertEquals(BodyScanActivity.class.getName(), target(next));
        // CLEAR_TASK is required so that body scan starts in an emptied task instead of on top of
        // login.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(TokenUtil.getInstance().getToken().isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginButtonsOpenRegisterAndResetPassword() {
        LoginActivity login = start(LoginActivity.class);
        // Both buttons start their activities at once, so nextActivity is read right after each
        // click without waiting.
        click(login.findViewById(R.id.btn_register));
        assertEquals(RegisterActivity.class.getName(), target(nextActivity()));
        click(login.findViewById(R.id.btn_reset_password));
        assertEquals(ResetPasswordActivity.class.getName(), target(nextActivity()));
    }

    @Test
    public void registerStoresTokenAndRefusesATakenEmail() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_username, "new@example.com");
        type(register, R.id.et_password, "pass");
        type(register, R.id.et_nickname, "New");
        click(register.findViewById(R.id.btn_submit));
        assertEquals(BodyScanActivity.class.getName(), target(waitForActivity()));
        assertFalse(TokenUtil.getInstance().getToken().isEmpty());
        // the password is sent as the middle 16 hex digits of MD5("pass") = 1a1dc91c907325c69271ddf0c944bc72
        ApiEngine.getInstance().getApiService().login("new@example.com", "907325c69271ddf0", "push").blockingFirst();

        // A fresh screen with the same email must be refused with a toast even though the nickname
        // differs.
        RegisterActivity again = start(RegisterActivity.class);
        type(again, R.id.et_username, "new@example.com");
        type(again, R.id.et_password, "pass");
        type(again, R.id.et_nickname, "Other");
        click(again.findViewById(R.id.btn_submit));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("このメールアドレスは既に登録されています", ShadowToast.getTextOfLatestToast());

        // The terms and about links both open WebViewActivity and pass the page in the url query
        // parameter of the intent's data.
        click(again.findViewById(R.id.tv_rule));
        Intent browser = nextActivity();
        assertEquals(WebViewActivity.class.getName(), target(browser));
        assertTrue(browser.getData().getQueryParameter("url").contains("app_termslist"));
        click(again.findViewById(R.id.tv_about));
        assertTrue(nextActivity().getData().getQueryParameter("url").contains("app_company"));
    }

    @Test
    public void resetPasswordShowsSuccessAndOkCloses() {
        String email = signUp();
        ResetPasswordActivity reset = start(ResetPasswordActivity.class);
        // An unregistered address gets an error toast first, and the same screen is then reused
        // with the registered email.
        type(reset, R.id.et_username, "nobody@example.com");
        click(reset.findViewById(R.id.btn_submit));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登録されていないメールアドレスです", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_username, email);
        click(reset.findViewById(R.id.btn_submit));
        // On success a dialog is shown and the activity stays open until the dialog's positive
        // button is pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(reset.isFinishing());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void pushTokenIsSentAndMessagesLogged() {
        String email = signUp();
        // onTokenRefresh is called directly, and the test polls until the server holds, for this
        // account, the token that FirebaseInstanceId reports.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        waitFor(() -> FirebaseInstanceId.getInstance().getToken().equals(server.fcmToken(email)));

        // The message's data is expected in a debug-level log entry containing title=hello, which
        // ShadowLog records.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("title", "hello")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.DEBUG && log.msg.contains("title=hello")));
    }
}

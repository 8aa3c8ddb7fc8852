/*
 * Robolectric tests of the main BodyScanActivity: its four tabs, the redirect to the profile
 * screen for an incomplete profile, and the five drawer menu rows. The rows, in order, are the
 * device dialog, the guide, the terms page, the company page and logout. Other tests check that
 * the auto-connect switch is kept across launches and that GuideActivity pages through to its end.
 * The last test checks that WebViewActivity loads the URL carried in its deep link. Each test
 * signs up, or signs up with a profile, through the AppTest helpers before starting any activity.
 */
package com.torvolin.bodyscan.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.torvolin.bodyscan.AppTest;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.ui.bodyscan.BodyScanActivity;
import com.torvolin.bodyscan.ui.guide.GuideActivity;
import com.torvolin.bodyscan.ui.login.LoginActivity;
import com.torvolin.bodyscan.ui.userinfo.UserInfoActivity;
import com.torvolin.bodyscan.ui.webview.WebViewActivity;
import com.torvolin.bodyscan.util.SpHelper;
import com.torvolin.bodyscan.util.SecurityUtil;
import com.torvolin.bodyscan.util.TokenUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, its drawer menu, the tutorial and the in-app browser.
 */
public class MainScreenTest extends AppTest {

    /**
     * Scanning is allowed before start. The helper returns only once the root's child at index 1
     * has turned INVISIBLE, so every check after it runs on a screen past that point.
     */
    private BodyScanActivity openBodyScan() {
        allowScanning();
        BodyScanActivity activity = start(BodyScanActivity.class);
        waitFor(() -> rootChild(activity, 1).getVisibility() == View.INVISIBLE);
        return activity;
    }

    /**
     * The menu row must already be laid out, or its holder is null and the click throws.
     */
    private static void tapMenu(BodyScanActivity activity, int position) {
        RecyclerView menu = activity.findViewById(R.id.rv_menu);
        click(menu.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void completeProfileKeepsFourTabs() {
        signUpWithProfile();
        BodyScanActivity activity = openBodyScan();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"測定", "データ履歴", "目標設定", "ユーザー設定"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // With a complete profile no other activity is started and the main screen stays open.
        assertNull(nextActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void incompleteProfileOpensUserInfoAndFinishesWithoutOk() {
        signUp();
        BodyScanActivity activity = openBodyScan();
        // With no profile, the screen asks UserInfoActivity for a result. Feeding RESULT_CANCELED
        // back must close the main screen.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), forResult.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerOpensDevicesGuideAndBrowser() {
        signUpWithProfile();
        BodyScanActivity activity = openBodyScan();
        tapMenu(activity, 0);
        // Row 0 opens the device dialog, which is dismissed so that later rows are tapped on the
        // screen itself.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BodyScanActivity.CommonDialog);
        ShadowDialog.getLatestDialog().dismiss();

        tapMenu(activity, 1);
        assertEquals(GuideActivity.class.getName(), nextActivity().getComponent().getClassName());
        tapMenu(activity, 2);
        Intent rule = nextActivity();
        assertEquals(WebViewActivity.class.getName(), target(rule));
        // The browser gets its page from the url query parameter of the intent's data URI; the
        // terms row's page contains app_termslist.
        assertTrue(rule.getData().getQueryParameter("url").contains("app_termslist"));
        tapMenu(activity, 3);
        assertTrue(nextActivity().getData().getQueryParameter("url").contains("app_company"));
    }

    @Test
    public void logoutAsksThenEndsTheSession() {
        // A second login with the same account opens another session, used at the end to check
        // that logout ends only its own session. The guide flag is set so that logout can be seen
        // clearing it.
        String email = signUpWithProfile();
        String token = TokenUtil.getInstance().getToken();
        String otherSession = ApiEngine.getInstance().getApiService()
                .login(email, SecurityUtil.getInstance().md5("secret"), "push").blockingFirst().getData().getToken();
        SpHelper.getSp().setGuide(true);
        BodyScanActivity activity = openBodyScan();

        tapMenu(activity, 4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the confirmation keeps both the token and the screen.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(token, TokenUtil.getInstance().getToken());
        assertFalse(activity.isFinishing());

        tapMenu(activity, 4);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming opens LoginActivity, finishes the screen, empties the stored token and clears
        // the guide flag.
        assertEquals(LoginActivity.class.getName(), target(waitForActivity()));
        assertTrue(activity.isFinishing());
        assertEquals("", TokenUtil.getInstance().getToken());
        assertFalse(SpHelper.getSp().getGuide());
        TokenUtil.getInstance().saveToken(token);
        // materialize turns the request's error into a value, so blockingFirst returns it instead
        // of throwing. The old token is then refused with HTTP 403.
        assertEquals(403, ((retrofit2.HttpException) ApiEngine.getInstance().getApiService().getUserInfo()
                .materialize().blockingFirst().getError()).code());
        // only the session that logged out ends
        TokenUtil.getInstance().saveToken(otherSession);
        // blockingFirst throws if this call fails, so it passing shows the second session still
        // works.
        ApiEngine.getInstance().getApiService().getUserInfo().blockingFirst();
    }

    @Test
    public void autoConnectSwitchIsStoredAndRestored() {
        signUpWithProfile();
        BodyScanActivity activity = openBodyScan();
        SwitchCompat pairing = activity.findViewById(R.id.sw_pairing);
        // The switch starts checked when nothing has been stored.
        assertTrue(pairing.isChecked());
        pairing.setChecked(false);
        // Unchecking writes false to the preferences at once, and a newly opened screen reads it
        // back.
        assertFalse(SpHelper.getSp().getAutoScan());
        SwitchCompat restored = openBodyScan().findViewById(R.id.sw_pairing);
        assertFalse(restored.isChecked());
    }

    @Test
    public void guideHasFivePagesAndEndsWithOk() {
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        Button next = guide.findViewById(R.id.btn_next);
        assertEquals(5, pager.getAdapter().getCount());
        // The first four pages label the button 次へ, and each click moves one page on, ending at
        // index 4 of five.
        for (int i = 0; i < 4; i++) {
            assertEquals("次へ", next.getText().toString());
            click(next);
        }
        assertEquals(4, pager.getCurrentItem());
        assertEquals("利用開始", next.getText().toString());
        click(next);
        // Finishing the last page returns RESULT_OK and saves the guide flag.
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(guide.isFinishing());
        assertTrue(SpHelper.getSp().getGuide());

        GuideActivity again = start(GuideActivity.class);
        ((ViewPager) again.findViewById(R.id.vp_guide)).setCurrentItem(4);
        // Once the guide flag is saved, the last page's button reads 戻る instead of 利用開始.
        assertEquals("戻る", ((Button) again.findViewById(R.id.btn_next)).getText().toString());

        GuideActivity skipped = start(GuideActivity.class);
        // btn_start finishes from the first page with RESULT_OK, skipping the rest.
        click(skipped.findViewById(R.id.btn_start));
        assertEquals(Activity.RESULT_OK, shadowOf(skipped).getResultCode());
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void browserShowsItsUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("bodyscan://com.torvolin.bodyscan/browser?url=http%3A%2F%2Fwww.shop.example%2Fapp_company%2F"));
        WebViewActivity browser = start(WebViewActivity.class, intent);
        WebView webView = browser.findViewById(R.id.web_view);
        // getQueryParameter decodes the percent-encoded url parameter, so the WebView loads the
        // plain address.
        assertEquals("http://www.shop.example/app_company/", shadowOf(webView).getLastLoadedUrl());
    }
}

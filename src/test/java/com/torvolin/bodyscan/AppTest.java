package com.torvolin.bodyscan;

import android.app.Activity;
import android.compat.Compatibility;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.kitnew.ble.QNApiManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.torvolin.bodyscan.data.source.local.orm.DataBaseHelper;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfoUiBean;
import com.torvolin.bodyscan.data.source.remote.bean.enums.UserInfoType;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataRequest;
import com.torvolin.bodyscan.util.SecurityUtil;
import com.torvolin.bodyscan.util.SpHelper;
import com.torvolin.bodyscan.util.TokenUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The harness every test runs in: the backend stand-in on a free port of 127.0.0.1 (one per JVM,
 * its state kept between tests, so each test signs up its own account), the app's singletons
 * cleared so that each test starts from an empty device, and helpers that wait for the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;
    private static int accounts;

    @Before
    public void setUpHost() throws Exception {
        if (server == null) {
            server = new BackendServer(0, "5");
            server.start();
            System.setProperty("bodyscan.api.url", "http://127.0.0.1:" + server.getPort() + "/");
        }
        // As on a device for an app that targets 28: SharedPreferences.clear() tells listeners no
        // null key (StoreBox's clear method fails on one).
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.emptySet(), Collections.singleton(119147584L)));
        for (Class<?> type : new Class<?>[]{TokenUtil.class, SpHelper.class, DataBaseHelper.class}) {
            clearStatic(type, "mInstance");
        }
        clearStatic(RxPermissions.class, "sInstance");
        clearStatic(QNApiManager.class, "sApi");
        clearStatic(EventBus.class, "defaultInstance");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Signs up a new account on the server and stores its token, as the app does after sign-in. */
    protected static String signUp() {
        String email = "user" + (++accounts) + "@example.com";
        String token = ApiEngine.getInstance().getApiService()
                .register(email, SecurityUtil.getInstance().md5("secret"), "nick" + accounts, "push")
                .blockingFirst().getData().getToken();
        TokenUtil.getInstance().saveToken(token);
        return email;
    }

    /** Signs up and completes the profile, so BodyScan stays open. */
    protected static String signUpWithProfile() {
        String email = signUp();
        UserInfo profile = new UserInfo(Arrays.asList(new UserInfoUiBean(UserInfoType.BIRTHDAY, "1990-05-01"),
                new UserInfoUiBean(UserInfoType.GENDER, "男性"), new UserInfoUiBean(UserInfoType.HEIGHT, "170.0")), "");
        ApiEngine.getInstance().getApiService().setUserInfo(profile).blockingFirst();
        return email;
    }

    /** Stores a measurement taken at the given second, as the measure tab uploads one. */
    protected static void measure(long seconds, float weight, float bodyFat, float bmr) {
        ApiEngine.getInstance().getApiService().uploadMeasureData(new WeightDataRequest(0, "kg", seconds, weight, bodyFat,
                20f, 8, 55f, bmr, 22f, 40f, 2.5f, 18f, 35, 25f, 50f, "4", "PRO")).blockingFirst();
    }

    /** A view of the given contract that records each call's method name and first argument. */
    @SuppressWarnings("unchecked")
    protected static <V> V recordingView(Class<V> contract, List<String> calls) {
        return (V) Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
            return method.getReturnType() == int.class ? 0 : null;
        });
    }

    /** Runs the app's clock and main looper until the condition holds (background replies arrive meanwhile). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                advance(10);
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Lets the app's clock run on, with every task that falls due meanwhile. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks and lets the main looper run, so that ButterKnife takes the next click too. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class of the activity the intent resolves to. */
    protected static String target(Intent intent) {
        return intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName();
    }

    /** Waits until the app starts an activity and returns its intent. */
    protected static Intent waitForActivity() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextActivity();
    }

    /** Location permission granted, Bluetooth and location on: what a scan needs. */
    protected static void allowScanning() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A child of a BaseActivity's root: 0 the page, 1 the loading view, 2 the net-error view. */
    protected static View rootChild(Activity activity, int index) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

/*
 * Tests the profile editor in two places, BodyScanActivity's fourth tab and UserInfoActivity, by
 * clicking rows of the rv_user_info list, filling the dialogs they open, and reading back both the
 * row text and the profile fetched from the API. Rows are addressed by position: 0 birthday, 1
 * gender, 2 height. The first test registers itself on the default EventBus and counts the
 * UserInfo events posted after each change, so it can wait for each save before it fetches the
 * server's copy. The last two tests call UserInfo's list constructor and UserPresenter directly,
 * the latter with a Proxy view that records every showUserInfo call.
 */
package com.torvolin.bodyscan.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.torvolin.bodyscan.AppTest;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfo;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfoUiBean;
import com.torvolin.bodyscan.data.source.remote.bean.enums.UserInfoType;
import com.torvolin.bodyscan.mvp.userinfo.UserContract;
import com.torvolin.bodyscan.mvp.userinfo.UserPresenter;
import com.torvolin.bodyscan.ui.bodyscan.BodyScanActivity;
import com.torvolin.bodyscan.ui.guide.GuideActivity;
import com.torvolin.bodyscan.ui.userinfo.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile in BodyScan's user tab and in UserInfoActivity, and the rules they rest on.
 */
public class UserSettingsTest extends AppTest {

    /**
     * Filled by EventBus while this test is registered; each accepted change is expected to add
     * one entry, so its size counts the saves.
     */
    private final List<UserInfo> posted = new ArrayList<>();

    @Subscribe
    public void onUserInfo(UserInfo userInfo) {
        posted.add(userInfo);
    }

    /**
     * Reads the value text of the row at a position; the row must already be laid out, or
     * findViewHolderForAdapterPosition gives null and this throws.
     */
    private static String row(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_value)).getText().toString();
    }

    /**
     * A blocking fetch of the server's copy, so checks see what was saved and not only what the
     * list shows.
     */
    private static UserInfo serverProfile() {
        return ApiEngine.getInstance().getApiService().getUserInfo().blockingFirst().getData();
    }

    /**
     * Clicks the height row, types into the dialog's et_goal field and presses OK; a refused value
     * leaves the dialog open.
     */
    private static void enterHeight(RecyclerView rows, String height) {
        click(rows.findViewHolderForAdapterPosition(2).itemView);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_goal)).setText(height);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * The month is zero-based as in DatePicker, so enterBirthday(rows, 2000, 0, 2) shows
     * 2000-01-02.
     */
    private static void enterBirthday(RecyclerView rows, int year, int month, int day) {
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    @Test
    public void profileTabShowsTheProfileAndSavesEachChange() {
        signUpWithProfile();
        allowScanning();
        BodyScanActivity activity = start(BodyScanActivity.class);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(3).select();
        RecyclerView rows = activity.findViewById(R.id.rv_user_info);
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(2) != null);
        assertTrue(((TextView) activity.findViewById(R.id.tv_name)).getText().toString().startsWith("nick"));
        assertEquals("1990-05-01", row(rows, 0));
        assertEquals("男性", row(rows, 1));
        assertEquals("170.0cm", row(rows, 2));
        // Registered only after the initial load, so the count in posted starts at zero for the
        // first edit.
        EventBus.getDefault().register(this);

        // the height dialog's keyboard comes up 300 ms after it, on the main thread
        click(rows.findViewHolderForAdapterPosition(2).itemView);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // Advancing the clock by exactly that delay brings the keyboard up, while it was still
        // hidden before.
        advance(300);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        ShadowDialog.getLatestDialog().dismiss();
        // An empty field, a lone dot, 29 and 301 are each refused, and the dialog is dismissed by
        // hand before the next try.
        for (String refused : new String[]{"", ".", "29", "301"}) {
            enterHeight(rows, refused);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        enterHeight(rows, "175.5");
        assertEquals("175.5cm", row(rows, 2));
        // Waiting for the first post ensures the save has finished before the server's height is
        // read.
        waitFor(() -> posted.size() == 1);
        assertEquals(175.5f, serverProfile().getHeight(), 0);

        click(rows.findViewHolderForAdapterPosition(1).itemView);
        MaterialDialog genders = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 of the gender list is 女性, which the server stores as FEMALE.
        genders.setSelectedIndex(1);
        click(genders.getActionButton(DialogAction.POSITIVE));
        assertEquals("女性", row(rows, 1));
        waitFor(() -> posted.size() == 2);
        assertEquals("FEMALE", serverProfile().getGender());

        enterBirthday(rows, 2000, 0, 2);
        assertEquals("2000-01-02", row(rows, 0));
        waitFor(() -> posted.size() == 3);
        assertEquals("2000-01-02", serverProfile().getBirthday());

        // Editing the memo and then clearing its focus is expected to post the fourth save.
        EditText memo = activity.findViewById(R.id.et_memo);
        assertTrue(memo.requestFocus());
        memo.setText("morning");
        memo.clearFocus();
        waitFor(() -> posted.size() == 4);
        assertEquals("morning", serverProfile().getMemo());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void userInfoActivityStartsTheGuideOnceEveryItemIsSet() {
        signUp();
        UserInfoActivity activity = start(UserInfoActivity.class);
        RecyclerView rows = activity.findViewById(R.id.rv_user_info);
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_btns).getVisibility());
        // After signUp alone the birthday row shows the unset mark.
        assertEquals("--", row(rows, 0));

        // With items unset, start shows a toast naming the missing ones, birthday and height here,
        // and starts no activity.
        click(activity.findViewById(R.id.btn_start));
        assertEquals("誕生日 身長 を設定してください", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());

        enterBirthday(rows, 1985, 6, 7);
        enterHeight(rows, "160");
        // Waits for the height to reach the server before start is pressed again.
        waitFor(() -> serverProfile().getHeight() == 160f);
        click(activity.findViewById(R.id.btn_start));
        Intent guide = nextActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // FORWARD_RESULT hands any result the guide sets back to whoever started UserInfoActivity,
        // which finishes here.
        assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(activity.isFinishing());

        // Clear resets every row to its unset form even after the activity is finishing: -- for
        // birthday, 女性 for gender, --cm for height.
        click(activity.findViewById(R.id.btn_clear));
        assertEquals("--", row(rows, 0));
        assertEquals("女性", row(rows, 1));
        assertEquals("--cm", row(rows, 2));
    }

    @Test
    public void listConstructorReadsRealValuesAndUnsetItems() {
        // Height carries a display text and a real value; the constructor reads the real one,
        // 172.5, and maps 女性 to FEMALE.
        UserInfo set = new UserInfo(Arrays.asList(new UserInfoUiBean(UserInfoType.BIRTHDAY, "1990-05-01"),
                new UserInfoUiBean(UserInfoType.GENDER, "女性"), new UserInfoUiBean(UserInfoType.HEIGHT, "172.5cm", "172.5")), "memo");
        assertEquals("1990-05-01", set.getBirthday());
        assertEquals("FEMALE", set.getGender());
        assertEquals(172.5f, set.getHeight(), 0);
        assertEquals("memo", set.getMemo());

        // -- for birthday and a -- real value for height both read as null, while 男性 still maps to
        // MALE.
        UserInfo unset = new UserInfo(Arrays.asList(new UserInfoUiBean(UserInfoType.BIRTHDAY, "--"),
                new UserInfoUiBean(UserInfoType.GENDER, "男性"), new UserInfoUiBean(UserInfoType.HEIGHT, "--cm", "--")), "");
        assertNull(unset.getBirthday());
        assertEquals("MALE", unset.getGender());
        assertNull(unset.getHeight());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void presenterMapsMissingValuesToDashesAndUnknownGenderToFemale() {
        List<List<UserInfoUiBean>> shown = new ArrayList<>();
        // The proxy records each list passed to showUserInfo and returns null for every other
        // method, which works only while those methods return void or an object.
        UserContract.View view = (UserContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showUserInfo")) {
                        shown.add((List<UserInfoUiBean>) args[0]);
                    }
                    return null;
                });
        UserPresenter presenter = new UserPresenter(view);
        // reset must show the empty profile at once, since shown.get(0) is read without waiting.
        presenter.reset();
        List<UserInfoUiBean> empty = shown.get(0);
        assertEquals("--", empty.get(0).getValue());
        assertEquals("女性", empty.get(1).getValue());
        assertEquals("--cm", empty.get(2).getValue());
        assertEquals("--", empty.get(2).getRealValue());

        signUp();
        // Saves an unknown gender and a negative height so that getUserInfo reads them back and
        // the presenter must map them to 女性 and --cm.
        ApiEngine.getInstance().getApiService().setUserInfo(new Gson().fromJson(
                "{\"birthday\":\"1990-05-01\",\"gender\":\"OTHER\",\"height\":-3}", UserInfo.class)).blockingFirst();
        presenter.getUserInfo();
        // getUserInfo answers asynchronously, so the test waits for the second showUserInfo call.
        waitFor(() -> shown.size() == 2);
        assertEquals("女性", shown.get(1).get(1).getValue());
        assertEquals("--cm", shown.get(1).get(2).getValue());
    }
}

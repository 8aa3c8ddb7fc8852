/*
 * Exercises the goals tab of BodyScanActivity from start to end with a profile and one
 * measurement. It checks the weight row, the edit dialog's delayed keyboard, hints for rejected
 * input and the saved value shown in the row. A second test drives GoalPresenter.setGoal through a
 * recording view to pin each GoalType's accepted range, with its bounds.
 */
package com.torvolin.bodyscan.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torvolin.bodyscan.AppTest;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.enums.GoalType;
import com.torvolin.bodyscan.mvp.goal.GoalContract;
import com.torvolin.bodyscan.mvp.goal.GoalPresenter;
import com.torvolin.bodyscan.ui.bodyscan.BodyScanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goals tab, and the range each goal type accepts.
 */
public class GoalTest extends AppTest {

    /**
     * The text of the TextView with the given id inside one goal row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void goalsAreListedEditedAndSaved() {
        // A complete profile keeps BodyScan open instead of sending the user to the profile
        // screen.
        signUpWithProfile();
        // The measurement is stamped with the current second, and its 62.5 kg is what the weight
        // row shows.
        measure(System.currentTimeMillis() / 1000, 62.5f, 21f, 1400f);
        allowScanning();
        BodyScanActivity activity = start(BodyScanActivity.class);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView goals = activity.findViewById(R.id.rv_goal);
        // Four goal rows, with the first laid out, before its holder is read.
        waitFor(() -> goals.getAdapter().getItemCount() == 4 && goals.findViewHolderForAdapterPosition(0) != null);
        View weight = goals.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Weight", text(weight, R.id.tv_title));
        assertEquals("現在の体重", text(weight, R.id.tv_des_now));
        assertEquals("62.5", text(weight, R.id.tv_value_now));
        assertEquals("kg", text(weight, R.id.tv_unit_now));
        assertEquals("目標の体重", text(weight, R.id.tv_des_goal));
        // No weight goal has been set yet, so the goal value shows "--".
        assertEquals("--", text(weight, R.id.tv_value_goal));

        click(weight.findViewById(R.id.iv_goal_modify));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText value = dialog.findViewById(R.id.et_goal);
        // the keyboard comes up 300 ms after the dialog, on the main thread
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Checked before advancing the clock: the keyboard is still hidden right after the dialog
        // opens.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        advance(300);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // An empty field fails the check; the dialog stays open and the hint asks for a number.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("目標値は数字を入力してください", value.getHint().toString());
        value.setText("1001");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // 1001 is over the weight limit of 1000, so the text is cleared and the hint shows the
        // range.
        assertEquals("", value.getText().toString());
        assertEquals("目標値は0-1000の数字を入力してください", value.getHint().toString());
        assertTrue(dialog.isShowing());

        value.setText("60");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // 60 is in range, so the dialog closes at once. The row shows 60 only after the saved
        // goals come back from the server.
        assertFalse(dialog.isShowing());
        waitFor(() -> "60".equals(text(goals.findViewHolderForAdapterPosition(0).itemView, R.id.tv_value_goal)));
    }

    @Test
    public void eachGoalTypeChecksItsRange() {
        List<String> calls = new ArrayList<>();
        // setGoal is called directly with a recording view; no activity is needed.
        GoalPresenter presenter = new GoalPresenter(recordingView(GoalContract.View.class, calls));
        // Each value is just over its type's upper bound: 1000 for weight and sinew, 100 for body
        // fat and BMI, and 5000 for BRM. 1000.5 shows that a fraction over the bound is refused as
        // well.
        Object[][] cases = {{GoalType.WEIGHT, "1000.5", "0-1000"}, {GoalType.SINEW, "1001", "0-1000"},
                {GoalType.BODY_FAT, "100.1", "0-100"}, {GoalType.BMI, "101", "0-100"}, {GoalType.BRM, "5001", "0-5000"}};
        for (Object[] c : cases) {
            calls.clear();
            presenter.setGoal((GoalType) c[0], (String) c[1]);
            assertEquals("showInputError:目標値は" + c[2] + "の数字を入力してください", calls.get(0));
        }
        // The bounds themselves, 1000, 0 and 5000, are accepted, and the dialog closes.
        for (Object[] c : new Object[][]{{GoalType.WEIGHT, "1000"}, {GoalType.BODY_FAT, "0"}, {GoalType.BRM, "5000"}}) {
            calls.clear();
            presenter.setGoal((GoalType) c[0], (String) c[1]);
            assertEquals("dismissEditDialog", calls.get(0));
        }
        calls.clear();
        // A lone "." does not parse as a number, so it gets the plain number hint with no range.
        presenter.setGoal(GoalType.BMI, ".");
        assertEquals("showInputError:目標値は数字を入力してください", calls.get(0));
    }
}

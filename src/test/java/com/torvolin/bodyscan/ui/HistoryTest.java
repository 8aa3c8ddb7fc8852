/*
 * Robolectric tests of the history tab's day view, its week chart, the Chart model and the date
 * range selector. The two screen tests first store data through the API: measurements, stamps, and
 * one raw measurement posted with an empty BMI text. They then open BodyScanActivity on its second
 * tab and read values from the HistoryFragment's lists, chart and date label. The last two tests
 * build a Chart from a JSON ChartResponse and a DateSelectView directly, with no screen or server.
 * Every screen test signs up first, so each reading belongs to a fresh account.
 */
package com.torvolin.bodyscan.ui;

import android.content.Context;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvolin.bodyscan.AppTest;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.api.ApiEngine;
import com.torvolin.bodyscan.data.source.remote.bean.Chart;
import com.torvolin.bodyscan.data.source.remote.bean.StampDataRequest;
import com.torvolin.bodyscan.data.source.remote.bean.enums.RangeMode;
import com.torvolin.bodyscan.data.source.remote.bean.response.ChartResponse;
import com.torvolin.bodyscan.data.source.remote.bean.response.WeightDataRequest;
import com.torvolin.bodyscan.ui.bodyscan.BodyScanActivity;
import com.torvolin.bodyscan.ui.history.HistoryFragment;
import com.torvolin.bodyscan.util.DateUtil;
import com.torvolin.bodyscan.util.TokenUtil;
import com.torvolin.bodyscan.view.DateSelectView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The history tab's day view and charts, and the rules they rest on.
 */
public class HistoryTest extends AppTest {

    /**
     * One day in seconds, 86400; every timestamp in these tests is in epoch seconds, not
     * milliseconds.
     */
    private static final long DAY = 24 * 60 * 60;

    /** Today 09:00 in seconds, less some days. */
    private static long daysAgo(int days) {
        // The helper's value is divided by 1000, so it is in milliseconds. days * DAY is int times
        // long, so the product is a long and large day counts cannot overflow. For example,
        // daysAgo(2) lies 172800 seconds before today's value.
        return DateUtil.getTodayMorning() / 1000 + 9 * 3600 - days * DAY;
    }

    /**
     * Only the third and sixth flags of the request take the arguments; the other five stay false.
     * blockingFirst waits for the upload, so the stamp is stored before any screen is opened.
     */
    private static void stamp(long seconds, boolean overeating, boolean sport) {
        ApiEngine.getInstance().getApiService().uploadStampData(new StampDataRequest(0, seconds, overeating, false, false,
                sport, false, false, false)).blockingFirst();
    }

    /** Stores a measurement whose BMI came as empty text, as another client may send one. */
    private static void measureWithEmptyBmi(long seconds, float weight) throws IOException {
        // The request is first turned into a Gson tree so that one member can be changed before
        // sending.
        JsonObject sent = new Gson().toJsonTree(new WeightDataRequest(0, "kg", seconds, weight, 22f, 20f, 8, 55f, 1410f,
                22f, 40f, 2.5f, 18f, 35, 25f, 50f, "4", "PRO")).getAsJsonObject();
        // addProperty replaces the BMI member already in the tree, so the body carries an empty
        // string where the request held a number.
        sent.addProperty("BMI", "");
        // The body goes straight to the server with OkHttp, using the base URL from the
        // bodyscan.api.url system property and the stored token. That way the server gets the JSON
        // as written rather than through the app's typed service. The response is closed unread,
        // so a failed post shows up only later, in the day view's checks.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("bodyscan.api.url") + "api/bodyscan/weight")
                .header("token", TokenUtil.getInstance().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), sent.toString())).build()).execute().close();
    }

    /**
     * Scanning is allowed before the activity starts. Selecting tab 1 is what creates the
     * HistoryFragment, so the fragment search comes after the select call.
     */
    private static View openHistory() {
        allowScanning();
        BodyScanActivity activity = start(BodyScanActivity.class);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryFragment) {
                // The first HistoryFragment found is used; its view carries every list the tests
                // read.
                return fragment.getView();
            }
        }
        // The tab holds no HistoryFragment, so the test fails here rather than with a null view
        // later.
        throw new AssertionError("no history tab");
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not yet laid out, and this then
     * throws. Callers therefore wait for the holder before reading a freshly loaded list.
     */
    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The day view shows today's stored values and moves a day at a time. The forward arrow is
     * disabled on today, and the empty BMI stored for yesterday shows as empty text.
     */
    @Test
    public void dayViewShowsTheChosenDay() throws IOException {
        signUpWithProfile();
        measure(daysAgo(0), 62.5f, 21f, 1400f);
        measureWithEmptyBmi(daysAgo(1), 63f);
        stamp(daysAgo(0), false, true);
        View history = openHistory();
        // The lists come from an asynchronous load, so the test polls before finding and reading
        // them.
        waitFor(() -> history.findViewById(R.id.rv_maru) != null);
        RecyclerView maru = history.findViewById(R.id.rv_maru);
        waitFor(() -> maru.findViewHolderForAdapterPosition(0) != null && cell(maru, 0, R.id.tv_maru_value).equals("62.5"));
        assertEquals("21", cell(maru, 1, R.id.tv_maru_value));
        RecyclerView stamps = history.findViewById(R.id.rv_stamps);
        // The sport flag is the fourth in the stamp row, so position 3 must show the "on" sport
        // icon.
        ImageView sport = stamps.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_stamp);
        assertEquals(R.mipmap.icon_on_undou, shadowOf(sport.getDrawable()).getCreatedFromResId());
        RecyclerView measures = history.findViewById(R.id.rv_measure_values);
        assertEquals(7, measures.getAdapter().getItemCount());
        // The first of the seven grid cells shows 22, the BMI of today's reading.
        assertEquals("22", cell(measures, 0, R.id.tv_measure_value));

        View right = history.findViewById(R.id.iv_right_icon);
        // Today is the newest day, so the forward arrow starts disabled.
        assertFalse(right.isEnabled());
        click(history.findViewById(R.id.iv_left_icon));
        waitFor(() -> cell(maru, 0, R.id.tv_maru_value).equals("63"));
        TextView date = history.findViewById(R.id.tv_date);
        assertEquals(DateUtil.getDateStr(daysAgo(1)), date.getText().toString());
        // Yesterday's BMI was stored as empty text and must show as an empty cell, not as 0.
        assertEquals("", cell(measures, 0, R.id.tv_measure_value));
        click(right);
        waitFor(() -> cell(maru, 0, R.id.tv_maru_value).equals("62.5"));
        // A second click on the disabled arrow must leave the date on today.
        click(right);
        assertEquals(DateUtil.getDateStr(daysAgo(0)), date.getText().toString());
    }

    @Test
    public void weekChartShowsStoredDaysAveragesAndStamps() {
        signUpWithProfile();
        measure(daysAgo(0), 62f, 20f, 1400f);
        measure(daysAgo(2), 64f, 22f, 1420f);
        measure(daysAgo(5), 63f, 24f, 1390f);
        measure(daysAgo(9), 70f, 30f, 1500f);
        stamp(daysAgo(0), true, true);
        stamp(daysAgo(2), true, false);
        View history = openHistory();
        TabLayout ranges = history.findViewById(R.id.date_tab_layout);
        // Six range tabs must exist before index 1, the week, can be chosen.
        waitFor(() -> ranges.getTabCount() == 6);
        ranges.getTabAt(1).select();
        waitFor(() -> history.findViewById(R.id.rv_body_info) != null);
        RecyclerView averages = history.findViewById(R.id.rv_body_info);
        waitFor(() -> averages.findViewHolderForAdapterPosition(2) != null);
        LineChart chart = history.findViewById(R.id.line_chart);
        assertEquals("週間平均", ((TextView) history.findViewById(R.id.tv_title)).getText().toString());
        // Choosing the week tab stores index 1 under range_type in the "sp" preferences.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).getInt("range_type", 0));
        assertEquals("63", cell(averages, 0, R.id.tv_measure_value));
        assertEquals("22", cell(averages, 1, R.id.tv_measure_value));
        assertEquals("kcal", cell(averages, 2, R.id.tv_measure_unit));
        RecyclerView stamps = history.findViewById(R.id.rv_stamp);
        assertEquals("2", cell(stamps, 0, R.id.tv_stamp_name));
        assertEquals("1", cell(stamps, 3, R.id.tv_stamp_name));
        assertEquals("0", cell(stamps, 1, R.id.tv_stamp_name));

        // The week's first reading lies one day in, nearest to the left border.
        assertEquals(DateUtil.getDateStr(daysAgo(5)) + "  63kg", tap(history, chart, 0));
        ((TabLayout) history.findViewById(R.id.type_tab_layout)).getTabAt(1).select();
        // Type tab 1 switches the chart to body fat, so a tap at the right edge selects today's
        // 20%.
        assertEquals(DateUtil.getDateStr(daysAgo(0)) + "  20%", tap(history, chart, chart.getWidth()));

        // One range back: the previous week's reading, and the axis labelled from that week's first day.
        click(((View) chart.getParent()).findViewById(R.id.iv_left_icon));
        // The previous week holds only the nine-day-old reading, so its averages become that
        // reading's 70.
        waitFor(() -> cell(averages, 0, R.id.tv_measure_value).equals("70"));
        assertEquals(DateUtil.getDateStr(daysAgo(9)) + "  70kg", tap(history, chart, 0));
        // That week runs from 13 to 7 days ago, so x value 0 is labelled with the day 13 days
        // back.
        assertEquals(DateUtil.getDateStr(daysAgo(13)), chart.getXAxis().getValueFormatter().getFormattedValue(0f, chart.getXAxis()));
    }

    /** Taps the chart at that x and gives the selected point's text. */
    private static String tap(View history, LineChart chart, float x) {
        // The down and up events share one timestamp and a fixed y of 50, making a tap rather than
        // a drag.
        long time = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 50, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 50, 0));
        // The chart's selection handler writes the chosen point into tv_touch, which is read back
        // as the result.
        return ((TextView) history.findViewById(R.id.tv_touch)).getText().toString();
    }

    @Test
    public void chartPlacesPointsByDayAndLeavesEmptyLinesOut() {
        long start = 1_700_000_000L;
        ChartResponse response = new Gson().fromJson("{\"weights\":[{\"date\":" + (start + 2 * DAY) + ",\"value\":60},"
                + "{\"date\":" + (start + 2 * DAY + 3600) + ",\"value\":61}],\"bodyFats\":[],\"bmrs\":[],"
                + "\"bodyInfos\":[{\"name\":\"体重\",\"value\":60.5,\"unit\":\"kg\"}],\"weightStamps\":[{\"type\":6,\"count\":1}]}",
                ChartResponse.class);
        Chart chart = new Chart(start, response, RangeMode.ONE_MONTH);
        Entry first = chart.getWeightEntries().get(0);
        assertEquals(2f, first.getX(), 0);
        assertEquals(2f, chart.getWeightEntries().get(1).getX(), 0);
        assertEquals(start + 2 * DAY, first.getData());
        LineData weights = chart.getWeightLineData();
        assertFalse(((LineDataSet) weights.getDataSets().get(0)).isDrawCirclesEnabled());
        assertNull(chart.getBodyFatLineData());
        assertNull(chart.getBrmLineData());
        assertEquals("60.5", chart.getBodyInfos().get(0).getValueStr());
        // Stamp type 6 maps to the icon_seiri image.
        assertEquals(R.mipmap.icon_seiri, chart.getWeightStamps().get(0).getIconRes());
    }

    @Test
    public void dateSelectorSpansOneRangeEndingToday() {
        DateSelectView selector = new DateSelectView(RuntimeEnvironment.getApplication());
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        LocalDate[] starts = {today.minusDays(6), today.plusDays(1).minusMonths(1), today.plusDays(1).minusMonths(3),
                today.plusDays(1).minusMonths(6), today.plusDays(1).minusYears(1)};
        RangeMode[] modes = {RangeMode.WEEK, RangeMode.ONE_MONTH, RangeMode.THREE_MONTH, RangeMode.SIX_MONTH, RangeMode.YEAR};
        for (int i = 0; i < modes.length; i++) {
            selector.setRangeMode(modes[i]);
            assertEquals(today.atStartOfDay(zone).toEpochSecond(), selector.getEndTimeSecond());
            assertEquals(modes[i].name(), starts[i], Instant.ofEpochSecond(selector.getStartTimeSecond()).atZone(zone).toLocalDate());
        }
        selector.setRangeMode(RangeMode.ONE_MONTH);
        // The newest range cannot move forward, so next leaves the end on today.
        selector.onNextClick();
        assertEquals(today.atStartOfDay(zone).toEpochSecond(), selector.getEndTimeSecond());
        selector.onPreClick();
        // Going back one month moves the end back a month. The start is the new end plus one day,
        // less one month: from 31 March the end becomes 28 February in a common year and the start
        // 1 February.
        assertEquals(today.minusMonths(1), Instant.ofEpochSecond(selector.getEndTimeSecond()).atZone(zone).toLocalDate());
        assertEquals(today.minusMonths(1).plusDays(1).minusMonths(1), Instant.ofEpochSecond(selector.getStartTimeSecond()).atZone(zone).toLocalDate());
        // A year back and forth again ends today: a month end that a shorter month clamped comes back.
        for (int i = 0; i < 11; i++) {
            selector.onPreClick();
        }
        for (int i = 0; i < 12; i++) {
            selector.onNextClick();
        }
        // After 12 steps back and 12 forward, the end and start must equal the values set when the
        // mode was first chosen.
        assertEquals(today.atStartOfDay(zone).toEpochSecond(), selector.getEndTimeSecond());
        assertEquals(starts[1], Instant.ofEpochSecond(selector.getStartTimeSecond()).atZone(zone).toLocalDate());
    }
}

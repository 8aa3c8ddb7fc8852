/*
 * A date range picker that shows a start-end range for a RangeMode and pages it backward or
 * forward one range at a time, reporting each move to a listener in seconds. The end is the
 * anchor: setRangeMode puts it at today's morning, each click moves it by one range, and the start
 * is recomputed from the end each time. The forward arrow stays enabled only while the end is
 * before today. Until setRangeMode runs, both times are 0 and the text is unset.
 */
package com.torvolin.bodyscan.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolin.bodyscan.Constants;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.enums.RangeMode;
import com.torvolin.bodyscan.util.DateUtil;

import java.util.Calendar;

public class DateSelectView extends RelativeLayout {

    /**
     * The value is the sign applied to each range unit.
     */
    public enum MoveMode {
        PRE(-1),
        NEXT(1),
        ;
        int mValue;

        MoveMode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    @BindView(R.id.iv_left_icon)
    ImageView mLeftIv;
    @BindView(R.id.iv_right_icon)
    ImageView mRightIv;
    @BindView(R.id.tv_date)
    TextView mDateTv;

    private long mStartTime;
    private long mEndTime;
    /**
     * Defaults to WEEK, but the times are only filled in by setRangeMode.
     */
    private RangeMode mRangMode = RangeMode.WEEK;
    private OnDateChangeListener mOnDateChangeListener;

    public DateSelectView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DateSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DateSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = View.inflate(context, R.layout.view_date_select, this);
        ButterKnife.bind(this, v);
    }

    public long getStartTimeSecond() {
        return mStartTime / Constants.SECOND_MILLI;
    }

    public long getEndTimeSecond() {
        return mEndTime / Constants.SECOND_MILLI;
    }

    /**
     * Puts the end back at today, so switching mode also drops any paging done before.
     */
    public void setRangeMode(RangeMode rangeMode) {
        mRangMode = rangeMode;
        mEndTime = DateUtil.getTodayMorning();
        mStartTime = calculateStartTime(mEndTime, mRangMode);
        updateView();
    }

    /**
     * Steps one day forward, then back one range, so the span covers the end day. In WEEK mode, an
     * end on the 8th gives a start on the 2nd: seven days counting both.
     */
    public long calculateStartTime(long endTime, RangeMode rangeMode) {
        return calculateMove(endTime, rangeMode, MoveMode.PRE, true);
    }
    /**
     * Both the text and the arrow state read the fields, so the fields must already hold the new
     * range.
     */
    private void updateView() {

        mDateTv.setText(DateUtil.getDateByMillis(mStartTime, DateUtil.Formatter.YYYYMMDD) + "-"
                + DateUtil.getDateByMillis(mEndTime, DateUtil.Formatter.YYYYMMDD));
        updateEnable();
    }

    @OnClick(R.id.iv_left_icon)
    public void onPreClick(){
        // The end shifts by one whole range in the current mode, and the start follows from it as
        // in setRangeMode.
        mEndTime = calculateMove(mEndTime, mRangMode, MoveMode.PRE);
        mStartTime = calculateStartTime(mEndTime, mRangMode);
        updateView();
        if (mOnDateChangeListener != null){
            mOnDateChangeListener.onDateChanged(getStartTimeSecond(), getEndTimeSecond());
        }
    }

    @OnClick(R.id.iv_right_icon)
    public void onNextClick(){
        // Ignored while the end is at or after today, so the range never moves past today.
        if (mRightIv.isEnabled()) {
            mEndTime = calculateMove(mEndTime, mRangMode, MoveMode.NEXT);
            mStartTime = calculateStartTime(mEndTime, mRangMode);
            updateView();
            if (mOnDateChangeListener != null){
                mOnDateChangeListener.onDateChanged(getStartTimeSecond(), getEndTimeSecond());
            }
        }
    }

    /**
     * 周月年时计算移动
     * @param oriTime 当前时间
     * @param rangeMode 类型
     * @param moveMode  移动的模式
     * @return 移动后的时间
     */
    private long calculateMove(long oriTime, RangeMode rangeMode, MoveMode moveMode) {
        return calculateMove(oriTime, rangeMode, moveMode, false);
    }

    /**
     * isCalculateStart marks the start case. It adds a one-day offset against the move and skips
     * the day-of-month restore that an end gets.
     */
    private long calculateMove(long oriTime, RangeMode rangeMode, MoveMode moveMode, boolean isCalculateStart) {
        // step is -1 or 1 and scales the month moves; for example, THREE_MONTH back from 15 June
        // gives 15 March.
        int step = moveMode.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(oriTime);

        //开始的时间计算特殊
        if (isCalculateStart) {
            // For a start, PRE makes this +1 day, so paging back tiles ranges. A week end on the
            // 8th pages back to the 1st, and the current start is the 2nd, the day after.
            calendar.add(Calendar.DAY_OF_YEAR, -step);
        }

        // A mode not listed here leaves the time unmoved apart from the start's one-day offset.
        switch (rangeMode) {
            case WEEK:
                calendar.add(Calendar.WEEK_OF_YEAR, step);
                break;
            case ONE_MONTH:
                // Month moves clamp to the target month's length, e.g. March 31 minus one month
                // gives February 28 or 29 (an end gets its day back below).
                calendar.add(Calendar.MONTH, step);
                break;
            case THREE_MONTH:
                calendar.add(Calendar.MONTH, step * 3);
                break;
            case SIX_MONTH:
                calendar.add(Calendar.MONTH, step * 6);
                break;
            // A year move from 29 February clamps to 28 February.
            case YEAR:
                calendar.add(Calendar.YEAR, step);
                break;
        }
        // An end keeps today's day of the month where the month has it, so a day that a shorter
        // month clamped (the 31st to the 30th) comes back on the way forward.
        if (!isCalculateStart && rangeMode != RangeMode.WEEK) {
            // The day comes from the device's current date, not from the day the end held before
            // the move. So after any number of month or year moves, the end sits on today's day of
            // month where that month has it.
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }

        return calendar.getTimeInMillis();
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.mOnDateChangeListener = onDateChangeListener;
    }

    /**
     * For example, one step back and one step forward lands the end on today's morning again,
     * which turns the arrow off.
     */
    private void updateEnable() {
        mRightIv.setEnabled(mEndTime < DateUtil.getTodayMorning());
    }

    /**
     * Both values derive from day-start times, so the end second marks the beginning of the last
     * day, not its close.
     */
    public interface OnDateChangeListener{
        void onDateChanged(long startTimeSecond, long endTimeSecond);
    }
}

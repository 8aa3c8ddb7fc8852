/*
 * A one-day picker that shows a date and steps it back or forward by one calendar day on the arrow
 * clicks, reporting each move to a listener in seconds. mDateTime starts from
 * DateUtil.getTodayMorning() in setDateTimeNow; until that runs it is 0 and the text is unset. The
 * forward arrow stays enabled only while the shown day is before today, so the date never passes
 * today.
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
import com.torvolin.bodyscan.util.DateUtil;

import java.util.Calendar;

public class DateSelectDayView extends RelativeLayout {

    /**
     * The value is the signed number of days added per click.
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

    /**
     * Milliseconds of the shown day. It only ever moves by whole calendar days from its starting
     * value.
     */
    private long mDateTime;
    private OnDateChangeListener mOnDateChangeListener;

    public DateSelectDayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DateSelectDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DateSelectDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = View.inflate(context, R.layout.view_date_day_select, this);
        ButterKnife.bind(this, v);
    }

    /**
     * Divides by Constants.SECOND_MILLI with integer division, so any remainder is dropped.
     */
    public long getDateTimeSecond() {
        return mDateTime / Constants.SECOND_MILLI;
    }

    public void setDateTimeNow() {
        mDateTime = DateUtil.getTodayMorning();
        updateView();
    }

    /**
     * Refreshes the forward arrow before the text. Every path that changes mDateTime goes through
     * here to keep the two in step.
     */
    private void updateView() {
        updateEnable();
        mDateTv.setText(DateUtil.getDateByMillis(mDateTime, DateUtil.Formatter.YYYYMMDD));
    }

    /**
     * The back arrow has no lower limit, so the date can move back without bound.
     */
    @OnClick(R.id.iv_left_icon)
    public void onPreClick(){
        mDateTime = calculateMove(mDateTime, MoveMode.PRE);
        updateView();
        if (mOnDateChangeListener != null){
            mOnDateChangeListener.onDateChanged(getDateTimeSecond());
        }
    }

    @OnClick(R.id.iv_right_icon)
    public void onNextClick(){
        // While the arrow is disabled, clicks change nothing and no listener call is made.
        if (mRightIv.isEnabled()) {
            mDateTime = calculateMove(mDateTime, MoveMode.NEXT);
            updateView();
            if (mOnDateChangeListener != null){
                mOnDateChangeListener.onDateChanged(getDateTimeSecond());
            }
        }
    }

    /**
     * 按天计算移动
     * @param oriTime 当前时间
     * @param moveMode  移动的模式
     * @return 移动后的时间
     */
    private long calculateMove(long oriTime, MoveMode moveMode) {
        // Calendar.add rolls months and years over, so adding 1 day to 31 December gives 1 January
        // of the next year. It keeps the hour of day across a daylight-saving change rather than
        // adding a fixed 24 hours.
        int step = moveMode.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(oriTime);
        calendar.add(Calendar.DAY_OF_MONTH, step);

        return calendar.getTimeInMillis();
    }

    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.mOnDateChangeListener = onDateChangeListener;
    }

    /**
     * For example, when showing today's morning the arrow turns off, and one day back it turns on
     * again.
     */
    private void updateEnable() {
        mRightIv.setEnabled(mDateTime < DateUtil.getTodayMorning());
    }

    public interface OnDateChangeListener{
        void onDateChanged(long dateTimeSecond);
    }
}

package com.torvolin.bodyscan.util;

import com.torvolin.bodyscan.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates in the default time zone, which BaseApplication sets to Asia/Tokyo.
 */
public class DateUtil {

    public interface Formatter {
        /**
         * As dates are shown.
         */
        String YYYYMMDD = "yyyy/MM/dd";
        /**
         * As the server keeps the birthday.
         */
        String YYYYMMDD2 = "yyyy-MM-dd";
    }

    /**
     * Today at 00:00, in millis.
     */
    public static long getTodayMorning() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getDateByMillis(long millis, String format) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    public static String getDateStr(long seconds) {
        return getDateStr(seconds, Formatter.YYYYMMDD);
    }

    public static String getDateStr(long seconds, String format) {
        return getDateByMillis(seconds * Constants.SECOND_MILLI, format);
    }

    /**
     * Null when the text is missing or does not parse in that format.
     */
    public static Date getDate(String text, String format) {
        try {
            return new SimpleDateFormat(format).parse(text);
        } catch (Exception e) {
            return null;
        }
    }
}

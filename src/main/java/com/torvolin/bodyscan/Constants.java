/*
 * Shared preference keys and time-unit constants; DAY_SECONDS works out to 24*60*60 = 86400.
 */
package com.torvolin.bodyscan;

public interface Constants {
    String SP_NAME = "sp";
    String RANGE_TYPE = "range_type";
    String POSITION = "position";


    /**
     * 一秒钟的毫秒数
     */
    int SECOND_MILLI = 1000;
    /**
     * 一天的秒数
     */
    int DAY_SECONDS = 24 * 60 * 60;


}

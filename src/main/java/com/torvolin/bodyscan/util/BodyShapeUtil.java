/*
 * Translates between four parallel tables of body-shape categories indexed 0 to 9: digit keys,
 * value strings, display strings and resource-name keys. Each lookup is a switch that starts from
 * the index-0 entry and overwrites it only on an exact, case-sensitive match, so unrecognized
 * input yields index 0 rather than an error. Index 0 has no value string, so value-based lookups
 * reach index 0 only as the fallback. Every lookup except getStringByKey throws
 * NullPointerException on null, because switching on a null String dereferences it.
 */
package com.torvolin.bodyscan.util;

public class BodyShapeUtil {

    /**
     * Display strings, where index 0 is the fallback. Indices 8 and 9 hold identical text, so the
     * display form cannot tell those two categories apart.
     */
    public static final String BODY_SHAPE_STR_0 = "－－";
    public static final String BODY_SHAPE_STR_1 = "かくれ肥満型";
    public static final String BODY_SHAPE_STR_2 = "運動不足型";
    public static final String BODY_SHAPE_STR_3 = "やせ型";
    public static final String BODY_SHAPE_STR_4 = "標準";
    public static final String BODY_SHAPE_STR_5 = "やせ型筋肉質";
    public static final String BODY_SHAPE_STR_6 = "肥満";
    public static final String BODY_SHAPE_STR_7 = "かた太り";
    public static final String BODY_SHAPE_STR_8 = "筋肉質";
    public static final String BODY_SHAPE_STR_9 = "筋肉質";

    /**
     * Resource-name keys parallel to the display strings. Index 0 is the fallback returned by both
     * getResourceIdKey lookups.
     */
    public static final String BODY_SHAPE_RID_0 = "smart_measure_no_data";
    public static final String BODY_SHAPE_RID_1 = "smart_body_shape_str1";
    public static final String BODY_SHAPE_RID_2 = "smart_body_shape_str2";
    public static final String BODY_SHAPE_RID_3 = "smart_body_shape_str3";
    public static final String BODY_SHAPE_RID_4 = "smart_body_shape_str4";
    public static final String BODY_SHAPE_RID_5 = "smart_body_shape_str5";
    public static final String BODY_SHAPE_RID_6 = "smart_body_shape_str6";
    public static final String BODY_SHAPE_RID_7 = "smart_body_shape_str7";
    public static final String BODY_SHAPE_RID_8 = "smart_body_shape_str8";
    public static final String BODY_SHAPE_RID_9 = "smart_body_shape_str9";

    /**
     * Value strings exist only for indices 1 to 9, so any input outside these nine maps to index
     * 0.
     */
    public static final String BODY_SHAPE_VALUE_1 = "隐形肥胖型";
    public static final String BODY_SHAPE_VALUE_2 = "运动不足型";
    public static final String BODY_SHAPE_VALUE_3 = "偏瘦型";
    public static final String BODY_SHAPE_VALUE_4 = "标准型";
    public static final String BODY_SHAPE_VALUE_5 = "偏瘦肌肉型";
    public static final String BODY_SHAPE_VALUE_6 = "肥胖型";
    public static final String BODY_SHAPE_VALUE_7 = "偏胖型";
    public static final String BODY_SHAPE_VALUE_8 = "标准肌肉型";
    public static final String BODY_SHAPE_VALUE_9 = "非常肌肉型";
    
    
    /**
     * Digit keys that select the same category in every other table, such as key "5" with
     * BODY_SHAPE_VALUE_5, BODY_SHAPE_STR_5 and BODY_SHAPE_RID_5.
     */
    public static final String BODY_SHAPE_KEY_0 = "0";
    public static final String BODY_SHAPE_KEY_1 = "1";
    public static final String BODY_SHAPE_KEY_2 = "2";
    public static final String BODY_SHAPE_KEY_3 = "3";
    public static final String BODY_SHAPE_KEY_4 = "4";
    public static final String BODY_SHAPE_KEY_5 = "5";
    public static final String BODY_SHAPE_KEY_6 = "6";
    public static final String BODY_SHAPE_KEY_7 = "7";
    public static final String BODY_SHAPE_KEY_8 = "8";
    public static final String BODY_SHAPE_KEY_9 = "9";


    /**
     * Maps a value string to its resource-name key. For example, BODY_SHAPE_VALUE_4 gives
     * BODY_SHAPE_RID_4, and any unmatched string gives BODY_SHAPE_RID_0. Callers must not pass
     * null.
     */
    public static String getResourceIdKeyByValue(String bodyshape){
        String type = BODY_SHAPE_RID_0;
        switch(bodyshape){
            case BODY_SHAPE_VALUE_1:
                type=BODY_SHAPE_RID_1;
                break;
            case BODY_SHAPE_VALUE_2:
                type=BODY_SHAPE_RID_2;
                break;
            case BODY_SHAPE_VALUE_3:
                type=BODY_SHAPE_RID_3;
                break;
            case BODY_SHAPE_VALUE_4:
                type=BODY_SHAPE_RID_4;
                break;
            case BODY_SHAPE_VALUE_5:
                type=BODY_SHAPE_RID_5;
                break;
            case BODY_SHAPE_VALUE_6:
                type=BODY_SHAPE_RID_6;
                break;
            case BODY_SHAPE_VALUE_7:
                type=BODY_SHAPE_RID_7;
                break;
            case BODY_SHAPE_VALUE_8:
                type=BODY_SHAPE_RID_8;
                break;
            case BODY_SHAPE_VALUE_9:
                type=BODY_SHAPE_RID_9;
                break;
        }


        return type;
    }

    /**
     * Same mapping as getResourceIdKeyByValue but indexed by digit key. "3" gives
     * BODY_SHAPE_RID_3, while "0", "10" or " 3" fall through to BODY_SHAPE_RID_0 because matching
     * is exact. There is no null guard here.
     */
    public static String getResourceIdKeyByKey(String key){
        String type = BODY_SHAPE_RID_0;
        switch(key){
            case BODY_SHAPE_KEY_1:
                type = BODY_SHAPE_RID_1;
                break;
            case BODY_SHAPE_KEY_2:
                type = BODY_SHAPE_RID_2;
                break;
            case BODY_SHAPE_KEY_3:
                type = BODY_SHAPE_RID_3;
                break;
            case BODY_SHAPE_KEY_4:
                type = BODY_SHAPE_RID_4;
                break;
            case BODY_SHAPE_KEY_5:
                type = BODY_SHAPE_RID_5;
                break;
            case BODY_SHAPE_KEY_6:
                type = BODY_SHAPE_RID_6;
                break;
            case BODY_SHAPE_KEY_7:
                type = BODY_SHAPE_RID_7;
                break;
            case BODY_SHAPE_KEY_8:
                type = BODY_SHAPE_RID_8;
                break;
            case BODY_SHAPE_KEY_9:
                type = BODY_SHAPE_RID_9;
                break;
        }

        return type;
    }


    /***
     * 根据体型值返回对应日文名称
     */
    public static String getStringByValue(String bodyshape){
        // Unmatched values keep the index-0 display string. A null argument is not checked and
        // makes the switch throw.
        String type = BODY_SHAPE_STR_0;
        switch(bodyshape){
            case BODY_SHAPE_VALUE_1:
                type=BODY_SHAPE_STR_1;
                break;
            case BODY_SHAPE_VALUE_2:
                type=BODY_SHAPE_STR_2;
                break;
            case BODY_SHAPE_VALUE_3:
                type=BODY_SHAPE_STR_3;
                break;
            case BODY_SHAPE_VALUE_4:
                type=BODY_SHAPE_STR_4;
                break;
            case BODY_SHAPE_VALUE_5:
                type=BODY_SHAPE_STR_5;
                break;
            case BODY_SHAPE_VALUE_6:
                type=BODY_SHAPE_STR_6;
                break;
            case BODY_SHAPE_VALUE_7:
                type=BODY_SHAPE_STR_7;
                break;
            case BODY_SHAPE_VALUE_8:
                type=BODY_SHAPE_STR_8;
                break;
            case BODY_SHAPE_VALUE_9:
                type=BODY_SHAPE_STR_9;
                break;
        }


        return type;
    }

    /**
     * Maps a digit key to its display string. Unlike the other lookups, it returns the index-0
     * string for null instead of throwing. Keys "8" and "9" yield the same text.
     */
    public static String getStringByKey(String bodyshape){
        String type = BODY_SHAPE_STR_0;
        // This guard is required because the switch below would throw NullPointerException on a
        // null key.
        if(bodyshape ==null){
            return type;
        }
        switch(bodyshape){
            case BODY_SHAPE_KEY_1:
                type = BODY_SHAPE_STR_1;
                break;
            case BODY_SHAPE_KEY_2:
                type = BODY_SHAPE_STR_2;
                break;
            case BODY_SHAPE_KEY_3:
                type = BODY_SHAPE_STR_3;
                break;
            case BODY_SHAPE_KEY_4:
                type = BODY_SHAPE_STR_4;
                break;
            case BODY_SHAPE_KEY_5:
                type = BODY_SHAPE_STR_5;
                break;
            case BODY_SHAPE_KEY_6:
                type = BODY_SHAPE_STR_6;
                break;
            case BODY_SHAPE_KEY_7:
                type = BODY_SHAPE_STR_7;
                break;
            case BODY_SHAPE_KEY_8:
                type = BODY_SHAPE_STR_8;
                break;
            case BODY_SHAPE_KEY_9:
                type = BODY_SHAPE_STR_9;
                break;
        }

        return type;
    }

    /**
     * Reverses getStringByKey, turning a display string into a digit key that defaults to "0".
     * Because indices 8 and 9 share one string, that text maps to "8", so key "9" comes back as
     * "8". The compiler rejects a separate case for BODY_SHAPE_STR_9 as a duplicate label. Null
     * input throws.
     */
    public static String getKeyByStr(String bodyshapestr){
        String key = BODY_SHAPE_KEY_0;
        switch(bodyshapestr){
            case BODY_SHAPE_STR_1:
                key = BODY_SHAPE_KEY_1;
                break;
            case BODY_SHAPE_STR_2:
                key = BODY_SHAPE_KEY_2;
                break;
            case BODY_SHAPE_STR_3:
                key = BODY_SHAPE_KEY_3;
                break;
            case BODY_SHAPE_STR_4:
                key = BODY_SHAPE_KEY_4;
                break;
            case BODY_SHAPE_STR_5:
                key = BODY_SHAPE_KEY_5;
                break;
            case BODY_SHAPE_STR_6:
                key = BODY_SHAPE_KEY_6;
                break;
            case BODY_SHAPE_STR_7:
                key = BODY_SHAPE_KEY_7;
                break;
            case BODY_SHAPE_STR_8:
                key = BODY_SHAPE_KEY_8;
                break;
        }

        return key;
    }
}

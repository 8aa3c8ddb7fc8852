/*
 * Holds one displayed body measurement as a label, value text and unit, and converts the value
 * text for display, for saving and for arithmetic. setMeasureValue maps missing, zero and
 * dash-containing input to the "－－" placeholder. The readers check isNumeric before parsing, so a
 * placeholder or other text falls back to the raw text or to 0. The INDEX constants give fourteen
 * distinct positions, 0 through 13, one for each measure.
 */
package com.torvolin.bodyscan.mvp.smartweight;

import com.torvolin.bodyscan.util.DecimalUtil;

public class SmartMeasureUnit {

    private String MeasureLabel;
    private String MeasureValue;
    private String MeasureUnit;
    public final static int INDEX_WEIGHT = 0;
    public final static int INDEX_BODAY_FAT = 2;
    public final static int INDEX_BMR = 4;
    public final static int INDEX_BMI = 1;
    public final static int INDEX_WATER = 3;
    public final static int INDEX_BODY_AGE = 11;
    public final static int INDEX_BODY_SHAPE = 10;
    public final static int INDEX_VIS_FAT = 6;
    public final static int INDEX_SINEW = 13;
    public final static int INDEX_PROTEIN = 9;
    public final static int INDEX_MUSCLE = 7;
    public final static int INDEX_BONE = 8;
    public final static int INDEX_FAT_FREE_WEIGHT = 12;
    public final static int INDEX_SUB_FAT = 5;

    public String getMeasureLabel() {
        return MeasureLabel;
    }

    public void setMeasureLabel(String measureLabel) {
        MeasureLabel = measureLabel;
    }

    public String getMeasureValue() {
        return MeasureValue;
    }

    /**
     * Numeric text is reformatted through DecimalUtil; anything else, such as "－－" or a body-shape
     * label, is returned unchanged.
     */
    public String getMeasureValueToShow() {

        String ResultValue;
        if (isNumeric(MeasureValue)) {
            ResultValue = DecimalUtil.format(Float.parseFloat(MeasureValue));
        } else {
            ResultValue = MeasureValue;
        }
        return ResultValue;
    }

    /**
     * Returns null for the two placeholder texts so they are saved as missing values; all other
     * text, numeric or not, passes through. The value must be non-null here, and only the
     * constructor can store null.
     */
    public String getMeasureValueToSave() {

        String ResultValue;
        if ((MeasureValue.equals("－－")) || (MeasureValue.equals("プロ限定"))) {
            ResultValue = null;
        } else {
            ResultValue = MeasureValue;
        }
        return ResultValue;
    }


    /**
     * Example: null, "0", "0.00" and "-3" all become "－－", while "0.000" or "62.5" is stored as
     * given, because only these exact zero spellings are matched.
     */
    public void setMeasureValue(String measureValue) {
        if (measureValue == null) {
            MeasureValue = "－－";
        } else if (measureValue.equals("0")) {
            MeasureValue = "－－";
        } else if (measureValue.equals("0.0")) {
            MeasureValue = "－－";
        } else if (measureValue.equals("0.00")) {
            MeasureValue = "－－";
        } else if (measureValue.contains("-")) {
            MeasureValue = "－－";
        } else {
            MeasureValue = measureValue;
        }
    }

    public String getMeasureUnit() {
        return MeasureUnit;
    }

    public void setMeasureUnit(String measureUnit) {
        MeasureUnit = measureUnit;
    }

    /**
     * Stores the value as given and skips the placeholder rules of setMeasureValue.
     */
    public SmartMeasureUnit(String measureLabel, String measureValue, String measureUnit) {
        MeasureLabel = measureLabel;
        MeasureValue = measureValue;
        MeasureUnit = measureUnit;
    }

    /**
     * Example: "62.9" parses to 62.9f and the cast truncates it to 62; "－－" or any other
     * non-numeric text gives 0.
     */
    public int getMeasureIntValue() {
        int ResultValue;
        if (isNumeric(MeasureValue)) {
            ResultValue = (int) Float.parseFloat(MeasureValue);
        } else {
            ResultValue = 0;
        }
        return ResultValue;
    }

    public float getMeasureFloatValue() {
        float ResultValue;
        if (isNumeric(MeasureValue)) {
            ResultValue = Float.parseFloat(MeasureValue);
        } else {
            ResultValue = 0;
        }
        return ResultValue;
    }


    /**
     * Only digits and at most one '.' pass, with at least one digit. Empty text, a sign, a space
     * or any placeholder character makes the result false.
     */
    public static boolean isNumeric(String str) {
        boolean ResultValue;
        if (str.replace(".", "").isEmpty() || str.indexOf('.') != str.lastIndexOf('.')) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            boolean notDigit;
            notDigit =
                    !Character.isDigit(str.charAt(i));

            if ((notDigit) && (!(str.charAt(i) == '.')))
            {
                ResultValue = false;
                return ResultValue;
            }


        }
        ResultValue = true;
        return ResultValue;
    }
}

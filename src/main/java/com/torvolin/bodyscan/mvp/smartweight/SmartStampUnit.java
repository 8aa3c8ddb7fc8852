/*
 * Holds one on/off stamp, made of a label, a flag and two image resource ids, and reports the id
 * that matches the current flag. The flag can be set from a boolean or from text.
 */
package com.torvolin.bodyscan.mvp.smartweight;

public class SmartStampUnit {
    private String StampLabel;
    private int ImageResourceId_Checked;
    private int ImageResourceId_UnChecked;
    /**
     * The default false is overwritten by the constructor, which always takes an explicit flag.
     */
    private boolean StampCheckFlg = false;

    public SmartStampUnit(String stampLabel, int imageResourceId_Checked, int imageResourceId_UnChecked, boolean stampCheckFlg) {
        StampLabel = stampLabel;
        ImageResourceId_Checked = imageResourceId_Checked;
        ImageResourceId_UnChecked = imageResourceId_UnChecked;
        StampCheckFlg = stampCheckFlg;
    }

    public String getStampLabel() {
        return StampLabel;
    }

    public void setStampLabel(String stampLabel) {
        StampLabel = stampLabel;
    }

    public boolean isStampCheckFlg() {
        return StampCheckFlg;
    }

    public void setStampCheckFlg(boolean stampCheckFlg) {
        StampCheckFlg = stampCheckFlg;
    }

    /**
     * Only the exact lowercase text "true" sets the flag; "TRUE", "1" or any other string clears
     * it.
     */
    public void setStampCheckFlg(String stampCheckFlgString) {
        if (stampCheckFlgString.equals("true")) {
            StampCheckFlg = true;
        } else {
            StampCheckFlg = false;
        }
    }

    public int getImageResourceId_Checked() {
        return ImageResourceId_Checked;
    }

    public void setImageResourceId_Checked(int imageResourceId_Checked) {
        ImageResourceId_Checked = imageResourceId_Checked;
    }

    public int getImageResourceId_UnChecked() {
        return ImageResourceId_UnChecked;
    }

    public void setImageResourceId_UnChecked(int imageResourceId_UnChecked) {
        ImageResourceId_UnChecked = imageResourceId_UnChecked;
    }

    /**
     * Example: with the flag set, the checked id is returned; after setStampCheckFlg(false), the
     * same call returns the unchecked id.
     */
    public int geturrentImageResourceId() {

        int ResultResourceId;

        if (StampCheckFlg) {
            ResultResourceId = ImageResourceId_Checked;
        } else {
            ResultResourceId = ImageResourceId_UnChecked;
        }
        return ResultResourceId;
    }

}

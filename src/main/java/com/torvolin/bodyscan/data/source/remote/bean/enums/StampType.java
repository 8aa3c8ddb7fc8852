/*
 * Stamp kinds mapped to icon resources. Chart turns a stamp's integer type into an icon through
 * valueOf, so declaration order defines the index of each kind, and reordering constants changes
 * which icon a stored value shows.
 */
package com.torvolin.bodyscan.data.source.remote.bean.enums;

import com.torvolin.bodyscan.R;

public enum StampType {
    FOOD(R.mipmap.icon_food),
    DRINK(R.mipmap.icon_drink),
    MEDICAL(R.mipmap.icon_medical),
    SPORT(R.mipmap.icon_sports),
    TOILET(R.mipmap.icon_toilet),
    HOSPITAL(R.mipmap.icon_health),
    MOON(R.mipmap.icon_seiri);

    private StampType(int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }

    private int mResId;


    /**
     * 按下标取值，越界时返回 null
     */
    public static StampType valueOf(int index) {
        StampType type;
        if (index >= 0 && index < StampType.values().length) {
            type = StampType.values()[index];
        } else {
            type = null;
        }

        return type;
    }

}

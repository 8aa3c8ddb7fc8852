/*
 * Side-menu entries, each with a title, an icon resource and a main position that, for the
 * constants shown, equals its declaration index.
 */
package com.torvolin.bodyscan.data.source.remote.bean.enums;

import com.torvolin.bodyscan.R;

public enum MenuEnum {

    DEVICES("BODY SCAN管理", R.mipmap.bodyscanmanage, 0),
    GUIDE("チュートリアル", R.mipmap.icon_menu_guide, 1),
    RULE("規約一覧", R.mipmap.scale_web, 2),
    ABOUT("会社概要",  R.mipmap.scale_web, 3),
    Logout("ログアウト",  R.mipmap.scale_logout, 4);

    private int mMainPosition;

    MenuEnum(String title, int resId, int mainPosition) {
        mTitle = title;
        mResId = resId;
        mMainPosition = mainPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    private String mTitle;
    private int mResId;

    /**
     * Looks a constant up by declaration index, for example 4 gives Logout; negative or too large
     * indices return null rather than throwing.
     */
    public static MenuEnum valueOf(int index) {
        MenuEnum menuEnum;
        if (index >= 0 && index < MenuEnum.values().length) {
            menuEnum = MenuEnum.values()[index];
        } else {
            menuEnum = null;
        }

        return menuEnum;
    }

    public int getResId() {
        return mResId;
    }

    public int getMainPosition() {
        return mMainPosition;
    }


}

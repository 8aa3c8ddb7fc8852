/*
 * Supplies the four pages of a fragment pager. getItem builds a fresh fragment for each position,
 * getCount reports the fixed COUNT, and getPageTitle reads the titles entry at the same position.
 * COUNT, the titles array length and the switch cases must therefore stay in step.
 */
package com.torvolin.bodyscan.ui.bodyscan;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvolin.bodyscan.ui.goal.GoalFragment;
import com.torvolin.bodyscan.ui.history.HistoryFragment;
import com.torvolin.bodyscan.ui.smartweight.SmartWeightScaleFragment;
import com.torvolin.bodyscan.ui.userinfo.UserInfoFragment;

public class BodyScanPagerAdapter extends FragmentPagerAdapter {
    public final int COUNT = 4;
    private Context context;
    private String[] titles = {"測定", "データ履歴", "目標設定", "ユーザー設定"};

    public BodyScanPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment pFragment ;

        switch (position) {

            case 0:
                pFragment = SmartWeightScaleFragment.newInstance();
                break;
            case 1:
                pFragment = HistoryFragment.newInstance();
                break;
            case 2:
                pFragment = GoalFragment.newInstance();
                break;
            // Position 3, and any other position not matched above, gets the user-info page.
            // getPageTitle has no such fallback: a position beyond 3 indexes past the titles array
            // and throws.
            default:
                pFragment = UserInfoFragment.getInstance();
        }

        return pFragment;
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

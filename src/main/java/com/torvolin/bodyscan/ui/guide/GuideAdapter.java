/*
 * Supplies the guide pager with one GuideFragment per image resource, in array order.
 */
package com.torvolin.bodyscan.ui.guide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvolin.bodyscan.R;

public class GuideAdapter extends FragmentPagerAdapter {


  private int[] mImageRes = {
          R.mipmap.guide_pic_1,
          R.mipmap.guide_pic_2,
          R.mipmap.guide_pic_3,
          R.mipmap.guide_pic_4,
          R.mipmap.guide_pic_5,
  };

  public GuideAdapter(FragmentManager fm, Context context) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    // position runs from 0 to getCount() - 1, so it always indexes into mImageRes. The fragment
    // manager calls this only for pages it does not already hold.
    return GuideFragment.getInstance(mImageRes[position]);
  }

  @Override
  public int getCount() {
    return mImageRes.length;
  }
}

/*
 * Extends the base activity binding with the main screen's tabs, menu list, pager, drawer and
 * auto-connect switch. The base constructor runs first, so the toolbar and retry view are bound
 * before these. unbind clears these fields and the listener, then calls the base unbind, which is
 * marked CallSuper.
 */
package com.torvolin.bodyscan.ui.bodyscan;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the tabs, pager, drawer and menu of the main screen, and routes the auto-connect switch
 * to onCheckedChanged.
 */
public class BodyScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the base class's private target, so each level clears only its own fields.
   */
  private BodyScanActivity target;

  private View pairingView;

  @UiThread
  public BodyScanActivity_ViewBinding(BodyScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyScanActivity_ViewBinding(final BodyScanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mMenuRv = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mMenuRv'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mDl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'mDl'", DrawerLayout.class);
    // One lookup serves both the swPairing field and the change listener, and castView checks that
    // the view really is a SwitchCompat.
    view = Utils.findRequiredView(source, R.id.sw_pairing, "field 'swPairing' and method 'onCheckedChanged'");
    target.swPairing = Utils.castView(view, R.id.sw_pairing, "field 'swPairing'", SwitchCompat.class);
    pairingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Android calls this on every change of the checked state, including setChecked from code,
      // not only on user taps.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    BodyScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mMenuRv = null;
    target.mViewPager = null;
    target.mDl = null;
    target.swPairing = null;

    ((CompoundButton) pairingView).setOnCheckedChangeListener(null);
    pairingView = null;

    // The base unbind comes last and throws if its own bindings were already cleared.
    super.unbind();
  }
}

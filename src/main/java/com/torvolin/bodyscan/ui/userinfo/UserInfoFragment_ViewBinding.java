/*
 * Binds the fragment's views and its start and clear buttons to the inflated layout, and unbind
 * reverses every binding. The constructor looks up each view as required, failing at once if one
 * is absent or of the wrong type, then stores it in the fragment's field. The two buttons get
 * debouncing listeners, which drop repeated clicks in quick succession before calling onStartClick
 * or onResetClick. unbind clears the fragment's fields and both listeners, then lets the base
 * class clear its own bindings.
 */
package com.torvolin.bodyscan.ui.userinfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.ui.base.BaseFragment_ViewBinding;

public class UserInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserInfoFragment target;

  /**
   * Button views are kept so unbind can detach their listeners later.
   */
  private View view2131624161;

  private View view2131624170;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_user_info, "field 'mRv'", RecyclerView.class);
    target.mLlBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'mLlBtns'", LinearLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mMemoEt = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'mMemoEt'", EditText.class);
    view2131624161 = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartClick'");
    view2131624161.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view2131624170 = Utils.findRequiredView(source, R.id.btn_clear, "method 'onResetClick'");
    view2131624170.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // Clearing target marks the binding as spent, so a second unbind call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLlBtns = null;
    target.mNameTv = null;
    target.mMemoEt = null;

    view2131624161.setOnClickListener(null);
    view2131624161 = null;
    view2131624170.setOnClickListener(null);
    view2131624170 = null;

    super.unbind();
  }
}

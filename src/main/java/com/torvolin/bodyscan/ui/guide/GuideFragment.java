/*
 * Shows one guide image, whose resource id travels in the arguments set by getInstance, and offers
 * a start button that closes the host activity.
 */
package com.torvolin.bodyscan.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.ui.base.BaseFragment;

public class GuideFragment extends BaseFragment {
  private static final String RES_ID = "res_id";


  @BindView(R.id.btn_start)
  Button mStartBtn;
  @BindView(R.id.iv)
  ImageView mIv;


  @Override
  public int getLayoutId() {
    return R.layout.fragment_guide;

  }

  @Override
  protected BasePresenter onCreatePresenter() {
    return null;
  }

  @Override
  public void initView() {
    // This relies on getInstance having set the arguments. A fragment made with the bare
    // constructor has none, and getInt would then be called on null.
    Bundle bundle = getArguments();
    int resId = bundle.getInt(RES_ID);
    mIv.setImageResource(resId);
  }

  @Override
  public void loadData() {

  }

  public static GuideFragment getInstance(int resId) {
    GuideFragment fragment = new GuideFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(RES_ID, resId);
    fragment.setArguments(bundle);
    return fragment;

  }


  @OnClick(R.id.btn_start)
  public void onStartClick() {
    // Finishes with RESULT_OK but, unlike GuideActivity.next, does not store the guide flag.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }
}

/*
 * Shows the user's goals in a list and lets one be edited through a dialog. initView builds the
 * adapter over mList, loadData asks the presenter for goals, and the presenter answers through
 * showGoal, showInputError and dismissEditDialog. Tapping a row's edit icon opens the dialog and
 * records that goal's type. The OK button sends the type and the typed text to the presenter,
 * which either closes the dialog or reports an error. mEditText and mAlertDialog refer to the most
 * recently opened dialog.
 */
package com.torvolin.bodyscan.ui.goal;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.Goal;
import com.torvolin.bodyscan.data.source.remote.bean.enums.GoalType;
import com.torvolin.bodyscan.mvp.goal.GoalContract;
import com.torvolin.bodyscan.mvp.goal.GoalPresenter;
import com.torvolin.bodyscan.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GoalFragment extends BaseFragment<GoalContract.Presenter> implements GoalContract.View {


  @BindView(R.id.rv_goal)
  RecyclerView mRv;

  GoalAdapter mAdapter;

  /**
   * This is the same list object the adapter holds, so it is only changed in place and the adapter
   * keeps seeing it.
   */
  List<Goal> mList;

  AlertDialog mAlertDialog;
  private EditText mEditText;
  private GoalType mGoalType;


  @Override
  public int getLayoutId() {
    return R.layout.fragment_goal;
  }

  @Override
  protected GoalContract.Presenter onCreatePresenter() {
    return new GoalPresenter(this);
  }

  public static GoalFragment newInstance() {
    return new GoalFragment();
  }

  private void initRv() {
    mList = new ArrayList<>();
    mAdapter = new GoalAdapter(mList);
    mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mRv.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new GoalAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        showCustomView();
        // mGoalType is set just after the dialog opens. The OK handler reads it only on a click,
        // and by then it holds this row's type.
        mGoalType = mList.get(position).getGoalType();
      }
    });

  }

  @Override
  public void showGoal(List<Goal> list) {
    mList.clear();
    // The last entry of the incoming list is dropped before display, and the caller's list is
    // changed as well. An empty list makes this remove(-1), which throws
    // IndexOutOfBoundsException.
    list.remove(list.size() - 1);
    mList.addAll(list);
    // A full refresh is needed because mList was altered without the adapter being told which rows
    // changed.
    mAdapter.notifyDataSetChanged();


  }

  @Override
  public void showInputError(String msg) {
    // mEditText is null until a dialog has been opened, so an error that arrives earlier is
    // ignored.
    if (mEditText != null) {
      Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
      mEditText.setText("");
      mEditText.setHint(msg);
      mEditText.startAnimation(animation);

    }

  }

  @Override
  protected boolean isAutoFresh() {
    return true;
  }

  @Override
  public void dismissEditDialog() {
    // This expects showCustomView to have run; before any dialog is built mAlertDialog is null.
    mAlertDialog.dismiss();
  }

  @Override
  public void initView() {
    initRv();
  }

  @Override
  public void loadData() {
    mPresenter.getGoal();
  }

  public void showCustomView() {
    android.view.View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_goal_edit, null, false);
    mEditText = (EditText) view.findViewById(R.id.et_goal);
    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
    dialog.setTitle(R.string.goal_setting_dialog_title);
    dialog.setNegativeButton(android.R.string.cancel, null);
    // The OK button gets a null listener here and its real one after show(). As a result, clicking
    // it no longer closes the dialog by itself, and the dialog stays open until the presenter
    // calls dismissEditDialog.
    dialog.setPositiveButton(android.R.string.ok, null);
    dialog.setView(view);
    mAlertDialog = dialog.create();
    mAlertDialog.setCanceledOnTouchOutside(false);
    mAlertDialog.show();
    // getButton returns the button only once the dialog has been shown, which is why this step
    // follows show().
    Button button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    button.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(android.view.View v) {
        String s = mEditText.getText().toString();
        mPresenter.setGoal(mGoalType, s);
      }
    });
    // The keyboard is requested 300 ms later on the main thread, once the dialog is on screen.
    mEditText.postDelayed(new Runnable() {
      @Override
      public void run() {
        showKeyboard();
      }
    }, 300);
  }

  private void showKeyboard() {
    if (mEditText != null) {
      //设置可获得焦点
      mEditText.setFocusable(true);
      mEditText.setFocusableInTouchMode(true);
      //请求获得焦点
      mEditText.requestFocus();
      //调用系统输入法
      InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      // With flags 0 this asks the input method to open for mEditText. It works only once the
      // field has focus, which the focus steps above ensure.
      inputManager.showSoftInput(mEditText, 0);
    }
  }


}

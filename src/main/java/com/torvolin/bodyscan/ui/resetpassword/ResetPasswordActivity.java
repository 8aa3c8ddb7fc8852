package com.torvolin.bodyscan.ui.resetpassword;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.resetpassword.ResetPasswordContract;
import com.torvolin.bodyscan.mvp.resetpassword.ResetPasswordPresenter;
import com.torvolin.bodyscan.ui.base.BaseActivity;

/**
 * Password-reset screen: it sends the entered username to the presenter on submit, and when the
 * presenter reports success it shows a confirmation dialog whose OK button finishes the view.
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordContract.Presenter>
        implements ResetPasswordContract.View{
    @BindView(R.id.et_username) public EditText mUsernameEt;
    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override protected ResetPasswordContract.Presenter onCreatePresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override public void initView() {
        setPageTitle("パスワードをリセット");
    }

    @Override public void loadData() {

    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // The field text is passed without checks; handling of empty input is left to the
        // presenter.
        mPresenter.resetPassword(mUsernameEt.getText().toString());
    }

    /**
     * Called back by the presenter after a successful reset; the message comes from a string
     * resource while the button label is fixed.
     */
    @Override public void showResetSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.msg_reset_password_success);
        // The lambda runs only when OK is tapped, so finishView waits until the user confirms.
        builder.setPositiveButton("OK", (dialog, which) -> finishView());
        builder.show();
    }
}

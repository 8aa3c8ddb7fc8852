/*
 * Sign-up screen: it collects username, password and nickname and sends them to the presenter
 * together with the device's Firebase instance ID token. Two text links open external pages in a
 * browser.
 */
package com.torvolin.bodyscan.ui.register;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.register.RegisterContract;
import com.torvolin.bodyscan.mvp.register.RegisterPresenter;
import com.torvolin.bodyscan.ui.base.BaseActivity;
import com.torvolin.bodyscan.util.intent.IntentUtil;
import com.google.firebase.iid.FirebaseInstanceId;

public class RegisterActivity extends BaseActivity<RegisterContract.Presenter> implements RegisterContract.View {
    @BindView(R.id.et_username) EditText mUsernameEt;
    @BindView(R.id.et_password) EditText mPasswordEt;
    @BindView(R.id.et_nickname) EditText mNicknameEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override protected RegisterContract.Presenter onCreatePresenter() {
        return new RegisterPresenter(this);
    }

    @Override public void initView() {
        setPageTitle("新規登録");
    }

    @Override public void loadData() {

    }

    @OnClick(R.id.btn_submit)
    public void register() {
        // Argument order is username, password, nickname, then the token, and it must match the
        // presenter's register signature; the token comes straight from FirebaseInstanceId without
        // any check here.
        mPresenter.register(mUsernameEt.getText().toString(),
                mPasswordEt.getText().toString(),
                mNicknameEt.getText().toString(),
                FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Opens the terms page in an external browser instead of inside the app.
     */
    @OnClick(R.id.tv_rule)
    public void go2Rule() {
        IntentUtil.intentToBrowser("http://www.shop.example/app_termslist/?title=%E8%A6%8F%E7%B4%84%E4%B8%80%E8%A6%A7&hideCart=true");
    }

    /**
     * Opens the company page in an external browser, like go2Rule.
     */
    @OnClick(R.id.tv_about)
    public void go2About() {
        IntentUtil.intentToBrowser("http://www.shop.example/app_company/?title=%E4%BC%9A%E7%A4%BE%E6%A6%82%E8%A6%81&hideCart=true");
    }
}

/*
 * Activity that inflates the activity_user_info layout and binds its toolbar; it creates no
 * presenter, and its initView and loadData hooks do nothing.
 */
package com.torvolin.bodyscan.ui.userinfo;

import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.ui.base.BaseActivity;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }
}

/*
 * Gives every screen activity one layout, the subclass's content stacked above a loading view and
 * a network-error view. The presenter, an EventBus subscription, keyboard dismissal on outside
 * taps, a toolbar and the BaseView display methods (loading, error, toast, forced-login dialog)
 * are all set up here. Subclasses provide getLayoutId, onCreatePresenter, initView and loadData,
 * which onCreate calls in a fixed order. The presenter is unsubscribed and EventBus unregistered
 * in onDestroy.
 */
package com.torvolin.bodyscan.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.mvp.base.BaseView;
import com.torvolin.bodyscan.util.intent.IntentUtil;
import com.torvolin.bodyscan.util.intent.RouterConstants;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * V层 Activity基类
 * 公用一个根View，控制整个Activity的显示
 */

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements
        BaseView {
    /**
     * Stays null if onCreatePresenter returns null, and then onDestroy skips unSubscribe.
     */
    protected P mPresenter;
    protected LinearLayout mRootView;
    protected View mRealView;
    View mNetErrorView;
    View mLoadingView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * 创建Presenter
     *
     * @return 具体的Presenter
     */
    protected abstract P onCreatePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 控制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Inflated with no parent, because it becomes the whole content view; the three children
        // use it as parent only for their layout params.
        mRootView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_root, null);
        mRealView = LayoutInflater.from(this).inflate(getLayoutId(), mRootView, false);
        mLoadingView = LayoutInflater.from(this).inflate(R.layout.layout_loadding, mRootView,
                false);
        mNetErrorView = LayoutInflater.from(this).inflate(R.layout.layout_net_error, mRootView,
                false);
        // Views join the vertical LinearLayout in this order, so the content sits on top and the
        // loading and error views follow below it.
        mRootView.addView(mRealView);
        mRootView.addView(mLoadingView);
        mRootView.addView(mNetErrorView);

        setContentView(mRootView);
        // Must come after setContentView, because ButterKnife looks up the toolbar and the
        // view_net_error click target in the view that was just set.
        ButterKnife.bind(this);

        // Both are set INVISIBLE rather than GONE, so they still take up space under the content
        // in the LinearLayout.
        hideLoading();
        hideNetError();

        // Registration stays active until onDestroy; onMessageEvent below supplies the @Subscribe
        // method that EventBus requires before a class can register.
        EventBus.getDefault().register(this);

        // onCreatePresenter runs twice: the first result is only checked for null, and the second
        // one is stored.
        if (onCreatePresenter() != null) {
            mPresenter = onCreatePresenter();
        }

        // Subclass views are set up before the toolbar and before the first loadData, so a load
        // can show loading or error views that already exist.
        initView();
        initToolBar();
        loadData();

        // Runs after initToolBar, so a subclass that overrides initToolBar still gets white title
        // text.
        toolbar.setTitleTextColor(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the setup in onCreate so that pending presenter work and the EventBus
        // subscription do not outlive the activity.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so a drag that starts inside an EditText
        // keeps the keyboard up.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                // When the tap falls outside the focused EditText, the keyboard is closed and
                // focus moves to its parent, so the field no longer holds the cursor.
                hideSoftInput(v.getWindowToken());
                // 将焦点给到父View
                View vParent = (View) v.getParent();
                vParent.setFocusable(true);
                vParent.setFocusableInTouchMode(true);
                vParent.requestFocus();
            }
        }
        // The event is always passed on, so the tapped view still receives its touch after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the tap falls outside its window bounds;
     * any other focused view, or none, gives false.
     */
    private boolean isHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: an EditText at window position (100, 200) that is 300 wide and 50 tall
            // gives right 400 and bottom 250; a tap at (50, 220) is outside, so the keyboard is
            // hidden.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The comparisons are strict, so a tap exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() <
                    bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // A view not attached to a window has no token; in that case nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS the keyboard is not closed if the user opened it explicitly,
            // for example with a forced show.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Receives every String posted to the default EventBus on the main thread and only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        Logger.d(event);
    }

    @Override
    public void showLoading() {
        // The timestamp logs show when loading starts and stops.
        Logger.d(System.currentTimeMillis());
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        Logger.d(System.currentTimeMillis());
        mLoadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNetError() {
        mNetErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetError() {
        mNetErrorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void finishView() {
        this.finish();
    }

    @Override
    public void showForbiddenDialog() {
        // Used when the account is rejected, for example after a login conflict; the dialog cannot
        // be dismissed, so confirming is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.loginConflictCheckString));
        builder.setPositiveButton(R.string.dialog_coupon_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Opens the login screen first and then closes this activity, so the user lands on
                // login.
                IntentUtil.intentToUri(RouterConstants.URI.LOGIN);
                finishView();
            }
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Bound to the error view, so tapping anywhere on it hides the error and runs loadData again.
     */
    @Override
    @OnClick(R.id.view_net_error)
    public void onRetryClick() {
        hideNetError();
        loadData();
    }

    @Override
    public void showCommonMessage(String errorMessage) {
        // Null or empty messages are ignored rather than showing a blank toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Subclasses may override; the default shows the up arrow and makes it finish this activity.
     */
    protected void initToolBar() {
        setSupportActionBar(toolbar);
        // Cannot be null here, because setSupportActionBar was just given the bound toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPageTitle(String title) {
        toolbar.setTitle(title);
    }
}

/*
 * Gives every fragment one overlay layout, the subclass content with loading and network-error
 * views on top, and the BaseView display methods that act on it. Data loads lazily: the first
 * loadData waits until the view exists and the fragment is visible to the user, and runs only
 * once. Later visibility changes reload only if a subclass returns true from isAutoFresh. Two
 * flags drive this, viewHasInstantiated and firstLoadData, and they are updated from
 * setUserVisibleHint, onActivityCreated and onHiddenChanged.
 */
package com.torvolin.bodyscan.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * V层 Fragment基类
 * 公用一个根View，控制整个Fragment的显示
 */

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Fragment用于显示的View
     */
    protected FrameLayout mRootView;

    /**
     * Stays null if onCreatePresenter returns null.
     */
    protected P mPresenter;
    /**
     * 视图是否已经初始化
     */
    private boolean viewHasInstantiated;
    /**
     * 是否第一次加载数据
     * 需要根据这个值来判断是否需要加载数据
     */
    protected boolean firstLoadData = true;
    /**
     * 真正显示的布局
     */
    protected View mRealView;
    /**
     * 网络出错(ISE/找不到页面)需要显示的View
     */
    View mNetErrorView;

    /**
     * Found inside mRootView by ButterKnife.bind, so one of the three inflated layouts must
     * contain view_loading.
     */
    @BindView(R.id.view_loading)
    AVLoadingIndicatorView mAVLoadingIndicatorView;

    View mLoadingView;

    /**
     * The EventBus registration spans the whole fragment lifetime, not just the view, so events
     * still arrive while the view is destroyed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 创建Presenter
     *
     * @return 具体的Presenter
     */
    protected abstract P onCreatePresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        // onCreatePresenter runs twice: the first result only decides whether to store the second.
        if (onCreatePresenter() != null) {
            mPresenter = onCreatePresenter();
        }
        // The three children are stacked in a FrameLayout, so the loading and error views are
        // drawn over the content when visible.
        mRootView = (FrameLayout) inflater.inflate(R.layout.fragment_root, container, false);

        mRealView = inflater.inflate(getLayoutId(), mRootView, false);
        mLoadingView = inflater.inflate(R.layout.layout_loadding, mRootView,
                false);
        mNetErrorView = inflater.inflate(R.layout.layout_net_error, mRootView,
                false);
        mRootView.addView(mRealView);
        mRootView.addView(mLoadingView);
        mRootView.addView(mNetErrorView);

        ButterKnife.bind(this, mRootView);

        hideLoading();
        hideNetError();
        // initView runs on every view creation, while loadData runs only through the lazy-load
        // path.
        initView();
        return mRootView;
    }

    /**
     * 懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d(isVisibleToUser);
        if (isVisibleToUser) {
            onUserVisible();
        }
    }

    /**
     * Later visits may refresh through checkAutoFresh; the first load waits until the view exists.
     * Inside a ViewPager the hint can arrive before onCreateView, in which case this does nothing
     * and onActivityCreated does the load.
     */
    private void onUserVisible() {
        // Skipped on the first visit, so a fragment with isAutoFresh on does not load twice when
        // it first appears.
        if (!firstLoadData) {
            // 如果选择刷新
            checkAutoFresh();
        }
        if (viewHasInstantiated && firstLoadData) {
            firstLoadData = false;
            lazyLoad();
        }
    }

    /**
     * Second entry point for the first load. Fragments outside a ViewPager keep the default
     * visible hint of true and load here. An offscreen page has false, so it waits for
     * setUserVisibleHint(true).
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewHasInstantiated = true;
        if (firstLoadData && getUserVisibleHint()) {
            // Cleared before lazyLoad so that a later visibility callback cannot start a second
            // first load.
            firstLoadData = false;
            lazyLoad();
        }
    }

    /**
     * 在这里实现Fragment数据的懒加载
     */
    protected void lazyLoad() {
        // 子类需要按需覆盖
        // 这里加载的Fragment只加载一次
        loadData();
    }

    /**
     * 加载数据重试
     */
    @Override
    @OnClick(R.id.view_net_error)
    public void onRetryClick() {
        // Bound to the error view, so tapping it hides the error and runs loadData again.
        hideNetError();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d(hidden);
        // hidden is not checked, so with isAutoFresh on, loadData runs both when the fragment is
        // hidden and when it is shown.
        checkAutoFresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        Logger.d(event);
    }

    @Override
    public void showLoading() {
        Logger.d(System.currentTimeMillis());
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        Logger.d(System.currentTimeMillis());
        // INVISIBLE in the FrameLayout lets the content below show through while the view still
        // keeps its size.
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

    /**
     * Empty here, so a fragment cannot set the title through BaseView unless a subclass overrides
     * it.
     */
    @Override
    public void setPageTitle(String title) {

    }

    /**
     * 每次显示的时候都重新自动获取数据
     */
    protected boolean isAutoFresh() {
        // Returns false by default, so reloads on later visits happen only in subclasses that
        // override this.
        return false;
    }

    /**
     * 检查自动刷新，这是刷新
     */
    private void checkAutoFresh() {
        // 自动请求不需要判断是否是 firstLoadData
        if (viewHasInstantiated && isAutoFresh()) {
            // Runs even before the first lazy load, but onUserVisible calls this only after
            // firstLoadData is cleared.
            Logger.d(getClass().getSimpleName() + ":AutoFresh");
            loadData();
        }
    }

    @Override
    public void finishView() {
        // Closes the host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showForbiddenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.loginConflictCheckString));
        builder.setPositiveButton(R.string.dialog_coupon_confirm, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens login and then closes the host activity; the dialog cannot be cancelled,
                // so confirming is the only way out.
                IntentUtil.intentToUri(RouterConstants.URI.LOGIN);
                finishView();
            }
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void showCommonMessage(String errorMessage) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}

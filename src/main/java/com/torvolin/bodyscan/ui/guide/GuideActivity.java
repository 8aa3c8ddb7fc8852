/*
 * Runs the first-use guide: a ViewPager of guide pages and one button that pages forward and, on
 * the last page, ends the activity. The button label follows the selected page. Finishing stores a
 * flag through SpHelper that changes the last-page label on later visits. No presenter is created.
 */
package com.torvolin.bodyscan.ui.guide;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.base.BasePresenter;
import com.torvolin.bodyscan.ui.base.BaseActivity;
import com.torvolin.bodyscan.util.SpHelper;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mGuideVp;
    @BindView(R.id.btn_next)
    Button mNextBtn;

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        toolbar.setVisibility(View.GONE);
        GuideAdapter mAdapter = new GuideAdapter(getSupportFragmentManager(), this);
        // With five pages, a limit of 5 keeps every guide page alive once created, so swiping back
        // does not rebuild any of them.
        mGuideVp.setOffscreenPageLimit(5);
        mGuideVp.setAdapter(mAdapter);
        mGuideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String text = "次へ";
                // On the last page the label depends on whether the guide has been completed
                // before. onPageSelected is not called for the page first shown, so the button
                // starts with its layout text.
                if (position == mGuideVp.getAdapter().getCount() - 1) {
                    if (SpHelper.getSp().getGuide()) {
                        text = "戻る";
                    } else {
                        text = "利用開始";
                    }
                }
                mNextBtn.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.btn_next)
    public void next() {
        int index = mGuideVp.getCurrentItem();
        if (index < mGuideVp.getAdapter().getCount() - 1) {
            mGuideVp.setCurrentItem(index + 1, true);
        } else {
            // RESULT_OK tells the caller the guide was completed. The flag is saved before finish
            // so that the next run sees it.
            setResult(Activity.RESULT_OK);
            SpHelper.getSp().setGuide(true);
            finish();

        }
    }
}

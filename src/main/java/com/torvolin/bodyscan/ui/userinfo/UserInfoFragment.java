/*
 * Shows an editable list of profile rows, a memo field and a name, and saves every change through
 * the presenter. loadData asks the presenter for the data, and showUserInfo fills the list. Rows
 * 0, 1 and 2 open a date, gender and height dialog. Each dialog writes its result through
 * updateListData, which refreshes the adapter and passes the whole list plus the current memo to
 * the presenter. Leaving the memo field also passes both to the presenter. The start button moves
 * on to GuideActivity only when no row still holds "--".
 */
package com.torvolin.bodyscan.ui.userinfo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfoUiBean;
import com.torvolin.bodyscan.data.source.remote.bean.enums.Gender;
import com.torvolin.bodyscan.mvp.userinfo.UserContract;
import com.torvolin.bodyscan.mvp.userinfo.UserPresenter;
import com.torvolin.bodyscan.ui.base.BaseFragment;
import com.torvolin.bodyscan.ui.guide.GuideActivity;
import com.torvolin.bodyscan.util.DateUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserInfoFragment extends BaseFragment<UserContract.Presenter>
        implements UserContract.View {


    @BindView(R.id.rv_user_info)
    RecyclerView mRv;
    UserInfoAdapter mAdapter;
    /**
     * The same list object the adapter was built with, so it is changed in place and never
     * reassigned; row positions 0 to 2 have fixed meanings in the click switch and in
     * updateListData.
     */
    List<UserInfoUiBean> mList;

    @BindView(R.id.ll_btns)
    LinearLayout mLlBtns;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.et_memo)
    EditText mMemoEt;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected UserContract.Presenter onCreatePresenter() {
        return new UserPresenter(this);
    }


    public static UserInfoFragment getInstance() {
        return new UserInfoFragment();
    }

    /**
     * The button row is made visible only when the hosting activity is a UserInfoActivity;
     * otherwise it keeps the visibility set in the layout.
     */
    private void initButton() {
        Activity activity = getActivity();
        if (activity instanceof UserInfoActivity) {
            mLlBtns.setVisibility(View.VISIBLE);
        }
    }

    private void initMemoEt() {
        mMemoEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //焦点改变
                if (!hasFocus) {
                    // Saves on blur rather than on every keystroke, sending the full list together
                    // with the memo text.
                    mPresenter.setUserInfo(mList, mMemoEt.getText().toString());
                }
            }
        });
    }

    private void initRv() {
        // Must be created before the adapter, because the adapter keeps this reference and
        // showUserInfo later refills it.
        mList = new ArrayList<>();

        mAdapter = new UserInfoAdapter(mList);

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new UserInfoDecoration(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gray)));
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new UserInfoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                UserInfoUiBean bean = mList.get(position);
                // Position, not the row's content, picks the dialog: 0 is the date, 1 the gender,
                // 2 the height; any other row ignores clicks.
                switch (position) {

                    case 1:
                        showGenderDialog(bean);
                        break;
                    case 0:
                        showDatePickDialog(bean);
                        break;

                    case 2:

                        showHeightDialog(bean);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Starts the picker on the row's stored date; if the stored value does not parse with
     * YYYYMMDD2 (for example the "--" placeholder), today is used instead. The picker's max date
     * is now, so future dates cannot be picked.
     */
    private void showDatePickDialog(UserInfoUiBean bean) {
        String value = bean.getRealValue();
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtil.getDate(value, DateUtil.Formatter.YYYYMMDD2);
        if (date == null) {
            date = new Date();
        }
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog dpd = new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }


    @Override
    public void showUserInfo(List<UserInfoUiBean> list, String memo, String showName) {
        // Clears and refills the shared list instead of replacing it, so the adapter sees the new
        // rows.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

        mMemoEt.setText(memo);

        // An empty name leaves the text already shown in place.
        if (!TextUtils.isEmpty(showName)) {
            mNameTv.setText(showName);
        }
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            // Only the date fields are set, so the time of day is taken from the current moment;
            // only the formatted day is kept.
            calendar.set(year, monthOfYear, dayOfMonth);
            updateListData(0, DateUtil.getDateByMillis(calendar.getTimeInMillis(), DateUtil.Formatter.YYYYMMDD2));
            mAdapter.notifyDataSetChanged();
        }
    };


    /**
     * Kept as a field so the delayed keyboard call and shakeEditText can reach the field of the
     * dialog shown most recently; it is replaced each time the dialog opens.
     */
    private EditText mHeightEt;

    private AlertDialog mAlertDialog;

    public void showHeightDialog(UserInfoUiBean bean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_goal_edit, null, false);
        mHeightEt = (EditText) view.findViewById(R.id.et_goal);
        mHeightEt.setHint(R.string.user_info_height_hint);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setTitle(R.string.user_info_hight_dialog_title);
        builder.setView(view);

        mAlertDialog = builder.create();

        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        // The listener is attached after show(), because getButton returns the button only once
        // the dialog exists. Replacing the button's own click handler keeps the dialog open on bad
        // input instead of closing it on every click.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("click");
                String valueStr = mHeightEt.getText().toString();
                // A lone "." is rejected here because Float.parseFloat(".") would throw.
                if (TextUtils.isEmpty(valueStr) || valueStr.equals(".")) {
                    //空字符串，重新输入
                    shakeEditText();
                } else {
                    float value = Float.parseFloat(valueStr);
                    // Accepts 30 to 300 inclusive: "29" shakes the field, while "175.5" closes the
                    // dialog and is stored as entered.
                    if (value >= 30 && value <= 300) {
                        mAlertDialog.dismiss();
                        updateListData(2, valueStr);
                    } else {
                        shakeEditText();
                    }
                }

            }
        });

        // Waits 300 ms before opening the soft keyboard on the main thread, after the dialog is shown.
        mHeightEt.postDelayed(new Runnable() {
            public void run() {
                showKeyboard();
            }
        }, 300);
    }

    /**
     * Clears the rejected text and plays the shake animation so the user types again.
     */
    private void shakeEditText() {
        mHeightEt.setText("");
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        mHeightEt.startAnimation(shake);
    }

    private void showKeyboard() {
        // Also guards against being called before any height dialog has created the field.
        if (mHeightEt != null) {
            mHeightEt.setFocusable(true);
            mHeightEt.setFocusableInTouchMode(true);
            mHeightEt.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mHeightEt.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mHeightEt, 0);
        }
    }


    private void showGenderDialog(UserInfoUiBean bean) {
        String genderType = bean.getRealValue();
        Gender gender = Gender.getGenderByDes(genderType);

        new MaterialDialog.Builder(getContext())
                .title("性別")
                .items(R.array.gender)
                .itemsCallbackSingleChoice(gender == null ? 0 : gender.indexOf(), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Maps the chosen label back to a Gender and stores its description;
                        // returning true accepts the choice.
                        updateListData(1, Gender.getGenderByDes(text).getDes());
                        return true;
                    }
                }).positiveText(getString(android.R.string.ok))
                .show();

    }


    /**
     * realValue keeps the raw text, while the displayed value gets a unit only for the height row:
     * "175" is stored as "175" and shown as "175cm". Every edit then saves the whole list with the
     * current memo.
     */
    private void updateListData(Integer listPosition, String value) {
        UserInfoUiBean bean = mList.get(listPosition);
        bean.setRealValue(value);
        if (listPosition == 2) {
            bean.setValue(value + "cm");
        } else {
            bean.setValue(value);
        }

        mAdapter.notifyDataSetChanged();

        mPresenter.setUserInfo(mList, mMemoEt.getText().toString());
    }

    /**
     * Collects the title of each row still holding "--". With, for example, gender and height
     * unset, the toast reads "Gender Height " followed by the error string. The error string is
     * appended in every case but only shown when a row is missing.
     */
    @OnClick(R.id.btn_start)
    public void onStartClick() {
        StringBuilder sb = new StringBuilder();
        boolean isAll = true;
        for (UserInfoUiBean bean : mList) {
            if (bean.getRealValue().equals("--")) {
                sb.append(bean.getTitle() + " ");
                isAll = false;
            }
        }

        sb.append(getString(R.string.user_info_start_error));

        if (isAll) {
            Intent intent = new Intent(getContext(), GuideActivity.class);
            // FLAG_ACTIVITY_FORWARD_RESULT hands any result GuideActivity returns to this
            // activity's caller, which matters because this activity finishes right away.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), sb.toString(), Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.btn_clear)
    public void onResetClick() {
        // Reset goes straight to the presenter; any cleared data reaches the screen only if the
        // presenter calls showUserInfo.
        mPresenter.reset();
    }


    @Override
    public void initView() {
        // The list is set up before the memo listener, since that listener reads mList.
        initRv();
        initMemoEt();
        initButton();
    }

    @Override
    public void loadData() {
        mPresenter.getUserInfo();
    }

}

/*
 * Registration page where the user chooses an age on a non-cyclic wheel backed by a 12 to 99
 * numeric adapter; the first wheel position counts as "no choice yet". Each selection change
 * recolours the next button. onNextClick stores the chosen age in the shared register info,
 * advances through the register callback and logs the same event to two analytics trackers.
 * ButterKnife.bind in onCreateView fills the view fields, and onViewCreated relies on that having
 * run. After layout, the tips icon and text are aligned according to the text's line count.
 */
package com.renmeto.videochat.app.mvp.pageregist.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.widget.wheel.adapter.NumericWheelAdapter;
import com.renmeto.videochat.app.widget.wheel.listener.OnWheelItemSelectedListener;
import com.renmeto.videochat.app.widget.pickview.lib.WheelView;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

public class RegisterAgeFragment extends BaseRegisterFragment {

    private NumericWheelAdapter ageAdapter;

    /**
     * These fields are package-private because the binding class assigns them directly.
     */
    WheelView mWheelView;
    View mNextBtn;

    TextView mTipsText;
    View mTipsIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_register_age, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onNextClick() {
        // 获得选择的data
        int selectPosition = mWheelView.getCurrentItem();
        // Index 0 is the starting position set in initWheel and is treated as unselected, so
        // tapping next there does nothing. For any other index, the adapter item's text is parsed
        // as an int; for example, if the item reads 25, age 25 is stored and the page advances.
        if (selectPosition != 0) {
            int age = Integer.parseInt(ageAdapter.getItem(selectPosition).toString());
            getRegisterInfo().setAge(age);
            getRegisterCallback().goNextPage();
            AnalyticsTracker2.getInstance().trackEvent("SIGNUP_PROFILE","edit", "age");
            DwhAnalyticUtil.getInstance().trackEvent("SIGNUP_PROFILE","edit", "age");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWheel();

        // Posting defers the check until after layout, when getLineCount reflects the wrapped
        // text; before layout it would report 0. The null check covers the bindings being cleared
        // before the runnable runs.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (mTipsText == null) {
                    return;
                }
                int lines = mTipsText.getLineCount();
                //多行就把图标向上排列
                LinearLayout.LayoutParams iconLayout = (LinearLayout.LayoutParams) mTipsIcon.getLayoutParams();
                LinearLayout.LayoutParams textLayout = (LinearLayout.LayoutParams) mTipsText.getLayoutParams();
                if (lines > 1) {
                    iconLayout.gravity = Gravity.TOP;
                    textLayout.gravity = Gravity.TOP;
                } else {

                    iconLayout.gravity = Gravity.CENTER_VERTICAL;
                    textLayout.gravity = Gravity.CENTER_VERTICAL;
                }
                mTipsIcon.setLayoutParams(iconLayout);
                mTipsText.setLayoutParams(textLayout);
            }
        });
    }

    private void initWheel() {
        mWheelView.setCyclic(false);
        //设置每个item的字体大小
        mWheelView.setSpSize(24);
        //设置间隔倍数
        mWheelView.setLineSpacingMultiplier(2f);
        //设置字体样式
        mWheelView.setFontFamily(R.font.circular_bold);
        //12~99年龄
        ageAdapter = new NumericWheelAdapter(12, 99);
        mWheelView.setAdapter(ageAdapter);
        // Starting at index 0 puts the next button in the state that onNextClick rejects. The
        // listener mirrors the same index-0 rule in the button colour: grey at 0, red otherwise.
        mWheelView.setCurrentItem(0);
        mWheelView.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex) {
                // mNextBtn becomes null once unbind has run, so late wheel callbacks are ignored.
                if (mNextBtn == null) {
                    return;
                }
                if (selectedIndex == 0) {
                    mNextBtn.setBackgroundResource(R.drawable.shape_corner_4dp_gray_e2dedd_solid);
                } else {
                    mNextBtn.setBackgroundResource(R.drawable.shape_corner_4dp_red_ff5346_solid);
                }

            }
        });
    }
}

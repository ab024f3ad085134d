/*
 * Registration page where the user picks male or female. Each option tap calls selectGender, which
 * stores the code "M" or "F", marks only the chosen option as selected and turns the next button
 * red. onNextClick saves the code in the shared register info, advances the page and logs the same
 * event to both analytics trackers. Until an option is chosen, gender is null and next does
 * nothing. After layout, the tips icon and text are aligned by line count.
 */
package com.renmeto.videochat.app.mvp.pageregist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

public class RegisterGenderFragment extends BaseRegisterFragment {
    /**
     * Null until the first option tap; afterwards it is only ever "M" or "F".
     */
    private String gender;
    View mNextBtn;

    LinearLayout mSelectMale;

    LinearLayout mSelectFemale;

    TextView mTipsText;
    View mTipsIcon;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_register_gender, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onNextClick() {
        // 性别
        if (!TextUtils.isEmpty(gender)) {
            getRegisterInfo().setGender(gender);
            getRegisterCallback().goNextPage();
            AnalyticsTracker2.getInstance().trackEvent("SIGNUP_PROFILE","edit", "gender");
            DwhAnalyticUtil.getInstance().trackEvent("SIGNUP_PROFILE","edit", "gender");
        }
    }

    public void onMaleClick() {
        selectGender(true);
    }

    public void onFemaleClick() {
        selectGender(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Same post-layout alignment as the other register pages: top gravity when the tips text
        // wraps, centred when it fits on one line.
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

    private void selectGender(boolean male) {
        gender = male ? "M" : "F";
        // Setting both options on every call keeps exactly one selected; for example, switching
        // from male to female deselects male. No path clears gender, so the button never returns
        // to grey.
        mSelectMale.setSelected(male);
        mSelectFemale.setSelected(!male);
        mNextBtn.setBackgroundResource(R.drawable.shape_corner_4dp_red_ff5346_solid);
    }
}

/*
 * Full-screen filter panel where the user picks the gender and age range to browse. Edits go into
 * a private copy of the NearbyOption as each control changes, and the copy is handed to the
 * FilterListener on dismissal. setOptions, setPresenter and setAccessChecker must all come before
 * the view is created: onViewCreated reads the option and pauses the presenter, and canShow calls
 * the checker. The presenter stays paused until onDestroyView resumes it, and initAgeRange derives
 * the slider's limits and start values from the user's age.
 */
package com.renmeto.videochat.app.mvp.nearby.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.NearbyOption;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.nearby.NearbyAccessChecker;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.app.widget.seekbar.RangeSeekBar;
import com.renmeto.videochat.app.widget.seekbar.RangeSeekBarListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyFilterDialog extends BaseDialog {

    public interface FilterListener {
        void onFilterChanged(NearbyOption option);
    }

    TextView mTvShowMe;
    RadioGroup mRgGender;
    RadioButton mRbGuys;
    RadioButton mRbGirls;
    RadioButton mRbBoth;
    TextView mTvAge;
    TextView mTvAgeRange;
    RangeSeekBar mRsbAge;

    private FilterListener filterListener;

    private com.renmeto.videochat.app.mvp.nearby.NearbyListener presenter;
    private NearbyOption option;
    private OldUser user;
    /**
     * Slider bounds, reassigned by initAgeRange: 13 to 24 for users under 18, and 18 to 50
     * otherwise.
     */
    private int minAgeLimit;
    private int maxAgeLimit = 50;
    private Logger logger = LoggerFactory.getLogger(NearbyFilterDialog.class);
    private com.renmeto.videochat.app.mvp.nearby.NearbyAccessChecker checker;

    /**
     * Writes each slider move into option at once, truncating the float values to int. Under the
     * 13 to 24 limits the right thumb never reaches 50, so only adults can pick the open top.
     * Example: left 20.0 and right 50.0 show 20-55+ and store 20 to 99, while right 34.0 stores 20
     * to 34.
     */
    private RangeSeekBarListener rangeChangeListener = new RangeSeekBarListener() {
        @Override
        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
            // The top of the slider is shown as 55+ and means no upper age limit
            if (rightValue == 50) {
                mTvAgeRange.setText((int) leftValue + "-" + "55+");
                option.setMinAge((int) leftValue);
                option.setMaxAge(99);
            } else {
                mTvAgeRange.setText((int) leftValue + "-" + (int) rightValue);
                option.setMinAge((int) leftValue);
                option.setMaxAge((int) rightValue);
            }
        }

        @Override
        public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        }

        @Override
        public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        }
    };
    private RadioGroup.OnCheckedChangeListener genderChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the checked button to the stored gender code, with the empty string meaning
            // both. An unknown id leaves the option unchanged.
            if (group == mRgGender) {
                switch (checkedId) {
                    case R.id.rb_guys:
                        option.setGender("M");
                        break;
                    case R.id.rb_girls:
                        option.setGender("F");
                        break;
                    case R.id.rb_both:
                        option.setGender("");
                        break;
                    default:break;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nearby_filter;
    }

    @Override
    protected boolean canShow() {
        return checker.canShow();
    }

    /**
     * Builds the window itself with no title, a transparent background, no dimming behind it and
     * full-screen size, so the layout's root view, which is bound to onRootClick, can span the
     * whole screen.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0f);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideTopAnimation;
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.resume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports on every dismissal, whether or not anything changed, passing this dialog's copy
        // of the option.
        super.onDismiss(dialog);
        if (filterListener != null) {
            filterListener.onFilterChanged(option);
        }
    }

    public void onRootClick(View view) {
        dismissSafely();
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Copies gender and both ages into a fresh NearbyOption, so edits never touch the caller's
     * object and reach the caller only through onFilterChanged. option must be non-null, while
     * user may be null.
     */
    public void setOptions(NearbyOption option, OldUser user) {
        this.option = new NearbyOption();
        this.user = user;
        this.option.setGender(option.getGender());
        this.option.setMaxAge(option.getMaxAge());
        this.option.setMinAge(option.getMinAge());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.pause();

        mRsbAge.setOnRangeChangedListener(rangeChangeListener);
        // Without a user, the age defaults to 18, which selects the adult limits of 18 to 50.
        int myAge = user != null ? user.getAge() : 18;
        initAgeRange(myAge);

        // Switching on a String requires a non-null gender. Any value other than M or F, including
        // the empty string, checks Both.
        switch (option.getGender()) {
            case "M":
                mRbGuys.setChecked(true);
                break;
            case "F":
                mRbGirls.setChecked(true);
                break;
            default:
                mRbBoth.setChecked(true);
                break;
        }
        // The listener is attached only after the initial check, so restoring the saved gender
        // does not rewrite option.
        mRgGender.setOnCheckedChangeListener(genderChangeListener);
    }

    /**
     * Sets the limits from the age, then starts the thumbs at the saved range if isValidAgeRange
     * accepts it, or else at a default bracket for the age, and clamps both into the limits.
     * Example: age 15 with no valid saved range gets limits 13 to 24 and default 12 to 17, clamped
     * to 13 to 17. Age 45 gets 18 to 50 and shows 18-55+.
     */
    private void initAgeRange(int age) {
        if (age < 18) {
            minAgeLimit = 13;
            maxAgeLimit = 24;
        } else {
            minAgeLimit = 18;
            maxAgeLimit = 50;
        }
        int minAge, maxAge;
        if (option != null && isValidAgeRange(option.getMinAge(), option.getMaxAge(), minAgeLimit, maxAgeLimit)) {
            minAge = option.getMinAge();
            maxAge = option.getMaxAge();
        } else {
            if (age < 18) {
                minAge = 12;
                maxAge = 17;
            } else if (age < 29) {
                minAge = 18;
                maxAge = 28;
            } else if (age < 39) {
                minAge = 18;
                maxAge = 38;
            } else {
                minAge = 18;
                maxAge = maxAgeLimit;
            }
        }
        // Clamping is needed because a saved range only has to overlap the limits: a saved 20 to
        // 99 for an adult becomes 20 to 50.
        minAge = Math.max(minAgeLimit, minAge);
        maxAge= Math.min(maxAgeLimit, maxAge);
        logger.debug("limit:{} - {};value:{} - {}", minAgeLimit, maxAgeLimit, minAge, maxAge);
        mRsbAge.setRange(minAgeLimit, maxAgeLimit, 2.0F);
        mRsbAge.setValues(minAge, maxAge);
        if (maxAge == 50) {
            mTvAgeRange.setText(minAge + "-" + "55+");
        } else {
            mTvAgeRange.setText(minAge + "-" + maxAge);
        }
    }

    /**
     * Accepts a range only when both ends are set, the maximum is strictly above the minimum, and
     * the range overlaps the limits. Example: 20 to 99 against 18 to 50 passes, 13 to 17 fails
     * because 17 is not above 18, and 30 to 30 fails.
     */
    private boolean isValidAgeRange(Integer minAge, Integer maxAge, int limitMin, int limitMax) {
        return maxAge != null && minAge != null
                && maxAge - minAge > 0
                && maxAge > limitMin && minAge < limitMax;
    }

    public void setAccessChecker(NearbyAccessChecker checker) {
        this.checker = checker;
    }

    public void setPresenter(com.renmeto.videochat.app.mvp.nearby.NearbyListener presenter) {
        this.presenter = presenter;
    }
}

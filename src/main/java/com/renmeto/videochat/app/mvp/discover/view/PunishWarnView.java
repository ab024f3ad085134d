/*
 * Custom FrameLayout that inflates a punish-warning layout into itself and exposes its title,
 * description and count text views. Each of the four constructors ends in inflateLayout, so the
 * child views and bound fields exist whether the view is created from code or from XML. When a
 * countdown timer is set, it is cancelled on detach.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PunishWarnView extends FrameLayout {
    private final Logger LOG = LoggerFactory.getLogger(PunishWarnView.class);

    TextView mTitle;

    TextView mDes;

    TextView mCount;

    private CountDownTimer countDownTimer;

    public PunishWarnView(Context context) {
        super(context);
        inflateLayout();
    }


    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this view, then
     * binds the returned hierarchy to fill mTitle, mDes and mCount.
     */
    private void inflateLayout() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.dialog_punish_warn, this, true));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public PunishWarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public PunishWarnView(Context context,
                          AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public PunishWarnView(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }
}

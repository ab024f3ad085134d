/*
 * A frame layout that inflates view_float_first_recharge into itself and keeps its text_tick child
 * for a countdown. setTickView takes the remaining time in milliseconds. It shows the formatted
 * duration while that time is positive and hides the text otherwise.
 */
package com.renmeto.videochat.app.widget.mainpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.TimeUtils;

public class FloatFirstRechargeView extends FrameLayout {

    private String tag = FloatFirstRechargeView.class.getSimpleName();
    private Context context;


    private TextView tickView;

    public FloatFirstRechargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children directly to this frame.
        LayoutInflater.from(context).inflate(R.layout.view_float_first_recharge, this);

        tickView = findViewById(R.id.text_tick);

    }


    private void setTickView(long timeLeft) {
        // If the tick view was not found in the layout, the call is ignored.
        if (tickView == null){
            return;
        }
        if (timeLeft > 0) {
            tickView.setVisibility(VISIBLE);
            // Integer division turns milliseconds into whole seconds before formatting. For
            // example, 90500 becomes 90, and any value of 0 or below hides the text instead.
            tickView.setText(TimeUtils.formatDuration(timeLeft / 1000));
        }else {
            tickView.setVisibility(GONE);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {

    }

    public interface OnDismissListener {

    }
}

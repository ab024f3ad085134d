/*
 * Result screen that start opens, passing a Result parcel under one intent extra key. onCreate
 * inflates the layout, makes the home button finish the screen, and reads the parcel back. When a
 * Result is present, it shows the business id and picks a success or failure message from
 * resultCode. Failure text joins the chosen message, the code and the result message, while
 * success shows only the chosen message. Lifecycle, touch and key callbacks call instrumentation
 * hooks around the superclass calls.
 */
package com.telriren.liveness.cw.st.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telriren.liveness.cw.st.base.BaseActivity2;

/**
 * 认证结果页面
 */
@NBSInstrumented
public class ResultActivity extends BaseActivity2
{

    /**
     * Computed once at class initialization; start writes and onCreate reads the extra under this
     * same field, so the two keys always agree.
     */
    private static final String EXTRA_RESULT = decodeHex("", 55);

    private static String decodeXorBase64(String source) {
        try {
            final byte[] b = Base64.decode(source, Base64.DEFAULT);
            final byte[] k = "".getBytes();
            for (int i = 0, len = b.length; i < len; i++) {
                // Key bytes are reused by index modulo key length; any exception yields null
                // without logging.
                b[i] ^= k[i % k.length];
            }
            return new String(b, "");
        } catch (Exception e) {
            return null;
        }
    }

    private static String decodeHex(String data, int key) {
        try {
            byte[] bytes = new byte[data.length() / 2];
            char[] charArr = data.toCharArray();
            for (int i = 0, len = bytes.length; i < len; i++) {
                int start = i * 2;
                bytes[i] = (byte) (("".indexOf(charArr[start]) << 4) | "".indexOf(charArr[start + 1]));
            }

            // The constants differ from the base class copy, so the same input gives different
            // bytes here than there.
            byte k = (byte) (key ^ 67);
            byte prevByte = (byte) (bytes[0] ^ 120);
            bytes[0] = prevByte;

            for (int i = 1, len = bytes.length; i < len; i++) {
                byte oldByte = bytes[i];
                bytes[i] = (byte) (prevByte ^ oldByte ^ k);
                prevByte = oldByte;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private void showFailMessage(@StringRes int resId, Result result)
    {

        ((AppCompatImageView)findViewById(com.telriren.liveness.cw.R.id.resultIcon))
                .setImageResource(com.telriren.liveness.cw.R.drawable.td_icon_result_fail);
        final TextView textView = findViewById(com.telriren.liveness.cw.R.id.resultMessage);
        textView.setTextColor(getResources().getColor(com.telriren.liveness.cw.R.color.td_darkPink));
        // The int code is appended in decimal between two decoded separators; for example, code
        // 3002 gives the timeout message, a separator, 3002, a separator, then resultMessage.
        textView.setText(getString(resId) + decodeXorBase64("") + result.resultCode + decodeXorBase64("") + result.resultMessage);
    }


    private void showSuccessMessage(@StringRes int resId, Result result)
    {

        ((AppCompatImageView)findViewById(com.telriren.liveness.cw.R.id.resultIcon))
                .setImageResource(com.telriren.liveness.cw.R.drawable.td_icon_result_success);
        final TextView textView = findViewById(com.telriren.liveness.cw.R.id.resultMessage);
        textView.setTextColor(getResources().getColor(com.telriren.liveness.cw.R.color.td_black));
        // Only the resource text is shown; resultCode and resultMessage are not displayed on
        // success.
        textView.setText(getString(resId));
    }


    public static void start(Context context, Result info)
    {

        // The Result is written through its writeToParcel method and rebuilt from the parcel in
        // onCreate.
        final Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(EXTRA_RESULT, info);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The instrumentation sees each touch before normal dispatch; the superclass's return
        // value is passed back unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Every exit from onCreate must reach activityCreateEndIns, which is why the early return
        // below calls it too.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(com.telriren.liveness.cw.R.layout.td_activity_result);

        findViewById(com.telriren.liveness.cw.R.id.goHome).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                NBSActionInstrumentation.onClickEventEnter(v);
                // Closes this screen without setting an activity result.
                ResultActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        final Result info = (Result)getIntent().getParcelableExtra(EXTRA_RESULT);
        // Without a Result extra, the layout keeps its default content and no message is chosen.
        if(info == null)
        {

            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        final int resultCode = info.resultCode;

        final TextView businessView = findViewById(com.telriren.liveness.cw.R.id.businessID);
        businessView.setText(info.businessId);
        // Each listed code maps to its own message. Any other value, including -1 from an unfilled
        // Result, falls to the default cancel message; for example, 1030 shows td_resultFailLost
        // followed by the code and the message.
        switch(resultCode)
        {

            // 检测通过
            case 0:
            {

                showSuccessMessage(com.telriren.liveness.cw.R.string.td_resultSuccess, info);
                break;
            }

            //联网超时
            case 3000:
            {

                showFailMessage(com.telriren.liveness.cw.R.string.td_resultFailOnlineTimeOut, info);
                break;
            }

            // 人脸丢失
            case 1030:
            {

                showFailMessage(com.telriren.liveness.cw.R.string.td_resultFailLost, info);
                break;
            }

            // 检测超时
            case 3002:
            {

                showFailMessage(com.telriren.liveness.cw.R.string.td_resultFailTimeOut, info);
                break;
            }

            // 颜色检测超时
            case 3010:
            {

                showFailMessage(com.telriren.liveness.cw.R.string.td_resultFailColorTimeOut, info);
                break;
            }

            // 授权文件错误
            case 6005:
            {

                showFailMessage(com.telriren.liveness.cw.R.string.td_resultFailLicense, info);
                break;
            }

            // 授权已禁用
            case 6006:
            {

                showFailMessage(com.telriren.liveness.cw.R.string.td_resultFailLicenseDisable, info);
                break;
            }

            default:
            {
                // 其他错误
                showFailMessage(com.telriren.liveness.cw.R.string.td_resultCancel, info);
                break;
            }

        }
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Public fields start at -1 and empty strings, so a Result whose code was never set reaches
     * the default branch in onCreate.
     */
    public static class Result implements Parcelable
    {

        // 状态码
        public int resultCode = -1;

        // 状态描述
        public String resultMessage = "";

        // 业务ID
        public String businessId = "";

        // 用户ID
        public String userId = "";

        public Result()
        {
        }


        protected Result(Parcel in)
        {

            // Reads must follow writeToParcel's order exactly (int code, message, business id,
            // user id), or the fields shift into each other.
            resultCode = in.readInt();
            resultMessage = in.readString();
            businessId = in.readString();
            userId = in.readString();
        }

        /**
         * getParcelableExtra rebuilds Result through this creator, and the Parcelable contract
         * requires this exact static field name.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };


        @Override
        public int describeContents()
        {
            // Zero because the parcel holds no file descriptors.
            return 0;
        }


        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags)
        {

            dest.writeInt(resultCode);
            dest.writeString(resultMessage);
            dest.writeString(businessId);
            dest.writeString(userId);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        // The key code is reported to instrumentation, then the superclass result is returned
        // unchanged.
        return super.onKeyDown(i,keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        // super.onResume runs BaseActivity2's version, so the keep-screen-on flag is set between
        // the two instrumentation calls.
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other callbacks, stop makes a single instrumentation call, before the
        // superclass.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}

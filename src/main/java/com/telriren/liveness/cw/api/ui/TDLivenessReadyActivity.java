/*
 * Ready screen shown before the liveness check. onCreate reads a boolean extra: when it is false
 * the screen at once forwards to TDLivenessActivity and finishes, and when it is true it stays up
 * with start and close controls. Leaving by back key, back gesture or close icon goes through
 * finishActivity, which reports code 20711 to LivenessConfig and finishes on the main thread. The
 * base context is rebuilt with the configured locale before resources load, and onDestroy clears
 * LivenessConfig's inProgress flag.
 */
package com.telriren.liveness.cw.api.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.api.TDLiveness;
import com.telriren.liveness.cw.api.LivenessConfig;
import com.telriren.liveness.cw.st.util.ThreadUtils;
import com.telriren.liveness.cw.st.module.TDLivenessActivity;
import com.telriren.liveness.cw.st.widget.util.StatusBarUtils;

import java.util.Locale;

@NBSInstrumented
public class TDLivenessReadyActivity extends Activity {
    private TextView tvStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(getWindow(), true);
        setContentView(R.layout.td_activity_liveness_ready);
        initView();
        initListener();
        Intent in = getIntent();
        // A missing extra defaults to false, which skips this screen and starts the liveness
        // activity at once.
        boolean prev = in.getBooleanExtra(decodeHexXor("", 3), false);
        if (prev) {
            // Below API 33 only onBackPressed handles back; from 33 on, the registered callback
            // sends the gesture to finishActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// 对于 Android 13.0及以上系统
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackCallback(this));
            }

        } else {
            startLivenessActivity();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including right after the immediate forward from onCreate,
        // so the in-progress flag is cleared whenever this screen goes away.
        LivenessConfig c = LivenessConfig.getInstance();
        c.inProgress = false;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvStart = findViewById(R.id.td_tv_start);
    }

    /**
     * 初始化监听
     */
    public void initListener() {
        // initView must run first, otherwise tvStart is still null here.
        tvStart.setOnClickListener(new StartClickListener(this));
        findViewById(R.id.td_iv_back).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // Runs after the default back handling so the failure is still reported; any throw
            // from either call is ignored.
            finishActivity();
        } catch (Throwable ignore) {

        }
    }

    final void finishActivity() {
        // The error report and the failure notice carry the same code; the finish is then posted
        // to the main thread instead of being called directly.
        LivenessConfig.getInstance().reportError(20711, decodeHexXor("", 59));
        LivenessConfig.getInstance().notifyFailure(20711, decodeHexXor("", 4));
        ThreadUtils.postToMain(new FinishRunnable(this));
    }

    /**
     * 语言进行上下文的更新
     *
     * @param context 上下文
     * @param target  语种
     * @return 上下文
     */
    protected final Context updateLanguage(Context context, Locale target) {
        // A null context or locale returns the input unchanged.
        if (context == null || target == null) {
            return context;
        }
        // This also changes the process-wide default locale, so it affects every later
        // Locale.getDefault call.
        Locale.setDefault(target);
        Resources resources = context.getResources();
        // The copy keeps the original resources' configuration untouched while the locale is
        // changed.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(target);
        LocaleList localeList = new LocaleList(target);
        configuration.setLocales(localeList);
        // A new context is returned, and the one passed in keeps its old locale.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    final void startLivenessActivity() {
        Intent intent = new Intent(this, TDLivenessActivity.class);
        startActivity(intent);
        // Finishing right after starting means back from the liveness screen does not return here.
        this.finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Called before onCreate; when LivenessConfig maps the configured language to no locale,
        // the base context is used as is.
        Locale locale = LivenessConfig.getInstance().getLocale(TDLiveness.getOption().getLanguage());
        if (locale != null) {
            super.attachBaseContext(updateLanguage(newBase, locale));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    private static String decodeHexXor(String encCode, int seed) {
        try {String kc = "";
            int len = encCode.length()/2;
            byte[] codeBytes = new byte[len];
            char[] enc = encCode.toCharArray();
            for(int i=0;i<len;i++) {
                codeBytes[i] = (byte)(kc.indexOf(enc[i*2]) << 4);
                codeBytes[i] |= kc.indexOf(enc[i*2+1]);
            }
            // Differs from PluginLoader's copy only in its constants: the seed is folded with 0x21
            // and the first byte with 5, so a string prepared for one helper does not come out the
            // same from the other.
            int fixKey = seed^0x21;
            // 每个字节与前一个原始字节异或
            byte last = (byte)( codeBytes[0]^5);
            codeBytes[0] = last;
            for(int i=1;i<len;i++) {
                byte t = codeBytes[i];
                codeBytes[i] = (byte)( last^t^fixKey);
                last = t;
            }
            return new String(codeBytes, "");
        }catch (Exception e1){
            e1.printStackTrace();
        }
        return null;
    }

    private static String decodeBase64Xor(String enc) {
        try {
            //base64解密
            byte[] headerStrByte = Base64.decode(enc, Base64.DEFAULT);
            //异或解密
            String key = "";
            for (int i = 0, j = headerStrByte.length, keyLength = key.getBytes().length; i < j; i++) {
                headerStrByte[i] = (byte) (headerStrByte[i] ^ key.getBytes()[i % keyLength]);
            }
            return new String(headerStrByte, "");
        } catch (Exception e1) {
            return null;
        }
    }}

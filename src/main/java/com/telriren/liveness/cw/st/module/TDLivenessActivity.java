/*
 * Runs one face liveness session in an activity. After the camera permission check it fetches a
 * license and token from the server, copies the model assets off the main thread, then initialises
 * the STLiveness detector with this activity as its listener. Camera preview frames reach the
 * detector only while isInput is true: onInit sets it on success and onResult clears it. Detector
 * callbacks drive the hint text, progress ring, step animation and screen colour. uploadData sends
 * captured video in two server calls, where the second call reuses the scene value returned by the
 * first. Outcomes and failures are written to the LivenessConfig singleton with numeric codes, and
 * then the activity closes through finishActivity.
 */
package com.telriren.liveness.cw.st.module;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.api.LivenessConfig;
import com.telriren.liveness.cw.api.TDLiveness;
import com.telriren.liveness.cw.api.config.ApiConstants;
import com.telriren.liveness.cw.api.device.ApiDeviceIdProvider;
import com.telriren.liveness.cw.st.base.BaseLivenessActivity;
import com.telriren.liveness.cw.st.net.OnlineApiClient;
import com.telriren.liveness.cw.st.strings.Strings;
import com.telriren.liveness.cw.st.util.AssetCopier;
import com.telriren.liveness.cw.st.util.BrightnessController;
import com.telriren.liveness.cw.st.util.PermissionRequester;
import com.telriren.liveness.cw.st.util.ThreadUtils;
import com.telriren.liveness.cw.st.widget.finder.FaceFinderView;
import com.telriren.liveness.cw.st.widget.finder.childs.DotCircularProgressView;
import com.telriren.liveness.cw.st.widget.util.StatusBarUtils;
import com.telriren.sdk.liveness.OnLivenessListener;
import com.telriren.sdk.liveness.OnlineCallback;
import com.telriren.sdk.liveness.STLiveness;
import com.telriren.sdk.liveness.constants.STLivenessStage;
import com.telriren.sdk.liveness.model.Location;
import com.telriren.sdk.liveness.model.STResult;
import com.telriren.sdk.liveness.model.config.DetectorConfig;
import com.telriren.sdk.liveness.model.config.ModelsConfig;

import org.json.JSONObject;

import java.security.AccessController;

/**
 * Serves as both the PermissionRequester callback and the detector listener, so the permission
 * flow and the detection flow both report back into this one instance.
 */
@NBSInstrumented
public class TDLivenessActivity extends BaseLivenessActivity implements PermissionRequester.PermissionCallback, OnLivenessListener {

    /**
     * Request code handed to PermissionRequester; onPermissionSuccess and onPermissionFail ignore
     * callbacks that carry any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private ImageView tipsImageView;
    /**
     * Animation currently playing in tipsImageView; updateStepView replaces it, and it is stopped
     * on colour step 5 and in onDestroy.
     */
    private android.graphics.drawable.AnimationDrawable actionAnimation;
    /**
     * Set from the first upload's response and sent with the second upload; it stays empty if the
     * first upload never returns code 200.
     */
    String scene = "";

    /**
     * Filled from the second upload's response and also stored as the result JSON;
     * initLivenessDetector clears it at the start of each license fetch.
     */
    String FraudResult = "";
    private View mContainer;
    private PermissionRequester mPermissionHelper;
    private BrightnessController mScreenBrightnessHelper;

    /**
     * Set in onInit on success and cleared on init failure and in onResult, so frames stop once a
     * result arrives.
     */
    private boolean isInput = false;//是否将预览帧交给检测器
    private boolean isFoundFace = false;//是否准备采集

    /**
     * Reset when the detector is created and again just before the detector starts.
     */
    long timeMillis = System.currentTimeMillis();


    /**
     * Launches the activity with a plain intent and no extras; the session takes all its settings
     * from TDLiveness and LivenessConfig.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TDLivenessActivity.class);
        context.startActivity(intent);
    }

    /**
     * Paints the finder view, the status bar and the root container in one colour. A null finder
     * view or container is skipped.
     */
    private void changeColor(@ColorInt int color) {
        if (mFaceFinderView != null) {
            mFaceFinderView.changeColor(color);
        }

        StatusBarUtils.setStatusBarColor(this, color);
        if (mContainer != null) {
            mContainer.setBackgroundColor(color);
        }
    }

    /**
     * Sets ring progress from the position of currentMotion in motions. For example, with motions
     * of length 4 and the current motion at index 2, progress is 2 * 100 / 4 = 50.
     */
    private void changeProgress(int currentMotion, int[] motions) {
        if (motions != null && motions.length > 0) {

            // 进度
            int index = -1;
            for (int i = 0; i < motions.length; i++) {
                if (motions[i] == currentMotion) {
                    index = i;
                    break;
                }
            }
            // Index 0 (the first motion) and -1 (not found) leave the progress as it was, which
            // initView sets to 0.
            if (index > 0 && mFaceFinderView != null) {

                mFaceFinderView.setProgress(index * 100 / motions.length);
            }
        }

    }

    /**
     * Guards checkCameraPermission so that the check, and any request, happens only once for each
     * instance.
     */
    private boolean isPermissionChecked = false;

    /**
     * Starts detector setup directly if the permission is granted. Otherwise it asks through
     * PermissionRequester, whose answer comes back through onRequestPermissionsResult to
     * onPermissionSuccess or onPermissionFail.
     */
    private void checkCameraPermission() {
        if (isPermissionChecked) {
            return;
        }
        String cameraPermission = "";
        String[] permissions = {cameraPermission};
        int cameraPermissionResult = ContextCompat.checkSelfPermission(this, cameraPermission);

        if (cameraPermissionResult == PackageManager.PERMISSION_GRANTED) {
            initLivenessDetector();
        } else {
            mPermissionHelper.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        }

        // The flag is set after both branches, so a pending request is not issued twice.
        isPermissionChecked = true;
    }


    /**
     * Maps a nonzero detector code to the reported code. For example, 3021 becomes 20703, 1030
     * becomes 20713, 1050 becomes 20714, and any other code is offset by 20100, so 1040 becomes
     * 21140. Code 0 does nothing.
     */
    private void errorCodeProcess(STResult result) {
        if (result.code != 0) {
            // Marking the failure first makes uploadData drop any server response that arrives
            // afterwards.
            isFailed = true;
            int errorCodeMessage;

            switch (result.code) {

                case 3001:
                case 3002:
                case 3010:
                case 3020:
                case 3021:
                case 3022:
                case 3023:
                    errorCodeMessage = 20703;
                    break;
                case 1030:
                    errorCodeMessage = 20713;
                    break;
                case 1050:
                    errorCodeMessage = 20714;
                    break;
                default:
                    errorCodeMessage = result.code + 20100;
                    break;
            }
            failMessageCallBack(result.message, errorCodeMessage);
            finishActivity();
        }
    }

    /**
     * Set by errorCodeProcess and read by uploadData's handlers, so late responses after a
     * detector failure neither report nor finish again.
     */
    boolean isFailed = false;

    /**
     * Reports the same code and message both as the result and as an error, then closes the
     * activity.
     */
    private void failMessageCallBack(String resultMes, int resultCode) {
        LivenessConfig.getInstance().reportResult(resultCode, resultMes);
        LivenessConfig.getInstance().reportError(resultCode, resultMes);
        finishActivity();
    }


    /**
     * Posts finish to the main thread so that network, background and detector callbacks can call
     * it from any thread.
     */
    final void finishActivity() {
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Copies the five model assets into a directory under the cache dir and points the models
     * config at the copied paths. This is file work, so initLivenessDetector runs it on a
     * background thread. A null license becomes an empty string.
     */
    final DetectorConfig getDetectorConfig(String licenseContent) {
        Context context = this.getBaseContext();
        String cacheDir = context.getCacheDir().getAbsolutePath() + decodeHexChained( "", 17);
        ModelsConfig.Builder modelBuilder = new ModelsConfig.Builder()
                .setHunterModelPath(AssetCopier.copyAsset(context, Strings.KEY_FIRST, cacheDir))
                .setAlignModelPath(AssetCopier.copyAsset(context, Strings.KEY_SECOND, cacheDir))
                .setEyeStateModelPath(AssetCopier.copyAsset(context, Strings.PROGRESS_MESSAGE, cacheDir))
                .setHeadPoseModelPath(AssetCopier.copyAsset(context, Strings.KEY_FOURTH, cacheDir))
                .setPageantModelPath(AssetCopier.copyAsset(context, Strings.KEY_FIFTH, cacheDir));
        return new DetectorConfig.Builder()
                .setLicenseContent(null == licenseContent ? "" : licenseContent)
                .setModelsConfig(modelBuilder.build())
                .build();
    }


    /**
     * Base64-decodes the input, XORs each byte with the key bytes repeated in turn, and builds a
     * string in the given charset. Any exception returns null.
     */
    static String decodeGrouped(String encoded) {
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            byte[] key = "".getBytes();
            int keyLen = key.length;
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[i % keyLen];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates a fresh STLiveness and starts its init with this activity as listener; the outcome
     * arrives in onInit. initLivenessDetector calls it on the main thread once the config is
     * built.
     */
    final void initDetector(DetectorConfig detectorConfig) {
        timeMillis = System.currentTimeMillis();
        mSTLiveness = new STLiveness();
        mSTLiveness.init(getBaseContext(), detectorConfig, this);
    }

    /**
     * Routes an init failure to onOptionalServerResult, which only closes the activity.
     */
    private void initFailure(STResult result) {
        onOptionalServerResult(result);
    }

    /**
     * Turns each hex pair into one byte by looking up both characters in an alphabet string. It
     * then undoes a chained XOR: the first byte is XORed with a fixed constant, and each later
     * byte with the previous encoded byte and a key derived from xor. Failures print the stack
     * trace and return null.
     */
    static String decodeHexChained(String hex, int xor) {
        try {
            int len = hex.length();
            byte[] bytes = new byte[len / 2];
            char[] c = hex.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(c[i * 2]) << 4) | "".indexOf(c[i * 2 + 1]));
            }
            byte key = (byte) (xor ^ 0x53);
            // each byte is chained with the previous encoded byte
            byte prev = (byte) (bytes[0] ^ 0x27);
            bytes[0] = prev;
            for (int i = 1; i < bytes.length; i++) {
                byte cur = bytes[i];
                bytes[i] = (byte) (prev ^ cur ^ key);
                // prev takes the encoded byte, not the decoded one, so each step chains on the
                // input as it was read.
                prev = cur;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Permission granted: start the license fetch and detector setup.
     */
    @Override
    public void onPermissionSuccess(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            initLivenessDetector();
        }
    }

    /**
     * Permission denied: report code 20710 as result and error, then close.
     */
    @Override
    public void onPermissionFail(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            LivenessConfig.getInstance().reportResult(20710, decodeGrouped(""));
            LivenessConfig.getInstance().reportError(20710, decodeHexChained( "", 63));
            finishActivity();
        }
    }

    /**
     * Passes the touch to the instrumentation hook before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected int getContentLayoutResID() {
        return R.layout.td_activity_liveness_color;
    }

    /**
     * Runs the default back handling and then reports cancellation through iconBack. On API 33 and
     * above, initView also registers a back callback that calls iconBack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.iconBack();
    }

    /**
     * Reports cancellation code 20712 as result and error, then closes. Any throwable is swallowed
     * so that back navigation cannot crash the screen.
     */
    @Override
    protected void iconBack() {
        try {
            LivenessConfig.getInstance().reportResult(20712, decodeHexChained( "", 112));
            LivenessConfig.getInstance().reportError(20712, decodeHexChained( "", 91));
            finishActivity();
        } catch (Throwable e) {
        }
    }

    /**
     * Shows progress, resets the token and FraudResult, and asks the server for a license using
     * the partner code and package name. On success the response gives the token and license, the
     * model assets are copied in the background, and the detector is created on the main thread.
     */
    @Override
    protected void initLivenessDetector() {
        String checkUrl = ApiConstants.BASE_URL + decodeGrouped("") + LivenessConfig.getInstance().getServerUrl();
        showProgress();
        LivenessConfig.getInstance().setToken("");
        FraudResult = "";
        OnlineApiClient.fetchLicense(checkUrl, TDLiveness.getOption().getPartnerCode(), getPackageName(), new OnlineApiClient.Listener() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String rc = jsonObject.optString(decodeGrouped(""));
                    // Only the success code continues; any other code is reported with the
                    // server's message and the activity closes.
                    if (decodeGrouped("").equals(rc)) {
                        String token = jsonObject.optString(decodeGrouped(""));
                        LivenessConfig.getInstance().setToken(token);
                        String license = jsonObject.optString(decodeGrouped(""));
                        // An empty token ends the session with code 50003 before any model copying
                        // starts.
                        if (TextUtils.isEmpty(token)) {
                            String rc_com = jsonObject.optString(decodeHexChained("", 27), decodeGrouped(""));
                            LivenessConfig.getInstance().reportResult(String.valueOf(50003), rc_com, token);
                            finishActivity();
                            return;
                        }
                        // Asset copying runs off the main thread; the detector init and the
                        // progress dismissal are posted back to the main thread.
                        ThreadUtils.postToBackground(new Runnable() {
                            @Override
                            public void run() {
                                final DetectorConfig detectorConfig = getDetectorConfig(license);
                                ThreadUtils.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        initDetector(detectorConfig);
                                        dismissProgress();
                                    }
                                });
                            }
                        });
                    } else {
                        // The failure message falls back to a second response field when the first
                        // field is absent.
                        String failMessage = jsonObject.optString(decodeHexChained("", 30), jsonObject.optString(decodeGrouped("")));
                        LivenessConfig.getInstance().reportResult(rc, failMessage, jsonObject.optString(decodeHexChained("", 61)));
                        finishActivity();
                    }
                } catch (Throwable e) {
                    LivenessConfig.getInstance().reportResult(60001, e.getMessage());
                    LivenessConfig.getInstance().reportError(60001, e.getMessage());
                    e.printStackTrace();
                }
            }

            // A network failure is reported as 60001, hides the progress and closes the activity.
            @Override
            public void onError(String message) {
                LivenessConfig.getInstance().reportResult(60001, message);
                LivenessConfig.getInstance().reportError(60001, message);
                dismissProgress();
                finishActivity();
            }
        });
    }


    /**
     * After the base view setup, this shows the default head image and resets the ring to 0.
     */
    @Override
    protected void initView() {
        super.initView();
        mContainer = findViewById(R.id.container);
        tipsImageView = findViewById(R.id.td_live_tips_imageview);
        if (tipsImageView != null) {
            tipsImageView.setImageResource(R.drawable.td_live_head_default);
            tipsImageView.setVisibility(View.VISIBLE);
        }
        if (mFaceFinderView != null) {
            mFaceFinderView.setProgress(0);
        }
        // The helper must exist before checkCameraPermission, which may call requestPermissions on
        // it.
        mPermissionHelper = new PermissionRequester(this, this);
        checkCameraPermission();
        // On API 33 and above, back gestures go through the back-invoked dispatcher, so the same
        // iconBack reporting is registered there.
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new android.window.OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    iconBack();
                }
            });
        }
    }

    /**
     * Forwards the system result to PermissionRequester, which calls onPermissionSuccess or
     * onPermissionFail.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * On success, frames start flowing and the start call is deferred onto the finder view's
     * message queue, so the target rect is read from the laid-out view. If mFaceFinderView is
     * null, start is not called. On failure, frames stay off and errorCodeProcess reports the
     * error and closes.
     */
    @Override
    public void onInit(STResult result) {
        if (result.code == 0) {
            isInput = true;
            if (mFaceFinderView != null) {
                mFaceFinderView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSTLiveness != null) {
                            mSTLiveness.setTargetRect(mFaceFinderView.getHollowedOutRect());
                            timeMillis = System.currentTimeMillis();
                            mSTLiveness.start();
                        }
                    }

                });
            }

        } else {
            isInput = false;
            errorCodeProcess(result);
        }
    }


    /**
     * Called by the detector with captured video. Type 1 sends it with the partner code, package
     * name and session id. Type 2 sends it with the scene from type 1 and the device id. Any other
     * type does nothing.
     */
    @Override
    public void uploadData(final int type, byte[] video, final OnlineCallback onlineCallback) {
        if (type == 1) {
            OnlineApiClient.uploadFirst(TDLiveness.getOption().getPartnerCode(), getPackageName(), LivenessConfig.getInstance().getSessionId(), video, new OnlineApiClient.Listener() {
                @Override
                public void onSuccess(String body) {
                    // Responses are dropped once a detector error has set isFailed.
                    if (!isFailed) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int rc = jsonObject.optInt(decodeGrouped(""));
                            // Code 200 stores the scene and hands the decoded bytes back to the
                            // detector. Any other code strips two fields, stores the rest as the
                            // result JSON, and closes.
                            if (rc == 200) {
                                scene = jsonObject.optString(decodeGrouped(""));
                                try {
                                    // If decoding or the callback throws, the error is only logged
                                    // and the flow waits on the detector.
                                    byte[] bytes = Base64.decode(jsonObject.optString(decodeGrouped("")), Base64.NO_WRAP);
                                    onlineCallback.call(bytes);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                jsonObject.remove(decodeGrouped(""));
                                jsonObject.remove(decodeGrouped(""));
                                LivenessConfig.getInstance().setResultJson(jsonObject.toString());
                                finishActivity();
                            }

                        } catch (Throwable e) {
                            LivenessConfig.getInstance().reportResult(60003, e.getMessage());
                            LivenessConfig.getInstance().reportError(60003, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // A network failure on the first upload is reported as 60003 and closes the
                    // activity.
                    LivenessConfig.getInstance().reportResult(60003, message);
                    LivenessConfig.getInstance().reportError(60003, message);
                    finishActivity();
                }
            });
        } else if (type == 2) {
            // The second upload is skipped entirely once the detector has failed.
            if (!isFailed) {
                OnlineApiClient.uploadSecond(scene, ApiDeviceIdProvider.getDeviceId(TDLiveness.mContext), LivenessConfig.getInstance().getSessionId(), video, new OnlineApiClient.Listener() {
                    @Override
                    public void onSuccess(String body) {
                        if (!isFailed) {
                            try {
                                JSONObject object = new JSONObject(body);
                                // FraudResult is read before the callback and stored as the result
                                // JSON after the callback returns, and then the activity closes.
                                FraudResult = object.optString(decodeGrouped(""));
                                String content = object.optString(decodeGrouped(""));
                                byte[] bytes = Base64.decode(content, Base64.NO_WRAP);
                                onlineCallback.call(bytes);
                                LivenessConfig.getInstance().setResultJson(FraudResult);
                                finishActivity();
                            } catch (Throwable e) {
                                LivenessConfig.getInstance().reportResult(60002, e.getMessage());
                                LivenessConfig.getInstance().reportError(60002, e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A network failure on the second upload is reported as 60002 and closes
                        // the activity.
                        LivenessConfig.getInstance().reportResult(60002, message);
                        LivenessConfig.getInstance().reportError(60002, message);
                        finishActivity();
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press with the instrumentation hook before the default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket super.onCreate.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        // The instrumentation begin and end calls bracket super.onStart.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // A new BrightnessController is created and started on each resume; onDestroy stops the
        // last one created.
        mScreenBrightnessHelper = new BrightnessController();
        mScreenBrightnessHelper.start(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped before the detector and after a result, since isInput is false
        // outside that window.
        if (isInput) {
            super.onPreviewFrame(data, camera);
        }
    }

    @Override
    public void onUpdateFaceCount(int faceCount) {

    }

    @Override
    public void onUpdateFaceRect(Location[] faceRect) {

    }

    /**
     * The posting view is shown only for status 1. Status 0 marks a face as found and clears the
     * hint. Statuses 1 and 9 to 12 share the out-of-bounds hint. Unknown statuses clear the hint.
     */
    @Override
    public void onUpdateQualityStatus(int status) {
        if (mFaceFinderView != null) {
            mFaceFinderView.setPostingViewVisibility(status == 1 ? View.VISIBLE : View.GONE);
        }
        switch (status) {
            case 0:
                isFoundFace = true;
                changeHint("");
                break;
            case 18:
                changeHint(R.string.td_face_status_mouth_open);
                break;
            case 16:
                changeHint(R.string.td_face_status_blur);
                break;
            case 15:
                changeHint(R.string.td_face_status_overexposure);
                break;
            case 14:
                changeHint(getString(R.string.td_face_status_too_dark));
                break;
            case 17:
                changeHint(R.string.td_face_status_close_eye);
                break;
            case 13:
                changeHint(R.string.td_face_status_angle);
                break;
            case 12:
            case 11:
            case 10:
            case 9:
            case 1:
                changeHint(R.string.td_face_status_out_bound);
                break;
            case 8:
                changeHint(R.string.td_face_status_too_close);
                break;
            case 7:
                changeHint(R.string.td_face_status_too_far);
                break;
            case 6:
                changeHint(R.string.td_face_status_occlusion_cheek);
                break;
            case 5:
                changeHint(R.string.td_face_status_occlusion_mouth);
                break;
            case 4:
                changeHint(R.string.td_face_status_occlusion_nose);
                break;
            case 3:
                changeHint(R.string.td_face_status_occlusion_eye);
                break;
            case 2:
                changeHint(R.string.td_face_status_occlusion_brow);
                break;
            case 19:
                changeHint(getString(R.string.td_face_count_cheek));
                break;
            default:
                changeHint("");
                break;
        }
    }

    /**
     * The four motion stages (YAW, MOUTH, BLINK and NOD) each set their description hint, update
     * ring progress and switch the step animation. The COLOR stage whitens the screen and texts,
     * then applies the stage's colour. A stage of any other type ends with an empty hint.
     */
    @Override
    public void onUpdateStage(STLivenessStage stage) {
        String hint = "";
        if (stage instanceof STLivenessStage.YAW) {
            STLivenessStage.YAW yaw = (STLivenessStage.YAW) stage;
            hint = getString(R.string.td_common_yaw_description);
            changeProgress(yaw.currentMotion, ((STLivenessStage.YAW) stage).motions);
            updateStepView(stage);
        } else if (stage instanceof STLivenessStage.MOUTH) {
            STLivenessStage.MOUTH mouth = (STLivenessStage.MOUTH) stage;
            hint = getString(R.string.td_common_mouth_description);
            changeProgress(mouth.currentMotion, ((STLivenessStage.MOUTH) stage).motions);
            updateStepView(stage);
        } else if (stage instanceof STLivenessStage.BLINK) {
            STLivenessStage.BLINK blink = (STLivenessStage.BLINK) stage;
            hint = getString(R.string.td_common_blink_description);
            changeProgress(blink.currentMotion, ((STLivenessStage.BLINK) stage).motions);
            updateStepView(stage);
        } else if (stage instanceof STLivenessStage.NOD) {
            STLivenessStage.NOD nod = (STLivenessStage.NOD) stage;
            hint = getString(R.string.td_common_nod_description);
            changeProgress(nod.currentMotion, ((STLivenessStage.NOD) stage).motions);
            updateStepView(stage);
        } else if (stage instanceof STLivenessStage.COLOR) {
            STLivenessStage.COLOR color = (STLivenessStage.COLOR) stage;
            changeColor(Color.WHITE);
            changeHintColor(Color.WHITE);
            changeStageColor(Color.WHITE);
            hint = getString(R.string.td_face_status_normal);
            // On the first colour step, this switches the step view, fills the ring to 100, and
            // slides the hint in from its own width to 0 over 500 ms before applying the colour.
            if (color.index == 0) {
                updateStepView(stage);
                if (mFaceFinderView != null) {
                    mFaceFinderView.setProgress(100);
                }
                if (mTxtHint != null) {
                    Animation animation = new TranslateAnimation(mTxtHint.getWidth(), 0, 0, 0);
                    animation.setDuration(500);
                    mTxtHint.startAnimation(animation);
                }
                changeColor(color.currentColor);
            } else {
                changeColor(color.currentColor);
                // At colour index 5 the step animation is stopped; other later indices only change
                // the colour.
                if (color.index == 5) {
                    if (actionAnimation != null && actionAnimation.isRunning()) {
                        actionAnimation.stop();
                    }
                }
            }
        }

        changeStage(hint);
    }

    /**
     * Acts only when AccessController.getContext() returns non-null and the tips view exists. It
     * picks a drawable for the stage, stops any running animation and starts the new one.
     */
    protected void updateStepView(STLivenessStage stage) {
        if (AccessController.getContext() != null && tipsImageView != null) {
            if (stage instanceof STLivenessStage.BLINK) {
                tipsImageView.setImageResource(R.drawable.td_live_eye_anim);
                tipsImageView.setVisibility(View.VISIBLE);
            } else if (stage instanceof STLivenessStage.MOUTH) {
                tipsImageView.setImageResource(R.drawable.td_live_mouth_anim);
                tipsImageView.setVisibility(View.VISIBLE);
            } else if (stage instanceof STLivenessStage.NOD) {
                tipsImageView.setImageResource(R.drawable.td_live_head_up_down_anim);
                tipsImageView.setVisibility(View.VISIBLE);
            } else if (stage instanceof STLivenessStage.YAW) {
                tipsImageView.setImageResource(R.drawable.td_live_head_shake_anim);
                tipsImageView.setVisibility(View.VISIBLE);
            } else if (stage instanceof STLivenessStage.COLOR) {
                tipsImageView.setImageResource(R.drawable.td_live_color_anim);
                tipsImageView.setVisibility(View.VISIBLE);
            } else {
                tipsImageView.setImageResource(R.drawable.td_live_head_default);
                tipsImageView.setVisibility(View.VISIBLE);
            }

            // If the drawable is not an AnimationDrawable, the cast throws and the catch leaves
            // actionAnimation pointing at the earlier, already stopped animation.
            try {
                if (actionAnimation != null && actionAnimation.isRunning()) {
                    actionAnimation.stop();
                }
                actionAnimation = (AnimationDrawable) tipsImageView.getDrawable();
                if (actionAnimation != null) {
                    actionAnimation.start();
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * A result whitens the screen, turns the hint and stage text black, stops frame input and
     * fills the ring to 100. Only a nonzero code is reported and closes the activity here.
     */
    @Override
    public void onResult(STResult result) {
        changeHintColor(Color.BLACK);
        changeStageColor(Color.BLACK);
        changeColor(Color.WHITE);
        isInput = false;
        if (mFaceFinderView != null) {
            mFaceFinderView.setProgress(100, new DotCircularProgressView.OnProgressAnimatorListener() {
                @Override
                public void onAnimatorEnd() {

                }
            });
        }
        errorCodeProcess(result);
    }

    /**
     * Closes the activity without reporting anything.
     */
    @Override
    public void onOptionalServerResult(STResult result) {
        finishActivity();
    }


    /**
     * Stops the brightness controller and any running step animation, and marks LivenessConfig
     * inactive before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (mScreenBrightnessHelper != null) {
            mScreenBrightnessHelper.stop();
        }

        if (actionAnimation != null && actionAnimation.isRunning()) {
            actionAnimation.stop();
        }
        LivenessConfig.getInstance().isActive = false;
        super.onDestroy();
    }


    @Override
    public void onRestart() {
        // The instrumentation begin and end calls bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


}

/*
 * Builds a layered face-capture screen entirely in code and exposes a few calls that move it
 * through its phases. Children are added in a fixed order, so each later view draws over the
 * earlier ones: camera preview, stage banner background, posting view, stage text, result still
 * image, the hollowed-out mask, the dot progress ring and the verify view. A caller starts the
 * camera with startCamera, shows progress with setProgress, and calls verifying to freeze the last
 * preview frame and swap the ring for the verify view. getHollowedOutRect turns the mask's cut-out
 * into camera preview coordinates for face detection.
 */
package com.telriren.liveness.cw.st.widget.finder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.st.widget.camera.SenseCamera;
import com.telriren.liveness.cw.st.widget.camera.SenseCameraPreview;
import com.telriren.liveness.cw.st.widget.finder.childs.DotCircularProgressView;
import com.telriren.liveness.cw.st.widget.finder.childs.HollowedOutDetectingView;
import com.telriren.liveness.cw.st.widget.finder.childs.PostingView;
import com.telriren.liveness.cw.st.widget.finder.childs.VerifyView;

import java.io.IOException;

public class FaceFinderView extends ConstraintLayout {
    private SenseCameraPreview mSenseCameraPreview;
    private HollowedOutDetectingView mHollowedOutDetectingView;
    private DotCircularProgressView mDotCircularProgressView;
    private PostingView mPostingView;
    View mStageBackground;
    private TextView mStage;
    private ImageView mResultPreview;
    private VerifyView mVerifyView;

    public FaceFinderView(@NonNull Context context) {
        super(context);
        createView();
    }

    public FaceFinderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public FaceFinderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    private void createView() {

        int _16 = dpToPx(getContext(), 16);

        // A constraint target of 0 is ConstraintLayout's PARENT_ID, so every constraint set to _0
        // pins an edge to this layout itself.
        int _0 = 0;

        mSenseCameraPreview = new SenseCameraPreview(getContext());
        mSenseCameraPreview.setId(R.id.td_senseCameraPreview);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The preview is inset 26dp on every side; the mask below gets the same 26dp as padding so
        // its hole is sized against the same area.
        int margin = dpToPx(getContext(), 26);
        params.leftToLeft = _0;
        params.topToTop = _0;
        params.rightToRight = _0;
        params.bottomToBottom = _0;
        params.setMargins(margin, margin, margin, margin);
        addView(mSenseCameraPreview, params);

        mStageBackground = new View(getContext());
        mStageBackground.setId(R.id.stageBackground);

        mStageBackground.setBackgroundColor(Color.parseColor(decodeHexXor("", 39)));
        // Width 0 means match-constraint, so the 80dp-tall banner stretches exactly between the
        // preview's left and right edges, 16dp below the top of this layout.
        params = new LayoutParams(0, dpToPx(getContext(), 80));
        params.leftToLeft = mSenseCameraPreview.getId();
        params.topToTop = _0;
        params.rightToRight = mSenseCameraPreview.getId();
        params.setMargins(0, _16, 0, 0);
        addView(mStageBackground, params);

        mPostingView = new PostingView(getContext());
        mPostingView.setId(R.id.td_postingView);
        // Constrained to all four preview edges with a further 26dp margin, so it sits inside the
        // preview area.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftToLeft = mSenseCameraPreview.getId();
        params.topToTop = mSenseCameraPreview.getId();
        params.rightToRight = mSenseCameraPreview.getId();
        params.bottomToBottom = mSenseCameraPreview.getId();
        params.setMargins(margin, margin, margin, margin);
        addView(mPostingView, params);

        // Reports no scroll ability in either direction, whatever text it holds.
        mStage = new TextView(getContext()) {
            @Override
            public boolean canScrollHorizontally(int direction) {
                return false;
            }

            @Override
            public boolean canScrollVertically(int direction) {
                return false;
            }
        };
        mStage.setId(R.id.stage);
        mStage.setTextColor(Color.WHITE);
        mStage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mStage.setTypeface(null, Typeface.BOLD);
        mStage.setGravity(Gravity.CENTER);
        mStage.setSingleLine(false);
        mStage.setMaxLines(2);
        int _15 = dpToPx(getContext(), 15);
        mStage.setPadding(_15, _0, _15, _0);
        // Width 0 again lets the text fill the banner's width minus the 16dp side margins; the
        // 45dp top margin places it in the lower part of the 80dp banner.
        params = new LayoutParams(_0,
                LayoutParams.WRAP_CONTENT);
        params.leftToLeft = mStageBackground.getId();
        params.topToTop = mStageBackground.getId();
        params.rightToRight = mStageBackground.getId();
        params.setMargins(_16, dpToPx(getContext(), 45), _16, _0);
        addView(mStage, params);
        // Starts hidden; setStageVisibility shows the text and banner together.
        mStage.setVisibility(View.GONE);
        // Holds the frozen preview frame shown by verifying; it covers the preview exactly and
        // stays hidden until then.
        mResultPreview = new ImageView(getContext());
        mResultPreview.setBackgroundColor(Color.parseColor(decodeBase64Xor("")));
        mResultPreview.setId(R.id.td_resultPreview);
        mResultPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftToLeft = mSenseCameraPreview.getId();
        params.topToTop = mSenseCameraPreview.getId();
        params.rightToRight = mSenseCameraPreview.getId();
        params.bottomToBottom = mSenseCameraPreview.getId();
        addView(mResultPreview, params);
        mResultPreview.setVisibility(View.GONE);

        // Spans the whole layout; its 26dp padding makes the square its hole is built from match
        // the 26dp-inset preview.
        mHollowedOutDetectingView = new HollowedOutDetectingView(getContext());
        int padding = dpToPx(getContext(), 26);
        mHollowedOutDetectingView.setPadding(padding, padding, padding, padding);
        mHollowedOutDetectingView.setId(R.id.td_hollowedOutDetectingView);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftToLeft = _0;
        params.topToTop = _0;
        params.rightToRight = _0;
        params.bottomToBottom = _0;
        addView(mHollowedOutDetectingView, params);
        // This routes through the mask's own setBackgroundColor override, which stores the color
        // for its onDraw rather than setting a View background.
        mHollowedOutDetectingView.setBackgroundColor(getResources().getColor(R.color.td_background));

        mDotCircularProgressView = new DotCircularProgressView(getContext());
        mDotCircularProgressView.setId(R.id.td_dotCircularProgressView);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftToLeft = _0;
        params.topToTop = _0;
        params.rightToRight = _0;
        params.bottomToBottom = _0;
        addView(mDotCircularProgressView, params);
        // Hidden until the first setProgress call.
        mDotCircularProgressView.setVisibility(View.GONE);

        mVerifyView = new VerifyView(getContext());
        mVerifyView.setId(R.id.td_verifyView);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftToLeft = _0;
        params.topToTop = _0;
        params.rightToRight = _0;
        params.bottomToBottom = _0;
        int _8 = dpToPx(getContext(), 8);
        // Hidden until verifying is called.
        mVerifyView.setPadding(_8, _8, _8, _8);
        addView(mVerifyView, params);
        mVerifyView.setVisibility(View.GONE);
    }

    /**
     * Converts density-independent pixels to pixels and truncates toward zero, e.g. 26dp at
     * density 2.75 gives 71.5, returned as 71.
     */
    public static int dpToPx(Context context, float value) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (value * density);
    }

    private static String decodeBase64Xor(String base64Text) {
        try {
            byte[] decodeBytes = Base64.decode(base64Text, Base64.DEFAULT);
            int textLen = decodeBytes.length;
            byte[] keyBytes = "".getBytes();
            int keyLen = keyBytes.length;
            for (int i = 0; i < textLen; i++)
                decodeBytes[i] = (byte) (decodeBytes[i] ^ keyBytes[i % keyLen]);
            return new String(decodeBytes, "");
        } catch (Exception e) {
        }
        return null;
    }

    private static String decodeHexXor(String hexText, int key) {
        try {
            int len = hexText.length() / 2;
            char[] hexChars = hexText.toCharArray();
            byte[] bytes = new byte[len];
            for (int k = 0; k < len; k++) {
                bytes[k] = (byte) ((((byte) "".indexOf(hexChars[k * 2])) << 4) | ((byte) "".indexOf(hexChars[(k * 2) + 1])));
            }
            // Each byte after the first is XORed with the raw byte before it and with a mask built
            // from the key.
            byte mask = (byte) (key ^ 101);
            int i = 1;
            byte previous = (byte) (88 ^ bytes[0]);
            bytes[0] = previous;
            while (i < len) {
                byte current = bytes[i];
                bytes[i] = (byte) (current ^ previous ^ mask);
                i++;
                // The previous value kept is the raw byte, not the decoded one, so the chain
                // always links undecoded neighbours.
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every call makes the ring visible again before animating, so progress can be shown after the
     * ring was hidden by verifying.
     */
    public void setProgress(int progress) {
        mDotCircularProgressView.setVisibility(View.VISIBLE);
        mDotCircularProgressView.setProgress(progress);
    }

    /**
     * Same as setProgress(int) but the listener is told when the ring's animation ends.
     */
    public void setProgress(int progress, DotCircularProgressView.OnProgressAnimatorListener listener) {
        mDotCircularProgressView.setVisibility(View.VISIBLE);
        mDotCircularProgressView.setProgress(progress, listener);
    }

    /**
     * Recolors only the masked area around the hole, not the hole itself.
     */
    public void changeColor(int color) {
        mHollowedOutDetectingView.setBackgroundColor(color);
    }

    /**
     * The mask rectangle is only filled in while the mask draws, so before its first draw this
     * returns an empty rectangle; after that it reflects the last drawn size.
     */
    public Rect getHollowedOutRect() {
        return mSenseCameraPreview.convertViewRectToCameraPreview(mHollowedOutDetectingView.getHollowedOutRect());
    }

    public TextView getStage() {
        return mStage;
    }

    /**
     * The stage text starts GONE, so unless setStageVisibility ran earlier the banner background
     * is hidden here too, keeping the two in step.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStage != null && mStageBackground != null) {
            mStageBackground.setVisibility(mStage.getVisibility());
        }
    }

    public void setPostingViewVisibility(int visibility) {
        mPostingView.setVisibility(visibility);
    }

    /**
     * Null checks let this run safely even if called during construction before the views exist.
     */
    public void setStageVisibility(int visibility) {
        if (mStage != null) {
            mStage.setVisibility(visibility);
        }
        if (mStageBackground != null) {
            mStageBackground.setVisibility(visibility);
        }
    }

    public void startCamera(SenseCamera camera) throws IOException {
        mSenseCameraPreview.start(camera);
    }

    /**
     * Freezes the current camera frame over the preview when a snapshot is available, then hides
     * the ring and shows the verify view.
     */
    public void verifying() {
        Bitmap drawingCache = mSenseCameraPreview.getCameraDrawingCache(true);
        if (drawingCache != null) {
            mResultPreview.setImageBitmap(drawingCache);
            mResultPreview.setVisibility(VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the ring's layout slot while hiding it.
        mDotCircularProgressView.setVisibility(INVISIBLE);
        mVerifyView.setVisibility(VISIBLE);
    }
}

/*
 * Draws a two-option switch over an inflated layout: a rounded outline around tabContainer and a
 * pill-shaped track behind the selected tab, where 2 is the left tab and 3 the right. Taps on
 * either tab reach selectTab, which animates the track when the view is attached and laid out and
 * otherwise snaps it into place with layoutTrack. Each animation frame goes through
 * onAnimationUpdate, which moves and resizes the track and blends its colours with blendColor,
 * then asks for a redraw; onDraw paints from those fields.
 */
package com.renmeto.videochat.app.widget.swipecard.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.TabViewLayoutBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TabView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Colours and sizes are resolved once, when the class is first loaded, and shared by all
     * instances.
     */
    static final int textColorActive = ResourceUtils.getColor(R.color.text_white);
    static final int textColorInactive = ResourceUtils.getColor(R.color.tab_text_inactive);

    static final int selectedTrackColor = ResourceUtils.getColor(R.color.tab_selected_track);
    static final int selectedTrackTextColor = ResourceUtils.getColor(R.color.white);
    static final int unselectedTrackColor = ResourceUtils.getColor(R.color.track_unselected);
    static final int unselectedTrackTextColor = ResourceUtils.getColor(R.color.white);
    static final int animDuration = SwipeAnimConfig.DURATION;

    static final int outlineColor = ResourceUtils.getColor(R.color.text_white);
    static final int highlightColor = ResourceUtils.getColor(R.color.tab_highlight);
    static final int strokeWidth = DensityUtils.dpToPx(2.0f);
    private Logger logger = LoggerFactory.getLogger(getClass());
    private RectF rectBuffer = new RectF();
    private Paint trackPaint;
    private Paint selectedPaint;
    private Paint outlinePaint;
    /**
     * 2 for left tab, 3 for right tab
     */
    private int selection = 2;
    private int leftTextColor;
    private int rightTextColor;
    public int trackColor;
    public int trackTextColor;
    /**
     * Track left edge within tabContainer, taken from a tab's x position; onDraw adds
     * tabContainer's own x.
     */
    public float trackOffset;
    private int trackWidth;
    private float trackRadius;
    /**
     * Start and end values of the running animation, set by animateTo just before it starts.
     */
    private int fromTrackColor;
    private int toTrackColor;
    private int fromTextColor;
    private int toTextColor;
    private int fromWidth;
    private int toWidth;
    private boolean showOutline;
    private boolean showTrack;
    private boolean showLabels;
    private TabViewLayoutBinding binding;
    private ValueAnimator toRightAnimator;
    private ValueAnimator toLeftAnimator;
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are dropped while the track is moving or when ClickUtils reports a repeated
            // click.
            if (isAnimating() || ClickUtils.isClickDouble()) {
                return;
            }

            // Right tab maps to 3, left tab to 2, any other view to 0.
            int newSelection = v == binding.rightTab ? 3 : (v == binding.leftTab ? 2 : 0);
            selectTab(newSelection);
        }
    };
    private int tipShowTimes = PreferenceStore.getDefaultInstance().getInt("SHOW_VOICE_TIP_TIMES");

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        setClickable(true);
        // A FrameLayout skips onDraw by default; clearing this flag lets the outline and track be
        // painted.
        setWillNotDraw(false);

        // Inflates and attaches the layout to this view, so the tabs are its children and are
        // drawn after onDraw's shapes.
        binding = TabViewLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.leftTab.setOnClickListener(clickListener);
        binding.rightTab.setOnClickListener(clickListener);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);

        showDefaultViews();
    }

    private void showDefaultViews() {
        binding.leftExtraView.setVisibility(View.GONE);
        binding.rightExtraView.setVisibility(View.GONE);
        binding.leftLabel.setVisibility(View.VISIBLE);
        binding.rightLabel.setVisibility(View.VISIBLE);

        showOutline = true;
        showTrack = true;
        // With showLabels false, onDraw leaves the label colours as the layout sets them.
        showLabels = false;
    }

    private boolean isAnimating() {
        // isStarted is also true while running, so this covers the whole animation.
        return (toRightAnimator != null && toRightAnimator.isStarted())
                || (toLeftAnimator != null && toLeftAnimator.isStarted());
    }

    private float getTabHeight() {
        if (binding.tabContainer != null) {
            return binding.tabContainer.getHeight();
        }

        return 0;
    }

    private float getTabWidth() {
        if (binding.tabContainer != null) {
            return binding.tabContainer.getWidth();
        }

        return 0;
    }

    private void layoutTrack() {
        View newTrack = null;
        // Snaps the track without animation: the left tab uses the unselected track colours and
        // the right tab the selected ones; any other selection leaves position and width as they
        // were.
        if (selection == 2) {
            newTrack = binding.leftTab;
            trackColor = unselectedTrackColor;
            trackTextColor = unselectedTrackTextColor;
        } else if (selection == 3) {
            newTrack = binding.rightTab;
            trackColor = selectedTrackColor;
            trackTextColor = selectedTrackTextColor;
        }

        if (newTrack != null) {
            trackOffset = newTrack.getX();
            trackWidth = newTrack.getWidth();
        }

        // These name the selected and unselected label colours, not sides; onDraw puts them on the
        // labels according to selection.
        leftTextColor = textColorActive;
        rightTextColor = textColorInactive;
        // The top layer is then tabHeight - strokeWidth tall and the lower layer the same height
        // shifted down by strokeWidth; with a 120 px tab and a 6 px stroke the radius is 57.
        trackRadius = (getTabHeight() - strokeWidth) / 2;
        postInvalidate();
    }

    private void animateTo(int value) {
        if (value == 3) {
            // Created once and reused, so the start and end x positions are those of the tabs at
            // the first move in each direction; widths are read again on every call.
            if (toRightAnimator == null) {
                toRightAnimator = ValueAnimator.ofFloat(binding.leftTab.getX(), binding.rightTab.getX());
                toRightAnimator.addUpdateListener(this);
                toRightAnimator.setDuration(animDuration);
            }

            fromWidth = binding.leftTab.getWidth();
            toWidth = binding.rightTab.getWidth();

            fromTrackColor = unselectedTrackColor;
            toTrackColor = selectedTrackColor;
            fromTextColor = unselectedTrackTextColor;
            toTextColor = selectedTrackTextColor;

            toRightAnimator.start();
        } else if (value == 2) {
            if (toLeftAnimator == null) {
                toLeftAnimator = ValueAnimator.ofFloat(binding.rightTab.getX(), binding.leftTab.getX());
                toLeftAnimator.addUpdateListener(this);
                toLeftAnimator.setDuration(animDuration);
            }

            fromWidth = binding.rightTab.getWidth();
            toWidth = binding.leftTab.getWidth();

            fromTrackColor = selectedTrackColor;
            toTrackColor = unselectedTrackColor;
            fromTextColor = selectedTrackTextColor;
            toTextColor = unselectedTrackTextColor;

            toLeftAnimator.start();
        }
    }

    /**
     * Blends two ARGB colours: channels are scaled to 0..1, red, green and blue are raised to the
     * power 2.2 as approximate linear light and interpolated, alpha is interpolated directly, then
     * all are converted back. Halfway from black to white gives 0.5^(1/2.2) * 255, about 186, so
     * 0xFFBABABA rather than a mid grey of 128.
     */
    public Object blendColor(float ratio, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xFF) / 255.0f;
        float startR = ((startInt >> 16) & 0xFF) / 255.0f;
        float startG = ((startInt >> 8) & 0xFF) / 255.0f;
        float startB = (startInt & 0xFF) / 255.0f;

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xFF) / 255.0f;
        float endR = ((endInt >> 16) & 0xFF) / 255.0f;
        float endG = ((endInt >> 8) & 0xFF) / 255.0f;
        float endB = (endInt & 0xFF) / 255.0f;

        // convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // compute the interpolated color in linear space
        float a = startA + ratio * (endA - startA);
        float r = startR + ratio * (endR - startR);
        float g = startG + ratio * (endG - startG);
        float b = startB + ratio * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // Alpha 255 shifted left by 24 sets the sign bit, which is the usual packed ARGB int for
        // opaque colours.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }

    public void setCallback(Callback callback) {
    }

    public boolean selectTab(int newSelction) {
        // Returns true only when the selection changed; the same value does nothing.
        if (selection != newSelction) {
            selection = newSelction;

            // Animation needs a view on screen; otherwise the track is placed at once.
            if (this.isAttachedToWindow() && this.isLaidOut()) {
                animateTo(newSelction);
            } else {
                layoutTrack();
            }

            return true;
        }

        return false;
    }

    public void setSelection(int selection) {
        // Unlike selectTab, this always snaps the track, even when the value is unchanged.
        this.selection = selection;
        layoutTrack();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        trackColor = (int) blendColor(animation.getAnimatedFraction(), fromTrackColor, toTrackColor);
        trackTextColor = (int) blendColor(animation.getAnimatedFraction(), fromTextColor, toTextColor);
        // Because selection is already updated, the label taking leftTextColor fades in to active
        // and the other fades out.
        leftTextColor = (int) blendColor(animation.getAnimatedFraction(), textColorInactive, textColorActive);
        rightTextColor = (int) blendColor(animation.getAnimatedFraction(), textColorActive, textColorInactive);

        trackOffset = (float) animation.getAnimatedValue();
        // Width follows the same fraction as the colours; from 200 to 300 px at fraction 0.25 it
        // is 225.
        trackWidth = (int) (fromWidth * (1 - animation.getAnimatedFraction()) + toWidth * animation.getAnimatedFraction());
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (binding.leftTab == null || binding.rightTab == null) {
            return;
        }

        if (showOutline) {
            outlinePaint.setColor(outlineColor);

            // create a rectangle that's centered on the border
            int borderThickINF = strokeWidth;
            View highlight = binding.tabContainer;
            // Inset by strokeWidth on the left, top and right and by twice that at the bottom,
            // with corners of half the tab height.
            rectBuffer.set(highlight.getX() + borderThickINF,
                    highlight.getY() + borderThickINF,
                    highlight.getX() + getTabWidth() - borderThickINF,
                    highlight.getY() + getTabHeight() - borderThickINF - strokeWidth
            );
            canvas.drawRoundRect(rectBuffer, getTabHeight() / 2, getTabHeight() / 2, outlinePaint);
        }

        if (showTrack) {
            // draw the track background with the track text color
            selectedPaint.setColor(trackTextColor);
            View highlight = binding.tabContainer;
            // This lower layer spans from strokeWidth down to the full tab height, so below the
            // top layer a strip of trackTextColor strokeWidth tall shows.
            rectBuffer.set(highlight.getX() + trackOffset,
                    highlight.getY() + strokeWidth,
                    highlight.getX() + trackOffset + trackWidth,
                    highlight.getY() + getTabHeight());
            canvas.drawRoundRect(rectBuffer, trackRadius, trackRadius, selectedPaint);

            // draw the inner section with the track color
            trackPaint.setColor(trackColor);
            rectBuffer.set(highlight.getX() + trackOffset,
                    highlight.getY() + 0,
                    highlight.getX() + trackOffset + trackWidth,
                    highlight.getY() + trackRadius * 2);
            canvas.drawRoundRect(rectBuffer, trackRadius, trackRadius, trackPaint);
        }

        if (showLabels) {
            // leftTextColor always goes to the selected label: the left one when selection is 2,
            // the right one otherwise.
            if (selection == 2) {
                binding.leftLabel.setTextColor(leftTextColor);
                binding.rightLabel.setTextColor(rightTextColor);
            } else {
                binding.rightLabel.setTextColor(leftTextColor);
                binding.leftLabel.setTextColor(rightTextColor);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface Callback {
    }

    public interface TabSelectListener {
        void onTabSelected(int index);
    }
}

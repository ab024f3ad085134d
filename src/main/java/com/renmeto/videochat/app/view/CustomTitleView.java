/*
 * Shows a title bar from the inflated binding: a left button (firstText), a title (secondText) and
 * a right button (thirdText), each able to show text and a compound icon. initView reads colours,
 * texts and icons from the custom_title_view attributes and applies them through the same public
 * setters callers use later. It then routes clicks on the left and right views to an optional
 * OnNavigationListener. Null or empty texts are shown as empty strings, and the right view is
 * hidden when it has neither text nor icon.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.databinding.ViewCustomTitleBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CustomTitleView extends RelativeLayout {

    public interface OnNavigationListener {

        public void onLeftClick();

        public void onRightClick();

        /**
         * Lets callers implement only onLeftClick; with this adapter, right clicks do nothing.
         */
        public abstract static class NavigationListenerAdapter implements OnNavigationListener {

            @Override
            public void onRightClick() {}
        }
    }

    private ViewCustomTitleBinding binding;
    /**
     * Optional; clicks made while it is null do nothing.
     */
    private OnNavigationListener navigationListener;

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by their position in the styleable array, and the array is recycled
        // only after every value has been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_title_view, defStyle, 0);

        // Inflated before any attribute is applied, because every setter below writes into the
        // binding's views.
        binding = ViewCustomTitleBinding.inflate(LayoutInflater.from(context), this, true);

        int leftTextColor = ta.getColor(6, getResources().getColor(R.color.white));
        int rightTextColor = ta.getColor(4, getResources().getColor(R.color.white));
        int viewBg = ta.getColor(0, getResources().getColor(R.color.transparent));
        binding.getRoot().setBackgroundColor(viewBg);

        // The title reuses the left text colour; no separate title colour is read from the
        // attributes.
        binding.secondText.setTextColor(leftTextColor);
        this.setTitle(ta.getString(8), ta.getDrawable(7));
        binding.thirdText.setTextColor(rightTextColor);
        // Runs after the right colour is set; it also decides the right view's visibility from
        // whether the attributes gave a text or an icon.
        this.setRightButton(ta.getString(5), ta.getDrawable(2));
        binding.firstText.setTextColor(leftTextColor);
        this.setLeftButton(ta.getString(3), ta.getDrawable(1));

        ta.recycle();

        // The click handlers go through the public onLeftButtonClick and onRightButtonClick, which
        // callers can also invoke directly.
        binding.firstText.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            CustomTitleView.this.onLeftButtonClick();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.thirdText.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            CustomTitleView.this.onRightButtonClick();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    public void onLeftButtonClick() {
        if (navigationListener != null) {
            navigationListener.onLeftClick();
        }
    }

    public void onRightButtonClick() {
        if (navigationListener != null) {
            navigationListener.onRightClick();
        }
    }

    /**
     * Either branch replaces all four relative compound drawables, so afterwards only the start
     * icon, or nothing at all, remains on the left view.
     */
    public void setLeftButton(String text, Drawable left) {
        setLeftBtnText(text);

        if (left != null) {
            int h = left.getIntrinsicHeight();
            left.setBounds(0, 0, left.getIntrinsicWidth(), h);
            binding.firstText.setCompoundDrawablesRelativeWithIntrinsicBounds(left, null, null, null);
        } else {
            binding.firstText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }


    /**
     * Unlike setLeftButton, this also sets visibility; the icon goes on the end side, and passing
     * null clears every side.
     */
    public void setRightButton(String text, Drawable right) {
        setRightBtnText(text);
        // A title bar without a right button (no text, no icon) shows nothing at its right.
        setRightDrawableVisible(!TextUtils.isEmpty(text) || right != null);

        if (right != null) {
            int h = right.getIntrinsicHeight();
            right.setBounds(0, 0, right.getIntrinsicWidth(), h);
            binding.thirdText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, right, null);
        } else {
            binding.thirdText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }


    /**
     * An icon sits at the end of the title with 6 dp of padding; without one the padding goes back
     * to 0, so a gap from an earlier icon does not remain.
     */
    public void setTitle(String title, Drawable right) {
        this.setTitleText(title);

        if (right != null) {
            int h = right.getIntrinsicHeight();
            right.setBounds(0, 0, right.getIntrinsicWidth(), h);
            binding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, right, null);
            binding.secondText.setCompoundDrawablePadding(DensityUtils.dpToPx(6.0F));
        } else {
            binding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            binding.secondText.setCompoundDrawablePadding(0);
        }
    }


    /**
     * Null or empty text becomes an empty string, so setText never receives null; the right and
     * title setters follow the same rule.
     */
    public void setLeftBtnText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        binding.firstText.setText(text);
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.navigationListener = listener;
    }

    public void setRightBtnText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        binding.thirdText.setText(text);
    }

    /**
     * Sets the right view's background, not its compound icon, and forces the view visible even
     * when it has no text.
     */
    public void setRightDrawable(int resId) {
        binding.thirdText.setBackgroundResource(resId);
        setRightDrawableVisible(true);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden right view takes no layout space.
     */
    public void setRightDrawableVisible(boolean isVisible) {
        if (isVisible) {
            binding.thirdText.setVisibility(View.VISIBLE);
        } else {
            binding.thirdText.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the title colour; the left button keeps the colour it was given.
     */
    public void setTilteColor(int color) {
        binding.secondText.setTextColor(color);
    }

    public void setTitleText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        binding.secondText.setText(text);
    }
}

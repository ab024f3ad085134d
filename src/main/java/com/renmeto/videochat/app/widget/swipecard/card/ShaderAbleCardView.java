/*
 * A CardView tinted by a ColorDrawable set as its foreground, with colour and opacity set
 * separately; CountDownView looks for this class to find the card it nudges.
 */
package com.renmeto.videochat.app.widget.swipecard.card;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class ShaderAbleCardView extends CardView {
    int shaderColor;
    int shaderAlpha;

    private ColorDrawable getForegroundDrawable() {
        // Reuses an existing ColorDrawable foreground; otherwise installs one in shaderColor so
        // later calls have something to tint.
        if (getForeground() != null && getForeground() instanceof ColorDrawable) {
            return (ColorDrawable) getForeground();
        } else {
            ColorDrawable transparentDrawable = new ColorDrawable(shaderColor);
            setForeground(transparentDrawable);
            return transparentDrawable;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setShader(int color) {
        this.shaderColor = color;

        ColorDrawable foregroundDrawable = getForegroundDrawable();
        foregroundDrawable.setColor(shaderColor);
        // setColor resets the drawable's effective alpha to the colour's own, so the stored
        // opacity is applied again.
        foregroundDrawable.setAlpha(shaderAlpha);
        invalidate();
    }

    public void setShaderAlpha(float alpha) {
        // Maps 0 to 1 onto 0 to 255; 0.4 becomes 102.
        shaderAlpha = (int) (alpha * 255);
        getForegroundDrawable().setAlpha(shaderAlpha);
        invalidate();
    }

    public ShaderAbleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected ShaderAbleCardView() {
        super(null);
    }
}

/*
 * Texture-backed video surface that sizes itself to the video's aspect ratio and can rescale the
 * drawn frame. onMeasure fits mVideoWidth and mVideoHeight, which callers set, into the parent's
 * measure specs, swapping axes at a quarter-turn rotation. applyScaleMode replaces the texture
 * transform to letterbox or crop the frame. setRotation requests a new layout because measurement
 * depends on rotation.
 */
package video.player;

import android.content.Context;
import android.graphics.Matrix;
import android.view.TextureView;

public class VideoTextureView extends TextureView {

    /**
     * Intrinsic video size; while either value is zero or less, onMeasure skips aspect fitting.
     */
    public int mVideoHeight;
    public int mVideoWidth;

    public VideoTextureView(Context context) {
        super(context);
    }

    /**
     * width and height are the video's pixel size. Mode 1 fits the whole frame inside and mode 0
     * fills and crops; any other mode leaves the transform unchanged.
     */
    public void applyScaleMode(int scaleMode, float width, float height) {
        if (scaleMode == 1) { // fit inside the view
            float sx = getWidth() / width;
            float sy = getHeight() / height;
            Matrix matrix = new Matrix();

            //第1步:把视频区移动到View区,使两者中心点重合.
            matrix.preTranslate((getWidth() - width) / 2, (getHeight() - height) / 2);

            //第2步:因为默认视频是fitXY的形式显示的,所以首先要缩放还原回来.
            matrix.preScale(width / getWidth(), height / getHeight());

            //第3步,等比例放大或缩小,直到视频区的一边和View一边相等.如果另一边和view的一边不相等，则留下空隙
            if (sx >= sy) {
                // Fit uses the smaller factor. For a 1080x1920 view and a 1920x1080 video, sx is
                // 0.5625 and sy is 1.78, so 0.5625 gives a centred 1080x607.5 frame with bars
                // above and below.
                matrix.postScale(sy, sy, getWidth() / 2, getHeight() / 2);
            } else {
                matrix.postScale(sx, sx, getWidth() / 2, getHeight() / 2);
            }
            this.setTransform(matrix);
            this.postInvalidate();

        } else if (scaleMode == 0) { // center crop
            float sx = getWidth() / width;
            float sy = getHeight() / height;
            // Crop uses the larger factor, so the same example scales by 1.78 to about 3413x1920,
            // and the sides beyond the view are cut off.
            float maxScale = Math.max(sx, sy);

            Matrix matrix = new Matrix();
            //第1步:把视频区移动到View区,使两者中心点重合.
            matrix.preTranslate((getWidth() - width) / 2, (getHeight() - height) / 2);
            //第2步:因为默认视频是fitXY的形式显示的,所以首先要缩放还原回来.
            matrix.preScale(width / getWidth(), height / getHeight());
            //第3步,等比例放大.直到视频区的与View一边相等,另一边超出部分不会显示
            matrix.postScale(maxScale, maxScale, getWidth() / 2, getHeight() / 2);
            this.setTransform(matrix);
            this.postInvalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rotation = getRotation();
        // At 90 or 270 degrees the XOR swap exchanges the two specs, so the video is measured
        // against the rotated axes; the small tolerance absorbs float error.
        if (Math.abs(rotation - 90f) < 0.000001f || Math.abs(rotation - 270f) < 0.000001f) {
            widthMeasureSpec ^= heightMeasureSpec;
            heightMeasureSpec ^= widthMeasureSpec;
            widthMeasureSpec ^= heightMeasureSpec;
        }

        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            final int MODE_EXACTLY = MeasureSpec.EXACTLY;
            final int MODE_AT_MOST = MeasureSpec.AT_MOST;

            if (widthSpecMode == MODE_EXACTLY && heightSpecMode == MODE_EXACTLY) {
                // Aspect ratios are compared by cross-multiplying instead of dividing. For an
                // exact 1080x1920 box and a 1920x1080 video, 1920*1920 exceeds 1080*1080, so
                // height becomes 1080*1080/1920 = 607.
                if (mVideoWidth * height < width * mVideoHeight) {
                    width = height * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * height > width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                }
            } else if (widthSpecMode == MODE_EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                int desiredHeight = width * mVideoHeight / mVideoWidth;
                if (heightSpecMode == MODE_AT_MOST && desiredHeight > height) {
                    // couldn't match aspect ratio within the constraints
                    width = height * mVideoWidth / mVideoHeight;
                } else {
                    height = desiredHeight;
                }
            } else if (heightSpecMode == MODE_EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                int desiredWidth = height * mVideoWidth / mVideoHeight;
                if (widthSpecMode == MODE_AT_MOST && desiredWidth > width) {
                    // couldn't match aspect ratio within the constraints
                    height = width * mVideoHeight / mVideoWidth;
                } else {
                    width = desiredWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                int desiredWidth = mVideoWidth;
                int desiredHeight = mVideoHeight;
                // The height cap is applied first, and then the width cap may shrink both again,
                // so the final size keeps within both limits.
                if (heightSpecMode == MODE_AT_MOST && desiredHeight > height) {
                    // too tall, decrease both width and height
                    desiredWidth = height * mVideoWidth / mVideoHeight;
                    desiredHeight = height;
                }
                if (widthSpecMode == MODE_AT_MOST && desiredWidth > width) {
                    // too wide, decrease both width and height
                    desiredHeight = width * mVideoHeight / mVideoWidth;
                    desiredWidth = width;
                }
                width = desiredWidth;
                height = desiredHeight;
            }
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // no video size yet, use a height of 5/8 of the width
            height = (width >> 3) + (width >> 1);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void setRotation(float rotation) {
        // Layout is requested only on a real change, since onMeasure's axis swap depends on
        // rotation.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}

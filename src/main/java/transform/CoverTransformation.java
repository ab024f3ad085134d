package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Center-crops a cover to the aspect ratio widthRatio:heightRatio, keeping the largest such part
 * of the image.
 */
public class CoverTransformation extends BitmapTransformation {
    private static final String ID = "transform.CoverTransformation";

    private final int widthRatio;
    private final int heightRatio;

    public CoverTransformation(int widthRatio, int heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = width * heightRatio / widthRatio;
        if (height > toTransform.getHeight()) {
            height = toTransform.getHeight();
            width = height * widthRatio / heightRatio;
        }
        return TransformationUtils.centerCrop(pool, toTransform, width, height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CoverTransformation
                && ((CoverTransformation) o).widthRatio == widthRatio
                && ((CoverTransformation) o).heightRatio == heightRatio;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + widthRatio * 1000 + heightRatio * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + widthRatio + ":" + heightRatio).getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Turns a picture behind a content Uri into a size-limited, upright bitmap, and writes bitmaps to
 * JPEG files. loadScaledBitmap first reads only the dimensions and picks a sample size from the
 * longer side against 1440 pixels. It then decodes with a fresh stream and shrinks the JPEG
 * encoding with compressBitmap. Finally it turns the result by the EXIF angle from
 * getExifRotation, using rotateBitmap.
 */
package com.renmeto.videochat.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.renmeto.videochat.app.CCApplication;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ImageCompressor {
    public static Logger logger = LoggerFactory.getLogger(ImageCompressor.class);

    /**
     * Re-encodes as JPEG, lowering quality by 10 while the output exceeds 100 KB, then decodes the
     * last encoding into a new bitmap. The input bitmap is not recycled.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, 100, output);
        // KB is integer-divided: 103424 bytes (101 KB) keeps looping, while 103423 bytes stops it.
        // Quality 10 is the lowest tried, because quality reaches 0 right after that pass.
        while (output.toByteArray().length / 1024 > 100 && quality > 0) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        logger.debug("缩放最终大小{}k", output.toByteArray().length / 1024);
        return NBSBitmapFactoryInstrumentation.decodeStream(new ByteArrayInputStream(output.toByteArray()), null, null);
    }

    /**
     * Returns 90, 180 or 270 for the matching orientation tag, and 0 for normal, any other tag or
     * an unreadable file.
     */
    public static int getExifRotation(Uri uri) {
        try {
            String path = UriPathUtils.getPath(uri);
            ExifInterface exif = new ExifInterface(path);
            // Get the Exif orientation tag
            int exifTag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Check which orientation the camera took the picture in
            if (exifTag == ExifInterface.ORIENTATION_ROTATE_180)
                return 180;
            else if (exifTag == ExifInterface.ORIENTATION_ROTATE_90)
                return 90;
            else if (exifTag == ExifInterface.ORIENTATION_ROTATE_270)
                return 270;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    public static Bitmap loadScaledBitmap(Uri uri) {
        Bitmap bmp = null;
        try {
            InputStream inputStream = CCApplication.getInstance().getContentResolver().openInputStream(uri);
            // decode bitmap edge
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // Only outWidth and outHeight are filled and no pixels are allocated. This pass
            // consumes the stream, hence the second openInputStream below.
            bitmapOptions.inJustDecodeBounds = true;
            bitmapOptions.inDither = true;
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, bitmapOptions);
            inputStream.close();

            int bmpWidth = bitmapOptions.outWidth;
            int bmpHeight = bitmapOptions.outHeight;
            if (bmpWidth == -1 || bmpHeight == -1) {
                return null;
            }
            // check orientation
            final int BITMAP_MAX_LENGTH = 1440;
            int scale = 1;
            int rotation = getExifRotation(uri);
            // The longer side is divided by 1440 and truncated: 4000x3000 gives 2, 2000x1500 gives
            // 1. A square image matches neither branch and keeps 1.
            if (bmpWidth > bmpHeight && bmpWidth > BITMAP_MAX_LENGTH) {
                scale = (int) (bmpWidth / (float) BITMAP_MAX_LENGTH);
            } else if (bmpWidth < bmpHeight && bmpHeight > BITMAP_MAX_LENGTH) {
                scale = (int) (bmpHeight / (float) BITMAP_MAX_LENGTH);
            }
            if (scale <= 0) {
                scale = 1;
            }
            logger.debug("缩放比{}", scale);

            // decode
            BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
            // The decoder rounds this down to a power of two, so 3 decodes like 2.
            factoryOptions.inSampleSize = scale;
            factoryOptions.inDither = true;
            factoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            InputStream inputStream2 = CCApplication.getInstance().getContentResolver().openInputStream(uri);
            bmp = NBSBitmapFactoryInstrumentation.decodeStream(inputStream2, null, factoryOptions);
            inputStream2.close();
            // Compression runs before rotation, and rotateBitmap recycles the compressed bitmap if
            // it makes a new one.
            return rotateBitmap(compressBitmap(bmp), rotation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception: null unless the full decode had already succeeded.
        return bmp;
    }

    /**
     * Returns the bitmap turned by rotate degrees. The input is recycled whenever a different
     * bitmap comes back, so callers must use only the return value. On OutOfMemoryError, or when
     * createBitmap returns the source itself as it can for 0 degrees, the input comes back
     * untouched.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Bitmap tempBitmap = null;
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(rotate);
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, rotateMatrix, true);
        } catch (OutOfMemoryError e) {
            // fall back to the unrotated bitmap
        }

        if (tempBitmap == null) {
            tempBitmap = bitmap;
        }

        if (bitmap != tempBitmap) {
            bitmap.recycle();
        }

        return tempBitmap;
    }

    /**
     * Writes a JPEG at quality 100 and returns the file, or null if the write failed. The file is
     * registered for deletion at VM exit on every path, including success.
     */
    public static File saveBitmapToFile(File file, Bitmap bitmap) {
        // Parent directories are created when the file is missing. A directory path makes
        // FileOutputStream throw, so the method returns null.
        if (!file.exists() || file.isDirectory()) {
            file.getParentFile().mkdirs();
        }

        FileOutputStream fileOutputStream = null;
        try {
            file.deleteOnExit();
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            logger.error("save bitmap to file failed", e);
            file.deleteOnExit();
            return null;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.deleteOnExit();
            }
        }

        return file;
    }
}

/*
 * Shrinks photo files and saves bitmaps as JPEG for upload or sharing. compressImage drives the
 * main path: it reserves a temp file in the app's external pictures folder, decodes a subsampled
 * bitmap through decodeSampledBitmap (whose sample factor comes from calculateInSampleSize against
 * a 480x800 target), turns it upright using the EXIF angle from readExifRotation and rotateBitmap,
 * then writes it at JPEG quality 80. Any failure on that path hands back the source path instead,
 * so callers still receive a readable file. saveScreenshot separately writes a bitmap at quality
 * 40 into the app-private screenshot folder.
 */
package com.renmeto.videochat.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.renmeto.videochat.app.CCApplication;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ImageUtils {

    private static final Logger logger = LoggerFactory.getLogger(ImageUtils.class);
    private static int retryCount = 5;

    /**
     * Expects options already filled by a bounds-only decode. Returns the smaller of the rounded
     * height and width ratios, or 1 when the image fits within the request on both sides. Example:
     * a photo 3000 wide and 4000 high against 480x800 gives heightRatio round(5.0) = 5 and
     * widthRatio round(6.25) = 6, so 5.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (width > reqWidth || height > reqHeight) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Returns a File for whatever path compressImage yields, which is the original file's path
     * when compression fails.
     */
    public static File compressFile(File imageSource) {
        return new File(compressImage(imageSource.getPath()));
    }

    /**
     * compress image source
     */
    public static String compressImage(String sourceFilePath) {
        // oldFile is kept only to log the size before compression.
        File oldFile = new File(sourceFilePath);
        File newFile;
        try {
            // createTempFile adds its own random part after the millisecond prefix and creates the
            // empty file, so names do not clash; if it cannot, the source path is returned
            // untouched.
            newFile = File.createTempFile(
                    "compressed_" + TimeUtils.getNowMillis(),  /* prefix */
                    ".jpeg",         /* suffix */
                    CCApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
            );
        }
        catch (IOException e) {
            e.printStackTrace();
            return sourceFilePath;
        }

        String resultPath = newFile.getPath();
        // If decoding fails the bitmap is null; rotateBitmap passes null through and the compress
        // call below then throws, which the catch turns into returning the source path.
        Bitmap inputBitmap = decodeSampledBitmap(sourceFilePath);
        // The angle is read from the source file because the decoded bitmap carries no EXIF data.
        int degree = readExifRotation(sourceFilePath);
        if (degree != 0) {
            // 个别手机会对图片进行旋转，校准
            inputBitmap = rotateBitmap(degree, inputBitmap);
        }

        //        删除老文件，创建新文件
        FileOutputStream outputStream = null;
        File outputFile = new File(resultPath);
        try {
            // The temp file was already created above, so the delete branch is the usual one; the
            // stream then recreates it empty.
            if (!outputFile.exists()) {
                outputFile.getParentFile().mkdirs();
            }
            else {
                outputFile.delete();
            }

            outputStream = new FileOutputStream(outputFile);
            // The scaled and rotated pixels are what get written, so the output no longer depends
            // on an EXIF orientation tag.
            inputBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);

            outputStream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            return sourceFilePath;
        }
        finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        logger.debug("compress before:{},after:{}", oldFile.length(), outputFile.length());
        return outputFile.getPath();
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle for rotateBitmap: 90, 180 or 270. Normal,
     * mirrored and transposed values, a missing tag and a file that cannot be opened all give 0,
     * so no rotation happens.
     */
    public static int readExifRotation(String sourceValue) {
        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(sourceValue);
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }
        if (exif != null) {
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        }
        return digree;
    }

    /**
     * We need decompress the original picture from sdcard, compress it,
     * avoiding bitmap memory oom
     */
    public static Bitmap decodeSampledBitmap(String srcPath) {
        // Decodes in two passes so a large photo is never fully loaded into memory.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(srcPath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // Must be cleared before the second pass, or it would again return no pixels.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(srcPath, options);

        return bitmap;
    }

    /**
     * Writes into the app-private screenshot folder, which getDir creates if needed; an existing
     * file with the same name is overwritten. Quality 40 keeps shared images small. Returns null
     * if opening or writing the file fails.
     */
    public static File saveScreenshot(Bitmap bitmap, String fileName) {
        File cacheDir = CCApplication.getInstance().getDir("screenshot", Context.MODE_PRIVATE);
        File newFile = new File(cacheDir, fileName);

        logger.debug("take share result path:{}", newFile.getAbsolutePath());

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return newFile;
    }

    /**
     * Returns a new rotated bitmap, or the null it was given; the input is not recycled here.
     * Filtering smooths the result, and for 90 or 270 degrees the width and height swap.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

}

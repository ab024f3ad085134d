/*
 * Copies a named asset into a directory on disk, but skips the write when a file is already there
 * whose digest equals the asset's. copyAsset builds the target path, compares the two digests
 * through md5, creates any missing parent folders and then streams the asset across in 1 KB
 * chunks. Any exception while copying or closing the streams turns the returned path into an empty
 * string. decode supplies both the path suffix that copyAsset checks and the algorithm name that
 * md5 passes to MessageDigest.
 */
package com.telriren.liveness.cw.st.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class AssetCopier {

    /**
     * 拷贝assets，成功则返回String路径，失败则返回"".
     *
     * @param name        assets下文件名(如"abc/common/1.txt")
     * @param outPutDirPath 自定义存放路径（如"/mnt/sdcard/myfile/")
     * @return 目标文件路径，失败则为""
     */
    public static String copyAsset(Context context, String name, String outPutDirPath) {
        InputStream is = null;
        OutputStream os = null;
        // The decoded suffix is inserted between directory and name only when the directory does
        // not already end with it, so it never appears twice.
        String outPutFilePath = outPutDirPath + (outPutDirPath.endsWith(decode("")) ? "" : decode("")) + name;
        AssetManager am = context.getAssets();
        String result = outPutFilePath;
        try {
            File outFile = new File(outPutFilePath);
            //文件存在并且与assets中的一致，直接返回路径
            if (outFile.exists() && TextUtils.equals(md5(am.open(name)), md5(new FileInputStream(outFile)))) {
                return outPutFilePath;
            }

            //1.如果文件夹不存在则创建文件夹
            File outputFile = new File(outPutFilePath);
            File outputDir = outputFile.getParentFile();
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }

            //2.创建新文件到存放路径
            outputFile.createNewFile();

            //3.将assets中的输入流写入该文件
            os = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            is = am.open(name);
            int len = -1;
            // read returns -1 at end of stream. Only the len bytes actually read are written, so a
            // final partial chunk carries no leftover buffer bytes.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed close also clears the result, even when the copy loop itself finished.
                result = "";
            }
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                result = "";
            }
        }
        return result;
    }

    /**
     * Reads the stream in 1 KB blocks into the digest and returns it as an unsigned base-16
     * string. It returns null if the algorithm is unavailable or a read fails. The caller owns the
     * stream.
     */
    public static String md5(InputStream inputStream) {
        byte[] buffer = new byte[1024];
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance(decode(""));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        int num;
        try {
            do {
                num = inputStream.read(buffer, 0, buffer.length);
                if (num == -1) {
                    break;
                }
                md5.update(buffer, 0, num);
            } while (true);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        BigInteger bigInt = new BigInteger(1, md5.digest());
        // toString(16) drops leading zeros, so a digest that starts with byte 0x0a yields "a…"
        // rather than "0a…". Comparisons stay consistent because both sides come from this method.
        return bigInt.toString(16);
    }


    /**
     * Base64-decodes value, XORs each byte with the key byte at its index modulo the key length,
     * and builds a String using the named charset. Any exception returns null.
     */
    private static String decode(String value) {
        try {
            byte[] esrcBytes = Base64.decode(value, Base64.DEFAULT);
            byte[] ksrcBytes = "".getBytes();
            byte[] ktargetBytes = new byte[ksrcBytes.length];
            int count = 0;
            for (int i = 0; i < esrcBytes.length; i++) {
                count = i % ksrcBytes.length;
                ktargetBytes[count] = ksrcBytes[i % ksrcBytes.length];
                esrcBytes[i] ^= ktargetBytes[count];
            }
            return new String(esrcBytes, "");
        } catch (Exception e) {
        }
        return null;
    }
}

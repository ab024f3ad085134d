/*
 * Pairs an image file with the number of faces found in it. faceCount stays 0 until setFaceCount
 * runs, so isHaveFace is false before counting and for zero or negative counts.
 */
package com.renmeto.videochat.app.data;

import java.io.File;

public class ScreenShotBean {
    private File file;//图片
    private int faceCount;//人脸数量

    public ScreenShotBean(File file) {
        this.file = file;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public File getFile() {
        return file;
    }

    public boolean isHaveFace() {
        return faceCount > 0;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public void setFile(File file) {
        this.file = file;
    }
}

package com.renmeto.videochat.app.mvp.verify;

/**
 * The gender verification screen as GenderVerifyPresenter sees it.
 */
public interface GenderVerifyView {

    void reset();

    void onVerifyFailed();

    void onVerifySuccess();

    void onCameraReady();

    void onCameraError();

    void onFaceDetected();

    void onUploadStarted();

    void onUploadFinished();

    void onPhotoTaken();

    void onPhotoUploaded();

    void startCameraPreview();

    void exitPage();

    void onStreamStarted();

    void onStreamStopped();
}

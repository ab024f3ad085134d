/*
 * A GL texture view that drives a camera renderer, applies face-beauty settings, sticker, outline
 * and particle props and a music filter, and forwards each rendered texture to the Agora video
 * engine. openCamera must run first: it builds the CameraRenderer with the nested render listener,
 * and the screenshot, pause and resume methods do nothing while that controller is null.
 * selectFilter and selectBeautyFilters change the shared beautyFilter and the prop and music
 * fields, and hand each change to the FaceUnity render kit. applyFilters sends all of that held
 * state to the kit again. The render listener pushes output textures to Agora from onFrame and,
 * when face counting is enabled, reports tracked-face counts through a posted callback.
 */
package com.core.faceu.camera;

import android.content.Context;
import android.text.TextUtils;

import com.renmeto.videochat.app.camera.PhotoCallback;
import com.renmeto.videochat.app.data.ScreenShotBean;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.helper.AgoraConfigHelper;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.core.faceu.util.FilterManager;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.glview.GLTextureView;

import app.avatar.enums.BeautyFilter;
import app.controls.ControlBundleController;
import app.effect.EffectRenderer;

import control.BaseControlController;
import callback.FetchCallback;
import filters.FilterMap;
import ar.ArFilter;
import filter.FilterItem;
import particle.ParticleFilter;
import outline.OutlineFilter;
import sticker.StickerEffect;
import music.MusicFilter;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import entity.FuColor;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Camera preview that applies beauty and effect filters and pushes the rendered
 * texture to the Agora engine.
 */
public class BeautyCameraView extends GLTextureView {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Set and logged by setSource.
     */
    private String source;

    /**
     * Receives the tracked-face count from updateTrackCount through ThreadExecutor.post; may be
     * null, in which case counts are dropped.
     */
    private ResultCallback<Integer> faceCountListener;

    /**
     * Props currently placed in the render kit's prop container, kept so the next selection can
     * pass the old one to replaceProp and applyFilters can add them back. Marked volatile, so a
     * write on one thread is seen by another thread that later reads the field.
     */
    private volatile StickerEffect stickerFilter;
    /**
     * Shared by filter types 4 and 7, so choosing either one replaces whatever the other placed.
     */
    private volatile BaseControlController outlineFilter;
    private volatile BaseControlController effectFilter;
    /**
     * Music filter last set through setMusicFilter; applyFilters sends it again only when
     * non-null.
     */
    private MusicFilter musicFilter;

    /**
     * Render kit and tracker singletons fetched when the view is built; all beauty, prop and music
     * changes go through faceUnityRenderer.
     */
    protected FURenderKit faceUnityRenderer = FURenderKit.getInstance();
    protected FUAIKit faceUnityTracker = FUAIKit.getInstance();

    /**
     * When 1, onInit sets the input frame's image buffer to null; starts at 0.
     */
    private int cameraMode = 0;
    private boolean pendingFlag = false;


    /**
     * Set by setFaceCountListener; while false, onStop reports no face counts.
     */
    protected boolean mirrorEnabled = false;
    /**
     * Number of upcoming onStop calls to skip before face counts are reported; each skipped call
     * lowers it by one until it reaches 0.
     */
    protected int skipFrameCount = 0;
    /**
     * Last tracked-face count read from faceUnityTracker, starting at 1.
     */
    protected int trackCount = 1;

    /**
     * This one instance is changed in place by applyBeautyValue and the style-filter branch. It is
     * then passed to faceUnityRenderer.setFaceBeauty again after each change.
     */
    private BeautyFilter beautyFilter = new BeautyFilter(new FUBundleData(FilterManager.BEAUTIFICATION_MODEL_PATH));

    public BeautyCameraView(Context context) {
        super(context);
    }

    /**
     * Callbacks handed to each CameraRenderer that openCamera builds.
     */
    private final EffectRenderer renderListener = new EffectRenderer() {
        private boolean initialized = false;
        private int frameWidth;
        private int frameHeight;
        private long lastFrameTime = 0L;
        private int frameIndex = 0;
        private int frameInterval = 10;
        private long lastTimestamp = 0L;
        private long previousTimestamp = 0L;


        // Records the first frame's size and start time and applies the device-specific rotation
        // before rendering begins.
        @Override
        public void onInit(FURenderInputData cameraFrame) {
            initialized = true;
            mirrorFrontFrame(cameraFrame);
            frameWidth = cameraFrame.getWidth();
            frameHeight = cameraFrame.getHeight();
            lastFrameTime = System.nanoTime();
            if(cameraMode==1){
                 cameraFrame.setImageBuffer(null);
            }
        }

        @Override
        public void onSizeChanged(int width, int height) {
        }


        // Forwards each rendered texture, with its width and height, to the Agora worker; frames
        // without an output texture are skipped.
        @Override
        public void onFrame(FURenderOutputData sourceFrame, FURenderFrameData extra) {

            if(sourceFrame!=null && sourceFrame.getTexture()!=null ){
                // A texture id of 0 or less is not a valid GL texture name, so such frames are not
                // pushed.
                if(sourceFrame.getTexture().getTextureId()>0){
                       AgoraEngineWorkerHelper.getInstance().pushWithTexture(sourceFrame.getTexture().getTextureId(), sourceFrame.getTexture().getWidth(), sourceFrame.getTexture().getHeight(), 0);
                }

            }

        }

        // Sends the beauty settings and every held prop and music filter to the render kit again
        // through applyFilters.
        @Override
        public void onRelease() {
            applyFilters();
        }

        // Calls release on the render kit singleton when this callback fires.
        @Override
        public void onStart() {
            faceUnityRenderer.release();
        }

        // Each stop callback is a chance to read and report the tracked-face count.
        @Override
        public void onStop() {
            updateTrackCount();
        }

        // Reports the tracker's face count only when enabled and after any pending skips. Example:
        // with skipFrameCount 2, the first two calls only lower it to 1 and then 0, and the third
        // call reads isTracking and posts the result.
        private void updateTrackCount() {
            if(!mirrorEnabled){
                return;
            }

            if(skipFrameCount>0){
                skipFrameCount -= 1;
                return;
            }

            // The final local is captured by the Runnable below, so the posted report carries this
            // call's count even if the field changes later.
            final int trackCount = faceUnityTracker.isTracking();
            if(BeautyCameraView.this.trackCount != trackCount){
                BeautyCameraView.this.trackCount = trackCount;
            }
            // The listener is invoked through ThreadExecutor.post rather than directly inside the
            // render callback.
            ThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is checked when the Runnable runs, so clearing it after posting
                    // drops that report.
                    if(faceCountListener!=null) {
                        faceCountListener.onResult(trackCount);
                    }
                }
            });
        }
    };

    /**
     * Set by openCamera; while null, the screenshot, pause, resume and switch methods do nothing.
     */
    protected CameraRenderer cameraController;

    /**
     * Swaps the outline prop in the container, passing the old one first so the kit can replace
     * it; a null filter leaves the slot empty.
     */
    private void setOutlineFilter(BaseControlController filter) {
        faceUnityRenderer.getPropContainer().replaceProp(outlineFilter, filter);
        outlineFilter = filter;
    }

    /**
     * On one specific device model, and only for front-camera frames, sets both input and output
     * rotation to CCROT90_FLIPVERTICAL; every other frame keeps the orientation it arrived with.
     */
    private void mirrorFrontFrame(FURenderInputData cameraFrame) {
        String model = AppInfo.getDeviceModelName();
        if (model.equals("Nexus 6P") && cameraFrame.getOrientation().getCameraPosition() == CameraFacingEnum.CAMERA_FRONT) {
            FURenderInputData.FURenderConfig bufferedFrameOrientation = cameraFrame.getOrientation();
            bufferedFrameOrientation.setInputRotation(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
            cameraFrame.getOrientation().setOutputRotation(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
        }
    }

    /**
     * Captures the current frame with an empty path and hands the result to callback, optionally
     * after counting faces.
     */
    public void takeScreenShot(final boolean detectFace, final ResultCallback<ScreenShotBean> callback){
        takePhoto(detectFace,"",callback);

    }
    /**
     * Asks the camera controller for a screenshot at path and installs a listener that wraps the
     * saved file in a ScreenShotBean. Without a controller nothing happens and callback is never
     * called.
     */
    private void takePhoto(final boolean detectFace, String path, final ResultCallback<ScreenShotBean> callback) {

        if(cameraController !=null){
            cameraController.requestScreenshot(path);
            cameraController.setCaptureListener(new PhotoCallback() {
                @Override
                public void onPhotoSaved(File capturedPhoto) {
                    final ScreenShotBean screenShotBean = new ScreenShotBean(capturedPhoto);
                    if (detectFace) {
                        // The face count arrives asynchronously; callback runs from inside
                        // onFetched, so delivery waits for detection to finish.
                        ScreenshotUploader.detectFaceCount(capturedPhoto, new FetchCallback.SimpleFetchCallback<Integer>() {
                            @Override
                            public void onFetched(Integer result) {
                                // A null count leaves the bean's face count unset but still
                                // delivers the bean.
                                if (result != null) {
                                    screenShotBean.setFaceCount(result);
                                }
                                if (callback != null) {
                                    callback.onResult(screenShotBean);
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onResult(screenShotBean);
                        }
                    }
                }
            });
        }

    }

    /**
     * Writes one named setting into beautyFilter without sending it to the render kit; callers
     * follow up with setFaceBeauty. Keys not in the switch are ignored.
     */
    private void applyBeautyValue(String key,double level){
        double value = level;
        // Shape parameters are centred at 0.5 and fall back to that neutral value when beauty is off.
        double centeredValue = level;
        // With beauty turned off, a level of 0.8 becomes value 0.0 for strength settings and 0.5
        // for centred shape settings.
        if(!FilterManager.getInstance().getFilterEnabled()){
            value = 0.0 ;
            centeredValue = 0.5 ;
        }

        switch (key) {
            case "blurLevel":
                // Blur is the only setting that is rescaled: level 0.5 becomes blur 3.0, and level
                // 1.0 becomes 6.0.
                beautyFilter.setBlurIntensity(value * 6.0);
                break;
            case "color_level":
                beautyFilter.setColorIntensity(value);
                break;
            case "redLevel":
                beautyFilter.setRedIntensity(value);
                break;
            case "eyeBright":
                beautyFilter.setEyeBrightIntensity(value);
                break;
            case "toothWhiten":
                beautyFilter.setToothWhitenIntensity(value);
                break;
            case "remove_pouch_strength":
                beautyFilter.setRemovePouchIntensity(value);
                break;
            case "remove_nasolabial_folds_strength":
                beautyFilter.setRemoveNasolabialFoldsIntensity(value);
                break;
            case "cheekSmallIntensity":
                beautyFilter.setCheekSmallIntensity(value);
                break;
            case "clarityIntensity":
                beautyFilter.setClarityIntensity(value);
                break;
            case "cheekThinning":
                beautyFilter.setCheekThinningIntensity(value);
                break;
            case "cheekBonesIntensity":
                beautyFilter.setCheekBonesIntensity(value);
                break;
            case "cheekVIntensity":
                beautyFilter.setCheekVIntensity(value);
                break;
            case "cheekShortIntensity":
                beautyFilter.setCheekShortIntensity(value);
                break;
            case "cheek_narrow":
                beautyFilter.setCheekNarrowIntensity(value);
                break;
            case "faceThreeIntensity":
                beautyFilter.setFaceThreeIntensity(value);
                break;
            case "chinIntensity":
                beautyFilter.setChinIntensity(centeredValue);
                break;
            case "forHeadIntensity":
                beautyFilter.setForHeadIntensity(centeredValue);
                break;
            case "mouthIntensity":
                beautyFilter.setMouthIntensity(centeredValue);
                break;
            case "lowerJawIntensity":
                beautyFilter.setLowerJawIntensity(value);
                break;
            case "eyeEnlarging":
                beautyFilter.setEyeEnlargingIntensity(value);
                break;
            case "eyeCircleIntensity":
                beautyFilter.setEyeCircleIntensity(value);
                break;
            case "canthusIntensity":
                beautyFilter.setCanthusIntensity(value);
                break;
            case "eyeLidIntensity":
                beautyFilter.setEyeLidIntensity(value);
                break;
            case "eyeHeightIntensity":
                beautyFilter.setEyeHeightIntensity(centeredValue);
                break;
            case "eyeSpaceIntensity":
                beautyFilter.setEyeSpaceIntensity(centeredValue);
                break;
            case "browHeightIntensity":
                beautyFilter.setBrowHeightIntensity(centeredValue);
                break;
            case "browSpaceIntensity":
                beautyFilter.setBrowSpaceIntensity(centeredValue);
                break;
            case "eyeRotateIntensity":
                beautyFilter.setEyeRotateIntensity(centeredValue);
                break;
            case "intensityLongNose":
                beautyFilter.setLongNoseIntensity(centeredValue);
                break;
            case "intensityPhiltrum":
                beautyFilter.setPhiltrumIntensity(centeredValue);
                break;
            case "smileIntensity":
                beautyFilter.setSmileIntensity(value);
                break;
            case "browThickIntensity":
                beautyFilter.setBrowThickIntensity(centeredValue);
                break;
            case "lipThickIntensity":
                beautyFilter.setLipThickIntensity(centeredValue);
                break;
            case "sharpen":
                beautyFilter.setSharpenIntensity(value);
                break;
            case "intensity_nose":
                beautyFilter.setNoseIntensity(value);
                break;

        }

    }

    /**
     * Applies each named level to the shared beautyFilter, then pushes it to the kit once, so a
     * batch of changes costs a single setFaceBeauty call.
     */
    public void selectBeautyFilters(List<FilterItem> items) {
        // A null or empty list returns before setFaceBeauty, so the kit is left as it was.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        logger.debug("selectBeautyFilter size:{}", items.size());
        for (FilterItem item : items) {
            // Null items and items without a name are skipped; the rest of the list is still
            // applied.
            if (item == null || TextUtils.isEmpty(item.getName())) continue;
            applyBeautyValue(item.getName(), item.getValue());
        }
        faceUnityRenderer.setFaceBeauty(beautyFilter);
    }

    //选择特效滤镜
    public void selectFilter(FilterItem render) {
        // Routes one item by its type: 1 beauty, 2 style filter, 3 sticker, 4 and 7 the outline
        // slot, 5 music, 6 particle effect. A null item or any other type changes nothing.
        if (render != null) {
            logger.debug("selectSingleFilter：{}", render);
            switch (render.getType()) {
                case 1:
                    selectBeautyFilters(Collections.singletonList(render));
                    break;
                    //风格滤镜
                case 2:
                    // The map only tests whether the name is known; when it is, the item's own
                    // name, not the mapped value, becomes the filter name.
                    String filterName = FilterMap.filterNames.get(render.getName());
                    if (filterName == null) {
                        // An unknown name resets the filter to "origin" and keeps the previous
                        // filter intensity.
                        beautyFilter.setFilterName("origin");
                    }
                    else {
                        beautyFilter.setFilterName(render.getName());
                        beautyFilter.setFilterIntensity(render.getValue());
                    }
                    faceUnityRenderer.setFaceBeauty(beautyFilter);
                    break;
                case 3:
                    // The previous sticker is kept in previousSticker so that replaceProp can replace it. An empty item
                    // builds a StickerEffect and then drops it to null, which removes the sticker.
                    // A missing bundle for a non-empty item leaves the sticker unchanged.
                    StickerEffect previousSticker = stickerFilter;
                    if (FilterManager.getInstance().getBundleFile(render.getName()).exists()
                            || render.isEmpty()) {
                        stickerFilter = new StickerEffect(new FUBundleData(FilterManager.getInstance().getBundlePath(render.getName())));
                        boolean emptySticker = render.isEmpty();
                        stickerFilter = emptySticker ? null : stickerFilter;
                        faceUnityRenderer.getPropContainer().replaceProp(previousSticker, stickerFilter);
                    }
                    break;
                case 4:
                    // The current outline is saved before the field is overwritten so that
                    // replaceProp can receive it.
                    BaseControlController previousOutline = outlineFilter;
                    boolean outlineChanged = false;
                    String filterPath = render.getName();
                    File file = FilterManager.getInstance().getBundleFile(render.getName());
                    if (file.exists()) {
                        // Only "human_outline" gets an OutlineFilter, with line width 2.8 and
                        // colour 255, 187, 61; any other bundle becomes a plain
                        // ControlBundleController.
                        if ("human_outline".equals(filterPath)) {
                            OutlineFilter humanOutline = new OutlineFilter(new FUBundleData(file.getAbsolutePath()));
                            humanOutline.setLineWidth(2.8);
                            humanOutline.setLineColor(new FuColor(255.0, 187.0, 61.0));
                            outlineFilter = humanOutline;
                        } else {
                            outlineFilter = new ControlBundleController(new FUBundleData(file.getAbsolutePath()));
                        }
                        outlineChanged = true;
                    }

                    // An empty item always counts as a change and clears the slot, even when a
                    // bundle file exists and a controller was just built.
                    outlineChanged = render.isEmpty() ? true : outlineChanged;
                    outlineFilter = render.isEmpty() ? null : outlineFilter;
                    // A non-empty item whose bundle file is missing leaves outlineChanged false,
                    // so the current outline stays in place.
                    if (outlineChanged) {
                        faceUnityRenderer.getPropContainer().replaceProp(previousOutline, outlineFilter);
                    }
                    break;
                case 5:
                    // An empty item clears the music filter; a non-empty one whose bundle is
                    // missing leaves the current music untouched.
                    if (render.isEmpty()) {
                        setMusicFilter(null);
                    }
                    else {
                        file = FilterManager.getInstance().getBundleFile(render.getName());
                        if (file.exists()) {
                            setMusicFilter(new MusicFilter(new FUBundleData(file.getAbsolutePath())));
                        }
                    }
                    break;
                case 6:
                    BaseControlController previousEffect = effectFilter;
                    // replaceProp gets the old effect before the field is replaced, so the renderer can swap
                    // the old controller for the new one.
                    if (render.isEmpty()) {
                        faceUnityRenderer.getPropContainer().replaceProp(previousEffect, null);
                        effectFilter = null;
                    }
                    else {
                        // A missing bundle file for a non-empty item keeps the current effect and
                        // skips replaceProp.
                        file = FilterManager.getInstance().getBundleFile(render.getName());
                        if (file.exists()) {
                            ParticleFilter particleFilter = new ParticleFilter(new FUBundleData(file.getAbsolutePath()));
                            faceUnityRenderer.getPropContainer().replaceProp(previousEffect, particleFilter);
                            effectFilter = particleFilter;
                        }
                    }
                    break;
                // Type 7 writes the same outline slot as type 4, so an AR filter replaces any
                // outline, and the other way round.
                case 7:
                    if (render.isEmpty()) {
                        setOutlineFilter(null);
                    }
                    else {
                        file = FilterManager.getInstance().getBundleFile(render.getName());
                        if (file.exists()) {
                            setOutlineFilter(new ArFilter(new FUBundleData(file.getAbsolutePath())));
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Pauses the controller, the same call pauseCamera makes; without a controller nothing
     * happens.
     */
    public void stopCamera(){
        if(cameraController !=null){
            cameraController.onPause();
        }
    }
    // music
    public void setMusicVolume(int volume){
        // Reads the music filter from the render kit rather than the musicFilter field, so it acts
        // on whatever the kit holds and does nothing when it holds none.
        MusicFilter musicEffect = faceUnityRenderer.getMusicFilter();
        if(musicEffect!=null){
            musicEffect.setVolume(volume);
        }
    }
    public void updatePlayProgress(long progress){
        // Sets the music time on the kit's current music filter; with no music filter set, nothing
        // happens.
        MusicFilter musicEffect = faceUnityRenderer.getMusicFilter();
        if(musicEffect!=null){
            musicEffect.setMusicTime(progress);
        }
    }
    /**
     * Sizes the camera from the Agora encoder dimensions, so capture uses the same width and
     * height as the encoder configuration.
     */
    protected FUCameraConfig getCameraConfig() {
        FUCameraConfig cameraConfig = new FUCameraConfig();
        VideoEncoderConfiguration.VideoDimensions videoDimensions = AgoraConfigHelper.INSTANCE.getVideoDimensions();;
        cameraConfig.setCameraHeight(videoDimensions.height);
        cameraConfig.setCameraWidth(videoDimensions.width);
        return cameraConfig;
    }


    /**
     * Sends every held setting to the kit again: beauty first, then the sticker, outline and
     * effect props in that order, then music.
     */
    protected void applyFilters() {
        faceUnityRenderer.setFaceBeauty(beautyFilter);
        if(faceUnityRenderer.getPropContainer() != null) {
            // The container is emptied only when it already holds props and a sticker is held;
            // without a sticker, the existing props stay and the held outline and effect are added
            // to them.
            if (!CollectionUtils.isEmpty(faceUnityRenderer.getPropContainer().getAllProp()) && stickerFilter !=null) {
                faceUnityRenderer.getPropContainer().removeAllProp();
            }

            if (stickerFilter != null) {
                faceUnityRenderer.getPropContainer().addProp(stickerFilter);
            }
            if (outlineFilter != null) {
                faceUnityRenderer.getPropContainer().addProp(outlineFilter);
            }
            if (effectFilter != null) {
                faceUnityRenderer.getPropContainer().addProp(effectFilter);
            }
        }
        // A null music field is not sent, so the kit keeps whatever music filter it already has.
        if (musicFilter != null) {
            faceUnityRenderer.setMusicFilter(musicFilter);
        }
    }
    /** The screen that shows this camera (logged). */
    public void setSource(String source) {
        this.source = source;
        logger.debug("camera view of {}", source);
    }

    /**
     * Builds a new CameraRenderer from this view, the encoder-sized config and renderListener, and
     * replaces the previous controller reference.
     */
    public void openCamera(String facing){
        cameraController = new CameraRenderer(this, getCameraConfig(), renderListener);
    }

    /**
     * enabled gates face-count reporting in onStop; listener receives the counts and may be null.
     */
    public void setFaceCountListener(boolean enabled, ResultCallback<Integer> listener){
        mirrorEnabled = enabled;
        faceCountListener = listener;
    }

    /**
     * Same call as stopCamera: pauses the controller when one exists.
     */
    public void pauseCamera(){
        if(cameraController !=null){
            cameraController.onPause();
        }

    }
    /** Turns to the other camera (front or rear). */
    public void toggleCamera() {
        // Does nothing before openCamera has created a controller.
        if (cameraController != null) {
            cameraController.switchCamera();
        }
    }

    /**
     * Resumes the controller, but only when camera permission is granted and openCamera has run.
     */
    public void switchCamera(){
        if (!PermissionUtils.hasCameraPermission()) {
            return;
        }
        if(cameraController !=null){
            cameraController.onResume();
        }
    }

    /**
     * 设置声音
     *
     */
    private void setMusicFilter(MusicFilter bgm) {
        // Keeps the filter for later applyFilters calls and sends it to the kit at once; passing
        // null sends null to the kit.
        this.musicFilter = bgm;
        faceUnityRenderer.setMusicFilter(musicFilter);
    }
}

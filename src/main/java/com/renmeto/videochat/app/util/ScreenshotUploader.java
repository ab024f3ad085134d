/*
 * Sends the moderation screenshots and pictures of a video chat session. A screenshot can first be
 * face-counted, then scored by two on-device classifiers. It is then uploaded in two steps: an API
 * call returns a target URL plus signed form fields, and the image is posted there as multipart
 * form data. Scoring is serialized through the shared busy flag and the pendingScreenshots map, so
 * one file is classified at a time and a waiting file starts when the current check finishes.
 * Every direct multipart POST and download here goes through one lazily built OkHttp client, and
 * the screenshot paths delete their local file once their request chain ends.
 */
package com.renmeto.videochat.app.util;

import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import android.net.Uri;
import android.text.TextUtils;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.request.GetPreMatchShootRequest;
import com.renmeto.videochat.app.data.request.GetRoomRemoteScreenshotRequest;
import com.renmeto.videochat.app.data.request.GetRoomScreenshotRequest;
import com.renmeto.videochat.app.data.response.GetIMResponse;
import com.renmeto.videochat.app.data.response.GetProfilePicturesResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.NewGetMonitoringUploadReponse;
import com.renmeto.videochat.app.data.response.NewGetMonitoringUploadResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.google.mlkit.vision.face.FaceDetector;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import callback.FetchCallback;
import h5.NetworkMonitor;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class ScreenshotUploader {
    private static final Logger logger = LoggerFactory.getLogger(ScreenshotUploader.class);

    /**
     * Content type given to every multipart file part, whatever the file's extension or actual
     * encoding.
     */
    private static final MediaType imageMediaType = MediaType.parse("image/jpeg");
    private static final MediaType textMediaType = MediaType.parse("text/plain");
    /**
     * Left null until the first getHttpClient call, then shared by every direct upload and
     * download in this class.
     */
    private static OkHttpClient httpClient;
    private static FaceDetectorOptions detectorOptions = new FaceDetectorOptions.Builder().setPerformanceMode(1).build();
    /**
     * Built once in the static initializer from detectorOptions and reused by every
     * detectFaceCount call.
     */
    private static FaceDetector faceDetector;
    /**
     * Screenshots waiting for scoring while another check runs, keyed by file. A second request
     * for the same File while busy replaces the earlier waiting callback. Entries leave one at a
     * time as each check finishes, or all at once through clearPendingScreenshots.
     */
    private static final ConcurrentHashMap<File, ScoreCallback> pendingScreenshots = new ConcurrentHashMap<>();

    /**
     * Set from the moment a score check starts until its minor-score result is delivered. While it
     * is set, enqueueScoreCheck parks new files instead of starting them.
     */
    private static boolean busy;

    static {
        // Runs once at class load, so the detector exists before any static method uses it.
        faceDetector = FaceDetection.getClient(detectorOptions);
    }

    /**
     * Requests an upload target for a screenshot whose scores the caller already computed, then
     * posts the file there. Unlike the room and remote paths it skips the scoring queue and sends
     * no minor score. The file is deleted in all four outcomes: API failure, unsuccessful API
     * response, upload success and upload failure.
     */
    public static void uploadPcScreenshot(File file, String roomId, long targetUid, int second, int maxFace, Float pornScore) {
        GetRoomScreenshotRequest request = new GetRoomScreenshotRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setRoomId(roomId);
        request.setMatchedUid(targetUid);
        request.setScreenshotSecond(second);
        request.setFaceCount(maxFace);
        // Scores only go out when positive. Null, 0 or a negative value leaves the field unset, so
        // a classifier that returned 0.0 looks the same to the server as a disabled one.
        if (pornScore != null && pornScore > 0){
            request.setPornScore(pornScore);
        }
        ApiClient2.getApiService().getPcScreenshotRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadReponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Throwable t) {
                FileUtils.deleteFile(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadReponse>> call, Response<HttpResponse<NewGetMonitoringUploadReponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // The returned data carries both the destination URL and the form fields that
                    // must accompany the file in the multipart POST.
                    NewGetMonitoringUploadReponse uploadRequestResult = response.body().getData();
                    uploadPictureWithForm(uploadRequestResult.getUploadRequest().getUrl(), file, uploadRequestResult.getUploadRequest().getFormData(), new UploadCallback() {
                        @Override
                        public void onSuccess(okhttp3.Response response) {
                            FileUtils.deleteFile(file);
                        }

                        @Override
                        public void onFailure() {
                            FileUtils.deleteFile(file);
                        }
                    });
                } else {
                    FileUtils.deleteFile(file);
                }
            }
        });
    }

    /**
     * Final step of the room screenshot chain, reached through takeRoomScreenshot only after both
     * scores are known. It follows the same request-then-post flow and deletion rules as the PC
     * variant and also sends the minor score.
     */
    private static void uploadRoomScreenshot(File file, String roomId, long targetUid, int second, int maxFace, Float pornScore, Float minorScore) {
        GetRoomScreenshotRequest request = new GetRoomScreenshotRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setRoomId(roomId);
        request.setMatchedUid(targetUid);
        request.setScreenshotSecond(second);
        request.setFaceCount(maxFace);
        if (pornScore != null && pornScore > 0){
            request.setPornScore(pornScore);
        }
        if (minorScore != null && minorScore > 0){
            request.setMinorScore(minorScore);
        }
        logger.debug("newScreenShot onTakeRoomGapScreenshot --> start uploadRoomScreenshot:{}  roomId:{}  targetUid:{}", second, roomId, targetUid);
        ApiClient2.getApiService().getRoomScreenshotRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadResponse>> call, Throwable t) {
                FileUtils.deleteFile(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadResponse>> call, Response<HttpResponse<NewGetMonitoringUploadResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // The destination URL and form fields come from this data object. The file is
                    // posted there and then deleted however that post ends.
                    NewGetMonitoringUploadResponse uploadRequestResult = response.body().getData();
                    uploadPictureWithForm(uploadRequestResult.getUploadRequest().getUrl(), file, uploadRequestResult.getUploadRequest().getFormData(), new UploadCallback() {
                        @Override
                        public void onSuccess(okhttp3.Response response) {
                            FileUtils.deleteFile(file);
                        }

                        @Override
                        public void onFailure() {
                            FileUtils.deleteFile(file);
                        }
                    });
                } else {
                    FileUtils.deleteFile(file);
                }
            }
        });
    }

    /**
     * Counterpart of uploadRoomScreenshot for the remote side's frame. It has the same flow and
     * deletion rules but uses a different request type and sends no face count.
     */
    private static void uploadRemoteScreenshot(File file, String roomId, long targetUid, int second, Float pornScore, Float minorScore) {
        GetRoomRemoteScreenshotRequest request = new GetRoomRemoteScreenshotRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setRoomId(roomId);
        request.setMatchedUid(targetUid);
        request.setScreenshotSecond(second);
        // As in the room path, a score of null or 0 is left off the request.
        if (pornScore != null && pornScore > 0){
            request.setPornScore(pornScore);
        }
        if (minorScore != null && minorScore > 0){
            request.setMinorScore(minorScore);
        }
        ApiClient2.getApiService().getRemoteRoomScreenshotRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadResponse>> call, Throwable t) {
                FileUtils.deleteFile(file);
            }

            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadResponse>> call, Response<HttpResponse<NewGetMonitoringUploadResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    NewGetMonitoringUploadResponse uploadRequestResult = response.body().getData();
                    uploadPictureWithForm(uploadRequestResult.getUploadRequest().getUrl(), file, uploadRequestResult.getUploadRequest().getFormData(), new UploadCallback() {
                        @Override
                        public void onSuccess(okhttp3.Response response) {
                            FileUtils.deleteFile(file);
                        }

                        @Override
                        public void onFailure() {
                            FileUtils.deleteFile(file);
                        }
                    });
                } else {
                    FileUtils.deleteFile(file);
                }
            }
        });
    }

    /**
     * Uploads a photo taken before matching. With no current user token it returns at once and
     * leaves the file on disk, since none of the delete branches is reached.
     */
    public static void uploadPreMatchShoot(File file) {
        String token = CurrentUserHelper.getInstance().getCurrentUserToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        GetPreMatchShootRequest request = new GetPreMatchShootRequest();
        request.setToken(token);
        ApiClient2.getApiService().getPreMatchShootRequest(request).enqueue(new Callback<HttpResponse<NewGetMonitoringUploadResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NewGetMonitoringUploadResponse>> call, Response<HttpResponse<NewGetMonitoringUploadResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    NewGetMonitoringUploadResponse uploadRequestResult = response.body().getData();
                    uploadPictureWithForm(uploadRequestResult.getUploadRequest().getUrl(), file, uploadRequestResult.getUploadRequest().getFormData(), new UploadCallback() {
                        @Override
                        public void onSuccess(okhttp3.Response response) {
                            FileUtils.deleteFile(file);
                        }

                        @Override
                        public void onFailure() {
                            FileUtils.deleteFile(file);
                        }
                    });
                } else {
                    FileUtils.deleteFile(file);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<NewGetMonitoringUploadResponse>> call, Throwable t) {
                FileUtils.deleteFile(file);
            }
        });
    }

    /**
     * Counts faces first, then hands the count to takeRoomScreenshot. A detection error does not
     * stop the chain; it continues with a count of 0.
     */
    public static void takeScreenshotWithFaceCount(File file, String roomId, long targetUid, int second) {
        detectFaceCount(file, new FetchCallback.SimpleFetchCallback<Integer>() {
            @Override
            public void onFetched(Integer value) {
                takeRoomScreenshot(file, roomId, targetUid, second, value);
            }
        });
    }

    /**
     * Queues the file for porn and minor scoring. The lambda captures the room details so the
     * upload runs with them once both scores arrive, possibly after other queued files.
     */
    public static void takeRoomScreenshot(File file, String roomId, long targetUid, int second, int maxFace) {
        enqueueScoreCheck(file, (pornScore, minorScore) -> uploadRoomScreenshot(file, roomId, targetUid, second, maxFace, pornScore, minorScore));
    }

    // Scores one file at a time; files arriving meanwhile wait in pendingScreenshots.
    private static void enqueueScoreCheck(File file, ScoreCallback callback) {
        // When a check is already running the file only waits. It is not scored or uploaded until
        // a later check finishes and picks it up.
        if (busy) {
            pendingScreenshots.put(file, callback);
        } else {
            busy = true;
            // Scores run in sequence, porn first and minor second, and the caller's callback gets
            // both. Either may be null when that classifier is disabled or fails.
            checkPornScore(file, pornScore -> {
                checkMinorScore(file, minorScore -> {
                    // The callback runs before busy is cleared, so any enqueueScoreCheck it
                    // triggers synchronously is parked in the map rather than started.
                    callback.onScores(pornScore, minorScore);
                    busy = false;

                    // Takes a single waiting entry, in the map's iteration order rather than
                    // arrival order, removes it and restarts the cycle with it. The recursive call
                    // sets busy again, so the remaining entries keep waiting until that one
                    // completes.
                    if (!pendingScreenshots.isEmpty()) {
                        try {
                            Iterator<Map.Entry<File, ScoreCallback>> iterator = pendingScreenshots.entrySet().iterator();

                            Map.Entry<File, ScoreCallback> entry = iterator.next();
                            File file1 = entry.getKey();
                            ScoreCallback callback1 = entry.getValue();
                            iterator.remove();

                            enqueueScoreCheck(file1, callback1);
                        } catch (Exception exception) {
                            clearPendingScreenshots();
                        }
                    }
                });
            });
        }
    }

    /**
     * Scores the image with the first on-device classifier and reports the score through the
     * listener. It reports null when the classifier is disabled, the file is null or
     * classification errors. The elapsed time is ignored.
     */
    public static void checkPornScore(File file, ScoreListener listener) {
        app.classifier.ModelClassifier classify = app.classifier.ModelClassifier.INSTANCE;
        if (classify.isEnabled() && file != null) {
            classify.classifyFile(file, new app.classifier.ModelClassifier.ClassifyCallback() {
                @Override
                public void onResult(float score, long elapsedTime) {
                    listener.onScore(score);
                }

                @Override
                public void onError() {
                    listener.onScore(null);
                }
            });
        } else{
            listener.onScore(null);
        }
    }

    /**
     * Remote-frame version of takeRoomScreenshot. It goes through the same scoring gate, so room
     * and remote screenshots are scored one at a time across both kinds.
     */
    public static void takeRemoteScreenshot(File file, String roomId, long targetUid, int second) {
        enqueueScoreCheck(file, (pornScore, minorScore) -> uploadRemoteScreenshot(file, roomId, targetUid, second, pornScore, minorScore));
    }

    /**
     * Same contract as checkPornScore but using the second classifier; its result becomes the
     * minor score.
     */
    public static void checkMinorScore(File file, ScoreListener listener) {
        prinedor.ModelClassifier classify = prinedor.ModelClassifier.INSTANCE;
        if (classify.isEnabled() && file != null) {
            classify.classifyFile(file, new prinedor.ModelClassifier.ClassifyCallback() {
                @Override
                public void onResult(float score, long elapsedTime) {
                    listener.onScore(score);
                }

                @Override
                public void onError() {
                    listener.onScore(null);
                }
            });
        } else{
            listener.onScore(null);
        }
    }

    /**
     * Fetches url and streams the body into file. Callbacks run on OkHttp's background thread, not
     * the main thread, unlike the upload methods that post their results.
     */
    public static void downloadFile(String url, File file, DownloadCallback callback) {
        OkHttpClient client = getHttpClient();
        Request.Builder builder = new Request.Builder().url(url);
        Request request = builder.build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                if (response.isSuccessful()) {
                    try {
                        // Try-with-resources closes the sink before onSuccess, so the file is
                        // fully written when the caller is told. Any write error lands in
                        // onFailure instead.
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            sink.writeAll(response.body().source());
                        }
                        callback.onSuccess();
                        logger.debug("download success at path:{}", file.getPath());
                    } catch (Exception exception) {
                        callback.onFailure();
                        logger.debug("download failed at path:{}", file.getPath());
                    } finally {
                        // Closing in finally frees the connection whether the write succeeded or
                        // threw.
                        response.close();
                    }
                } else {
                    response.close();
                    callback.onFailure();
                }
            }
        });
    }

    // Reports the number of faces found in the image, or 0 when detection fails.
    public static void detectFaceCount(File file, final FetchCallback<Integer> callback) {
        try {
            // Building the input image reads the file and can throw, for example when it is
            // missing or not an image. The catch below turns that into a count of 0.
            com.google.mlkit.vision.common.InputImage image = com.google.mlkit.vision.common.InputImage.fromFilePath(CCApplication.getInstance(), Uri.fromFile(file));
            faceDetector.process(image)
                    .addOnSuccessListener(faces -> {
                        // An empty or null face list gives 0; otherwise the count is the list
                        // size, so two faces in frame report 2.
                        int count = CollectionUtils.isEmpty(faces) ? 0 : faces.size();
                        logger.debug("faceDetect:{}", count);
                        callback.onFetched(count);
                    })
                    .addOnFailureListener(e -> callback.onFetched(0));
        } catch (Exception exception) {
            callback.onFetched(0);
        }
    }

    /**
     * Uploads a profile picture. Files above 120000 bytes are first shrunk on a new background
     * thread, then the upload switches back to the main thread. Smaller or missing files go
     * straight to uploadProfilePicture.
     */
    public static void uploadCompressedProfilePicture(final String uploadUrl, final File file, final GetProfilePicturesResponse.UploadRequest.FormData formData, final UploadCallback listener) {
        if (file.exists() && file.length() > 120000) {
            new Thread() {
                public void run() {
                    // Compress at most three times, stopping once the file is small enough.
                    File compressedFile = file;
                    for (int i = 0; i < 3; i++) {
                        // Each pass compresses the previous result. A 400000-byte file that drops
                        // to 150000 and then 90000 stops after the second pass, while one still
                        // above the limit after three passes is uploaded as it is.
                        compressedFile = ImageUtils.compressFile(compressedFile);
                        if (compressedFile.length() < 120000) {
                            break;
                        }
                    }
                    final File finalFile = compressedFile;
                    // The upload is started from the main thread, matching the direct branch
                    // below.
                    ActivityNavigator.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadProfilePicture(uploadUrl, finalFile, formData, listener);
                        }
                    });
                }
            }.start();
        } else {
            uploadProfilePicture(uploadUrl, file, formData, listener);
        }
    }

    /**
     * Posts the picture with the profile form fields from formData and delivers the result to
     * listener on the main thread. A null listener is tolerated and simply gets nothing.
     */
    public static void uploadProfilePicture(String uploadUrl, File file, GetProfilePicturesResponse.UploadRequest.FormData formData, final UploadCallback listener) {
        OkHttpClient client = getHttpClient();
        logger.debug("uploadPicture url:{} formData:{}, file:{}", uploadUrl + "/" + formData.getKey(), formData, file.getName());
        // Field names are fixed and each value comes from the matching formData getter. The key
        // field also appears in the log line above as the object path.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acl", formData.getAcl())
                .addFormDataPart("key", formData.getKey())
                .addFormDataPart("X-Amz-Credential", formData.getXAmzCredential())
                .addFormDataPart("X-Amz-Algorithm", formData.getXAmzAlgorithm())
                .addFormDataPart("X-Amz-Date", formData.getXAmzDate())
                .addFormDataPart("Policy", formData.getPolicy())
                .addFormDataPart("X-Amz-Signature", formData.getXAmzSignature())
                .addFormDataPart("Content-Type", formData.getContentType())
                .addFormDataPart("x-amz-meta-type", formData.getXamzmetatype())
                .addFormDataPart("x-amz-meta-user_id", formData.getXamzmetauserId());
        // The file part goes last, after all signed fields, the order form-based upload endpoints
        // of this kind expect.
        MultipartBody body = builder
                .addFormDataPart("file", file.getName(), RequestBody.create(imageMediaType, file))
                .build();
        Request request = new Request.Builder()
                .url(uploadUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            logger.debug("uploadPicture fail:{}", e.toString());
                            listener.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                // Only the Location header is logged; the full response goes to
                                // the listener.
                                logger.debug("uploadPicture success:{}", response.headers().get("Location"));
                                listener.onSuccess(response);
                            } else {
                                logger.debug("uploadPicture response fail:{}", response);
                                listener.onFailure();
                            }
                        }
                    }
                });

            }
        });

    }

    /**
     * Drops every waiting screenshot and clears busy so the next enqueueScoreCheck starts at once.
     * A check already in flight still finishes and calls its own callback.
     */
    public static void clearPendingScreenshots() {
        pendingScreenshots.clear();
        busy = false;
    }

    /**
     * Uploads only when the file is non-null and present on disk; otherwise nothing happens and
     * listener is never called.
     */
    public static void uploadIfExists(String uploadUrl, File file, GetIMResponse.UploadRequest.FormData formData, final UploadCallback listener) {
        if (file != null && file.exists()) {
            uploadPicture(uploadUrl, file, formData, listener);
        }
    }

    /**
     * Builds the shared client on first use with 10-second connect and write timeouts and a
     * 30-second read timeout. The builder passes through both instrumentation hooks, and the same
     * instance is returned afterwards.
     */
    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            NetworkMonitor.instrument(builder);
            // The client kept is whatever the instrumentation wrapper builds from the configured
            // builder.
            httpClient = NBSOkHttp3Instrumentation.builderInit(builder);
        }
        return httpClient;
    }

    /**
     * Posts a chat image with its signed form fields. Unlike the profile variant, listener is
     * called directly on OkHttp's callback thread without a null check.
     */
    private static void uploadPicture(String uploadUrl, File file, GetIMResponse.UploadRequest.FormData formData, final UploadCallback listener) {
        OkHttpClient client = getHttpClient();
        logger.debug("uploadPicture url:{} formData:{}, file:{}", uploadUrl + "/" + formData.getKey(), formData, file.getName());
        // Same signed fields as the profile form, but with the is_monkey, from_uid, target_uid and
        // conv_id metadata in place of user_id.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("acl", formData.getAcl())
                .addFormDataPart("key", formData.getKey())
                .addFormDataPart("X-Amz-Credential", formData.getxAmzCredential())
                .addFormDataPart("X-Amz-Algorithm", formData.getxAmzAlgorithm())
                .addFormDataPart("X-Amz-Date", formData.getxAmzDate())
                .addFormDataPart("Policy", formData.getPolicy())
                .addFormDataPart("X-Amz-Signature", formData.getxAmzSignature())
                .addFormDataPart("Content-Type", formData.getContentType())
                .addFormDataPart("x-amz-meta-type", formData.getXamzmetatype())
                .addFormDataPart("x-amz-meta-is_monkey", formData.getXamzmetaisMonkey())
                .addFormDataPart("x-amz-meta-from_uid", formData.getXamzmetafromUid())
                .addFormDataPart("x-amz-meta-target_uid", formData.getXamzmetatargetUid())
                .addFormDataPart("x-amz-meta-conv_id", formData.getXamzmetaconvId());
        MultipartBody body = builder
                .addFormDataPart("file", file.getName(), RequestBody.create(imageMediaType, file))
                .build();
        Request request = new Request.Builder()
                .url(uploadUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                logger.debug("uploadPicture fail:{}", e.toString());
                listener.onFailure();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    logger.debug("uploadPicture success:{}", response);
                    listener.onSuccess(response);
                } else {
                    logger.debug("uploadPicture api fail:{}", response);
                    listener.onFailure();
                }
            }
        });

    }

    /**
     * Generic form upload in which every formData entry becomes a text part, in the map's
     * iteration order, followed by the file. Results go to listener on the main thread, and a null
     * listener is tolerated.
     */
    public static void uploadPictureFormMap(String uploadUrl, File file, Map<String, String> formData, final ScreenshotUploader.UploadCallback listener) {
        OkHttpClient client = getHttpClient();
        logger.debug("uploadPicture url:{} formData:{}, file:{}", uploadUrl + "/" + formData.get("key"), formData, file.getName());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Null entries are skipped; keys and values are passed through as given.
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            if (entry != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        builder.addFormDataPart("file", file.getName(), RequestBody.create(imageMediaType, file));
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(uploadUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            logger.debug("uploadPicture fail:{}", e.toString());
                            listener.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                ActivityNavigator.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                logger.debug("uploadPicture success:{}", response.headers().get("Location"));
                                listener.onSuccess(response);
                            } else {
                                logger.debug("uploadPicture response fail:{}", response);
                                listener.onFailure();
                            }
                        }
                    }
                });

            }
        });

    }

    /**
     * Same form building as uploadPictureFormMap, but results reach the main thread through
     * ThreadExecutor and listener is used without a null check. The screenshot upload paths use
     * this method and delete their file in both callbacks.
     */
    public static void uploadPictureWithForm(String uploadUrl, File file, Map<String, String> formData, final ScreenshotUploader.UploadCallback listener) {
        logger.debug("uploadPicture url:{} formData:{}, file:{}", uploadUrl + "/" + formData.get("key"), formData, file.getName());
        OkHttpClient client = getHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            if (entry != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        builder.addFormDataPart("file", file.getName(), RequestBody.create(imageMediaType, file));
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(uploadUrl)
                .post(body)
                .build();
        // OkHttp delivers both callbacks on its own worker thread, so each one hops to the main
        // thread before touching listener.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                logger.debug("uploadPicture fail:{}", e.toString());
                ThreadExecutor.runOnMainThread(() -> listener.onFailure());
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                ThreadExecutor.runOnMainThread(() -> {
                    // Any status outside 200 to 299 is reported as a failure, with no detail
                    // passed to listener.
                    if (response.isSuccessful()) {
                        logger.debug("uploadPicture success:{}", response);
                        listener.onSuccess(response);
                    } else {
                        logger.debug("uploadPicture fail: response = {}", response);
                        listener.onFailure();
                    }
                });
            }
        });
    }

    /**
     * Result of a multipart upload. onSuccess receives the raw OkHttp response for a 2xx status,
     * and onFailure covers both network errors and other statuses.
     */
    public interface UploadCallback {
        void onSuccess(final okhttp3.Response response);

        void onFailure();
    }

    /**
     * Result of downloadFile; onSuccess means the body was fully written to the target file.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Receives both classifier scores once a queued check finishes; either may be null.
     */
    public interface ScoreCallback {
        void onScores(Float pornScore, Float minorScore);
    }

    /**
     * Receives one classifier score, or null when scoring was skipped or failed.
     */
    public interface ScoreListener {
        void onScore(Float score);
    }
}

/*
 * Runs the Agora RtcEngine on one dedicated worker thread and turns each public call into work on
 * that thread. A method called from another thread packs its arguments into a Message and posts it
 * to AgoraEngineWorkerHandler, which unpacks the message and calls the same method again, now on
 * the worker. ensureRtcEngineReadyLock creates and configures the engine lazily. Stream messages
 * are held in a queue until the number of users reported by audio-state events equals the expected
 * channel count, and then they are flushed. Token requests go from recreateChannelKey to a server
 * call and then to renewChannelKey, while decoded remote frames go through a frame observer to the
 * face detector or the RemoteRenderer.
 */
package com.renmeto.videochat.app.helper;

import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import callback.FetchCallback;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldMatchMessage;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetNewAgoraChannelKeyRequest;
import com.renmeto.videochat.app.data.response.GetNewAgoraChannelKeyResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.FileUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.renderer.FaceDetectorProxy;
import com.renmeto.videochat.app.util.renderer.GLTextureView2;
import com.renmeto.videochat.app.util.renderer.RemoteRenderer;
import com.renmeto.videochat.app.util.renderer.filter.ImageFilter;

import io.agora.base.TextureBuffer;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.RendererCommon;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgoraEngineWorkerHelper extends AbstractThreadHelper2 {

  private static final Logger logger = LoggerFactory.getLogger(AgoraEngineWorkerHelper.class);

  /**
   * Message codes for the worker handler. Each public method posts its own code when it is called
   * off the worker thread, and the handler maps the code back to that method.
   */
  private static final int ACTION_WORKER_JOIN_CHANNEL = 0x2010;
  private static final int ACTION_WORKER_LEAVE_CHANNEL = 0x2011;
  private static final int ACTION_WORKER_CONFIG_ENGINE = 0x2012;
  private static final int ACTION_WORKER_ENABLE_FACE_DETECT = 0x2015;
  private static final int ACTION_WORKER_SETUP_REMOTE_VIEW = 0x2022;
  private static final int ACTION_WORKER_EXIT = 0x2023;
  private static final int ACTION_WORKER_SEND_MESSAGE = 0x2024;
  private static final int ACTION_WORKER_MUTE_LOCAL_VIDEO_STREAM = 0x2025;
  private static final int ACTION_WORKER_MUTE_LOCAL_AUDIO_STREAM = 0x2026;
  private static final int ACTION_WORKER_MUTE_REMOTE_VIDEO_STREAM = 0x2027;
  private static final int ACTION_WORKER_MUTE_REMOTE_AUDIO_STREAM = 0x2028;
  private static final int ACTION_WORKER_SEND_ALL_CACHED_MESSAGE = 0x2029;
  private static final int ACTION_WORKER_SET_CURRENT_CHANNEL_USER_COUNT = 0x2035;
  private static final int ACTION_WORKER_ENABLE_LAST_MILE_TEST = 0x2037;
  private static final int ACTION_WORKER_ENABLE_BLACK_SCREEN_DETECT = 0x2038;
  private static final int ACTION_WORKER_ENABLE_REMOTE_BLACK_SCREEN_DETECT = 0x2039;
  private static final int ACTION_WORKER_DELIVER_FRAME = 0x2032;
  private static final int ACTION_WORKER_REQUEST_NEW_CHANNEL_KEY = 0x2030;
  private static final int ACTION_WORKER_RENEW_CHANNEL_KEY = 0x2031;
  private static final int ACTION_WORKER_CHANGE_INIT = 0x2042;
  private static final int ACTION_WORKER_ENABLE_MIC = 0x2043;
  private static final int ACTION_WORKER_ENABLE_SPEAKER = 0x2044;
  private static final int ACTION_WORKER_SETUP_REMOTE_RENDER = 0x2045;
  private static final int ACTION_WORKER_SETUP_REMOTE_VIEW_EX = 0x2046;
  private static final int ACTION_WORKER_SET_LOG_PROFILE = 0x2040;
  private static final int ACTION_QUERY_DEVICE_SCORE = 0x2049;


  /**
   * Distinct uids reported through onAudioStateChanged since the last join or leave. Because this
   * is a set, a uid reported twice does not raise the size that isAllUserJoinedChannel compares
   * with mCurrentChannelUserCount.
   */
  private Set<Integer> mChannelUserIds = new LinkedHashSet<>();
  /**
   * Guards only the singleton creation in getInstance.
   */
  private static final Object lock = new Object();
  private String mCurrentChannleKey;
  private String mCurrentChannleName;

  private OldUser mCurrentUser;
  private com.renmeto.videochat.app.util.renderer.filter.ImageFilter mImageFilter;

  /**
   * Id of the data stream used by sendStreamMessage. A value of -1 means no channel has been
   * joined, and isConnected treats only positive ids as connected.
   */
  private int mCurrentDataStream = -1;
  /**
   * Number of users expected in the channel, set through setCurrentChannelUserCount. joinChannel
   * and leaveChannel do not reset it, so it may be set before or after joining.
   */
  private int mCurrentChannelUserCount = 0;
  private boolean isAgoraHighDevice;
  private String mAppId;
  private boolean mIsNewAppID;

  /**
   * Field initializers, including mEngineEventHandler declared further down, run before this body,
   * so the listener can be registered here.
   */
  private AgoraEngineWorkerHelper() {
    mCurrentDataStream = -1;
    mCurrentChannelUserCount = 0;
    mAppId = "YOUR_AGORA_APP_ID";

    mEngineEventHandler.addListener(new RtcEventManager.RtcEventListener() {

      @Override
      public void onRequestToken() {
        // When the engine asks for a token, a new key is fetched for the channel most recently
        // joined. recreateChannelKey reposts itself if this callback arrives off the worker
        // thread.
        recreateChannelKey(mCurrentChannleName);
      }

      @Override
      public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

      }

      @Override
      public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

      }

      @Override
      public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
          
      }

      @Override
      public void onLastmileQuality(int quality) {
        
      }

      @Override
      public void onFirstRemoteAudioFrame(int uid, int elapsed) {

      }

      @Override
      public void onUserJoined(int uid, int elapsed) {

      }

      @Override
      public void onUserOffline(int uid, int reason) {

      }

      @Override
      public void onAudioQuality(int uid, int quality, short delay, short lost) {

      }

      @Override
      public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

      }

      @Override
      public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // A data stream exists only once the join succeeds. The two flags request a reliable and
        // ordered stream, and storing the id makes isConnected true.
        mCurrentDataStream = mRtcEngine.createDataStream(true, true);
      }

      @Override
      public void onAudioStateChanged(int userId) {
        // Each reported uid counts toward the expected total. For example, with a count of 2, the
        // first new uid gives size 1 and nothing is sent, while a second distinct uid gives size 2
        // and the cache is flushed. A repeated uid keeps the size at 2 and flushes again, which
        // does nothing when the queue is empty.
        mChannelUserIds.add(userId);
        logger.debug("current channel size:{}, channel user count:{}", mChannelUserIds.size(), mCurrentChannelUserCount);

        if (isAllUserJoinedChannel()) {
          sendAllCachedMessage();
        }
      }

      @Override
      public void onStreamMessage(int uid, int streamId, byte[] data) {

      }
    });
  }


  private static volatile AgoraEngineWorkerHelper INSTANCE = null;

  /**
   * Messages held until every expected user has been seen. They are cleared on both join and
   * leave, so queued messages do not carry over to another channel.
   */
  private BlockingQueue<OldMatchMessage> mStreamMessageQueue = new LinkedBlockingDeque<>();
  /**
   * The comparison is strict equality. With a count of 0 and no uids reported, it is true, so
   * messages go out immediately if setCurrentChannelUserCount was never called. If more uids are
   * seen than expected, it stays false and messages keep queuing.
   */
  private boolean isAllUserJoinedChannel() {
    return mCurrentChannelUserCount == mChannelUserIds.size();
  }


  private RtcEventManager mEngineEventHandler = new RtcEventManager();
  private FaceDetectorProxy faceDetectorProxy;

  public AgoraEngineWorkerHelper initialize(@NonNull OldUser currentUser) {
    mCurrentUser = currentUser;
    return this;
  }


  /**
   * Creates the engine only while the thread is running and no engine exists yet. It stores the
   * device score in AgoraConfigHelper, sets a live-broadcast profile as broadcaster, enables
   * volume reports every 200 ms and routes audio to the speakerphone by default. If create throws,
   * mRtcEngine stays null, the method returns null and the next call tries again. It also returns
   * null when the thread is not running.
   */
  private RtcEngine ensureRtcEngineReadyLock() {
    if (isRunning() && mRtcEngine == null) {
      if (TextUtils.isEmpty(mAppId)) {
        mAppId = "YOUR_AGORA_APP_ID";
      }
      try {
        mRtcEngine = RtcEngine.create(CCApplication.getInstance(), mAppId, mEngineEventHandler.getEventHandler());
        AgoraConfigHelper.INSTANCE.setDeviceScore(mRtcEngine.queryDeviceScore());

        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        mRtcEngine.enableAudioVolumeIndication(200, 3, true);


        mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        logger.error("isTextureEncodeSupported:{}", mRtcEngine.isTextureEncodeSupported());
        logger.error("agora version:{}", RtcEngine.getSdkVersion());
      } catch (Exception e) {
        logger.error("failed to create RtcEngine", e);
        e.printStackTrace();
      }
    }
    return mRtcEngine;
  }



  /**
   * Identity transform given to every pushed texture frame, so pushWithTexture sends the texture
   * without any rotation or flip.
   */
  protected float[] mMVPMatrix = {
          1.0f, 0.0f, 0.0f, 0.0f,
          0.0f, 1.0f, 0.0f, 0.0f,
          0.0f, 0.0f, 1.0f, 0.0f,
          0.0f, 0.0f, 0.0f, 1.0f};

  /**
   * Read at each join, so a changed configuration applies from the next joinChannel.
   */
  private VideoEncoderConfiguration.VideoDimensions getDimensions() {
    return AgoraConfigHelper.INSTANCE.getVideoDimensions();
  }

  private int getFps() {
    return AgoraConfigHelper.INSTANCE.getRvcCodeRate();
  }


  /**
   * Runs on the calling thread rather than through the handler, and it needs the engine to exist.
   * The device counts as high only when its score is strictly greater than the remote threshold,
   * and the result is cached in the field.
   */
  public boolean isAgoraHighDevice() {
    ensureRtcEngineReadyLock();
    int score = mRtcEngine.queryDeviceScore();
    logger.debug("isAgoraHighDevice :{}", score);
    isAgoraHighDevice = score > RemoteConfigHelper.getInstance().getAgoraHighDeviceScore();
    return isAgoraHighDevice;
  }


  /**
   * Becomes true only after onJoinChannelSuccess stores a positive stream id. leaveChannel resets
   * the id to -1.
   */
  public boolean isConnected() {
    return mCurrentDataStream > 0;
  }



  private RtcEngine mRtcEngine;
  /**
   * Identity of the last frame handled by onRenderVideoFrame, so the same frame object delivered
   * twice is processed only once.
   */
  private VideoFrame lastRGBAFrame;

  /**
   * Set by setupRemoteRender and cleared by leaveChannel. setFilter and takeRemoteScreenshot do
   * nothing while it is null.
   */
  private RemoteRenderer mRemoteRender;


  /**
   * Must be called on a thread whose EGL context owns the texture, because the current context is
   * captured into the TextureBuffer. Frames are dropped until the join has produced a data stream,
   * and joinChannel is what enables the external video source these frames feed.
   */
  public void pushWithTexture(int texture, int width, int height, int rotation) {
    if (!isConnected()) {
      return;
    }

    Matrix matrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(mMVPMatrix);

    EGLContext javaContext = EGL14.eglGetCurrentContext();
    TextureBuffer buffer = new TextureBuffer(javaContext, width, height, VideoFrame.TextureBuffer.Type.RGB, texture, matrix, null, null, null);

    VideoFrame f = new VideoFrame(buffer, 0, System.nanoTime());
    boolean result = mRtcEngine.pushExternalVideoFrame(f);
    logger.debug("pushExternalVideoFrame:" + result);
  }

  /**
   * Double-checked locking on the volatile INSTANCE. The thread is started and the handler is
   * built on its looper before INSTANCE is published, so no caller ever gets an instance without
   * mHandler.
   */
  public static AgoraEngineWorkerHelper getInstance() {
    if (INSTANCE == null) {
      synchronized (lock) {
        if (INSTANCE == null) {
          AgoraEngineWorkerHelper helper = new AgoraEngineWorkerHelper();
          helper.start();
          helper.mHandler = new AgoraEngineWorkerHandler(helper.getLooper(), helper);
          INSTANCE = helper;
        }
      }
    }
    return INSTANCE;
  }

  private AgoraEngineWorkerHandler mHandler;

  private static final int ACTION_WORKER_THREAD_QUIT = 0x1010; // quit the thread


  /**
   * Holds the helper until release() is called. After that, queued messages are logged and dropped
   * instead of reaching an exited helper.
   */
  private static final class AgoraEngineWorkerHandler extends Handler {

    public AgoraEngineWorkerHandler(Looper looper, AgoraEngineWorkerHelper helper) {
      super(looper);
      mHelper = helper;
    }

    private AgoraEngineWorkerHelper mHelper;

    public void release() {
      mHelper = null;
    }

    @Override
    public void handleMessage(Message msg) {
      // A local copy, so a release running on another thread cannot null the reference partway
      // through one dispatch.
      AgoraEngineWorkerHelper helper = mHelper;

      if (helper == null) {
        logger.debug("handler is already released! " + msg.what);
        return;
      }

      switch (msg.what) {
        case ACTION_WORKER_SET_CURRENT_CHANNEL_USER_COUNT:
          helper.setCurrentChannelUserCount((int) msg.obj);
          break;
        case ACTION_WORKER_CONFIG_ENGINE:
          // The data variable is declared in this case and reused by later cases, because all
          // switch cases share one scope.
          Object[] data = (Object[]) msg.obj;
          helper.configEngine();
          break;
        case ACTION_WORKER_ENABLE_FACE_DETECT: {
          boolean enabled = (boolean) msg.obj;
          helper.enableFaceDetect(enabled);
        }
        break;
        case ACTION_WORKER_JOIN_CHANNEL: {
          data = (Object[]) msg.obj;
          helper.joinChannel(
                  (String) data[0], (String) data[1]);
        }
        break;
        case ACTION_WORKER_LEAVE_CHANNEL:
          helper.leaveChannel();
          break;
        case ACTION_WORKER_EXIT:
          helper.exit();
          break;
        case ACTION_WORKER_THREAD_QUIT:
          helper.exit();
          break;
        case ACTION_WORKER_SEND_MESSAGE:
          data = (Object[]) msg.obj;
          helper.sendAgoraMessge((OldMatchMessage) data[0]);
          break;
        case ACTION_WORKER_SEND_ALL_CACHED_MESSAGE:
          helper.sendAllCachedMessage();
          break;
        case ACTION_WORKER_SETUP_REMOTE_VIEW:
          data = (Object[]) msg.obj;
          // both view overloads post this action
          if (data[0] instanceof SurfaceView) {
            // The casts unbox the Long and Boolean that autoboxing produced when the posting
            // method packed the array.
            helper.setupRemoteView((SurfaceView) data[0], (long) data[1]);
          } else {
            helper.setupRemoteView((TextureView) data[0], (long) data[1]);
          }
          break;
        case ACTION_WORKER_MUTE_LOCAL_VIDEO_STREAM:
          helper.muteLocalVideoStream((boolean) msg.obj);
          break;
        case ACTION_WORKER_MUTE_LOCAL_AUDIO_STREAM:
          helper.muteLocalAudioStream((boolean) msg.obj);
          break;
        case ACTION_WORKER_MUTE_REMOTE_VIDEO_STREAM:
          data = (Object[]) msg.obj;
          helper.muteRemoteVideoStream((long) data[0], (boolean) data[1]);
          break;
        case ACTION_WORKER_MUTE_REMOTE_AUDIO_STREAM:
          data = (Object[]) msg.obj;
          helper.muteRemoteAudioStream((long) data[0], (boolean) data[1]);
          break;

        case ACTION_WORKER_ENABLE_BLACK_SCREEN_DETECT:
          boolean isBlackDetect = (boolean) msg.obj;
          helper.enableBlackScreenDetect(isBlackDetect);
          break;
        case ACTION_WORKER_ENABLE_REMOTE_BLACK_SCREEN_DETECT:
          boolean isRemoteBlackDetect = (boolean) msg.obj;
          helper.enableRemoteBlackScreenDetect(isRemoteBlackDetect);
          break;

        case ACTION_WORKER_REQUEST_NEW_CHANNEL_KEY:
          helper.recreateChannelKey((String) msg.obj);
          break;
        case ACTION_WORKER_RENEW_CHANNEL_KEY:
          data = (Object[]) msg.obj;
          helper.renewChannelKey((String) data[0],(String) data[1]);
          break;
        case ACTION_WORKER_ENABLE_MIC:
          helper.enableMic((boolean) msg.obj);
          break;
        case ACTION_WORKER_ENABLE_SPEAKER:
          helper.enableSpeaker((boolean) msg.obj);
          break;
        case ACTION_WORKER_SETUP_REMOTE_RENDER:
          data = (Object[]) msg.obj;
          helper.setupRemoteRender((RemoteRenderer) data[0], (long) data[1]);
          break;
        case ACTION_WORKER_SET_LOG_PROFILE:
          data = (Object[]) msg.obj;
          helper.setLogFilter((int) data[0],(long) data[1],(String) data[2]);
          break;
        case ACTION_QUERY_DEVICE_SCORE:
          helper.queryDeviceScore((ResultCallback<Integer>) msg.obj);
        default:
          break;
      }
    }
  }

  /**
   * Polls every 20 ms until initialize supplies the current user or the thread stops running. A
   * stopped thread goes to exit; otherwise the engine is created.
   */
  @Override
  protected void ensureInitializeReadyLock() {
    // wait for currentUser
    while (isRunning() && mCurrentUser == null) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      logger.debug("wait for currentUser in " + getClass().getSimpleName());
    }

    if (!isRunning()) {
      exit();
      return;
    }

    ensureRtcEngineReadyLock();
  }

  /**
   * Posts an empty argument array. On the worker thread it only makes sure the engine exists.
   */
  public final void configEngine() {
    if (Thread.currentThread() != this) {
      logger.debug("configEngine() - worker thread asynchronously ");
      Message envelop = new Message();
      envelop.what = ACTION_WORKER_CONFIG_ENGINE;
      envelop.obj = new Object[]{
      };
      mHandler.sendMessage(envelop);
      return;
    }


    ensureRtcEngineReadyLock();


  }


  /**
   * Leaves any current channel first, then sets up the encoder, video, audio and external source
   * before joining. The uid sent to Agora is the Long hashCode of the user id, the low 32 bits XOR
   * the high 32 bits. For example, 5 becomes 5 and 4294967296 becomes 1, and setupRemoteView
   * converts remote uids the same way.
   */
  public final void joinChannel(String channleKey, String channelName) {
    if (Thread.currentThread() != this) {
      logger.debug("joinChannel() = worker therad asynchronously " + channleKey + " " + channelName);
      Message envelop = new Message();
      envelop.what = ACTION_WORKER_JOIN_CHANNEL;
      envelop.obj = new Object[] {
              channleKey, channelName
      };
      mHandler.sendMessage(envelop);
      return;
    }

    ensureRtcEngineReadyLock();

    if (isConnected()) {
      leaveChannel();
    }

    // Configure video encoder
    VideoEncoderConfiguration cfg = new VideoEncoderConfiguration(
            getDimensions(),

            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );

    // Replaces the 15 fps passed to the constructor with the configured rate.
    cfg.frameRate = getFps();
    cfg.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_BALANCED;

    mRtcEngine.setVideoEncoderConfiguration(cfg);

    mRtcEngine.enableVideo();
    mRtcEngine.muteLocalAudioStream(false);

    ChannelMediaOptions options = new ChannelMediaOptions();
    options.autoSubscribeAudio = options.autoSubscribeVideo = true;
    mRtcEngine.setExternalVideoSource(true, true, Constants.ExternalVideoSourceType.VIDEO_FRAME);
    mRtcEngine.joinChannel(channleKey, channelName, Long.valueOf(mCurrentUser.getUid()).hashCode(), options);

    // The name and key are kept for token renewal. Clearing the queue and the uid set here drops
    // any message queued before this join.
    mCurrentChannleName = channelName;
    mCurrentChannleKey = channleKey;
    mStreamMessageQueue.clear();
    mChannelUserIds.clear();

    logger.debug("joinChannel " + channleKey + " " + channelName + " " + mCurrentUser.getUid());
  }

  /**
   * Resets the stream id first, so isConnected is false at once and sendStreamMessage or
   * pushWithTexture stop using the old stream. It also works when the engine was never created.
   */
  public final void leaveChannel() {
    if (Thread.currentThread() != this) {
      logger.debug("leaveChannel() = worker thread asynchronously ");
      mHandler.sendEmptyMessage(ACTION_WORKER_LEAVE_CHANNEL);
      return;
    }

    mCurrentDataStream = -1;

    if (mRtcEngine != null) {
      mRtcEngine.leaveChannel();
    }

    mStreamMessageQueue.clear();
    mChannelUserIds.clear();
    mRemoteRender = null;
    logger.debug("leaveChannel");
  }


  public final void enableFaceDetect(boolean enable) {
    if (Thread.currentThread() != this) {
      logger.debug("enableFaceDetect({}) = worker thread asynchronously", enable);
      Message envelop = new Message();
      envelop.what = ACTION_WORKER_ENABLE_FACE_DETECT;
      envelop.obj = enable;
      mHandler.sendMessage(envelop);
      return;
    }


    ensureRtcEngineReadyLock();
  }



  /**
   * Remote video is bound by the hashed uid, so targetUid must be the same long user id that the
   * peer joined with.
   */
  public final void setupRemoteView(TextureView view, long targetUid) {
    if (Thread.currentThread() != this) {
      logger.debug("setupRemoteView({}) = worker thread asynchronously", targetUid);

      Message envelop = new Message();
      envelop.what = ACTION_WORKER_SETUP_REMOTE_VIEW;
      envelop.obj = new Object[]{
              view, targetUid
      };
      mHandler.sendMessage(envelop);
      return;
    }

    ensureRtcEngineReadyLock();

    mRtcEngine.setupRemoteVideo(new VideoCanvas(view, 1, Long.valueOf(targetUid).hashCode()));
  }

  public final void setupRemoteView(SurfaceView view, long targetUid) {
    if (Thread.currentThread() != this) {
      logger.debug("setupRemoteView({}) = worker thread asynchronously", targetUid);

      Message envelop = new Message();
      envelop.what = ACTION_WORKER_SETUP_REMOTE_VIEW;
      envelop.obj = new Object[]{
              view, targetUid
      };
      mHandler.sendMessage(envelop);
      return;
    }

    ensureRtcEngineReadyLock();

    // These z-order settings keep the remote surface behind the window content. Android applies
    // them only before the view is attached to a window.
    view.setZOrderOnTop(false);
    view.setZOrderMediaOverlay(false);
    mRtcEngine.setupRemoteVideo(new VideoCanvas(view, 1, Long.valueOf(targetUid).hashCode()));
  }

  /**
   * Runs directly on the caller's thread and needs the engine to already exist. A uid of 0 in the
   * canvas stands for the local user.
   */
  public void setupLocalVideo(View view) {
    mRtcEngine.setupLocalVideo(new VideoCanvas(view, 1, 0));
  }

  /**
   * The looper is stopped first, so no further posted work runs. Then the channel is left and the
   * engine destroyed, and the listeners and handler are released. Resetting INSTANCE makes the
   * next getInstance build a new helper with a new thread.
   */
  public final void exit() {
    if (Thread.currentThread() != this) {
      logger.debug("exit() = worker thread asynchronously");
      mHandler.sendEmptyMessage(ACTION_WORKER_EXIT);
      return;
    }

    logger.debug("exit() > start");

    // exit thread looper
    stopThread();
    getLooper().quit();

    // exit engine
    leaveChannel();
    RtcEngine.destroy();
    mRtcEngine = null;

    // clear data/reset
    mEngineEventHandler.release();

    mHandler.release();
    mCurrentUser = null;

    INSTANCE = null;

    logger.debug("exit() > end");
  }


  /**
   * Sends the message as JSON bytes in the platform default charset on the current data stream
   * once every expected user has been seen. Otherwise it appends the message to the unbounded
   * queue, where put does not block.
   */
  public final void sendAgoraMessge(OldMatchMessage message) {
    if (Thread.currentThread() != this) {
      logger.debug("sendAgoraMessge({}) = worker thread asynchronously", message);
      Message envelop = new Message();
      envelop.what = ACTION_WORKER_SEND_MESSAGE;
      envelop.obj = new Object[] {
              message
      };
      mHandler.sendMessage(envelop);
      return;
    }

    if (isAllUserJoinedChannel()) {
      String output = JsonUtil.toJson(message);
      logger.debug("send agora message:{}, roomid :{}, datastream :{}", output, mCurrentChannleName, mCurrentDataStream);
      byte[] bytes = output.getBytes();
      mRtcEngine.sendStreamMessage(mCurrentDataStream, bytes);
    } else {
      try {
        mStreamMessageQueue.put(message);
      } catch (InterruptedException e) {
        logger.warn("failed to send agora message {}", message);
      }
    }
  }

  /**
   * The queue is first drained into a list, then each message goes through sendAgoraMessge. If
   * users are still missing, every message goes back into the queue, so nothing is lost and the
   * loop never iterates the queue it refills.
   */
  public final void sendAllCachedMessage() {
    if (Thread.currentThread() != this) {
      logger.debug("sendCachedMessage({}) = worker thread asynchronously");
      mHandler.sendEmptyMessage(ACTION_WORKER_SEND_ALL_CACHED_MESSAGE);
      return;
    }

    if (!mStreamMessageQueue.isEmpty()) {
      List<OldMatchMessage> pending = new ArrayList<>();
      mStreamMessageQueue.drainTo(pending);
      for (OldMatchMessage msg : pending) {
        sendAgoraMessge(msg);
      }
    }
  }


  public final void muteLocalVideoStream(boolean isMuteLocalVideo) {
    if (Thread.currentThread() != this) {
      logger.debug("muteLocalVideoStream({})", isMuteLocalVideo);
      Message envelop = Message.obtain();
      envelop.what = ACTION_WORKER_MUTE_LOCAL_VIDEO_STREAM;
      envelop.obj = isMuteLocalVideo;
      mHandler.sendMessage(envelop);
      return;
    }

    ensureRtcEngineReadyLock();
    mRtcEngine.muteLocalVideoStream(isMuteLocalVideo);
  }

  public final void muteLocalAudioStream(boolean isMuteLocalAudio) {
    if (Thread.currentThread() != this) {
      logger.debug("muteLocalAudioStream({})", isMuteLocalAudio);
      Message envelop = Message.obtain();
      envelop.what = ACTION_WORKER_MUTE_LOCAL_AUDIO_STREAM;
      envelop.obj = isMuteLocalAudio;
      mHandler.sendMessage(envelop);
      return;
    }

    ensureRtcEngineReadyLock();
    mRtcEngine.muteLocalAudioStream(isMuteLocalAudio);
  }

  public final void muteRemoteVideoStream(long targetUid, boolean isMuteRemoteVideoStream) {
    if (Thread.currentThread() != this) {
      logger.debug("muteRemoteVideoStream targetUid :{}, isMuteRemoteVideoStream :{}", targetUid, isMuteRemoteVideoStream);
      Message envelop = Message.obtain();
      envelop.what = ACTION_WORKER_MUTE_REMOTE_VIDEO_STREAM;
      envelop.obj = new Object[]{
              targetUid, isMuteRemoteVideoStream
      };
      mHandler.sendMessage(envelop);
      return;
    }

    ensureRtcEngineReadyLock();

    mRtcEngine.muteRemoteVideoStream((int) targetUid, isMuteRemoteVideoStream);
  }


  public final void muteRemoteAudioStream(long targetUid, boolean isMuteRemoteAudioStream) {
    if (Thread.currentThread() != this) {
      logger.debug("muteRemoteAudioStream targetUid :{}, isMuteRemoteAudioStream :{}", targetUid, isMuteRemoteAudioStream);
      Message envelop = Message.obtain();
      envelop.what = ACTION_WORKER_MUTE_REMOTE_AUDIO_STREAM;
      envelop.obj = new Object[]{
              targetUid, isMuteRemoteAudioStream
      };
      mHandler.sendMessage(envelop);
      return;
    }

    ensureRtcEngineReadyLock();

    mRtcEngine.muteRemoteAudioStream((int) targetUid, isMuteRemoteAudioStream);
  }


  /**
   * Changing the count does not flush by itself. Cached messages go out on the next
   * onAudioStateChanged or on an explicit sendAllCachedMessage.
   */
  public void setCurrentChannelUserCount(int count) {
    if (Thread.currentThread() != this) {
      logger.debug("setCurrentChannelUserCount:{}", count);
      Message envelop = Message.obtain();
      envelop.what = ACTION_WORKER_SET_CURRENT_CHANNEL_USER_COUNT;
      envelop.obj = count;
      mHandler.sendMessage(envelop);
      return;
    }
    mCurrentChannelUserCount = count;
  }


  public final void enableBlackScreenDetect(boolean enable) {
    if (Thread.currentThread() != this) {
      logger.debug("enableBlackScreenDetect() - worker thread asynchronously");
      Message envelop = new Message();
      envelop.what = ACTION_WORKER_ENABLE_BLACK_SCREEN_DETECT;
      envelop.obj = Boolean.valueOf(enable);
      mHandler.sendMessage(envelop);
      return;
    }
    ensureRtcEngineReadyLock();
  }

  public void enableRemoteBlackScreenDetect(boolean enable) {
    if (Thread.currentThread() != this) {
      logger.debug("enableRemoteBlackScreenDetect() - worker thread asynchronously");
      Message envelop = new Message();
      envelop.what = ACTION_WORKER_ENABLE_REMOTE_BLACK_SCREEN_DETECT;
      envelop.obj = Boolean.valueOf(enable);
      mHandler.sendMessage(envelop);
      return;
    }
    ensureRtcEngineReadyLock();
  }


  /**
   * Returns the view at once, while the renderer is registered later on the worker thread through
   * setupRemoteRender.
   */
  public GLTextureView2 createGLTextureView(long targetUid) {
    GLTextureView2 view = new GLTextureView2(CCApplication.getInstance());
    RemoteRenderer remoteRender = new RemoteRenderer(view);
    getInstance().setupRemoteRender(remoteRender, targetUid);
    return view;
  }

  /**
   * The filter is kept only while a renderer exists. Set before setupRemoteRender, it is ignored
   * and not applied later. Passing null hands null to the renderer, which
   * stopCheckFaceAndRemoveFilter relies on.
   */
  public void setFilter(ImageFilter filter) {
    if (mRemoteRender != null) {
      mImageFilter = filter;
      mRemoteRender.setFilter(mImageFilter);
    }
  }

  public void startAudioMixing(String audioFilePath) {
    mRtcEngine.startAudioMixing(audioFilePath, false, -1);
  }

  public void stopAudioMixing() {
    mRtcEngine.stopAudioMixing();
  }

  /**
   * The mic flag is inverted into a mute of the local audio stream.
   */
  public void enableMic(boolean isEnabled) {
    if (Thread.currentThread() != this) {
      logger.debug("enableMic: enable = {}", isEnabled);
      Message envelop = new Message();
      envelop.what = ACTION_WORKER_ENABLE_MIC;
      envelop.obj = isEnabled;
      mHandler.sendMessage(envelop);
      return;
    }
    mRtcEngine.muteLocalAudioStream(!isEnabled);
  }

  public void enableSpeaker(boolean isDiscoveryOpen) {
    if (Thread.currentThread() != this) {
      logger.debug("enableSpeaker: isDiscoveryOpen = {}", isDiscoveryOpen);
      Message envelop = new Message();
      envelop.what = ACTION_WORKER_ENABLE_SPEAKER;
      envelop.obj = isDiscoveryOpen;
      mHandler.sendMessage(envelop);
      return;
    }
    mRtcEngine.setEnableSpeakerphone(isDiscoveryOpen);
  }

  public void switchCamera() {
    if (mRtcEngine != null) {
      mRtcEngine.switchCamera();
    }
  }

  /**
   * One proxy is created lazily and reused; each call replaces its callback. It sees frames only
   * after setupRemoteRender has registered the frame observer.
   */
  public void startCheckFace(ResultCallback<Boolean> callback) {
    if (faceDetectorProxy == null) {
      faceDetectorProxy = new FaceDetectorProxy();
    }
    faceDetectorProxy.setCallback(callback);
    faceDetectorProxy.start();
  }

  public void stopCheckFace() {
    if (faceDetectorProxy != null) {
      faceDetectorProxy.stop();
    }
  }

  public RtcEventManager getEventHandler() {
    return mEngineEventHandler;
  }

  /**
   * The file name carries the current time in milliseconds, so each call writes a new file in the
   * screenshot directory.
   */
  public void requestScreenshot() {
    if (mRtcEngine != null) {
      File screenshot = new File(FileUtils.getScreenshotDir(CCApplication.getInstance()),
              "screenshot_" + System.currentTimeMillis() + ".jpeg");
      mRtcEngine.takeSnapshot(0, screenshot.getPath());
    }
  }


  /**
   * Asks the server for a new key for roomId with the user's token. The Retrofit callback hands
   * the key to renewChannelKey, which reposts itself onto the worker thread.
   */
  private void recreateChannelKey(String roomId) {
    if (Thread.currentThread() != this) {
      logger.debug("recreateChannelKey currentChannleName :{}", roomId);
      Message envelop = Message.obtain();
      envelop.what = ACTION_WORKER_REQUEST_NEW_CHANNEL_KEY;
      envelop.obj = roomId;
      mHandler.sendMessage(envelop);
      return;
    }

    GetNewAgoraChannelKeyRequest request = new GetNewAgoraChannelKeyRequest();
    request.setToken(mCurrentUser.getToken());
    request.setRoomId(roomId);
    ApiClient2.getApiService().getNewAgoraChannelKey(request).enqueue(new Callback<HttpResponse<GetNewAgoraChannelKeyResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<GetNewAgoraChannelKeyResponse>> call, Response<HttpResponse<GetNewAgoraChannelKeyResponse>> r) {

        if (ResponseUtils.isSuccessful(r)) {
          String newChannelKey = r.body().getData().getNewChannelKey();
          renewChannelKey(roomId, newChannelKey);
        }

      }

      @Override
      public void onFailure(Call<HttpResponse<GetNewAgoraChannelKeyResponse>> call, Throwable t) {

      }
    });
  }

  /**
   * Drops a key whose room no longer matches the current channel. For example, a key requested for
   * room A that arrives after joining room B is discarded.
   */
  private void renewChannelKey(String roomId, String channelKey) {
    if (Thread.currentThread() != this) {
      logger.debug("renewChannelKey newChannelKey :{}", channelKey);
      Message envelop = Message.obtain();
      envelop.what = ACTION_WORKER_RENEW_CHANNEL_KEY;
      envelop.obj = new Object[]{roomId, channelKey};
      mHandler.sendMessage(envelop);
      return;
    }

    if (!roomId.equals(mCurrentChannleName)) {
      return;
    }

    mCurrentChannleKey = channelKey;
    ensureRtcEngineReadyLock();
    mRtcEngine.renewToken(mCurrentChannleKey);

  }

  /**
   * Keeps the renderer for filters and screenshots and registers a read-only observer that sends
   * each decoded remote frame to the face detector or the renderer.
   */
  public final void setupRemoteRender(RemoteRenderer render, long targetUid) {
    if (Thread.currentThread() != this) {
      logger.debug("setupRemoteRender({}) = worker thread asynchronously", targetUid);
      Message envelop = new Message();
      envelop.what = ACTION_WORKER_SETUP_REMOTE_RENDER;
      envelop.obj = new Object[]{
              render, targetUid
      };
      mHandler.sendMessage(envelop);
      return;
    }

    ensureRtcEngineReadyLock();
    mRemoteRender = render;

    IVideoFrameObserver iVideoFrameObserver = new IVideoFrameObserver() {
      @Override
      public boolean onCaptureVideoFrame(int i, VideoFrame videoFrame) {
        return false;
      }

      @Override
      public boolean onPreEncodeVideoFrame(int i, VideoFrame videoFrame) {
        return false;
      }

      @Override
      public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int i) {
        return false;
      }

      @Override
      public boolean onRenderVideoFrame(String s, int i, VideoFrame videoFrame) {
        if (videoFrame != lastRGBAFrame) {
          lastRGBAFrame = videoFrame;
          try {
            // The cast assumes the engine delivers RGBA buffers in the format asked for by
            // getVideoFormatPreference. Any other buffer type throws, which is caught and logged
            // below, and the frame is dropped.
            ByteBuffer buffer = ((VideoFrame.RgbaBuffer) videoFrame.getBuffer()).getData();
            if (faceDetectorProxy != null && faceDetectorProxy.processFrame(buffer, videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight(), videoFrame.getRotation())) {
              // the face detector consumed this frame, so it is not rendered
              return true;
            }
            if (mRemoteRender != null) {
              mRemoteRender.renderFrame(buffer, videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight(), videoFrame.getRotation());
            }
          } catch (Exception e) {
            logger.debug("onRenderVideoFrame error:{}", e);
          }
        }

        // Returns true whether the frame was rendered, skipped as a repeat or failed.
        return true;
      }

      @Override
      public int getVideoFrameProcessMode() {
        return IVideoFrameObserver.PROCESS_MODE_READ_ONLY;
      }

      @Override
      public int getVideoFormatPreference() {
        return 4;
      }

      @Override
      public boolean getRotationApplied() {
        return false;
      }

      @Override
      public boolean getMirrorApplied() {
        return false;
      }

      @Override
      public int getObservedFramePosition() {
        return 0;
      }
    };

    mRtcEngine.registerVideoFrameObserver(iVideoFrameObserver);

  }

  /**
   * The callback runs on the worker thread with the score read from the engine.
   */
  public final void queryDeviceScore(ResultCallback<Integer> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("queryDeviceScore ");
      Message envelop = Message.obtain();
      envelop.what = ACTION_QUERY_DEVICE_SCORE;
      envelop.obj = callback;
      mHandler.sendMessage(envelop);
      return;
    }
    ensureRtcEngineReadyLock();
    int queryDeviceScore = mRtcEngine.queryDeviceScore();
    Log.d("agora", "queryDeviceScore score = " + queryDeviceScore);
    callback.onResult(queryDeviceScore);
  }

  /**
   * Logging to a file is skipped when the filter is off. Otherwise the file is named from the time
   * and name, so logTime 42 with logName "call" gives 42_call.log in the log directory.
   */
  public void setLogFilter(int logLevel,long logTime,String logName) {
    if (Thread.currentThread() != this) {
      logger.debug("setLogFilter logLevel :{}",logLevel);
      Message envelop = Message.obtain();
      envelop.what = ACTION_WORKER_SET_LOG_PROFILE;
      envelop.obj = new Object[]{logLevel,logTime,logName};
      mHandler.sendMessage(envelop);
      return;
    }
    ensureRtcEngineReadyLock();
    mRtcEngine.setLogFilter(logLevel);
    if (logLevel == Constants.LOG_FILTER_OFF) return;
    String fileName = logTime + "_" + logName +  ".log";
    String file = FileUtils.getLogDir() + File.separator + fileName;
    mRtcEngine.setLogFile(file);
  }

  /**
   * Does nothing without a renderer. The callback may be null, in which case the captured file is
   * simply not reported.
   */
  public void takeRemoteScreenshot(int type, String savePath,FetchCallback<File> callback){
    if(mRemoteRender != null){
      mRemoteRender.takeScreenshot(type, savePath, new RemoteRenderer.ScreenshotCallback() {
        @Override
        public void onCaptured(File file) {
          if(callback != null){
            callback.onFetched(file);
          }
        }
      });
    }
  }

  /**
   * Stops face checking, then clears the renderer's filter by passing null.
   */
  public void stopCheckFaceAndRemoveFilter() {
    stopCheckFace();
    setFilter(null);
  }


}

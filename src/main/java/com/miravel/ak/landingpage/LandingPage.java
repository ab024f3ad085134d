package com.miravel.ak.landingpage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.miravel.ak.ad.listener.AkEventListener;
import com.miravel.ak.ad.listener.AkVideoListener;
import com.miravel.ak.ad.listener.RewardEventListener;
import com.miravel.ak.log.AkLogger;
import com.miravel.ak.video.media.AkVideoPlayerImpl;

import java.io.File;

import ad.reward.RewardVideoPlayerController;
import ad.reward.RewardVideoView;
import admodel.AdInfo;
import admodel.BidResponse;
import app.mivaria.BidParser;
import app.mivaria.CacheDirectory;
import app.mivaria.UrlDigest;
import cache.LandingCache;
import listener.AdListener;
import params.InterstitialParams;
import params.RewardParams;
import video.player.VideoPlayerController;

/**
 * Full-screen page that plays a loaded reward (type 2) or interstitial (type 3) video from the
 * preload cache and reports its events to the ad's listeners.
 */
public class LandingPage extends Activity implements AdListener {
    private AkEventListener eventListener;
    private AkVideoListener videoListener;
    private AdInfo adInfo;
    private AkVideoPlayerImpl player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LandingBundle bundle = (LandingBundle) getIntent().getSerializableExtra("IntentBundle");
        Object params = bundle != null ? LandingCache.take(bundle.key) : null;
        BidResponse bidResponse;
        int orientation;
        if (params instanceof RewardParams) {
            RewardParams reward = (RewardParams) params;
            bidResponse = reward.bidResponse;
            orientation = reward.orientation;
            eventListener = reward.eventListener;
            videoListener = reward.videoListener;
        } else if (params instanceof InterstitialParams) {
            InterstitialParams interstitial = (InterstitialParams) params;
            bidResponse = interstitial.bidResponse;
            orientation = interstitial.orientation;
            eventListener = interstitial.eventListener;
            videoListener = interstitial.videoListener;
        } else {
            AkLogger.error("LandingPage: the ad is gone");
            finish();
            return;
        }
        getWindow().addFlags(bundle.windowFlags);
        adInfo = BidParser.getFirstSeatBid(bidResponse);
        String url = BidParser.getLinearMediaUrl(adInfo);
        File video = new File(CacheDirectory.getPath(), TextUtils.isEmpty(url) ? "" : UrlDigest.digest(url));

        player = new AkVideoPlayerImpl(this);
        player.setBackgroundColor(Color.BLACK);
        VideoPlayerController controller;
        if (bundle.type == 2) {
            RewardVideoPlayerController reward = new RewardVideoPlayerController(this);
            reward.setup(this, adInfo, orientation, this);
            controller = reward;
        } else {
            RewardVideoView view = new RewardVideoView(this);
            view.init(this, adInfo, orientation, this);
            controller = view;
        }
        player.setController(controller);
        player.setUp(video.getAbsolutePath());
        setContentView(player);
        player.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying() && player.mediaPlayer != null) {
            player.mediaPlayer.pause();
            player.currentState = AkVideoPlayerImpl.STATE_PAUSED;
            player.notifyStateChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onAdShow(View view) {
        if (eventListener != null) {
            eventListener.onAdShow(view);
        }
    }

    /**
     * Opens the ad's destination in the browser.
     */
    @Override
    public void onAdClick(Activity activity, View view, Point down, Point up) {
        if (eventListener != null) {
            eventListener.onAdClick(view);
        }
        String destination = BidParser.getDestinationUrl(adInfo);
        if (!TextUtils.isEmpty(destination)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(destination)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                AkLogger.debug(e);
            }
        }
    }

    @Override
    public void onAdClose() {
        if (eventListener != null) {
            eventListener.onAdClose(player);
        }
        finish();
    }

    @Override
    public void onReward() {
        if (eventListener instanceof RewardEventListener) {
            ((RewardEventListener) eventListener).onReward();
        }
    }

    @Override
    public void onVideoEvent(View view, int event, int position) {
        if (videoListener == null) {
            return;
        }
        switch (event) {
            case 80:
                videoListener.onVideoLoad();
                break;
            case 81:
                videoListener.onVideoContinue(position);
                break;
            case 82:
                videoListener.onVideoPaused(position);
                break;
            case 83:
                videoListener.onVideoStart(position);
                break;
            case 84:
                videoListener.onVideoError(event, "video stopped");
                break;
            case 85:
                videoListener.onVideoCompleted(position);
                break;
            default:
                break;
        }
    }
}

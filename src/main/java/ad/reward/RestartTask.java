/*
 * Runnable that RewardVideoView posts to the main thread when the player enters state 3 straight
 * after state 2 or 8. It attaches the close button at the top right of the container and moves the
 * sound button to the top left, aligned with the close button. Once the close button has a parent,
 * later runs do nothing.
 */
package ad.reward;

import android.widget.RelativeLayout;

import app.mivaria.DensityUtils;

import com.miravel.ak.log.AkLogger;

public class RestartTask implements Runnable {

    private final RewardVideoView owner;

    public RestartTask(RewardVideoView owner) {
        this.owner = owner;
    }


    @Override
    public void run() {

        AkLogger.debug("RewardVideoPlayerController change2StartStatue  " + owner.videoPlayer.getDuration() + "ms");
        //关闭按钮尚未加入容器时，添加关闭按钮并调整音量按钮位置
        if (owner.closeButton.getParent() == null) {
            RelativeLayout.LayoutParams closeButtonL = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(27.0F), DensityUtils.dpToPx(27.0F));
            closeButtonL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeButtonL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeButtonL.setMargins(0, DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(10.0F), 0);
            owner.closeButton.setLayoutParams(closeButtonL);
            owner.container.addView(owner.closeButton);

            RelativeLayout.LayoutParams preSoundButtonL = (RelativeLayout.LayoutParams) owner.soundButton.getLayoutParams();
            // Uses 61 by 27 dp, the size initViews gives the sound button, if the button has no
            // params yet.
            if (preSoundButtonL == null) {
                preSoundButtonL = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(61.0F), DensityUtils.dpToPx(27.0F));
            }
            preSoundButtonL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            preSoundButtonL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            preSoundButtonL.addRule(RelativeLayout.ALIGN_TOP, owner.closeButton.getId());
            preSoundButtonL.setMargins(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(15.0F), 0, 0);
            owner.soundButton.setLayoutParams(preSoundButtonL);
        }
    }
}

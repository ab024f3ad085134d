// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the music-driven effect
// prop, under the name the app's files give it: keeps its volume; no sound plays.
package music;

import com.faceunity.core.entity.FUBundleData;

import control.BaseControlController;

public class MusicFilter extends BaseControlController {
    private double volume;
    private long musicTime;

    public MusicFilter(FUBundleData controlBundle) {
        super(controlBundle);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setMusicTime(long musicTime) {
        this.musicTime = musicTime;
    }
}

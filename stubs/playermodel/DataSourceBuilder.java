// Stand-in for ByteDance AlphaPlayer's data source (not served), under the name the app's files give it: the video
// files for portrait and landscape screens.
package playermodel;

import android.text.TextUtils;

public class DataSourceBuilder {
    private String baseDir;
    private String portraitPath;
    private String landscapePath;
    private boolean looping;

    public DataSourceBuilder setBaseDir(String baseDir) {
        this.baseDir = baseDir;
        return this;
    }

    public DataSourceBuilder setPortraitPath(String path, int scaleType) {
        this.portraitPath = path;
        return this;
    }

    public DataSourceBuilder setLandscapePath(String path, int scaleType) {
        this.landscapePath = path;
        return this;
    }

    public DataSourceBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    /** A base folder and both paths are set. */
    public boolean isValid() {
        return !TextUtils.isEmpty(baseDir) && !TextUtils.isEmpty(portraitPath) && !TextUtils.isEmpty(landscapePath);
    }
}

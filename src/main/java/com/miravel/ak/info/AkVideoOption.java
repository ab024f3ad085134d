package com.miravel.ak.info;

/**
 * Playback options of an ad video. build() gives a Builder seeded with these values, so a copy
 * with one option changed reads option.build().setAutoPlay(true).build().
 */
public class AkVideoOption {
    private final boolean autoPlay;
    private final boolean muted;

    private AkVideoOption(Builder builder) {
        this.autoPlay = builder.autoPlay;
        this.muted = builder.muted;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isMuted() {
        return muted;
    }

    public Builder build() {
        return new Builder().setAutoPlay(autoPlay).setMuted(muted);
    }

    public static class Builder {
        private boolean autoPlay;
        private boolean muted;

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public AkVideoOption build() {
            return new AkVideoOption(this);
        }
    }
}

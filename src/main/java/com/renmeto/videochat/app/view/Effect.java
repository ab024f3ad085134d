package com.renmeto.videochat.app.view;

/**
 * A look for the video of {@link EffectMediaPlayer}: the fragment shader that draws each frame from
 * the external texture sTexture at vTextureCoord.
 */
public interface Effect {

    String getFragmentShader();
}

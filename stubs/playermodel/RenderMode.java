// Stand-in for ByteDance AlphaPlayer's view type (not served), under the name the app's files give it.
package playermodel;

public enum RenderMode {
    GL_SURFACE_VIEW,
    GL_TEXTURE_VIEW
}

/*
 * Sets up an EGL display and an OpenGL ES rendering context with no surface, trying ES 3 first and
 * falling back to ES 2. The constructor gets and initializes the default display, asks
 * chooseConfig for an RGBA8888 config of the wanted version, then creates the context, and each
 * failure it throws after initialization first calls release. The display and context fields are
 * the shared state: release tears down what they hold and resets both to the EGL "no" values.
 * decode turns the hex-encoded error messages into text.
 */
package com.telriren;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

public final class EglContextHolder {

  /**
   * Starts as EGL_NO_DISPLAY; the constructor replaces it with the default display, and release
   * sets it back to EGL_NO_DISPLAY.
   */
  public EGLDisplay display = EGL14.EGL_NO_DISPLAY;

  /**
   * Stays EGL_NO_CONTEXT until a context is created with EGL_SUCCESS; the constructor checks for
   * that value to decide on the ES 2 fallback.
   */
  public EGLContext context = EGL14.EGL_NO_CONTEXT;

  // Decodes a hex string whose bytes are XOR-chained with a key derived from the given value.
  public static String decode(String hex, int key) {
    try {
      // Two hex digits make one byte, so an odd trailing digit is ignored; an empty string fails
      // on bytes[0] below and gives "" through the catch.
      int length = hex.length() / 2;
      char[] chars = hex.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++) {
        int position = index * 2;
        // Only lowercase digits are found; for "4a" this gives 4 << 4 = 64, or'd with 10, so 74.
        int high = "0123456789abcdef".indexOf(chars[position]) << 4;
        bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[position + 1]) | high);
      }
      // For key 102 the mask is 0x66 ^ 0x40 = 0x26.
      byte mask = (byte) (key ^ 0x40);
      byte previous = (byte) (bytes[0] ^ 0x66);
      bytes[0] = previous;
      for (int index = 1; index < length; index++) {
        // Each output byte is the previous output byte XOR the current input byte XOR the mask, so
        // bytes can only be decoded in order from the first.
        previous = (byte) (previous ^ bytes[index] ^ mask);
        bytes[index] = previous;
      }
      return new String(bytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Throws RuntimeException when no display is found, initialization fails, no config fits either
   * version, or the ES 2 context can't be created; a failed ES 3 attempt throws nothing.
   */
  public EglContextHolder() {
    if (display != EGL14.EGL_NO_DISPLAY) {
      throw new RuntimeException(decode("23242d4a672b383122233b7f753037727323", 102));
    }
    // No share context, so the new context shares objects with no other context.
    EGLContext managedEGLContext = EGL14.EGL_NO_CONTEXT;
    display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
    if (display == EGL14.EGL_NO_DISPLAY) {
      throw new RuntimeException(
          decode("133a2e222f2864753a6e6623307544232a5c2435652c3b223d2c39", 97)
      );
    }
    {
      final int[] version = new int[2];
      // The major version goes to version[0] and the minor version to index 1 of a separate new
      // array.
      if (!EGL14.eglInitialize(display, version, 0, new int[2], 1)) {
        display = null;
        throw new RuntimeException(
            decode("1301151914135f4e0155531d1d070712171f09055f7f1811671f", 90)
        );
      }
    }
    {
      EGLConfig config = chooseConfig(3);
      if (config != null) {

        final EGLContext createContext = EGL14.eglCreateContext(
            display, config, managedEGLContext,
            new int[] {
                EGL14.EGL_CONTEXT_CLIENT_VERSION,
                3,
                EGL14.EGL_NONE
            }, 0);
        // eglCreateContext reports failure through the EGL error state, so the context is kept
        // only when eglGetError returns EGL_SUCCESS.
        int error = EGL14.eglGetError();
        if (error == EGL14.EGL_SUCCESS) {
          context = createContext;
        }
      }
      // Reached when no ES 3 config was found or its context failed.
      if (context == EGL14.EGL_NO_CONTEXT) {
        config = chooseConfig(2);
        if (config == null) {
          release();
          throw new RuntimeException(
              decode(
                  "3366525e5354180946121b525a57191c1c0e5b4140485e535418385f5652715c555253",
                  29
              )
          );
        }
        final int[] contextAttrs = new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        final EGLContext createContext = EGL14.eglCreateContext(display, config,
            managedEGLContext, contextAttrs, 0);
        final int error = EGL14.eglGetError();
        if (error == EGL14.EGL_SUCCESS) {
          context = createContext;
        } else {
          // The message ends with the EGL error code in hex, for example 3005 for EGL_BAD_CONFIG.
          release();
          throw new RuntimeException(
              decode("036a6347597f6c7d794e44697279756426720d6a63042d7f68757520727820", 40)
                  + Integer.toHexString(error));
        }
      }
    }
    final int[] values = new int[1];
    // Reads the client version that the created context reports into values[0].
    EGL14.eglQueryContext(display, context, EGL14.EGL_CONTEXT_CLIENT_VERSION, values, 0);
  }

  /**
   * Asks for one config with 8 bits per RGBA channel and the renderable bit for the given version;
   * any version below 3 uses the ES 2 bit, 4.
   */
  public final EGLConfig chooseConfig(int version) {
    // 68 requests both the ES3 and the ES2 renderable bits
    final int[] attribList = {
        EGL14.EGL_RED_SIZE, 8,
        EGL14.EGL_GREEN_SIZE, 8,
        EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_ALPHA_SIZE, 8,
        EGL14.EGL_RENDERABLE_TYPE, (version >= 3) ? 68 : 4,
        EGL14.EGL_NONE, 0,
        EGL14.EGL_NONE
    };
    EGLConfig[] configs = new EGLConfig[1];
    int[] numConfigs = new int[1];
    // If the call succeeds but nothing matches, configs[0] stays null, so null stands for both a
    // failed call and no match.
    return EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.length,
        numConfigs, 0)
        ? configs[0]
        : null;
  }

  /**
   * Unbinds any current context before destroying it, then releases this thread's EGL state and
   * terminates the display; the reset below makes a second call skip all EGL work.
   */
  public final void release() {
    if (display != EGL14.EGL_NO_DISPLAY) {
      EGL14.eglMakeCurrent(
          display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
      if (context != EGL14.EGL_NO_CONTEXT) {
        EGL14.eglDestroyContext(display, context);
      }
      EGL14.eglReleaseThread();
      EGL14.eglTerminate(display);
    }

    display = EGL14.EGL_NO_DISPLAY;
    context = EGL14.EGL_NO_CONTEXT;
  }

  @Override
  public final void finalize() throws Throwable {
    try {
      EGLDisplay noDisplay = EGL14.EGL_NO_DISPLAY;
    } finally {
      super.finalize();
    }
  }

}

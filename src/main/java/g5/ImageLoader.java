package g5;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The app's image loading front: every screen asks it for a url or a drawable into an ImageView,
 * and the loader set at start ({@link #init(Loader)}) does the work.
 */
public final class ImageLoader {

    /** Does the loading (the app sets a Glide one). */
    public interface Loader {
        /**
         * Shows {@code source} (a url or a drawable id) in the view; the placeholder (0 for none)
         * shows until it is there, the error drawable (0 for none) if it fails; width and height
         * (0 for the view's own size) set the decoded size.
         */
        void load(ImageView view, Object source, int placeholderRes, int errorRes, int width, int height);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();

    private Loader loader;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(Loader loader) {
        this.loader = loader;
    }

    private void show(ImageView view, Object source, int placeholderRes, int errorRes, int width, int height) {
        if (view == null || loader == null) {
            return;
        }
        loader.load(view, source, placeholderRes, errorRes, width, height);
    }

    public void load(ImageView view, String url) {
        show(view, url, 0, 0, 0, 0);
    }

    /**
     * Callers pass either a placeholder and an error drawable, or the size to decode at. Resource
     * ids always carry their package byte (0x7f..., 0x01...), which no pixel size reaches.
     */
    public void load(ImageView view, String url, int first, int second) {
        if (first >= 0x01000000 || second >= 0x01000000) {
            show(view, url, first, second, 0, 0);
        } else {
            show(view, url, 0, 0, first, second);
        }
    }

    public void loadImage(ImageView view, String url) {
        show(view, url, 0, 0, 0, 0);
    }

    public void loadUrl(ImageView view, String url) {
        show(view, url, 0, 0, 0, 0);
    }

    public void loadUrl(ImageView view, String url, int placeholderRes, int errorRes) {
        show(view, url, placeholderRes, errorRes, 0, 0);
    }

    public void loadAvatar(ImageView view, String url) {
        show(view, url, 0, 0, 0, 0);
    }

    /** A frame of the video at url (frameMicros in), blurred when locked. */
    public static void loadPhoto(Context context, String url, ImageView view, long frameMicros,
                                 int placeholderRes, boolean locked) {
        RequestOptions options = locked
                ? RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(16, 22)))
                : RequestOptions.centerCropTransform();
        Glide.with(context).load(url)
                .apply(options.frame(frameMicros).placeholder(placeholderRes).error(placeholderRes))
                .into(view);
    }

    public static void loadVideoThumbnail(Context context, String url, ImageView view, long frameMicros,
                                          int placeholderRes, boolean locked) {
        loadPhoto(context, url, view, frameMicros, placeholderRes, locked);
    }

    public void displayImage(ImageView view, String url) {
        show(view, url, 0, 0, 0, 0);
    }

    public void loadRes(ImageView view, int resId) {
        show(view, resId, 0, 0, 0, 0);
    }

    public void loadResource(ImageView view, int resId) {
        show(view, resId, 0, 0, 0, 0);
    }

    public void loadResource(ImageView view, int resId, int placeholderRes, int errorRes) {
        show(view, resId, placeholderRes, errorRes, 0, 0);
    }

    public void loadImageResource(ImageView view, int resId) {
        show(view, resId, 0, 0, 0, 0);
    }
}

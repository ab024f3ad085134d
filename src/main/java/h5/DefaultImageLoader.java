package h5;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import g5.ImageLoader;

/**
 * The Glide loader the application gives {@link ImageLoader} at start.
 */
public class DefaultImageLoader implements ImageLoader.Loader {

    @Override
    public void load(ImageView view, Object source, int placeholderRes, int errorRes, int width, int height) {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            options = options.error(errorRes);
        }
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        RequestBuilder<?> request = Glide.with(view).load(source);
        request.apply(options).into(view);
    }
}

package app.mivaria;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

/**
 * Screen density helpers of the ad views.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Shows a base64-encoded image (PNG or JPEG bytes) in the view.
     */
    public static void setImage(String base64, ImageView view) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        view.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}

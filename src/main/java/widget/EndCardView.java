package widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miravel.ak.imageloader.ImageCacheManager;

import admodel.AdInfo;
import app.mivaria.BidParser;
import app.mivaria.DensityUtils;

/**
 * The card shown when an ad video ends: the companion image, or else the video's icon, centred on a
 * dark background.
 */
@SuppressLint("ViewConstructor")
public class EndCardView extends RelativeLayout {
    public final ImageView imageView;

    public EndCardView(Activity activity, AdInfo adInfo, int orientation) {
        super(activity);
        setBackgroundColor(Color.parseColor("#CC000000"));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String companion = BidParser.getCompanionUrl(adInfo);
        String url = TextUtils.isEmpty(companion) ? BidParser.getLinearIconUrl(adInfo) : companion;
        LayoutParams params = TextUtils.isEmpty(companion)
                ? new LayoutParams(DensityUtils.dpToPx(80), DensityUtils.dpToPx(80))
                : new LayoutParams(LayoutParams.MATCH_PARENT, orientation == 0 ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(imageView, params);
        if (!TextUtils.isEmpty(url) && ImageCacheManager.imageResizer != null) {
            ImageCacheManager.imageResizer.loadImage(url, imageView, null);
        }
    }
}

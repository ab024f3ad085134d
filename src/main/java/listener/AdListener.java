package listener;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

/**
 * What a full-screen ad video view reports to its page. onVideoEvent codes: 80 prepared, 81
 * restarted, 82 paused, 83 started, 84 stopped by an error or a close, 85 completed; position in
 * milliseconds.
 */
public interface AdListener {
    void onAdShow(View view);

    void onAdClick(Activity activity, View view, Point down, Point up);

    void onAdClose();

    void onReward();

    void onVideoEvent(View view, int event, int position);
}

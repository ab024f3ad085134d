/*
 * Wraps a given view as a refresh-layout component by passing it to SimpleComponent, adding no
 * behavior of its own.
 */
package ad.reward.holder;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public class AdViewHolder extends SimpleComponent implements RefreshComponent {

    public AdViewHolder(final View view) {
        super(view);
    }
}

package beauty;

import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;

import java.util.List;

import filter.FilterItem;
import i6.BeautyConfigListener;

/**
 * Routes the match screen's beauty dialog to its host view: effects go to the camera, the
 * VCP-only sticker opens the VCP offer.
 */
public class BeautyConfigCallback implements BeautyConfigListener {
    private final VideoChatHostView host;

    public BeautyConfigCallback(VideoChatHostView host, MatchConversationView presenter) {
        this.host = host;
    }

    @Override
    public void onFilterChanged(FilterItem item) {
        host.onFilterSelected(item);
    }

    @Override
    public void onFiltersChanged(List<FilterItem> items) {
        host.onFilterItems(items);
    }

    @Override
    public void clearFilter(String type) {
        host.showVcpDialog();
    }

    @Override
    public void onFiltersReset(List<FilterItem> items) {
        host.onFilterItems(items);
    }
}

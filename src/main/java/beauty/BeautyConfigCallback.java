package beauty;

import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;

import app.filter.data.FilterItemToService;

import java.util.ArrayList;
import java.util.List;

import filter.FilterItem;
import i6.BeautyConfigListener;

/**
 * Routes the match screen's beauty dialog to its host view: effects go to the camera, the
 * VCP-only sticker opens the VCP offer, and the choice the dialog closes with goes to the
 * presenter, which saves it.
 */
public class BeautyConfigCallback implements BeautyConfigListener {
    private final VideoChatHostView host;
    private final MatchConversationView presenter;

    public BeautyConfigCallback(VideoChatHostView host, MatchConversationView presenter) {
        this.host = host;
        this.presenter = presenter;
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
        List<FilterItemToService> saved = new ArrayList<>();
        for (FilterItem item : items) {
            saved.add(new FilterItemToService(item.getName(), item.getConfigValue(), item.getType(), item.isSelected(), item.isSelected()));
        }
        presenter.onFaceDetectionResult(items, saved);
    }
}

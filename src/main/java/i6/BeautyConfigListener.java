package i6;

import java.util.List;

import filter.FilterItem;

/**
 * What the beauty dialog (BeautyConfigSettingDialog) tells its screen: one effect changed, a set of
 * toggles changed, the VCP-only sticker was asked for, and the final choice when the dialog closes.
 */
public interface BeautyConfigListener {
    void onFilterChanged(FilterItem item);

    void onFiltersChanged(List<FilterItem> items);

    void clearFilter(String type);

    void onFiltersReset(List<FilterItem> items);
}

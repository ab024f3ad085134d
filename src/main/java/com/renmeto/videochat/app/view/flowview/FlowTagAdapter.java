package com.renmeto.videochat.app.view.flowview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a FlowLayout: one view per item, the items selected at the start, and
 * callbacks when a tag is selected or unselected.
 */
public abstract class FlowTagAdapter<T> {

  private final List<T> tagDatas;
  private FlowLayout attachedLayout;

  public FlowTagAdapter(List<T> datas) {
    this.tagDatas = datas == null ? new ArrayList<>() : datas;
  }

  public List<T> getTagDatas() {
    return tagDatas;
  }

  public int getCount() {
    return tagDatas.size();
  }

  public T getItem(int position) {
    return tagDatas.get(position);
  }

  public abstract View createTagView(FlowLayout parent, int position, T t);

  /** Called when the tag at position becomes selected. */
  public void onTagAdded(int position, View view) {
  }

  /** Called when the tag at position stops being selected. */
  public void onTagRemoved(int position, View view) {
  }

  /** Whether the tag starts selected when the adapter is set. */
  public boolean isItemSelected(int position, T t) {
    return false;
  }

  /** Unselects every tag of the layout showing this adapter. */
  public void clearTags() {
    if (attachedLayout != null) {
      attachedLayout.clearSelection();
    }
  }

  void attach(FlowLayout layout) {
    attachedLayout = layout;
  }
}

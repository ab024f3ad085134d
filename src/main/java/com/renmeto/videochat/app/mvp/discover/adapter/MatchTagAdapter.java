/*
 * Lists match tags of types 1, 2 and 3, marks those found in the selected list, and reports each
 * toggle to a TagSelectListener. The constructor counts the tags of each type once, and each
 * holder receives these counts and uses them with the row position to show a divider under the
 * last tag of each group. That divider math only lines up when the list is ordered with type 1
 * first, then 2, then 3. A tap flips the row's check mark and passes the new state to the
 * listener.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.MatchTag;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.slf4j.LoggerFactory;

public class MatchTagAdapter extends RecyclerView.Adapter<MatchTagAdapter.MatchTagHolder> {
  static {
    LoggerFactory.getLogger(MatchTagAdapter.class);
  }

  private List<MatchTag> tags;
  private List<MatchTag> selectedTags;
  private TagSelectListener listener;

  /**
   * Per-type counts, fixed at construction; tags of any other type are not counted.
   */
  private int typeOneCount;
  private int typeTwoCount;
  private int typeThreeCount;

  public MatchTagAdapter(List<MatchTag> datas, List<MatchTag> selectedTags, TagSelectListener listener) {
    this.tags = datas;
    this.selectedTags = selectedTags;
    this.listener = listener;
    for (MatchTag tag : tags) {
      switch (tag.getType()) {
        case 1:
          typeOneCount++;
          break;
        case 2:
          typeTwoCount++;
          break;
        case 3:
          typeThreeCount++;
          break;
      }
    }
  }

  @Override public void onBindViewHolder(MatchTagHolder holder, int position) {
    final MatchTag tag = tags.get(position);
    // Unrecyclable holders keep the check mark state their taps set instead of carrying it over to
    // another tag's row.
    holder.setIsRecyclable(false);
    holder.bindTag(tag, selectedTags, position);
  }

  @Override public MatchTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_tag_select, parent, false);
    return new MatchTagHolder(view, listener, typeOneCount, typeTwoCount, typeThreeCount);
  }

  @Override public int getItemCount() {
    return tags.size();
  }

  public static class MatchTagHolder extends RecyclerView.ViewHolder {

    View mRootView;
    ImageView mSelected;
    ImageView mTagIcon;
    ImageView mTagHot;
    TextView mTagText;
    View mTagView;
    View mDivider;

    private View root;
    private TagSelectListener listener;
    private MatchTag tag;
    // mark how many tag have in type one, type two, type three.
    private int typeOneCount;
    private int typeTwoCount;
    private int typeThreeCount;

    MatchTagHolder(View itemView, TagSelectListener listener, int typeOneCount, int typeTwoCount, int typeThreeCount) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.root = itemView;
      this.listener = listener;
      this.typeOneCount = typeOneCount;
      this.typeTwoCount = typeTwoCount;
      this.typeThreeCount = typeThreeCount;
    }

    private void setDividerVisible(int currentPosition, int typeCount) {
      // Example: with 3 type-1 tags, relative position 2 equals 3 - 1 and shows the divider, while
      // positions 0 and 1 hide it.
      if (currentPosition == typeCount - 1) {
        mDivider.setVisibility(View.VISIBLE);
      } else {
        mDivider.setVisibility(View.GONE);
      }
    }

    public void onMatchTagViewClicked(View view) {
      // The visible check mark is the only record of selection in the holder, so the new state is
      // the opposite of what is on screen.
      boolean currentVisible = mSelected.getVisibility() == View.VISIBLE ? true : false;
      mSelected.setVisibility(currentVisible ? View.INVISIBLE : View.VISIBLE);
      listener.onTagChecked(!currentVisible, tag);
    }

    public void hideSelected() {
      mSelected.setVisibility(View.INVISIBLE);
    }

    /**
     * Must run before any click, since onMatchTagViewClicked reports the tag stored here. A tag
     * counts as selected when selectedTags.contains finds an equal element.
     */
    private void bindTag(MatchTag tag, List<MatchTag> selectedTags, int position) {
      this.tag = tag;
      Context context = root.getContext();
      // Remote icons load through Glide with a default placeholder and no animation; local icons
      // are resolved to a resource id through the context.
      if (tag.isRemoteIconResource()) {
        RequestOptions imageOptions = new RequestOptions().placeholder(R.drawable.icon_tag_default).dontAnimate();
        com.bumptech.glide.Glide.with(context).load(tag.getIcon()).apply(imageOptions).into(mTagIcon);
      } else {
        mTagIcon.setImageResource(tag.getLocalIconResource(context));
      }
      mTagText.setText(tag.getName());
      mTagHot.setVisibility(tag.isHot() ? View.VISIBLE : View.GONE);
      if (selectedTags.contains(tag)) {
        mSelected.setVisibility(View.VISIBLE);
      } else {
        mSelected.setVisibility(View.INVISIBLE);
      }

      // A tag of any other type skips the switch, so its divider and check mark background stay as
      // inflated.
      switch (tag.getType()) {
        case 1:
           mSelected.setBackgroundResource(R.drawable.shape_corner_4dp_orange_ffe1c6_solid);
           setDividerVisible(position, typeOneCount);
           break;
        case 2:
           // Positions are made relative to the start of the group. Example: with 3 type-1 and 4
           // type-2 tags, position 6 gives 6 - 3 = 3, which equals 4 - 1, so that last type-2 row
           // shows the divider.
           setDividerVisible(position - typeOneCount, typeTwoCount);
          break;
        case 3:
           mSelected.setBackgroundResource(R.drawable.shape_corner_4dp_blue_c5fffa_solid);
           setDividerVisible(position - typeOneCount - typeTwoCount, typeThreeCount);
          break;
      }
    }
  }

  public interface TagSelectListener {
    void onTagChecked(boolean checked, MatchTag tag);
  }
}

/*
 * A filter panel where the user picks match tags, keeping at most one tag per tag type, and then
 * writes the picks back into an OnlineOption as tag ids. On construction it inflates its layout,
 * binds its views and asks MatchTagRepository for the full tag list. A non-empty result records
 * the fetch time and, if bindFilter has already supplied an option, builds the adapter with the
 * tags that option names. bindFilter does the same from the other side, so whichever of the fetch
 * and the bind completes last builds the adapter. Adapter check events then edit selectedTags,
 * which saveSelection turns into MatchOptionTag entries.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.data.MatchOptionTag;
import com.renmeto.videochat.app.data.MatchTag;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.helper.MatchTagRepository;
import com.renmeto.videochat.app.mvp.discover.adapter.MatchTagAdapter;
import com.renmeto.videochat.app.mvp.discover.dialog.MatchNewFilterTopDialog;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.widget.base.BaseSelectView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagSelectedView extends BaseSelectView {
  private static final Logger LOGGER = LoggerFactory.getLogger(MatchTagSelectedView.class);

  /**
   * Assigned by the generated binding during ButterKnife.bind in initViews, so these are null
   * before that call.
   */
  RecyclerView mRecycleView;
  View mContentView;

  private MatchTagAdapter tagAdapter;

  /**
   * Full tag list from the repository or from setupAdapter; null until a fetch has returned.
   */
  private List<MatchTag> tags;
  private TagsBoundListener listener;
  private OnlineOption onlineOption;
  /**
   * The same list object handed to MatchTagAdapter by setupAdapter; other methods change it in
   * place rather than replacing it, so the adapter's list reference stays current.
   */
  private List<MatchTag> selectedTags;
  // keep selected tags as filter result.
  private Set<MatchTag> selectedSet = new HashSet<>();


  public MatchTagSelectedView(Context context) {
    super(context);
    initViews();
  }

  public MatchTagSelectedView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  protected void initViews() {
    // Inflating with attachToRoot true puts the layout under this view, which must happen before
    // bind because the binding fails when a required id is not found.
    LayoutInflater.from(getContext()).inflate(R.layout.match_tag_select, this, true);
    ButterKnife.bind(this);

    //init recycleview
    setupRecyclerView();
    // Runs after the recycler is configured, so a callback that calls setupAdapter, even an
    // immediate one, finds mRecycleView ready.
    fetchMatchTags();
  }

  public MatchTagSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void fetchMatchTags() {
    MatchTagRepository.getInstance().getMatchTagList(new DataCallback<List<MatchTag>>() {
      @Override
      public void onFetched(List<MatchTag> tagList) {
        // Assigned even when null or empty, so an empty result drops any earlier list and
        // bindFilter then skips building the adapter.
        tags = tagList;
        if(tags==null||tags.isEmpty()) {
          return;
        }
        // Only a successful, non-empty fetch updates this timestamp.
        PreferenceStore.getDefaultInstance().putLong("LAST_REQUEST_MATCH_TAG_SUCCESS",
        TimeUtils.getCurrentTime());

        applyInitialSelection();
      }

      @Override
      public void onError(String errorNo) {
        LOGGER.error("failed to get match tag list {}",errorNo);
      }
    });
  }

  private void setupRecyclerView() {
    mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecycleView.setAdapter(tagAdapter);
  }

  private void applyInitialSelection() {
    // Without an option from bindFilter there is nothing to preselect, but the listener is still
    // told the tags arrived.
    if (onlineOption!= null) {
      setupAdapter(tags, collectSelectedTags(onlineOption));
    }
    if (listener != null) {
      listener.onTagsBound();
    }
  }

  public void setListener(TagsBoundListener listener) {
    this.listener = listener;
  }

  @Override
  public void saveSelection(Object option) {
    // The option must be an OnlineOption, or the cast throws ClassCastException.
    writeSelectedTags((OnlineOption)option);
  }

  public void onBackViewClicked() {
    dismiss();
  }

  public void onMatchTagContainerClicked(View view) {
    // selectedTags stays null until setupAdapter has run once.
    if (selectedTags == null) {
      return;
    }
    refreshSelection(selectedTags);
  }

  public void setupAdapter(List<MatchTag> queryList, List<MatchTag> selectedList) {
    tags = queryList;
    // Copies into a fresh list, so later edits never touch the caller's list.
    selectedTags = new ArrayList<>();
    selectedTags.addAll(selectedList);
    // A new adapter is built on every call and replaces the one attached before.
    tagAdapter = new MatchTagAdapter(tags, selectedTags, adapterListener);
    mRecycleView.setAdapter(tagAdapter);
  }

  private MatchTagAdapter.TagSelectListener adapterListener = new MatchTagAdapter.TagSelectListener() {
    @Override
    public void onTagChecked(boolean checked, MatchTag tag) {
      // Example: tags A and B share type 1 and C has type 2, and [A, C] is selected; checking B
      // removes A, unmarks A's row if it is on screen, keeps C and appends B, giving [C, B] before
      // de-duplication.
      if (checked) {
        if (selectedTags.size() > 0) {
          //type 相同，必须移除已经被选的tag
          Iterator<MatchTag> iterator = selectedTags.listIterator();
          while (iterator.hasNext()) {
            MatchTag match = iterator.next();
            if (match.getType() == tag.getType()) {
              iterator.remove();
              // The tag's position in tags is used as its adapter position;
              // findViewHolderForAdapterPosition returns null for rows that are off screen.
              int index = tags.indexOf(match);
              if (index >= 0) {
                MatchTagAdapter.MatchTagHolder holder = (MatchTagAdapter.MatchTagHolder) mRecycleView.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                  holder.hideSelected();
                }
              }
            }
          }
        }
        selectedTags.add(tag);
      } else {
        // Removal matches by equals, dropping only the first equal entry.
        selectedTags.remove(tag);
      }
      //update selected set to save filter value.
      refreshSelection(selectedTags);
    }
  };

  /**
   * Returns a new list that is empty when the option, its tag list or tags is null. Tags are
   * indexed by tid, with a later duplicate tid overwriting an earlier one, and option tids not in
   * tags are dropped; tags with tids 3 and 5 against option tids 5 and 9 give [tag 5], in the
   * option's order.
   */
  public List<MatchTag> collectSelectedTags(OnlineOption option) {
    List<MatchTag> selectedTags = new ArrayList<>();
    if (option != null
        && option.getMatchTagList() != null
        && tags != null) {
      SparseArray<MatchTag> allTagMap = new SparseArray<>();
      for (MatchTag tag : tags) {
        allTagMap.put(tag.getTid(), tag);
      }

      for (MatchOptionTag optTag : option.getMatchTagList()) {
        if (allTagMap.get(optTag.getTid()) != null) {
          selectedTags.add(allTagMap.get(optTag.getTid()));
        }
      }
    }
    return selectedTags;
  }

  /**
   * Removes duplicates through selectedSet. The argument may be the field itself: the set holds
   * the entries while the list is cleared, and the result follows the HashSet's iteration order
   * rather than the order of the clicks.
   */
  private void refreshSelection(List<MatchTag> selectedTags) {
    selectedSet.clear();
    selectedSet.addAll(selectedTags);
    this.selectedTags.clear();
    this.selectedTags.addAll(selectedSet);
  }

  /**
   * Replaces the option's whole tag list; entries with tid -1 are left out, and if no adapter was
   * ever built the option gets an empty list.
   */
  public void writeSelectedTags(OnlineOption option) {
    if (option == null) {
      return;
    }

    List<MatchOptionTag> optionTags = new ArrayList<>();
    if (selectedTags != null) {
      for (MatchTag tag : selectedTags) {
        MatchOptionTag optTag = new MatchOptionTag();
        if (tag.getTid() == -1) {
          //skip this item
          continue;
        }
        optTag.setTid(tag.getTid());
        optionTags.add(optTag);
      }
    }
    option.setMatchTagList(optionTags);
  }

  public void bindFilter(OnlineOption option, OldUser user, MatchNewFilterTopDialog dialog) {
    onlineOption = option;
    // If the tags have not arrived yet, the fetch callback builds the adapter later from the
    // stored onlineOption.
    if(tags != null && !tags.isEmpty()) {
      setupAdapter(tags, collectSelectedTags(onlineOption));
    }
  }

  /**
   * Called from the fetch callback after a non-empty tag list arrives, not from bindFilter.
   */
  public interface TagsBoundListener {
    void onTagsBound();
  }

}

/*
 * Update prompt that shows either a message or a list of update items and passes an update click
 * to an UpdateListener. Callers set forced, the message, the display infos and the listener. When
 * the view is created, onViewCreated writes the message, loads the logo, builds the list and binds
 * clicks. setDisplayInfos turns server display infos into UpdateItems, and once items exist the
 * list view replaces the message view.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.response.GetAppVersionInfoResponse;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.update.ForceUpdateAdapter;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.databinding.DialogBaseForceUpdateBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import com.renmeto.videochat.app.mvp.update.UpdateItem;

@NBSInstrumented
public class BaseForceUpdateDialog extends BaseManagedDialog {

  private DialogBaseForceUpdateBinding binding;
  private String message;
  private boolean forced;
  private UpdateListener updateListener;
  /**
   * -1 until a back press records a time.
   */
  private long lastBackPressTime = -1;
  /**
   * Built by setDisplayInfos; while it is null the message view stays visible.
   */
  private List<UpdateItem> displayItems;

  /**
   * Needs the binding, so onViewCreated calls it. A click on f forwards to the update listener if
   * one is set, and a click on d dismisses.
   */
  private void bindClickListeners() {
    binding.f.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      if (updateListener != null) {
        updateListener.onUpdate();
      }
      NBSActionInstrumentation.onClickEventExit();
    });

    binding.d.setOnClickListener(v -> {
      NBSActionInstrumentation.onClickEventEnter(v);
      dismiss();
      NBSActionInstrumentation.onClickEventExit();
    });
  }

  private void setupList() {
    // Needs both the binding and the items, so it is called from setItems and from onViewCreated.
    // Items set before the view exists appear once it is created; items set later go in at once.
    if (binding == null
        || binding.c == null
        || binding.e == null
        || this.displayItems == null) {
      return;
    }

    // With items present, c is shown and e, which holds the message, is hidden.
    binding.c.setVisibility(View.VISIBLE);
    binding.e.setVisibility(View.GONE);

    binding.c.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.c.setNestedScrollingEnabled(false);
    ForceUpdateAdapter adapter = new ForceUpdateAdapter(getContext(), displayItems);
    binding.c.setAdapter(adapter);
  }

  private void loadLogo() {
    RequestOptions options = new RequestOptions().centerCrop();
    if (getActivity() != null) {
      Glide.with(getActivity())
          .asBitmap()
          .load(R.drawable.ic_update_logo)
          .apply(options)
          .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
              // The bitmap is scaled to b's measured width when it arrives.
              if (binding.b == null) {
                return;
              }
              ViewUtils.setImageViewByBitmap(resource,
                  binding.b,
                  binding.b.getMeasuredWidth());
            }
          });
    }

    // d is visible only when forced is set.
    binding.d.setVisibility(forced ? View.VISIBLE : View.GONE);
  }

  private void setItems(List<UpdateItem> items) {
    this.displayItems = items;

    setupList();
  }

  @Nullable
  @Override
  protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
    return binding = DialogBaseForceUpdateBinding.inflate(inflater);
  }

  // A second back press within two seconds finishes the main activity.
  @Override
  protected void onBackPressed() {
    // When forced, back dismisses. Otherwise two presses within 2000 ms finish a MainActivity
    // host. For example, presses 1500 ms apart finish it, while presses 2500 ms apart only record
    // the second time.
    if (forced) {
      dismiss();
    } else {
      if (System.currentTimeMillis() - lastBackPressTime < 2000) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
          getActivity().finish();
        }
      } else {
        lastBackPressTime = System.currentTimeMillis();
      }
    }
  }

  public void setForced(boolean forced) {
    this.forced = forced;
  }

  public void setMessage(String message) {
    // Once display items exist, the message stays as it was, since the list hides the message
    // view.
    if (this.displayItems != null && this.displayItems.size() > 0) {
      return;
    }
    this.message = message;
  }

  public void setDisplayInfos(List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displayInfos) {
    // Null or empty input returns early and leaves any earlier items as they were; entries with no
    // type or an unknown type are skipped.
    if (displayInfos == null || displayInfos.size() == 0) {
      return;
    }
    Log.e("setDisPlayInfos",displayInfos.toString());
    List<UpdateItem> annos = new ArrayList<>();
    for (int i = 0; i < displayInfos.size(); i++) {
      GetAppVersionInfoResponse.VersionUpdate.DisplayInfo displayInfo = displayInfos.get(i);
      if (displayInfo.type == null) {
        continue;
      }
      // A list entry's value is a list of strings, and each string becomes an item with its
      // position in index; a three-line list gives indexes 0, 1 and 2.
      if (displayInfo.type.equals("list")) {
        List<String> list = (List<String>) displayInfo.value;
        for (int j = 0; j < list.size(); j++) {
          String content = list.get(j);
          UpdateItem item = new UpdateItem();
          item.text = content;
          item.type = displayInfo.type;
          item.index = j;
          annos.add(item);
          Log.e("setDisPlayInfos LIST",item.toString());
        }
      } else if (displayInfos.get(i).type.equals("text")) {
        String content = (String) displayInfo.value;
        UpdateItem item = new UpdateItem();
        item.text = content;
        item.type = displayInfo.type;
        annos.add(item);
        Log.e("setDisPlayInfos TEXT",item.toString());
      } else if (displayInfos.get(i).type.equals("image")) {
        String content = (String) displayInfo.value;
        UpdateItem item = new UpdateItem();
        item.image = content;
        item.type = displayInfo.type;
        annos.add(item);
        Log.e("setDisPlayInfos IMAGE",item.toString());
      }
    }
    // Replaces any earlier items as a whole.
    setItems(annos);
  }

  public void setUpdateListener(UpdateListener listener) {
    this.updateListener = listener;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // e shows the message; setupList below hides it again when items exist.
    binding.e.setText(message);

    loadLogo();
    setupList();

    bindClickListeners();
    // Back presses then leave the dialog open, because shouldInterceptBack returns true unless a
    // subclass overrides it.
    setBackPressIgnored(true);
  }

  @Override
  protected int getThemeResId() {
    return 2132017481;
  }

  public interface UpdateListener {

    void onUpdate();
  }
}

/*
 * Binds the views of the dialog_language_filter layout, a LinearLayout root with a title row and a
 * list, to final fields. inflate builds the tree and passes its root to bind. bind looks up each
 * child id in order and throws with the resource name of the first one missing.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;

public final class DialogLanguageFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView listLanguage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * This field is typed as plain View even though listLanguage is a RecyclerView; callers must
   * cast it for list calls.
   */
  @NonNull
  public final View languageList;

  /**
   * tvSave is typed as View, so bind accepts any view class with the tv_save id.
   */
  @NonNull
  public final View tvSave;

  @NonNull
  public final View viewTop;

  private DialogLanguageFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleLayout, @NonNull RecyclerView listLanguage,
      @NonNull TextView tvTitle, @NonNull View viewDivider,
      @NonNull View languageList,
      @NonNull View tvSave,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.listLanguage = listLanguage;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
      this.languageList = languageList;
      this.tvSave = tvSave;
      this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching, while parent still supplies the layout params; addView
    // attaches afterwards, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_language_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageFilterBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with its resource id in id.
    int id;
    // Example: a layout lacking view_divider breaks out with id set to R.id.view_divider, and the
    // exception names that resource.
    missingId: {
      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.list_language;
      RecyclerView listLanguage = ViewBindings.findChildViewById(rootView, id);
      if (listLanguage == null) {
        break missingId;
      }

      // The title view is looked up under tv_title_2.
      id = R.id.tv_title_2;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.language_list;
      View languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.tv_save;
      View tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, but only after all
      // seven lookups have succeeded.
      return new DialogLanguageFilterBinding((LinearLayout) rootView, titleLayout, listLanguage,
          tvTitle, viewDivider, languageList, tvSave, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a language selection item, which is a ConstraintLayout root with an icon ImageView and a
 * language name TextView. inflate builds the tree from R.layout.item_filter_language_select and
 * calls bind, which finds the icon and then the name, and throws with the missing resource name if
 * either is absent.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

public final class ItemFilterLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final TextView languageNameText;

  private ItemFilterLanguageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageIcon, @NonNull TextView languageNameText) {
    this.rootView = rootView;
    this.languageIcon = languageIcon;
    this.languageNameText = languageNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it afterwards only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterLanguageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The error message reports the resource name of the ID used here, empty_layout, so a
      // missing icon is reported under that name.
      id = R.id.empty_layout;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.language_name_text;
      TextView languageNameText = ViewBindings.findChildViewById(rootView, id);
      if (languageNameText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ItemFilterLanguageSelectBinding((ConstraintLayout) rootView, languageIcon,
          languageNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

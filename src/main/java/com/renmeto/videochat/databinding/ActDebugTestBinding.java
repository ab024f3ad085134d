/*
 * Binds the act_debug_test layout to typed fields. inflate builds the view tree from
 * R.layout.act_debug_test and hands its root to bind, which looks up each required child by id;
 * the private constructor then stores what bind found. bind is the only caller of that
 * constructor, so a binding exists only when all 21 children were found and the root is a
 * LinearLayout. Otherwise bind throws before any object is made. The fields are final and set
 * once, so each binding stays tied to the single tree it was built from, and getRoot returns that
 * tree's root.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;
import android.widget.CompoundButton;

/**
 * Instances come only from bind, because the constructor is private, and each public field is a
 * view found below rootView by id.
 */
public final class ActDebugTestBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the ViewBinding contract
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final LinearLayout topBar2;

  @NonNull
  public final LinearLayout topBar3;

  @NonNull
  public final RelativeLayout topBar4;

  @NonNull
  public final RelativeLayout topBar5;

  @NonNull
  public final RelativeLayout topBar6;

  @NonNull
  public final RelativeLayout topBar7;

  @NonNull
  public final RelativeLayout topBar8;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final SwitchButton switchButton2;

  @NonNull
  public final Spinner version;

  @NonNull
  public final TextView webViewUrl;

  /**
   * Held as a plain View, so any class inflated under this id passes the lookup, and
   * layout-specific calls need a cast.
   */
  @NonNull
  public final View relativeLayoutC;

  @NonNull
  public final View relativeLayoutD;

  @NonNull
  public final View relativeLayoutB;

  /**
   * Typed as the platform CompoundButton base class, so only that class's methods are reachable
   * without a cast.
   */
  @NonNull
  public final CompoundButton switchButtonB;

  @NonNull
  public final CompoundButton switchButtonA;

  @NonNull
  public final View relativeLayoutA;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Spinner spinner;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null. Several
   * parameters share a type (topBar4 to topBar8 are all RelativeLayout), so a swapped argument in
   * bind's call would still compile but store the wrong view.
   */
  private ActDebugTestBinding(@NonNull LinearLayout rootView, @NonNull CustomTitleView titleView,
      @NonNull LinearLayout topBar, @NonNull LinearLayout topBar2, @NonNull LinearLayout topBar3,
      @NonNull RelativeLayout topBar4, @NonNull RelativeLayout topBar5,
      @NonNull RelativeLayout topBar6, @NonNull RelativeLayout topBar7,
      @NonNull RelativeLayout topBar8, @NonNull SwitchButton switchButton,
      @NonNull SwitchButton switchButton2, @NonNull Spinner version,
      @NonNull TextView webViewUrl,
      @NonNull View relativeLayoutC,
      @NonNull View relativeLayoutD,
      @NonNull View relativeLayoutB,
      @NonNull CompoundButton switchButtonB,
      @NonNull CompoundButton switchButtonA,
      @NonNull View relativeLayoutA,
      @NonNull TextView textView,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.topBar = topBar;
    this.topBar2 = topBar2;
    this.topBar3 = topBar3;
    this.topBar4 = topBar4;
    this.topBar5 = topBar5;
    this.topBar6 = topBar6;
    this.topBar7 = topBar7;
    this.topBar8 = topBar8;
    this.switchButton = switchButton;
    this.switchButton2 = switchButton2;
    this.version = version;
    this.webViewUrl = webViewUrl;
      this.relativeLayoutC = relativeLayoutC;
      this.relativeLayoutD = relativeLayoutD;
      this.relativeLayoutB = relativeLayoutB;
      this.switchButtonB = switchButtonB;
      this.switchButtonA = switchButtonA;
      this.relativeLayoutA = relativeLayoutA;
      this.textView = textView;
      this.spinner = spinner;
  }

  /**
   * Returns the same root bind received; this is the view to display or attach.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout_ attributes are ignored, and the caller must place the returned root itself.
   */
  @NonNull
  public static ActDebugTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since parent.addView is called directly
   * when it is true.
   */
  @NonNull
  public static ActDebugTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root. With true it would return parent instead, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.act_debug_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is absent bind throws while root already sits
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose root is a LinearLayout holding all 21 ids, whether it was inflated here
   * or elsewhere.
   */
  @NonNull
  public static ActDebugTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code after it, while the
    // success path returns from inside and never reaches the throw.
    missingId: {
      // Lookups run in field order, so when several views are absent the message names the first
      // one checked. For example, with topBar and spinner both gone, only topBar is reported.
      id = R.id.titleView;
      // findChildViewById searches the children of rootView and their descendants, so the root
      // itself never matches. The result type is inferred from the variable, so a view of another
      // class under this id fails with ClassCastException instead of returning null.
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBar2;
      LinearLayout topBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topBar2 == null) {
        break missingId;
      }

      id = R.id.topBar3;
      LinearLayout topBar3 = ViewBindings.findChildViewById(rootView, id);
      if (topBar3 == null) {
        break missingId;
      }

      id = R.id.topBar4;
      RelativeLayout topBar4 = ViewBindings.findChildViewById(rootView, id);
      if (topBar4 == null) {
        break missingId;
      }

      id = R.id.topBar5;
      RelativeLayout topBar5 = ViewBindings.findChildViewById(rootView, id);
      if (topBar5 == null) {
        break missingId;
      }

      id = R.id.topBar6;
      RelativeLayout topBar6 = ViewBindings.findChildViewById(rootView, id);
      if (topBar6 == null) {
        break missingId;
      }

      id = R.id.topBar7;
      RelativeLayout topBar7 = ViewBindings.findChildViewById(rootView, id);
      if (topBar7 == null) {
        break missingId;
      }

      id = R.id.topBar8;
      RelativeLayout topBar8 = ViewBindings.findChildViewById(rootView, id);
      if (topBar8 == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switchButton2;
      SwitchButton switchButton2 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton2 == null) {
        break missingId;
      }

      id = R.id.version;
      Spinner version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.webViewUrl;
      TextView webViewUrl = ViewBindings.findChildViewById(rootView, id);
      if (webViewUrl == null) {
        break missingId;
      }

      id = R.id.relative_layout_c;
      View relativeLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutC == null) {
        break missingId;
      }

      id = R.id.relative_layout_d;
      View relativeLayoutD = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutD == null) {
        break missingId;
      }

      id = R.id.relative_layout_b;
      View relativeLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutB == null) {
        break missingId;
      }

      id = R.id.switch_button_b;
      CompoundButton switchButtonB = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonB == null) {
        break missingId;
      }

      id = R.id.switch_button_a;
      CompoundButton switchButtonA = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonA == null) {
        break missingId;
      }

      id = R.id.relative_layout_a;
      View relativeLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutA == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActDebugTestBinding((LinearLayout) rootView, titleView, topBar, topBar2, topBar3,
          topBar4, topBar5, topBar6, topBar7, topBar8, switchButton, switchButton2, version,
          webViewUrl, relativeLayoutC, relativeLayoutD, relativeLayoutB, switchButtonB, switchButtonA, relativeLayoutA, textView, spinner);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the name written in the resources rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent required view surfaces as this NullPointerException, and no partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

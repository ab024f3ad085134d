/*
 * Binds the act_deep_link_recommend layout, whose root must be a ConstraintLayout, to typed
 * fields. inflate creates the tree from R.layout.act_deep_link_recommend and passes the root to
 * bind. bind finds twelve children by id and hands them to the private constructor, and any absent
 * id ends in a NullPointerException that names it. The fields are final, so a binding keeps the
 * views of the one tree it was built from.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.RoundRatioLayout;

public final class ActDeepLinkRecommendBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutLeft;

  @NonNull
  public final FrameLayout frameLayoutRight;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivFa;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivGpPlay;

  @NonNull
  public final RoundRatioLayout roundLayout;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View rrlInfoLayout;

  @NonNull
  public final View flCall;

  @NonNull
  public final View flSayHi;

  @NonNull
  public final View imageViewC;

  @NonNull
  public final View imageViewB;

  @NonNull
  public final View imageViewA;

  @NonNull
  public final TextView textView;

  /**
   * Reached only from bind once every lookup succeeded. Many parameters share the View or
   * ImageView type, so values are matched purely by position, and the argument order in bind's
   * call decides which view each field holds.
   */
  private ActDeepLinkRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutLeft, @NonNull FrameLayout frameLayoutRight,
      @NonNull Guideline guideLine, @NonNull ImageView ivFa, @NonNull ImageView ivGo,
      @NonNull ImageView ivGpPlay, @NonNull RoundRatioLayout roundLayout,
      @NonNull TextView tvDownload, @NonNull ViewPager2 viewPager,
      @NonNull View rrlInfoLayout,
      @NonNull View flCall,
      @NonNull View flSayHi,
      @NonNull View imageViewC,
      @NonNull View imageViewB,
      @NonNull View imageViewA,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayoutLeft = frameLayoutLeft;
    this.frameLayoutRight = frameLayoutRight;
    this.guideLine = guideLine;
    this.ivFa = ivFa;
    this.ivGo = ivGo;
    this.ivGpPlay = ivGpPlay;
    this.roundLayout = roundLayout;
    this.tvDownload = tvDownload;
    this.viewPager = viewPager;
      this.rrlInfoLayout = rrlInfoLayout;
      this.flCall = flCall;
      this.flSayHi = flSayHi;
      this.imageViewC = imageViewC;
      this.imageViewB = imageViewB;
      this.imageViewA = imageViewA;
      this.textView = textView;
  }

  /**
   * Returns the root that bind received, which is the view to display or attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are ignored and the caller must
   * attach the result itself.
   */
  @NonNull
  public static ActDeepLinkRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ActDeepLinkRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent while
    // still returning the layout root that bind expects.
    View root = inflater.inflate(R.layout.act_deep_link_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root added in the step above stays in parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout; children are searched below rootView,
   * never at it.
   */
  @NonNull
  public static ActDeepLinkRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and lands on the throw after this block.
    missingId: {
      // The first absent id in this order is the one reported; later ids are not checked.
      id = R.id.frameLayoutA;
      FrameLayout frameLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutA == null) {
        break missingId;
      }

      id = R.id.frameLayoutB;
      FrameLayout frameLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutB == null) {
        break missingId;
      }

      id = R.id.guidelineA;
      Guideline guidelineA = ViewBindings.findChildViewById(rootView, id);
      if (guidelineA == null) {
        break missingId;
      }

      id = R.id.imageViewA;
      ImageView imageViewA = ViewBindings.findChildViewById(rootView, id);
      if (imageViewA == null) {
        break missingId;
      }

      id = R.id.imageViewB;
      ImageView imageViewB = ViewBindings.findChildViewById(rootView, id);
      if (imageViewB == null) {
        break missingId;
      }

      id = R.id.imageViewC;
      ImageView imageViewC = ViewBindings.findChildViewById(rootView, id);
      if (imageViewC == null) {
        break missingId;
      }

      id = R.id.roundLayout;
      // The class inflated for this id must be RoundRatioLayout or a subclass, or the assignment
      // throws ClassCastException instead of reaching the null check.
      RoundRatioLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Held as a plain View, so whatever class the layout uses for this id is accepted.
      id = R.id.rrl_info_layout;
      View rrlInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rrlInfoLayout == null) {
        break missingId;
      }

      id = R.id.fl_call;
      View flCall = ViewBindings.findChildViewById(rootView, id);
      if (flCall == null) {
        break missingId;
      }

      id = R.id.fl_say_hi;
      View flSayHi = ViewBindings.findChildViewById(rootView, id);
      if (flSayHi == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all twelve
      // lookups have passed.
      return new ActDeepLinkRecommendBinding((ConstraintLayout) rootView, frameLayoutA, frameLayoutB,
          guidelineA, imageViewA, imageViewB, imageViewC, roundLayout, textView, viewPager, rrlInfoLayout, flCall, flSayHi, imageViewC, imageViewB, imageViewA, textView);
    }
    // Converts the numeric id into its resource name so the message identifies the view as it is
    // named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

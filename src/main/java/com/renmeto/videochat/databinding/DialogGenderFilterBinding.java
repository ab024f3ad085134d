/*
 * Binds the views of the dialog_gender_filter layout to typed public fields, so callers reach each
 * widget without doing their own id lookups. Control runs from inflate to bind to the private
 * constructor. Inflate builds the view tree, bind looks up every required id under the root, and
 * the constructor stores the results. If any lookup fails, bind throws instead of returning a
 * partial object, so every field of a returned instance refers to a real view. An instance holds
 * no other state, and its fields never change after construction.
 */
package com.renmeto.videochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renmeto.videochat.R;

/**
 * Implementing ViewBinding lets code that accepts any binding call getRoot for the dialog's top
 * view; every other view is reached through the public fields below.
 */
public final class DialogGenderFilterBinding implements ViewBinding {
  /**
   * The top of the tree passed to bind, kept private and exposed only through getRoot; bind casts
   * it to RelativeLayout, so the layout's root must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final ConstraintLayout containerConstraint;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final ImageView iconSixth;

  @NonNull
  public final ImageView iconSeventh;

  @NonNull
  public final LinearLayout optionLayoutFirst;

  @NonNull
  public final LinearLayout optionLayoutSecond;

  @NonNull
  public final RelativeLayout panelRelative;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final ConstraintLayout containerSecond;

  @NonNull
  public final LinearLayout rowThird;

  @NonNull
  public final LinearLayout rowFourth;

  @NonNull
  public final LinearLayout rowFifth;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Typed as RecyclerView so a caller can set its adapter and layout manager directly, without a
   * cast.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final TextView textLabel7;

  @NonNull
  public final TextView textLabel8;

  @NonNull
  public final TextView textLabel9;

  @NonNull
  public final TextView textLabel10;

  @NonNull
  public final TextView textLabel11;

  @NonNull
  public final TextView textLabel12;

  @NonNull
  public final View separatorFirst;

  @NonNull
  public final View separatorSecond;

  @NonNull
  public final View separatorThird;

  /**
   * Declared as plain View, so only View methods are available here; a caller needing a more
   * specific type must cast, and bind does not check that type for this field.
   */
  @NonNull
  public final View clDialogContainer;

  @NonNull
  public final RecyclerView rvSelectedRegion;

  @NonNull
  public final View llGenderContent;

  @NonNull
  public final ImageView ivMaleSelectLock;

  @NonNull
  public final TextView tvMaleMatchCoins;

  @NonNull
  public final View flMaleOriginalPrice;

  @NonNull
  public final ImageView ivFemaleSelectLock;

  @NonNull
  public final TextView tvFemaleMatchCoins;

  @NonNull
  public final View flFemaleOriginalPrice;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final View banCoverView;

  @NonNull
  public final View banBtnCoverView;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type (View,
   * TextView, ImageView), so swapping two arguments of the same type in bind's call would compile
   * but wire the wrong views; the argument order there must match this parameter list exactly.
   */
  private DialogGenderFilterBinding(@NonNull RelativeLayout rootView, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull ConstraintLayout containerConstraint, @NonNull FrameLayout frameFirst,
      @NonNull FrameLayout frameSecond, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView iconFourth,
      @NonNull ImageView iconFifth, @NonNull ImageView iconSixth, @NonNull ImageView iconSeventh,
      @NonNull LinearLayout optionLayoutFirst, @NonNull LinearLayout optionLayoutSecond,
      @NonNull RelativeLayout panelRelative, @NonNull LinearLayout rowFirst,
      @NonNull LinearLayout rowSecond, @NonNull ConstraintLayout containerSecond,
      @NonNull LinearLayout rowThird, @NonNull LinearLayout rowFourth,
      @NonNull LinearLayout rowFifth, @NonNull RelativeLayout headerLayout,
      @NonNull RecyclerView listView, @NonNull RelativeLayout footerLayout,
      @NonNull TextView textLabel1, @NonNull TextView textLabel2, @NonNull TextView textLabel3,
      @NonNull TextView textLabel4, @NonNull TextView textLabel5, @NonNull TextView textLabel6,
      @NonNull TextView textLabel7, @NonNull TextView textLabel8, @NonNull TextView textLabel9,
      @NonNull TextView textLabel10, @NonNull TextView textLabel11, @NonNull TextView textLabel12,
      @NonNull View separatorFirst, @NonNull View separatorSecond, @NonNull View separatorThird,
      @NonNull View clDialogContainer,
      @NonNull RecyclerView rvSelectedRegion,
      @NonNull View llGenderContent,
      @NonNull ImageView ivMaleSelectLock,
      @NonNull TextView tvMaleMatchCoins,
      @NonNull View flMaleOriginalPrice,
      @NonNull ImageView ivFemaleSelectLock,
      @NonNull TextView tvFemaleMatchCoins,
      @NonNull View flFemaleOriginalPrice,
      @NonNull ImageView ivLock,
      @NonNull View banCoverView,
      @NonNull View banBtnCoverView) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.containerConstraint = containerConstraint;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.optionLayoutFirst = optionLayoutFirst;
    this.optionLayoutSecond = optionLayoutSecond;
    this.panelRelative = panelRelative;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.containerSecond = containerSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.rowFifth = rowFifth;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.footerLayout = footerLayout;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.textLabel10 = textLabel10;
    this.textLabel11 = textLabel11;
    this.textLabel12 = textLabel12;
    this.separatorFirst = separatorFirst;
    this.separatorSecond = separatorSecond;
    this.separatorThird = separatorThird;
      this.clDialogContainer = clDialogContainer;
      this.rvSelectedRegion = rvSelectedRegion;
      this.llGenderContent = llGenderContent;
      this.ivMaleSelectLock = ivMaleSelectLock;
      this.tvMaleMatchCoins = tvMaleMatchCoins;
      this.flMaleOriginalPrice = flMaleOriginalPrice;
      this.ivFemaleSelectLock = ivFemaleSelectLock;
      this.tvFemaleMatchCoins = tvFemaleMatchCoins;
      this.flFemaleOriginalPrice = flFemaleOriginalPrice;
      this.ivLock = ivLock;
      this.banCoverView = banCoverView;
      this.banBtnCoverView = banBtnCoverView;
  }

  /**
   * Returns the same root that bind received, already cast; every public field points to a view
   * inside this tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to turn the root's layout_ attributes into
   * LayoutParams, and nothing is attached; the caller must place getRoot into a window or
   * container itself.
   */
  @NonNull
  public static DialogGenderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static DialogGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's LayoutParams from the layout, but
    // attachToRoot is always false. With true, LayoutInflater returns the parent instead of the
    // inflated view, and bind would then receive the wrong root.
    View root = inflater.inflate(R.layout.dialog_gender_filter, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, using the LayoutParams built during
      // inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose top is a RelativeLayout holding all the required ids, not only one
   * made by inflate; rootView must be that top view, since it is cast and stored as the root.
   */
  @NonNull
  public static DialogGenderFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A labelled block: each failed lookup breaks past the return to the throw below, and id still
    // holds the id just tried. Example: if first_divider and second_divider are found but
    // third_divider is not, id equals R.id.third_divider at the break, and the exception names
    // that resource.
    missingId: {
      // The lookups run in this fixed order and stop at the first miss, so only one missing id is
      // reported even when several are absent; adding that view to the layout can expose the next
      // missing one.
      id = R.id.first_divider;
      // findChildViewById searches the views beneath rootView and returns null when the id is not
      // found, which is the only case that leads to the break.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.container_constraint;
      // The generic result is cast when it is assigned, so a view of another class under this id
      // fails with ClassCastException here rather than with the missing-id message.
      ConstraintLayout containerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (containerConstraint == null) {
        break missingId;
      }

      id = R.id.frame_first_2;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frame_second;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.icon_fifth;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = R.id.icon_sixth;
      ImageView iconSixth = ViewBindings.findChildViewById(rootView, id);
      if (iconSixth == null) {
        break missingId;
      }

      id = R.id.icon_seventh;
      ImageView iconSeventh = ViewBindings.findChildViewById(rootView, id);
      if (iconSeventh == null) {
        break missingId;
      }

      id = R.id.option_layout_first;
      LinearLayout optionLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutFirst == null) {
        break missingId;
      }

      id = R.id.option_layout_second;
      LinearLayout optionLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutSecond == null) {
        break missingId;
      }

      id = R.id.panel_relative;
      RelativeLayout panelRelative = ViewBindings.findChildViewById(rootView, id);
      if (panelRelative == null) {
        break missingId;
      }

      id = R.id.row_first;
      LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = R.id.row_second;
      LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = R.id.container_second;
      ConstraintLayout containerSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      id = R.id.row_third;
      LinearLayout rowThird = ViewBindings.findChildViewById(rootView, id);
      if (rowThird == null) {
        break missingId;
      }

      id = R.id.row_fourth;
      LinearLayout rowFourth = ViewBindings.findChildViewById(rootView, id);
      if (rowFourth == null) {
        break missingId;
      }

      id = R.id.row_fifth;
      LinearLayout rowFifth = ViewBindings.findChildViewById(rootView, id);
      if (rowFifth == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.list_view_2;
      // As with every typed lookup, a view under this id that is not a RecyclerView fails at the
      // assignment, not at the null check.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.text_label1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.text_label2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = R.id.text_label3;
      TextView textLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel3 == null) {
        break missingId;
      }

      id = R.id.text_label4;
      TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel4 == null) {
        break missingId;
      }

      id = R.id.text_label5;
      TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel5 == null) {
        break missingId;
      }

      id = R.id.v_gender_male_avatar;
      TextView textLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel6 == null) {
        break missingId;
      }

      id = R.id.text_label7;
      TextView textLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel7 == null) {
        break missingId;
      }

      id = R.id.text_label8;
      TextView textLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel8 == null) {
        break missingId;
      }

      id = R.id.text_label9;
      TextView textLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel9 == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView textLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel10 == null) {
        break missingId;
      }

      id = R.id.text_label11;
      TextView textLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel11 == null) {
        break missingId;
      }

      id = R.id.text_label12;
      TextView textLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel12 == null) {
        break missingId;
      }

      id = R.id.separator_first;
      View separatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (separatorFirst == null) {
        break missingId;
      }

      id = R.id.separator_second;
      View separatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (separatorSecond == null) {
        break missingId;
      }

      id = R.id.separator_third;
      View separatorThird = ViewBindings.findChildViewById(rootView, id);
      if (separatorThird == null) {
        break missingId;
      }

      id = R.id.cl_dialog_container;
      // Looked up as plain View, so any view class under this id is accepted; only its absence
      // stops the binding.
      View clDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDialogContainer == null) {
        break missingId;
      }

      id = R.id.rv_selected_region;
      RecyclerView rvSelectedRegion = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedRegion == null) {
        break missingId;
      }

      id = R.id.ll_gender_content;
      View llGenderContent = ViewBindings.findChildViewById(rootView, id);
      if (llGenderContent == null) {
        break missingId;
      }

      // The typed lookups here, like the earlier ones, check only presence and class, not
      // visibility or content; a hidden view still satisfies the lookup.
      id = R.id.iv_male_select_lock;
      ImageView ivMaleSelectLock = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleSelectLock == null) {
        break missingId;
      }

      id = R.id.tv_male_match_coins;
      TextView tvMaleMatchCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMaleMatchCoins == null) {
        break missingId;
      }

      id = R.id.fl_male_original_price;
      View flMaleOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (flMaleOriginalPrice == null) {
        break missingId;
      }

      id = R.id.iv_female_select_lock;
      ImageView ivFemaleSelectLock = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleSelectLock == null) {
        break missingId;
      }

      id = R.id.tv_female_match_coins;
      TextView tvFemaleMatchCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvFemaleMatchCoins == null) {
        break missingId;
      }

      id = R.id.fl_female_original_price;
      View flFemaleOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (flFemaleOriginalPrice == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ban_cover_view;
      View banCoverView = ViewBindings.findChildViewById(rootView, id);
      if (banCoverView == null) {
        break missingId;
      }

      id = R.id.ban_btn_cover_view;
      // The last lookup; passing it means every required id was found.
      View banBtnCoverView = ViewBindings.findChildViewById(rootView, id);
      if (banBtnCoverView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast of rootView to RelativeLayout throws
      // ClassCastException if bind was given a root of another class, even though all ids were
      // found.
      return new DialogGenderFilterBinding((RelativeLayout) rootView, firstDivider, secondDivider,
          thirdDivider, containerConstraint, frameFirst, frameSecond, iconFirst, iconSecond,
          iconThird, iconFourth, iconFifth, iconSixth, iconSeventh, optionLayoutFirst,
          optionLayoutSecond, panelRelative, rowFirst, rowSecond, containerSecond, rowThird,
          rowFourth, rowFifth, headerLayout, listView, footerLayout, textLabel1, textLabel2,
          textLabel3, textLabel4, textLabel5, textLabel6, textLabel7, textLabel8, textLabel9,
          textLabel10, textLabel11, textLabel12, separatorFirst, separatorSecond, separatorThird, clDialogContainer, rvSelectedRegion, llGenderContent, ivMaleSelectLock, tvMaleMatchCoins, flMaleOriginalPrice, ivFemaleSelectLock, tvFemaleMatchCoins, flFemaleOriginalPrice, ivLock, banCoverView, banBtnCoverView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with unset
    // fields; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

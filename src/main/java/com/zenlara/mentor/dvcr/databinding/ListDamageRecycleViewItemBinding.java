/*
 * Resolves twelve views of the list_damage_recycle_view_item layout, whose root is a
 * RelativeLayout. They include a nested RecyclerView, two TextViews, two ImageViews, four
 * RelativeLayouts and three plain Views. inflate builds the tree, and bind resolves each of the
 * twelve ids in field order before the private constructor stores them, so a missing view fails
 * creation instead of leaving a null field. This class only finds the RecyclerView and sets no
 * adapter or layout manager on it.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ListDamageRecycleViewItemBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings, this root is a RelativeLayout, matching both the
   * cast in bind and the type getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout categoryContainer;

  /**
   * Typed as plain View, so any view class with the id div_line satisfies bind; the same holds for
   * endLine and startLine.
   */
  @NonNull
  public final View divLine;

  @NonNull
  public final RelativeLayout downContainer;

  @NonNull
  public final ImageView downImage;

  @NonNull
  public final View endLine;

  @NonNull
  public final RecyclerView listOfSubCategory;

  @NonNull
  public final TextView listedDamageHeaderSubTitle;

  @NonNull
  public final TextView listedDamageReportHeaderTitle;

  @NonNull
  public final View startLine;

  @NonNull
  public final RelativeLayout textContainer;

  @NonNull
  public final RelativeLayout upContainer;

  @NonNull
  public final ImageView upImage;

  private ListDamageRecycleViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoryContainer, @NonNull View divLine,
      @NonNull RelativeLayout downContainer, @NonNull ImageView downImage, @NonNull View endLine,
      @NonNull RecyclerView listOfSubCategory, @NonNull TextView listedDamageHeaderSubTitle,
      @NonNull TextView listedDamageReportHeaderTitle, @NonNull View startLine,
      @NonNull RelativeLayout textContainer, @NonNull RelativeLayout upContainer,
      @NonNull ImageView upImage) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.divLine = divLine;
    this.downContainer = downContainer;
    this.downImage = downImage;
    this.endLine = endLine;
    this.listOfSubCategory = listOfSubCategory;
    this.listedDamageHeaderSubTitle = listedDamageHeaderSubTitle;
    this.listedDamageReportHeaderTitle = listedDamageReportHeaderTitle;
    this.startLine = startLine;
    this.textContainer = textContainer;
    this.upContainer = upContainer;
    this.upImage = upImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDamageRecycleViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDamageRecycleViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is kept to the explicit
    // addView below, so it happens once and only on request.
    View root = inflater.inflate(R.layout.list_damage_recycle_view_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDamageRecycleViewItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Twelve lookups run in field order. For instance, if the first five are found but
    // list_of_sub_category is not, the break happens with id set to R.id.list_of_sub_category, and
    // the last six ids are never searched.
    missingId: {
      id = R.id.category_container;
      RelativeLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.div_line;
      View divLine = ViewBindings.findChildViewById(rootView, id);
      if (divLine == null) {
        break missingId;
      }

      id = R.id.down_container;
      RelativeLayout downContainer = ViewBindings.findChildViewById(rootView, id);
      if (downContainer == null) {
        break missingId;
      }

      id = R.id.down_image;
      ImageView downImage = ViewBindings.findChildViewById(rootView, id);
      if (downImage == null) {
        break missingId;
      }

      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.list_of_sub_category;
      // Assigning the found view to a RecyclerView variable casts it, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      RecyclerView listOfSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (listOfSubCategory == null) {
        break missingId;
      }

      id = R.id.listed_damage_header_sub_title;
      TextView listedDamageHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (listedDamageHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.listed_damage_report_header_title;
      TextView listedDamageReportHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (listedDamageReportHeaderTitle == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.text_container;
      RelativeLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.up_container;
      RelativeLayout upContainer = ViewBindings.findChildViewById(rootView, id);
      if (upContainer == null) {
        break missingId;
      }

      id = R.id.up_image;
      ImageView upImage = ViewBindings.findChildViewById(rootView, id);
      if (upImage == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; otherwise the cast throws ClassCastException,
      // even after every child lookup succeeded.
      return new ListDamageRecycleViewItemBinding((RelativeLayout) rootView, categoryContainer,
          divLine, downContainer, downImage, endLine, listOfSubCategory, listedDamageHeaderSubTitle,
          listedDamageReportHeaderTitle, startLine, textContainer, upContainer, upImage);
    }
    // getResourceName converts the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

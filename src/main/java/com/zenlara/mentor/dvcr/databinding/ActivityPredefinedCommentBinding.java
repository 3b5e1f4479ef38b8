/*
 * Gives typed access to the views of the activity_predefined_comment layout, whose top view is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind resolves nine
 * children by id in a fixed order and throws on the first that is missing.
 * itemPredefinedCommentContainer is the root itself, taken by a cast rather than a search, so it
 * and getRoot refer to the same view. The private constructor assigns every field once.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import com.zenlara.mentor.dvcr.R;

public final class ActivityPredefinedCommentBinding implements ViewBinding {
  /**
   * Same object as itemPredefinedCommentContainer; both are the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout aboveToolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final RelativeLayout itemCommentEtvContainer;

  /**
   * Refers to the root, not to a child, so changes made through it affect the whole inflated tree.
   */
  @NonNull
  public final ConstraintLayout itemPredefinedCommentContainer;

  @NonNull
  public final LinearLayout otherContainer;

  @NonNull
  public final Button otherReportDamageButton;

  @NonNull
  public final RecyclerView predefinedList;

  @NonNull
  public final EditText subCategoryCommentEditText;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, and only after all nine lookups return non-null.
   */
  private ActivityPredefinedCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout aboveToolbar, @NonNull ImageView backButton,
      @NonNull TextView categoryTitle, @NonNull TextView doneBtn,
      @NonNull RelativeLayout itemCommentEtvContainer,
      @NonNull ConstraintLayout itemPredefinedCommentContainer,
      @NonNull LinearLayout otherContainer, @NonNull Button otherReportDamageButton,
      @NonNull RecyclerView predefinedList, @NonNull EditText subCategoryCommentEditText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.aboveToolbar = aboveToolbar;
    this.backButton = backButton;
    this.categoryTitle = categoryTitle;
    this.doneBtn = doneBtn;
    this.itemCommentEtvContainer = itemCommentEtvContainer;
    this.itemPredefinedCommentContainer = itemPredefinedCommentContainer;
    this.otherContainer = otherContainer;
    this.otherReportDamageButton = otherReportDamageButton;
    this.predefinedList = predefinedList;
    this.subCategoryCommentEditText = subCategoryCommentEditText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPredefinedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPredefinedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_predefined_comment, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPredefinedCommentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Children are searched below the root only; the first missing one in the order written is the
    // one reported.
    missingId: {
      id = R.id.above_toolbar;
      RelativeLayout aboveToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboveToolbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.done_btn;
      // Typed as TextView, so the view under done_btn must be a TextView or a subclass, otherwise
      // assignment throws ClassCastException.
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.item_comment_etv_container;
      RelativeLayout itemCommentEtvContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentEtvContainer == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById never matches the root's own id; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemPredefinedCommentContainer = (ConstraintLayout) rootView;

      id = R.id.other_container;
      LinearLayout otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.other_report_damage_button;
      Button otherReportDamageButton = ViewBindings.findChildViewById(rootView, id);
      if (otherReportDamageButton == null) {
        break missingId;
      }

      id = R.id.predefined_list;
      // The lookup result is cast to RecyclerView at assignment, so a different view type under
      // this id throws instead of breaking out.
      RecyclerView predefinedList = ViewBindings.findChildViewById(rootView, id);
      if (predefinedList == null) {
        break missingId;
      }

      id = R.id.sub_category_comment_edit_text;
      EditText subCategoryCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryCommentEditText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is passed both as rootView and as
      // itemPredefinedCommentContainer.
      return new ActivityPredefinedCommentBinding((ConstraintLayout) rootView, aboveToolbar,
          backButton, categoryTitle, doneBtn, itemCommentEtvContainer, itemPredefinedCommentContainer,
          otherContainer, otherReportDamageButton, predefinedList, subCategoryCommentEditText,
          title);
    }
    // id keeps the value set before the failed lookup, so getResourceName yields that view's
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

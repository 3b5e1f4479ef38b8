/*
 * Exposes four views of the guided_category_list_item layout: a title TextView, two ImageViews and
 * a second TextView. inflate creates the tree and hands it to bind, and bind can also wrap a tree
 * obtained elsewhere. bind requires all four ids, in field order, before calling the private
 * constructor.
 */
package com.zenlara.mentor.dvcr.databinding;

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

import com.zenlara.mentor.dvcr.R;

public final class GuidedCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ImageView subCategoryHasDamage;

  @NonNull
  public final ImageView subCategoryNoDamage;

  @NonNull
  public final TextView subCategoryNotApplicable;

  private GuidedCategoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitle, @NonNull ImageView subCategoryHasDamage,
      @NonNull ImageView subCategoryNoDamage, @NonNull TextView subCategoryNotApplicable) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.subCategoryHasDamage = subCategoryHasDamage;
    this.subCategoryNoDamage = subCategoryNoDamage;
    this.subCategoryNotApplicable = subCategoryNotApplicable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidedCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is standalone and has no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidedCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without adding it. The explicit addView below adds it only when asked.
    View root = inflater.inflate(R.layout.guided_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedCategoryListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Worked case: with category_title and sub_category_has_damage present but
    // sub_category_no_damage absent, the third check breaks out with id equal to
    // R.id.sub_category_no_damage. sub_category_not_applicable is never looked up.
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.sub_category_has_damage;
      ImageView subCategoryHasDamage = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryHasDamage == null) {
        break missingId;
      }

      id = R.id.sub_category_no_damage;
      ImageView subCategoryNoDamage = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryNoDamage == null) {
        break missingId;
      }

      id = R.id.sub_category_not_applicable;
      TextView subCategoryNotApplicable = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryNotApplicable == null) {
        break missingId;
      }

      // The cast holds only when the given root is a ConstraintLayout. Otherwise
      // ClassCastException is thrown, even though all four lookups have passed.
      return new GuidedCategoryListItemBinding((ConstraintLayout) rootView, categoryTitle,
          subCategoryHasDamage, subCategoryNoDamage, subCategoryNotApplicable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

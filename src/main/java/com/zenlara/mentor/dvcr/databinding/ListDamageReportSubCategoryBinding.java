/*
 * Gives typed access to the one TextView of the list_damage_report_sub_category layout, whose root
 * is a LinearLayout. Both inflate methods end in bind, which checks that single id and throws
 * before constructing if it is absent.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ListDamageReportSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subCategoryName;

  private ListDamageReportSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subCategoryName) {
    this.rootView = rootView;
    this.subCategoryName = subCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDamageReportSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDamageReportSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for the root's layout params. The addView below does the attaching,
    // and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_damage_report_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDamageReportSubCategoryBinding bind(@NonNull View rootView) {
    // With only one required view there is no chain of lookups, so the missing case throws
    // directly instead of breaking out of a labeled block.
    int id = R.id.sub_category_name;
    TextView subCategoryName = ViewBindings.findChildViewById(rootView, id);
    if (subCategoryName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root given to bind is not a LinearLayout.
    return new ListDamageReportSubCategoryBinding((LinearLayout) rootView, subCategoryName);
  }
}

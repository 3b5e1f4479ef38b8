/*
 * Exposes the header, close icon, file-report button and its container, and the category
 * RecyclerView of the gudied_report_list_view layout. inflate creates the layout detached and
 * optionally adds it to a parent, then calls bind. bind finds each of the five children by id and
 * either returns a binding or throws on the first missing one. The RecyclerView is only referenced
 * here; adapters and layout managers must be set by the caller.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class GudiedReportListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child located by its own id, distinct from the root ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout categoryListTitle;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button fileReportButton;

  @NonNull
  public final LinearLayout fileReportButtonContainer;

  @NonNull
  public final RecyclerView reportCategoriesRecyclerView;

  private GudiedReportListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryListTitle, @NonNull ImageView closeIcon,
      @NonNull Button fileReportButton, @NonNull LinearLayout fileReportButtonContainer,
      @NonNull RecyclerView reportCategoriesRecyclerView) {
    this.rootView = rootView;
    this.categoryListTitle = categoryListTitle;
    this.closeIcon = closeIcon;
    this.fileReportButton = fileReportButton;
    this.fileReportButtonContainer = fileReportButtonContainer;
    this.reportCategoriesRecyclerView = reportCategoriesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GudiedReportListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, giving a detached view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GudiedReportListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout root. The addView below then
    // attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gudied_report_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GudiedReportListViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and a null result breaks out with id unchanged. For example, a
    // layout lacking file_report_button_container fails on the fourth lookup and reports that id.
    missingId: {
      id = R.id.category_list_title;
      ConstraintLayout categoryListTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryListTitle == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.file_report_button;
      Button fileReportButton = ViewBindings.findChildViewById(rootView, id);
      if (fileReportButton == null) {
        break missingId;
      }

      id = R.id.file_report_button_container;
      LinearLayout fileReportButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileReportButtonContainer == null) {
        break missingId;
      }

      id = R.id.report_categories_recycler_view;
      RecyclerView reportCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportCategoriesRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than found, so a non-ConstraintLayout top view throws
      // ClassCastException after all five children were found.
      return new GudiedReportListViewBinding((ConstraintLayout) rootView, categoryListTitle,
          closeIcon, fileReportButton, fileReportButtonContainer, reportCategoriesRecyclerView);
    }
    // Resolves the failing id to its resource name for a readable message. An id missing from the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

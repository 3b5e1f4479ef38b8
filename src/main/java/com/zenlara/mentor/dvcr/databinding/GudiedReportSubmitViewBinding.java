/*
 * Binds six views of the gudied_report_submit_view layout: two ImageViews, a Button, a nested
 * ConstraintLayout and two TextViews. Creation runs one way: inflate builds the tree, bind
 * verifies that each required id is present under the root, and the private constructor stores the
 * found views. Because bind stops at the first absent id, a partly bound instance cannot exist,
 * and the root and view references stay fixed for its lifetime.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class GudiedReportSubmitViewBinding implements ViewBinding {
  /**
   * The root type here fixes both the cast in bind and the return type of getRoot, so the two must
   * change together if the layout root changes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button continueInspectionButton;

  @NonNull
  public final ConstraintLayout guidedReportSubmitPageHeader;

  @NonNull
  public final TextView inspectionResultDetailText;

  @NonNull
  public final TextView inspectionResultText;

  @NonNull
  public final ImageView reportHamburgerMenu;

  private GudiedReportSubmitViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull Button continueInspectionButton,
      @NonNull ConstraintLayout guidedReportSubmitPageHeader,
      @NonNull TextView inspectionResultDetailText, @NonNull TextView inspectionResultText,
      @NonNull ImageView reportHamburgerMenu) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.continueInspectionButton = continueInspectionButton;
    this.guidedReportSubmitPageHeader = guidedReportSubmitPageHeader;
    this.inspectionResultDetailText = inspectionResultDetailText;
    this.inspectionResultText = inspectionResultText;
    this.reportHamburgerMenu = reportHamburgerMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GudiedReportSubmitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built standalone and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GudiedReportSubmitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent still lets the inflater apply the root's
    // layout params. Attaching happens only in the explicit addView below.
    View root = inflater.inflate(R.layout.gudied_report_submit_view, parent, false);
    // A true flag with a null parent makes addView run on null, which throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GudiedReportSubmitViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Each step stores the id before searching, so whichever lookup fails first is the one
    // reported. For example, a layout lacking inspection_result_detail_text stops at the fourth
    // step, even if inspection_result_text is also missing.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.continue_inspection_button;
      Button continueInspectionButton = ViewBindings.findChildViewById(rootView, id);
      if (continueInspectionButton == null) {
        break missingId;
      }

      id = R.id.guided_report_submit_page_header;
      ConstraintLayout guidedReportSubmitPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (guidedReportSubmitPageHeader == null) {
        break missingId;
      }

      id = R.id.inspection_result_detail_text;
      TextView inspectionResultDetailText = ViewBindings.findChildViewById(rootView, id);
      if (inspectionResultDetailText == null) {
        break missingId;
      }

      id = R.id.inspection_result_text;
      TextView inspectionResultText = ViewBindings.findChildViewById(rootView, id);
      if (inspectionResultText == null) {
        break missingId;
      }

      id = R.id.report_hamburger_menu;
      ImageView reportHamburgerMenu = ViewBindings.findChildViewById(rootView, id);
      if (reportHamburgerMenu == null) {
        break missingId;
      }

      return new GudiedReportSubmitViewBinding((ConstraintLayout) rootView, closeIcon,
          continueInspectionButton, guidedReportSubmitPageHeader, inspectionResultDetailText,
          inspectionResultText, reportHamburgerMenu);
    }
    // getResourceName turns the int id into its resource name, so the thrown message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

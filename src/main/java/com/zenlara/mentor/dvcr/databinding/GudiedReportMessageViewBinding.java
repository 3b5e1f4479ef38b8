/*
 * Gives typed access to five views of the gudied_report_message_view layout, each found by id.
 * Both inflate methods end in bind, and a caller holding an existing tree can call bind directly.
 * bind checks every required id first and only then builds the instance through the private
 * constructor, so an instance never holds a missing view.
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

public final class GudiedReportMessageViewBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it as a ConstraintLayout
   * rather than the plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button continueInspectionButton;

  @NonNull
  public final ConstraintLayout guidedReportExitPageHeader;

  @NonNull
  public final TextView messageSlowDownText;

  @NonNull
  public final ImageView reportHamburgerMenu;

  private GudiedReportMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull Button continueInspectionButton,
      @NonNull ConstraintLayout guidedReportExitPageHeader,
      @NonNull TextView messageSlowDownText, @NonNull ImageView reportHamburgerMenu) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.continueInspectionButton = continueInspectionButton;
    this.guidedReportExitPageHeader = guidedReportExitPageHeader;
    this.messageSlowDownText = messageSlowDownText;
    this.reportHamburgerMenu = reportHamburgerMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GudiedReportMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GudiedReportMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the step below, which is why false is passed here whatever the caller asked.
    View root = inflater.inflate(R.layout.gudied_report_message_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GudiedReportMessageViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // For example, if close_icon is found but continue_inspection_button is not, the break leaves
    // id at R.id.continue_inspection_button. The remaining three ids are never looked up, and the
    // exception names that view.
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

      id = R.id.guided_report_exit_page_header;
      ConstraintLayout guidedReportExitPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (guidedReportExitPageHeader == null) {
        break missingId;
      }

      id = R.id.message_slow_down_text;
      TextView messageSlowDownText = ViewBindings.findChildViewById(rootView, id);
      if (messageSlowDownText == null) {
        break missingId;
      }

      id = R.id.report_hamburger_menu;
      ImageView reportHamburgerMenu = ViewBindings.findChildViewById(rootView, id);
      if (reportHamburgerMenu == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new GudiedReportMessageViewBinding((ConstraintLayout) rootView, closeIcon,
          continueInspectionButton, guidedReportExitPageHeader, messageSlowDownText,
          reportHamburgerMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

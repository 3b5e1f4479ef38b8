/*
 * Gives typed access to the close icon, the two exit texts, the header container and the quit
 * button of the gudied_report_exit_view layout. inflate creates the layout and hands its root to
 * bind. bind resolves the five children in order and returns a binding only when all of them
 * exist. Otherwise it throws a NullPointerException that names the first id it could not find.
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

public final class GudiedReportExitViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView exitInspectionDetailText;

  @NonNull
  public final TextView exitInspectionHeaderText;

  /**
   * A ConstraintLayout found inside the layout by its own id, separate from the root
   * ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout guidedReportExitPageHeader;

  @NonNull
  public final Button quitInspectionButton;

  private GudiedReportExitViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView exitInspectionDetailText,
      @NonNull TextView exitInspectionHeaderText,
      @NonNull ConstraintLayout guidedReportExitPageHeader, @NonNull Button quitInspectionButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.exitInspectionDetailText = exitInspectionDetailText;
    this.exitInspectionHeaderText = exitInspectionHeaderText;
    this.guidedReportExitPageHeader = guidedReportExitPageHeader;
    this.quitInspectionButton = quitInspectionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GudiedReportExitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false, so the view is created without parent layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GudiedReportExitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so root is the layout's own top view, and attaching is
    // done below only on request. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.gudied_report_exit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GudiedReportExitViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path, with
    // id still set to the id that failed, for example R.id.exit_inspection_header_text if only
    // that view is missing.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.exit_inspection_detail_text;
      TextView exitInspectionDetailText = ViewBindings.findChildViewById(rootView, id);
      if (exitInspectionDetailText == null) {
        break missingId;
      }

      id = R.id.exit_inspection_header_text;
      TextView exitInspectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (exitInspectionHeaderText == null) {
        break missingId;
      }

      id = R.id.guided_report_exit_page_header;
      ConstraintLayout guidedReportExitPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (guidedReportExitPageHeader == null) {
        break missingId;
      }

      id = R.id.quit_inspection_button;
      Button quitInspectionButton = ViewBindings.findChildViewById(rootView, id);
      if (quitInspectionButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a
      // ConstraintLayout throws ClassCastException here even though every child was found.
      return new GudiedReportExitViewBinding((ConstraintLayout) rootView, closeIcon,
          exitInspectionDetailText, exitInspectionHeaderText, guidedReportExitPageHeader,
          quitInspectionButton);
    }
    // The message uses the resource name, not the raw integer, so the failing view can be
    // identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

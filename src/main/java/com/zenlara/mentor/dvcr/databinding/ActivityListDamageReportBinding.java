/*
 * Gives typed access to the views of the activity_list_damage_report layout, whose top view is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind resolves thirteen
 * children by id in a fixed order and throws on the first one that is absent, naming its resource.
 * dspInspection is not searched for: it is the root view itself, so that field and getRoot return
 * the same object. All references are final and set once by the private constructor.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.ui.custom.NestedExpandableListView;

public final class ActivityListDamageReportBinding implements ViewBinding {
  /**
   * Same object as dspInspection; both come from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText commentEtv;

  @NonNull
  public final ImageView dspCancelButton;

  @NonNull
  public final RelativeLayout dspCommentContainer;

  @NonNull
  public final RelativeLayout dspHeader;

  /**
   * Refers to the root LinearLayout rather than to a child, so changes made through this field
   * apply to the whole inflated tree.
   */
  @NonNull
  public final LinearLayout dspInspection;

  @NonNull
  public final ScrollView dspInspectionScrollContainer;

  @NonNull
  public final RelativeLayout informationIcon;

  @NonNull
  public final TextView paringType;

  @NonNull
  public final Button reportBtn;

  @NonNull
  public final NestedExpandableListView reportCategoryList;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout welcomePage;

  /**
   * Private, so an instance exists only once bind has found every child; dspInspection and
   * rootView receive the same reference.
   */
  private ActivityListDamageReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button cancelBtn, @NonNull EditText commentEtv,
      @NonNull ImageView dspCancelButton, @NonNull RelativeLayout dspCommentContainer,
      @NonNull RelativeLayout dspHeader, @NonNull LinearLayout dspInspection,
      @NonNull ScrollView dspInspectionScrollContainer, @NonNull RelativeLayout informationIcon,
      @NonNull TextView paringType, @NonNull Button reportBtn,
      @NonNull NestedExpandableListView reportCategoryList, @NonNull TextView title,
      @NonNull LinearLayout welcomePage) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.cancelBtn = cancelBtn;
    this.commentEtv = commentEtv;
    this.dspCancelButton = dspCancelButton;
    this.dspCommentContainer = dspCommentContainer;
    this.dspHeader = dspHeader;
    this.dspInspection = dspInspection;
    this.dspInspectionScrollContainer = dspInspectionScrollContainer;
    this.informationIcon = informationIcon;
    this.paringType = paringType;
    this.reportBtn = reportBtn;
    this.reportCategoryList = reportCategoryList;
    this.title = title;
    this.welcomePage = welcomePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListDamageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListDamageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_list_damage_report, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the add, so a missing child throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityListDamageReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Children are matched only below the root, never the root itself; if several are missing, the
    // first in the order written is the one reported.
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.comment_etv;
      EditText commentEtv = ViewBindings.findChildViewById(rootView, id);
      if (commentEtv == null) {
        break missingId;
      }

      id = R.id.dsp_cancel_button;
      ImageView dspCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dspCancelButton == null) {
        break missingId;
      }

      id = R.id.dsp_comment_container;
      RelativeLayout dspCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dspCommentContainer == null) {
        break missingId;
      }

      id = R.id.dsp_header;
      RelativeLayout dspHeader = ViewBindings.findChildViewById(rootView, id);
      if (dspHeader == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, because findChildViewById never checks the
      // root's own id; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout dspInspection = (LinearLayout) rootView;

      id = R.id.dsp_inspection_scroll_container;
      ScrollView dspInspectionScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (dspInspectionScrollContainer == null) {
        break missingId;
      }

      id = R.id.information_icon;
      RelativeLayout informationIcon = ViewBindings.findChildViewById(rootView, id);
      if (informationIcon == null) {
        break missingId;
      }

      id = R.id.paring_type;
      TextView paringType = ViewBindings.findChildViewById(rootView, id);
      if (paringType == null) {
        break missingId;
      }

      id = R.id.report_btn;
      Button reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.report_category_list;
      // The lookup result is cast to the declared type where it is assigned, so a view with this
      // id of another class throws ClassCastException here rather than returning null.
      NestedExpandableListView reportCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (reportCategoryList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.welcome_page;
      LinearLayout welcomePage = ViewBindings.findChildViewById(rootView, id);
      if (welcomePage == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null.
      return new ActivityListDamageReportBinding((LinearLayout) rootView, btnContainer, cancelBtn,
          commentEtv, dspCancelButton, dspCommentContainer, dspHeader, dspInspection,
          dspInspectionScrollContainer, informationIcon, paringType, reportBtn, reportCategoryList,
          title, welcomePage);
    }
    // id holds the last value assigned before the break, so getResourceName reports exactly the
    // view that failed, as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

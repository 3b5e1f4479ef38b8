/*
 * Gives typed access to the views of the activity_license_ocr_view layout, whose top view is a
 * ConstraintLayout. Either inflate method builds the view tree from that layout and hands its root
 * to bind. bind finds each required child by id under the root and, if all are present, stores
 * them in final fields of a new instance. If any child is absent, bind throws instead of returning
 * a partly filled object. getRoot returns the top view for callers that need the whole tree.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ActivityLicenseOcrViewBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; bind casts the passed view to ConstraintLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView customerPlatePhoto;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final LinearLayout manualInputVinContainer;

  @NonNull
  public final EditText manualInputVinEditText;

  @NonNull
  public final TextView ocrTitle;

  @NonNull
  public final Button rescanBtn;

  @NonNull
  public final ConstraintLayout topToolbar;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned
   * non-null; each field is set once here.
   */
  private ActivityLicenseOcrViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView closeButton,
      @NonNull Button confirmBtn, @NonNull ImageView customerPlatePhoto,
      @NonNull ImageButton editButton, @NonNull LinearLayout manualInputVinContainer,
      @NonNull EditText manualInputVinEditText, @NonNull TextView ocrTitle,
      @NonNull Button rescanBtn, @NonNull ConstraintLayout topToolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.confirmBtn = confirmBtn;
    this.customerPlatePhoto = customerPlatePhoto;
    this.editButton = editButton;
    this.manualInputVinContainer = manualInputVinContainer;
    this.manualInputVinEditText = manualInputVinEditText;
    this.ocrTitle = ocrTitle;
    this.rescanBtn = rescanBtn;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseOcrViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseOcrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build the root's
    // layout params; the single add happens below through addView.
    View root = inflater.inflate(R.layout.activity_license_ocr_view, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseOcrViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // findChildViewById searches the root's children and their descendants but not the root
    // itself; lookups run in the order written, so with both close_button and edit_button absent,
    // the error names close_button.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.customer_plate_photo;
      ImageView customerPlatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (customerPlatePhoto == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.manual_input_vin_container;
      LinearLayout manualInputVinContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualInputVinContainer == null) {
        break missingId;
      }

      id = R.id.manual_input_vin_edit_text;
      EditText manualInputVinEditText = ViewBindings.findChildViewById(rootView, id);
      if (manualInputVinEditText == null) {
        break missingId;
      }

      id = R.id.ocr_title;
      TextView ocrTitle = ViewBindings.findChildViewById(rootView, id);
      if (ocrTitle == null) {
        break missingId;
      }

      id = R.id.rescan_btn;
      Button rescanBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescanBtn == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityLicenseOcrViewBinding((ConstraintLayout) rootView, buttonContainer,
          closeButton, confirmBtn, customerPlatePhoto, editButton, manualInputVinContainer,
          manualInputVinEditText, ocrTitle, rescanBtn, topToolbar);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // package:type/entry string, for example ending in id/close_button, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

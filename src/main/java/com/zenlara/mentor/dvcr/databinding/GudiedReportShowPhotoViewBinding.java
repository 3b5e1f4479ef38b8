/*
 * Binds six views of the gudied_report_show_photo_view layout: two ImageViews, two Buttons, a
 * LinearLayout and a RelativeLayout under a ConstraintLayout root. The inflate methods create the
 * tree and pass it on to bind, which can also be called on a tree the caller already has. bind
 * resolves all six ids in a fixed order and fails on the first one that is absent, so an instance
 * exists only when every view was found.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class GudiedReportShowPhotoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainers;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView itemCurrentImage;

  @NonNull
  public final RelativeLayout photoUiMenu;

  @NonNull
  public final Button reShotButton;

  @NonNull
  public final Button useCurrentPhotoButton;

  private GudiedReportShowPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainers, @NonNull ImageView closeIcon,
      @NonNull ImageView itemCurrentImage, @NonNull RelativeLayout photoUiMenu,
      @NonNull Button reShotButton, @NonNull Button useCurrentPhotoButton) {
    this.rootView = rootView;
    this.buttonContainers = buttonContainers;
    this.closeIcon = closeIcon;
    this.itemCurrentImage = itemCurrentImage;
    this.photoUiMenu = photoUiMenu;
    this.reShotButton = reShotButton;
    this.useCurrentPhotoButton = useCurrentPhotoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GudiedReportShowPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching. The returned root is
    // detached, and the caller must add it to a view hierarchy for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GudiedReportShowPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted. The parent serves only to give the root
    // layout params, and the addView below does the attaching once.
    View root = inflater.inflate(R.layout.gudied_report_show_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GudiedReportShowPhotoViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Lookups run in field order, starting with button_containers. If, say, item_current_image is
    // missing, id still holds R.id.item_current_image at the break, and photo_ui_menu and the two
    // buttons are never searched.
    missingId: {
      id = R.id.button_containers;
      LinearLayout buttonContainers = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainers == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.item_current_image;
      ImageView itemCurrentImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrentImage == null) {
        break missingId;
      }

      id = R.id.photo_ui_menu;
      RelativeLayout photoUiMenu = ViewBindings.findChildViewById(rootView, id);
      if (photoUiMenu == null) {
        break missingId;
      }

      id = R.id.re_shot_button;
      Button reShotButton = ViewBindings.findChildViewById(rootView, id);
      if (reShotButton == null) {
        break missingId;
      }

      id = R.id.use_current_photo_button;
      Button useCurrentPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (useCurrentPhotoButton == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout fails with ClassCastException if bind is handed a
      // tree whose root is another type.
      return new GudiedReportShowPhotoViewBinding((ConstraintLayout) rootView, buttonContainers,
          closeIcon, itemCurrentImage, photoUiMenu, reShotButton, useCurrentPhotoButton);
    }
    // Reached only through a break. getResourceName maps id back to its resource name for the
    // message, and the NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

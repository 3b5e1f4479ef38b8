/*
 * Binds the seven child views of the activity_main_screen layout, which sit under a
 * ConstraintLayout root, to public final fields. inflate creates the tree, attaches it only when
 * asked, and passes the root to bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. getRoot returns the root
 * for callers that need the whole screen.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ActivityMainScreenBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to ConstraintLayout only after all child
   * lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final RelativeLayout contactSupportSection;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ProgressBar mainScreenProgressBar;

  @NonNull
  public final Button startInspectionButton;

  /**
   * Private, so every instance has all seven children resolved and non-null.
   */
  private ActivityMainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersionText, @NonNull ImageView companyLogo,
      @NonNull TextView contactSupport, @NonNull RelativeLayout contactSupportSection,
      @NonNull Button logoutButton, @NonNull ProgressBar mainScreenProgressBar,
      @NonNull Button startInspectionButton) {
    this.rootView = rootView;
    this.appVersionText = appVersionText;
    this.companyLogo = companyLogo;
    this.contactSupport = contactSupport;
    this.contactSupportSection = contactSupportSection;
    this.logoutButton = logoutButton;
    this.mainScreenProgressBar = mainScreenProgressBar;
    this.startInspectionButton = startInspectionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_main_screen, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any add, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Searches only below the root; with app_version_text and logout_button both absent, the
    // message names app_version_text because it is checked first.
    missingId: {
      id = R.id.app_version_text;
      // The result is cast to the declared type at assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.contact_support;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.contact_support_section;
      RelativeLayout contactSupportSection = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportSection == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.main_screen_progress_bar;
      ProgressBar mainScreenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenProgressBar == null) {
        break missingId;
      }

      id = R.id.start_inspection_button;
      Button startInspectionButton = ViewBindings.findChildViewById(rootView, id);
      if (startInspectionButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast can still throw if the top
      // view is not a ConstraintLayout.
      return new ActivityMainScreenBinding((ConstraintLayout) rootView, appVersionText, companyLogo,
          contactSupport, contactSupportSection, logoutButton, mainScreenProgressBar,
          startInspectionButton);
    }
    // id was last set before the failed lookup, so its resource name, such as
    // package:id/company_logo, identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

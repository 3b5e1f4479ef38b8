/*
 * Binds the fragment_login_email layout to seventeen public view fields: the email and password
 * inputs, the scan icons, the sign-in button, the logo and the terms and support texts, plus their
 * containers. inflate builds the layout and passes its root to bind. bind resolves each child by
 * id in a fixed order and stops at the first one missing. The root ConstraintLayout is reachable
 * both through getRoot and through signinBackgroundView, because that field is filled with the
 * root itself rather than a looked-up child.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class FragmentLoginEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout buttonDivider;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final RelativeLayout emailContainer;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final LinearLayout logo;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final RelativeLayout pwContainer;

  @NonNull
  public final ImageView scanPw;

  @NonNull
  public final ImageView scanUsername;

  @NonNull
  public final TextView setupPassword;

  @NonNull
  public final Button signInButton;

  /**
   * Refers to the same object as rootView. bind assigns the cast root here instead of searching
   * for a child, so styling this view affects the whole screen.
   */
  @NonNull
  public final ConstraintLayout signinBackgroundView;

  @NonNull
  public final LinearLayout termContainer;

  @NonNull
  public final TextView terms;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup has
   * returned a non-null view.
   */
  private FragmentLoginEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersion, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout buttonDivider, @NonNull ImageView companyLogo,
      @NonNull TextView contactSupport, @NonNull RelativeLayout emailContainer,
      @NonNull EditText emailInput, @NonNull LinearLayout logo, @NonNull EditText passwordInput,
      @NonNull RelativeLayout pwContainer, @NonNull ImageView scanPw,
      @NonNull ImageView scanUsername, @NonNull TextView setupPassword,
      @NonNull Button signInButton, @NonNull ConstraintLayout signinBackgroundView,
      @NonNull LinearLayout termContainer, @NonNull TextView terms) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.bottomContainer = bottomContainer;
    this.buttonDivider = buttonDivider;
    this.companyLogo = companyLogo;
    this.contactSupport = contactSupport;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.logo = logo;
    this.passwordInput = passwordInput;
    this.pwContainer = pwContainer;
    this.scanPw = scanPw;
    this.scanUsername = scanUsername;
    this.setupPassword = setupPassword;
    this.signInButton = signInButton;
    this.signinBackgroundView = signinBackgroundView;
    this.termContainer = termContainer;
    this.terms = terms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the layout is inflated without parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attachment is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the view that
    // failed. For example, if scan_pw is absent, the eleven earlier lookups succeed, id holds
    // R.id.scan_pw, and that is the name reported.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.button_divider;
      LinearLayout buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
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

      id = R.id.email_container;
      RelativeLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.logo;
      LinearLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.pw_container;
      RelativeLayout pwContainer = ViewBindings.findChildViewById(rootView, id);
      if (pwContainer == null) {
        break missingId;
      }

      id = R.id.scan_pw;
      ImageView scanPw = ViewBindings.findChildViewById(rootView, id);
      if (scanPw == null) {
        break missingId;
      }

      id = R.id.scan_username;
      ImageView scanUsername = ViewBindings.findChildViewById(rootView, id);
      if (scanUsername == null) {
        break missingId;
      }

      id = R.id.setup_password;
      TextView setupPassword = ViewBindings.findChildViewById(rootView, id);
      if (setupPassword == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root is reused as this field. If the root
      // is not a ConstraintLayout, this cast throws ClassCastException before term_container and
      // terms are looked up.
      ConstraintLayout signinBackgroundView = (ConstraintLayout) rootView;

      id = R.id.term_container;
      LinearLayout termContainer = ViewBindings.findChildViewById(rootView, id);
      if (termContainer == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // This line is reached only after all sixteen child lookups succeed. The root is passed both
      // as rootView and, through signinBackgroundView, as a field.
      return new FragmentLoginEmailBinding((ConstraintLayout) rootView, appVersion, bottomContainer,
          buttonDivider, companyLogo, contactSupport, emailContainer, emailInput, logo,
          passwordInput, pwContainer, scanPw, scanUsername, setupPassword, signInButton,
          signinBackgroundView, termContainer, terms);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, for
    // example ending in id/terms. An id unknown to these resources throws
    // Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

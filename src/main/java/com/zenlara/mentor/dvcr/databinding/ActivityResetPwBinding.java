/*
 * Inflates or wraps the activity_reset_pw layout and holds its RelativeLayout root and four
 * required child views in final fields. Both inflate overloads end in bind, which looks the
 * children up by id in a fixed order and either builds the holder through the private constructor
 * or throws, naming the first id it could not find.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ActivityResetPwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextView title;

  private ActivityResetPwBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull EditText emailInput, @NonNull Button resetButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailInput = emailInput;
    this.resetButton = resetButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it detached, so
    // the caller has to add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_pw, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view is not a RelativeLayout, such as a
      // child passed in place of the layout root.
      return new ActivityResetPwBinding((RelativeLayout) rootView, backButton, emailInput,
          resetButton, title);
    }
    // Only a break reaches here, so id still holds the failed lookup; a missing email_input gives
    // a name of the form package:id/email_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

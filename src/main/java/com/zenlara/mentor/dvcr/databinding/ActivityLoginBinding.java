/*
 * Wraps the activity_login layout, whose only bound view is its FrameLayout root. inflate builds
 * the tree, optionally attaches it, and calls bind. bind checks the root for null and exposes it
 * both as loginLayout and through getRoot, so no child lookup can fail here.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlara.mentor.dvcr.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginLayout;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loginLayout) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Checks at run time, since the annotation does not stop a null argument; the exception
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast rather than a search: a root that is not a FrameLayout throws ClassCastException.
    FrameLayout loginLayout = (FrameLayout) rootView;

    return new ActivityLoginBinding((FrameLayout) rootView, loginLayout);
  }
}

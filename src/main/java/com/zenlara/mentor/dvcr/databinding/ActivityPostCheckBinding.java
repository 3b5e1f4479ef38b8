/*
 * Binds the activity_post_check layout: a RelativeLayout root holding a button container and two
 * buttons. bind resolves the three children by id and returns the binding only if all three are
 * present; otherwise it throws with the missing id's resource name. The inflate methods only build
 * the tree, attach it if asked, and call bind.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ActivityPostCheckBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to RelativeLayout after the three lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button noBtn;

  @NonNull
  public final Button yesBtn;

  private ActivityPostCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button noBtn, @NonNull Button yesBtn) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.noBtn = noBtn;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when present, only sets the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_post_check, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostCheckBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups cover descendants of the root, not the root; if both no_btn and yes_btn are missing,
    // no_btn is reported.
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.no_btn;
      Button noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      Button yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Reached only once all three children are found.
      return new ActivityPostCheckBinding((RelativeLayout) rootView, btnContainer, noBtn, yesBtn);
    }
    // id holds the last id tried, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

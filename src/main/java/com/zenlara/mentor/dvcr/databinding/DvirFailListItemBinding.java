/*
 * Inflates or wraps the dvir_fail_list_item layout and holds its LinearLayout root and two
 * required TextViews, failCat and failDesc. Both inflate overloads end in bind, which finds the
 * two by id and throws naming the first one missing.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class DvirFailListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView failCat;

  @NonNull
  public final TextView failDesc;

  /**
   * Private, so every instance comes from bind with both text views already checked non-null.
   */
  private DvirFailListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView failCat,
      @NonNull TextView failDesc) {
    this.rootView = rootView;
    this.failCat = failCat;
    this.failDesc = failDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DvirFailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DvirFailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the row stays
    // detached unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.dvir_fail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DvirFailListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.fail_cat;
      TextView failCat = ViewBindings.findChildViewById(rootView, id);
      if (failCat == null) {
        break missingId;
      }

      id = R.id.fail_desc;
      TextView failDesc = ViewBindings.findChildViewById(rootView, id);
      if (failDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new DvirFailListItemBinding((LinearLayout) rootView, failCat, failDesc);
    }
    // If fail_cat is missing the search stops there, so the message names fail_cat even when
    // fail_desc is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

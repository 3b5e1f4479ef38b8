/*
 * Inflates or wraps the dvir_predefined_comment_item layout and holds its LinearLayout root plus
 * an ImageView, a RelativeLayout and a TextView in final fields. Both inflate overloads end in
 * bind, which resolves the three children by id in a fixed order and either builds the holder or
 * throws naming the first id not found.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class DvirPredefinedCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Typed RelativeLayout, so it is always a different object from the LinearLayout root that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView itemTitle;

  private DvirPredefinedCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIcon, @NonNull RelativeLayout container,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.container = container;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DvirPredefinedCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DvirPredefinedCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dvir_predefined_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DvirPredefinedCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // itemTitle is searched from rootView, not from container, so its lookup does not depend on
      // it sitting inside container.
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new DvirPredefinedCommentItemBinding((LinearLayout) rootView, checkIcon, container,
          itemTitle);
    }
    // id names the first of check_icon, container and item_title that came back null, tried in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the button, image and text views of the force_upgrade_dialog layout,
 * so callers need no id lookups of their own. Both inflate overloads build the layout and pass its
 * root to bind. bind looks up each required child by id and either builds the binding through the
 * private constructor or throws on the first view that is absent.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ForceUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView powerSaverIcon;

  @NonNull
  public final TextView powerSaverTexttwo;

  private ForceUpgradeDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView powerSaverIcon, @NonNull TextView powerSaverTexttwo) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.powerSaverIcon = powerSaverIcon;
    this.powerSaverTexttwo = powerSaverTexttwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForceUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the dialog view is built without parent layout params and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForceUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent, and the addView below does any attaching. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.force_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpgradeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so leaving the labeled block reports that view. For
    // example, a layout with btn_ok but no power_saver_icon fails on the second lookup and names
    // power_saver_icon.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.power_saver_icon;
      ImageView powerSaverIcon = ViewBindings.findChildViewById(rootView, id);
      if (powerSaverIcon == null) {
        break missingId;
      }

      id = R.id.power_saver_texttwo;
      TextView powerSaverTexttwo = ViewBindings.findChildViewById(rootView, id);
      if (powerSaverTexttwo == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ForceUpgradeDialogBinding((RelativeLayout) rootView, btnOk, powerSaverIcon,
          powerSaverTexttwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the debug_activity_layout layout and holds its ConstraintLayout root and 33
 * required child views in final public fields. Thirteen TextView/Switch pairs share a name prefix
 * (alertEnable with alertSwitch, and so on), alongside five other TextViews, one LinearLayout and
 * one Button. Both inflate overloads end in bind, which resolves every child by id in one fixed
 * order and returns the holder only after all 33 lookups succeed; the first null stops the search
 * and throws. The private constructor, the field list and the argument list in bind must stay in
 * the same order.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class DebugActivityLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each ...Enable TextView has a ...Switch field with the same prefix; bind fetches the pair as
   * two separate ids, so either one can be missing on its own.
   */
  @NonNull
  public final TextView alertEnable;

  @NonNull
  public final Switch alertSwitch;

  @NonNull
  public final TextView autoStartStopEnable;

  @NonNull
  public final Switch autoStartStopSwitch;

  @NonNull
  public final TextView circlesEnable;

  @NonNull
  public final Switch circlesSwitch;

  /**
   * Declared as TextView, so whatever view the layout gives close_icon must be a TextView or a
   * subclass of it, or the assignment in bind throws.
   */
  @NonNull
  public final TextView closeIcon;

  @NonNull
  public final TextView currentMapRegion;

  /**
   * devMode is a plain TextView separate from the devModeEnable and devModeSwitch pair, looked up
   * under its own id dev_mode.
   */
  @NonNull
  public final TextView devMode;

  @NonNull
  public final TextView devModeEnable;

  @NonNull
  public final Switch devModeSwitch;

  @NonNull
  public final TextView dvirEnable;

  @NonNull
  public final Switch dvirSwitch;

  /**
   * The only LinearLayout field; it is bound like the others, with nothing here touching its
   * children.
   */
  @NonNull
  public final LinearLayout entitlementContainer;

  @NonNull
  public final TextView entitlementEnable;

  @NonNull
  public final Switch entitlementSwitch;

  @NonNull
  public final TextView entitlementTitle;

  @NonNull
  public final TextView fnolEnable;

  @NonNull
  public final Switch fnolSwitch;

  @NonNull
  public final TextView loginReminderEnable;

  @NonNull
  public final Switch loginReminderSwitch;

  @NonNull
  public final TextView mapRegionTitle;

  @NonNull
  public final TextView midnightLogoutEnable;

  @NonNull
  public final Switch midnightLogoutSwitch;

  @NonNull
  public final TextView scoringEnable;

  @NonNull
  public final Switch scoringSwitch;

  @NonNull
  public final TextView unitsEnable;

  @NonNull
  public final Switch unitsSwitch;

  /**
   * The only Button field; any click handling is attached by whoever holds the binding, since
   * nothing here sets a listener.
   */
  @NonNull
  public final Button updateEntitlementButton;

  @NonNull
  public final TextView vrmCoachingEnable;

  @NonNull
  public final Switch vrmCoachingSwitch;

  @NonNull
  public final TextView workCircleEnable;

  @NonNull
  public final Switch workCircleSwitch;

  /**
   * Private, so instances exist only through bind. With 18 TextView and 13 Switch parameters,
   * swapping two of the same type still compiles, so this list, the field assignments and the call
   * in bind have to be kept aligned by hand.
   */
  private DebugActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertEnable, @NonNull Switch alertSwitch,
      @NonNull TextView autoStartStopEnable, @NonNull Switch autoStartStopSwitch,
      @NonNull TextView circlesEnable, @NonNull Switch circlesSwitch,
      @NonNull TextView closeIcon, @NonNull TextView currentMapRegion, @NonNull TextView devMode,
      @NonNull TextView devModeEnable, @NonNull Switch devModeSwitch,
      @NonNull TextView dvirEnable, @NonNull Switch dvirSwitch,
      @NonNull LinearLayout entitlementContainer, @NonNull TextView entitlementEnable,
      @NonNull Switch entitlementSwitch, @NonNull TextView entitlementTitle,
      @NonNull TextView fnolEnable, @NonNull Switch fnolSwitch,
      @NonNull TextView loginReminderEnable, @NonNull Switch loginReminderSwitch,
      @NonNull TextView mapRegionTitle, @NonNull TextView midnightLogoutEnable,
      @NonNull Switch midnightLogoutSwitch, @NonNull TextView scoringEnable,
      @NonNull Switch scoringSwitch, @NonNull TextView unitsEnable, @NonNull Switch unitsSwitch,
      @NonNull Button updateEntitlementButton, @NonNull TextView vrmCoachingEnable,
      @NonNull Switch vrmCoachingSwitch, @NonNull TextView workCircleEnable,
      @NonNull Switch workCircleSwitch) {
    // Each field is assigned exactly once; the final fields cannot be rebound later, though the
    // views they point to stay mutable.
    this.rootView = rootView;
    this.alertEnable = alertEnable;
    this.alertSwitch = alertSwitch;
    this.autoStartStopEnable = autoStartStopEnable;
    this.autoStartStopSwitch = autoStartStopSwitch;
    this.circlesEnable = circlesEnable;
    this.circlesSwitch = circlesSwitch;
    this.closeIcon = closeIcon;
    this.currentMapRegion = currentMapRegion;
    this.devMode = devMode;
    this.devModeEnable = devModeEnable;
    this.devModeSwitch = devModeSwitch;
    this.dvirEnable = dvirEnable;
    this.dvirSwitch = dvirSwitch;
    this.entitlementContainer = entitlementContainer;
    this.entitlementEnable = entitlementEnable;
    this.entitlementSwitch = entitlementSwitch;
    this.entitlementTitle = entitlementTitle;
    this.fnolEnable = fnolEnable;
    this.fnolSwitch = fnolSwitch;
    this.loginReminderEnable = loginReminderEnable;
    this.loginReminderSwitch = loginReminderSwitch;
    this.mapRegionTitle = mapRegionTitle;
    this.midnightLogoutEnable = midnightLogoutEnable;
    this.midnightLogoutSwitch = midnightLogoutSwitch;
    this.scoringEnable = scoringEnable;
    this.scoringSwitch = scoringSwitch;
    this.unitsEnable = unitsEnable;
    this.unitsSwitch = unitsSwitch;
    this.updateEntitlementButton = updateEntitlementButton;
    this.vrmCoachingEnable = vrmCoachingEnable;
    this.vrmCoachingSwitch = vrmCoachingSwitch;
    this.workCircleEnable = workCircleEnable;
    this.workCircleSwitch = workCircleSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant return lets callers use the ConstraintLayout without casting, while the
    // ViewBinding interface still sees a View.
    return rootView;
  }

  @NonNull
  public static DebugActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no container layout params and is not attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if any, only supplies layout params;
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.debug_activity_layout, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DebugActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The labeled block lets each failed lookup break straight to the error path below, skipping
    // the return; the ids are tried in alphabetical order of their names.
    missingId: {
      id = R.id.alert_enable;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of the wrong type under an id throws ClassCastException here rather
      // than reaching the missing-view message.
      TextView alertEnable = ViewBindings.findChildViewById(rootView, id);
      if (alertEnable == null) {
        break missingId;
      }

      id = R.id.alert_switch;
      Switch alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      id = R.id.auto_start_stop_enable;
      TextView autoStartStopEnable = ViewBindings.findChildViewById(rootView, id);
      if (autoStartStopEnable == null) {
        break missingId;
      }

      id = R.id.auto_start_stop_switch;
      Switch autoStartStopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoStartStopSwitch == null) {
        break missingId;
      }

      id = R.id.circles_enable;
      TextView circlesEnable = ViewBindings.findChildViewById(rootView, id);
      if (circlesEnable == null) {
        break missingId;
      }

      id = R.id.circles_switch;
      Switch circlesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (circlesSwitch == null) {
        break missingId;
      }

      id = R.id.close_icon;
      TextView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.current_map_region;
      TextView currentMapRegion = ViewBindings.findChildViewById(rootView, id);
      if (currentMapRegion == null) {
        break missingId;
      }

      id = R.id.dev_mode;
      TextView devMode = ViewBindings.findChildViewById(rootView, id);
      if (devMode == null) {
        break missingId;
      }

      id = R.id.dev_mode_enable;
      TextView devModeEnable = ViewBindings.findChildViewById(rootView, id);
      if (devModeEnable == null) {
        break missingId;
      }

      id = R.id.dev_mode_switch;
      Switch devModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devModeSwitch == null) {
        break missingId;
      }

      id = R.id.dvir_enable;
      TextView dvirEnable = ViewBindings.findChildViewById(rootView, id);
      if (dvirEnable == null) {
        break missingId;
      }

      id = R.id.dvir_switch;
      Switch dvirSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dvirSwitch == null) {
        break missingId;
      }

      // Later lookups such as entitlement_enable still search from rootView, not from this
      // container, so finding them does not depend on this LinearLayout being their parent.
      id = R.id.entitlement_container;
      LinearLayout entitlementContainer = ViewBindings.findChildViewById(rootView, id);
      if (entitlementContainer == null) {
        break missingId;
      }

      id = R.id.entitlement_enable;
      TextView entitlementEnable = ViewBindings.findChildViewById(rootView, id);
      if (entitlementEnable == null) {
        break missingId;
      }

      id = R.id.entitlement_switch;
      Switch entitlementSwitch = ViewBindings.findChildViewById(rootView, id);
      if (entitlementSwitch == null) {
        break missingId;
      }

      id = R.id.entitlement_title;
      TextView entitlementTitle = ViewBindings.findChildViewById(rootView, id);
      if (entitlementTitle == null) {
        break missingId;
      }

      id = R.id.fnol_enable;
      TextView fnolEnable = ViewBindings.findChildViewById(rootView, id);
      if (fnolEnable == null) {
        break missingId;
      }

      id = R.id.fnol_switch;
      Switch fnolSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fnolSwitch == null) {
        break missingId;
      }

      id = R.id.login_reminder_enable;
      TextView loginReminderEnable = ViewBindings.findChildViewById(rootView, id);
      if (loginReminderEnable == null) {
        break missingId;
      }

      id = R.id.login_reminder_switch;
      Switch loginReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loginReminderSwitch == null) {
        break missingId;
      }

      // map_region_title and current_map_region are separate TextViews; neither is paired with a
      // Switch.
      id = R.id.map_region_title;
      TextView mapRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapRegionTitle == null) {
        break missingId;
      }

      id = R.id.midnight_logout_enable;
      TextView midnightLogoutEnable = ViewBindings.findChildViewById(rootView, id);
      if (midnightLogoutEnable == null) {
        break missingId;
      }

      id = R.id.midnight_logout_switch;
      Switch midnightLogoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (midnightLogoutSwitch == null) {
        break missingId;
      }

      id = R.id.scoring_enable;
      TextView scoringEnable = ViewBindings.findChildViewById(rootView, id);
      if (scoringEnable == null) {
        break missingId;
      }

      id = R.id.scoring_switch;
      Switch scoringSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scoringSwitch == null) {
        break missingId;
      }

      id = R.id.units_enable;
      TextView unitsEnable = ViewBindings.findChildViewById(rootView, id);
      if (unitsEnable == null) {
        break missingId;
      }

      id = R.id.units_switch;
      Switch unitsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unitsSwitch == null) {
        break missingId;
      }

      id = R.id.update_entitlement_button;
      Button updateEntitlementButton = ViewBindings.findChildViewById(rootView, id);
      if (updateEntitlementButton == null) {
        break missingId;
      }

      id = R.id.vrm_coaching_enable;
      TextView vrmCoachingEnable = ViewBindings.findChildViewById(rootView, id);
      if (vrmCoachingEnable == null) {
        break missingId;
      }

      id = R.id.vrm_coaching_switch;
      Switch vrmCoachingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vrmCoachingSwitch == null) {
        break missingId;
      }

      id = R.id.work_circle_enable;
      TextView workCircleEnable = ViewBindings.findChildViewById(rootView, id);
      if (workCircleEnable == null) {
        break missingId;
      }

      // Last lookup; if only work_circle_switch is missing, all 32 earlier views are found before
      // the break, and the message names this id.
      id = R.id.work_circle_switch;
      Switch workCircleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (workCircleSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout; the
      // argument order matches the constructor parameter order one for one.
      return new DebugActivityLayoutBinding((ConstraintLayout) rootView, alertEnable, alertSwitch,
          autoStartStopEnable, autoStartStopSwitch, circlesEnable, circlesSwitch, closeIcon,
          currentMapRegion, devMode, devModeEnable, devModeSwitch, dvirEnable, dvirSwitch,
          entitlementContainer, entitlementEnable, entitlementSwitch, entitlementTitle, fnolEnable,
          fnolSwitch, loginReminderEnable, loginReminderSwitch, mapRegionTitle,
          midnightLogoutEnable, midnightLogoutSwitch, scoringEnable, scoringSwitch, unitsEnable,
          unitsSwitch, updateEntitlementButton, vrmCoachingEnable, vrmCoachingSwitch,
          workCircleEnable, workCircleSwitch);
    }
    // Worked case: with dvir_switch and units_switch both missing, the search breaks at
    // dvir_switch, so id holds that value and the message reads "Missing required view with ID: "
    // plus a name of the form package:id/dvir_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Offers a developer settings screen that sets the session's dev mode and dev-entitlement flags
 * and builds test entitlements to push to EntitlementManager. onCreate binds every view and then
 * calls userInteraction, which restores the dev and entitlement switches from SessionManager and
 * attaches all listeners. The feature switches only copy their checked state into fields of this
 * activity. Nothing is sent until the update button combines those fields with fixed values into a
 * UserEntitlements object. Turning dev mode off also clears the dev-entitlement flag and closes
 * the screen.
 */
package com.zenlara.mentor.dvcr.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.EntitlementManager;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.network.model.UserEntitlements;

public class DebugActivity extends AppCompatActivity {


    /**
     * Reflects and controls SessionManager's dev flag, which is the only switch whose change can
     * close this screen.
     */
    private Switch devSwitch;

    /**
     * Controls SessionManager's dev-entitlement flag and shows or hides entitlementContainer,
     * which holds the per-feature switches.
     */
    private Switch entitlementSwitch;
    private TextView alertEnable;
    private TextView circlesEnable;
    private TextView dvirEnable;
    private TextView fnolEnable;

    private TextView midnightLogoutEnable;

    private TextView scoringEnable;
    private TextView unitsEnable;
    private LinearLayout entitlementContainer;
    private Switch alertSwitch;
    private Switch circlesSwitch;
    private Switch dvirSwitch;
    private Switch fnolSwitch;

    private Switch midnightLogoutSwitch;

    private Switch scoringSwitch;
    private Switch unitsSwitch;

    private TextView currentMapRegionText;
    private Button updateEntitlement;
    /**
     * These flags start false and change only through their switch listeners; the switches are not
     * preset from current entitlements, so untouched features are sent as false.
     */
    private boolean midnightLogoutState;
    private boolean loginReminderState;
    private boolean autoStartStopState;
    private boolean workCircleState;
    private boolean alertState;
    private boolean circlesState;
    private boolean dvirState;
    private boolean fnolState;
    /**
     * No statement in this class assigns scoringState, so "Trip" is the value passed to
     * UserEntitlements.
     */
    private String scoringState = "Trip";

    private Switch vrmCoachingSwitch;
    private TextView vrmCoachingEnable;

    private Switch loginReminderSwitch;
    private TextView loginReminderEnable;

    private Switch autoStartStopSwitch;
    private TextView autoStartStopEnable;

    /**
     * Set to "KILOMETERS" when unitsSwitch is checked and back to "MILES" when it is unchecked.
     */
    private String unitsState = "MILES";

    private Switch workCircleSwitch;
    private TextView workCircleEnable;

    private boolean vrmCoachingState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_activity_layout);
        TextView closeButton = findViewById(R.id.close_icon);
        closeButton.setOnClickListener(view -> finish());
        devSwitch = findViewById(R.id.dev_mode_switch);
        entitlementSwitch = findViewById(R.id.entitlement_switch);
        entitlementContainer = findViewById(R.id.entitlement_container);
        alertEnable = findViewById(R.id.alert_enable);
        alertSwitch = findViewById(R.id.alert_switch);
        circlesEnable = findViewById(R.id.circles_enable);
        circlesSwitch = findViewById(R.id.circles_switch);
        dvirEnable = findViewById(R.id.dvir_enable);
        dvirSwitch = findViewById(R.id.dvir_switch);
        fnolEnable = findViewById(R.id.fnol_enable);
        fnolSwitch = findViewById(R.id.fnol_switch);
        midnightLogoutEnable = findViewById(R.id.midnight_logout_enable);
        midnightLogoutSwitch = findViewById(R.id.midnight_logout_switch);
        scoringEnable = findViewById(R.id.scoring_enable);
        scoringSwitch = findViewById(R.id.scoring_switch);
        unitsEnable = findViewById(R.id.units_enable);
        unitsSwitch = findViewById(R.id.units_switch);
        updateEntitlement = findViewById(R.id.update_entitlement_button);
        currentMapRegionText = findViewById(R.id.current_map_region);

        vrmCoachingEnable = findViewById(R.id.vrm_coaching_enable);
        vrmCoachingSwitch = findViewById(R.id.vrm_coaching_switch);

        loginReminderEnable = findViewById(R.id.login_reminder_enable);
        loginReminderSwitch = findViewById(R.id.login_reminder_switch);

        autoStartStopEnable = findViewById(R.id.auto_start_stop_enable);
        autoStartStopSwitch = findViewById(R.id.auto_start_stop_switch);

        workCircleEnable = findViewById(R.id.work_circle_enable);
        workCircleSwitch = findViewById(R.id.work_circle_switch);


        // Called after every findViewById, because the listeners it attaches reference the view
        // fields directly.
        userInteraction();
    }

    private void userInteraction() {
        /*
        Dev Mode
         */
        devSwitch.setChecked(SessionManager.Companion.getInstance().isDev());
        devSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                SessionManager.Companion.getInstance().setDev(true);
            } else {
                // Leaving dev mode also clears the dev-entitlement flag, so the override cannot
                // stay active without dev mode, and then closes the screen.
                SessionManager.Companion.getInstance().setDev(false);
                SessionManager.Companion.getInstance().setDevEntitlement(false);
                finish();
            }
        });

        currentMapRegionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        /*
        Entitlement Switch
         */
        entitlementSwitch.setChecked(SessionManager.Companion.getInstance().isDevEntitlementEnabled());
        if (SessionManager.Companion.getInstance().isDevEntitlementEnabled()) {
            entitlementContainer.setVisibility(View.VISIBLE);
            updateEntitlement.setTextColor(getResources().getColor(R.color.dark_grey));
        } else {
            entitlementContainer.setVisibility(View.GONE);
        }
        entitlementSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                entitlementContainer.setVisibility(View.VISIBLE);
                updateEntitlement.setTextColor(getResources().getColor(R.color.dark_grey));
            } else {
                entitlementContainer.setVisibility(View.GONE);
            }
            // The flag is saved on every toggle, so the choice outlives this screen even if the
            // update button is never pressed.
            SessionManager.Companion.getInstance().setDevEntitlement(b);
        });

        // Each listener only stores its value locally; the entitlements change only when
        // updateEntitlement is clicked.
        alertSwitch.setOnCheckedChangeListener((compoundButton, b) -> alertState = b);
        circlesSwitch.setOnCheckedChangeListener((compoundButton, b) -> circlesState = b);
        dvirSwitch.setOnCheckedChangeListener((compoundButton, b) -> dvirState = b);
        fnolSwitch.setOnCheckedChangeListener((compoundButton, b) -> fnolState = b);
        midnightLogoutSwitch.setOnCheckedChangeListener((compoundButton, b) -> midnightLogoutState = b);
        vrmCoachingSwitch.setOnCheckedChangeListener((compoundButton, b) -> vrmCoachingState = b);
        loginReminderSwitch.setOnCheckedChangeListener((compoundButton, b) -> loginReminderState = b);
        autoStartStopSwitch.setOnCheckedChangeListener((compoundButton, b) -> autoStartStopState = b);
        workCircleSwitch.setOnCheckedChangeListener((compoundButton, b) -> workCircleState = b);
        unitsSwitch.setOnCheckedChangeListener((compoundButton, b) -> unitsState = b ? "KILOMETERS" : "MILES");

        updateEntitlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments are positional, so their order must match the constructor. Most flags
                // are sent as upper-case "TRUE"/"FALSE", the last three as lower-case
                // "true"/"false", and the remaining literals are passed unchanged.
                UserEntitlements userEntitlements = new UserEntitlements(
                        (Boolean.toString(alertState)).toUpperCase(), "TRUE",
                        (Boolean.toString(circlesState)).toUpperCase(), "Example Fleet Staging",
                        Boolean.toString(dvirState).toUpperCase(), "TRUE",
                        (Boolean.toString(fnolState)).toUpperCase(), 1234, "FALSE", "FALSE", "12.22",
                        (Boolean.toString(midnightLogoutState)).toUpperCase(), scoringState, unitsState,
                        "FALSE", (Boolean.toString(vrmCoachingState)).toUpperCase(),
                        Boolean.toString(loginReminderState).toLowerCase(), Boolean.toString(autoStartStopState).toLowerCase(),
                        Boolean.toString(workCircleState).toLowerCase());

                // Sends the assembled entitlements to the shared EntitlementManager instance.
                EntitlementManager.getInstance().updateUserEntitlementManager(userEntitlements);
                // The button colour is set to dark grey after each update, the same colour used
                // when the entitlement container is shown.
                updateEntitlement.setTextColor(getResources().getColor(R.color.dark_grey));
            }
        });
    }
}

/*
 * Opens DebugActivity, clicks its switches and buttons, and checks the results in three places:
 * SessionManager, the entitlement JSON stored under EntitlementManager.USER_ENTITLEMENT_KEY in the
 * default shared preferences, and the screen's views. The dev-mode switch comes first; the
 * entitlement switch then shows the container of per-entitlement switches, and the update button
 * stores the chosen values for the entitlement manager. Reopening the screen shows that the switch
 * states are restored from the session.
 */
package com.zenlara.mentor.dvcr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlara.mentor.dvcr.AppDriver;
import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.network.EntitlementManager;
import com.zenlara.mentor.dvcr.network.SessionManager;
import com.zenlara.mentor.dvcr.ui.activity.DebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug screen's dev-mode and dev-entitlement switches. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {
    /**
     * The session singleton outlives each opened screen, so its flags carry the switch states
     * between start() calls.
     */
    private final SessionManager session = SessionManager.Companion.getInstance();

    @Test
    public void devEntitlementsAreSetByHandAndHandedToTheEntitlementManager() {
        Activity debug = start();
        // The switch starts off, so this click turns dev mode on; the entitlement container stays
        // hidden until the entitlement switch is also turned on.
        debug.findViewById(R.id.dev_mode_switch).performClick();
        assertTrue(session.isDev());
        assertEquals(View.GONE, debug.findViewById(R.id.entitlement_container).getVisibility());
        debug.findViewById(R.id.entitlement_switch).performClick();
        assertEquals(View.VISIBLE, debug.findViewById(R.id.entitlement_container).getVisibility());
        // With dev entitlements on, the session reports that the server's entitlement call should
        // be ignored.
        assertTrue(session.shouldIgnoreEntitlementCall());

        debug.findViewById(R.id.update_entitlement_button).performClick();
        // Before any per-entitlement switch is touched, the stored JSON holds the company name and
        // a Dvir value of "FALSE".
        JsonObject handed = JsonParser.parseString(PreferenceManager.getDefaultSharedPreferences(debug)
                .getString(EntitlementManager.USER_ENTITLEMENT_KEY, "")).getAsJsonObject();
        assertEquals("Example Fleet Staging", handed.get("company").getAsString());
        assertEquals("FALSE", handed.get("Dvir").getAsString());
        // A positive last-update time shows that the entitlement manager took the stored values as
        // an update.
        assertTrue(EntitlementManager.getInstance().lastUpdateTimeStamp() > 0);

        Activity reopened = start();
        assertTrue(((Switch) reopened.findViewById(R.id.dev_mode_switch)).isChecked());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.entitlement_container).getVisibility());
    }

    @Test
    public void eachEntitlementSwitchSetsItsOwnEntitlement() {
        Activity debug = start();
        int[] switches = {R.id.alert_switch, R.id.dvir_switch, R.id.midnight_logout_switch, R.id.login_reminder_switch,
                R.id.work_circle_switch, R.id.units_switch};
        for (int id : switches) {
            // Each click turns one switch on, starting from the off state that a fresh screen
            // opens in.
            debug.findViewById(id).performClick();
        }
        debug.findViewById(R.id.update_entitlement_button).performClick();
        // Trace: the six switches set Audio_Alerts, Dvir, Midnight_Logout, Login_Reminder,
        // Work_Circles and Units, so those read TRUE, true or KILOMETERS. Circles, Fnol,
        // VRM_Coach_Manager and Auto_Shift_Start_Stop are untouched and read FALSE or false in
        // both expected strings.
        assertEquals("TRUE FALSE TRUE FALSE TRUE FALSE true false true KILOMETERS", kept(debug));
        for (int id : switches) {
            // A second click turns each switch off again, so every switched entitlement reads
            // false and Units goes back to MILES.
            debug.findViewById(id).performClick();
        }
        debug.findViewById(R.id.update_entitlement_button).performClick();
        assertEquals("FALSE FALSE FALSE FALSE FALSE FALSE false false false MILES", kept(debug));
    }

    /** The kept entitlements that the switches set, in the order of the screen's switches. */
    private static String kept(Activity debug) {
        JsonObject kept = JsonParser.parseString(PreferenceManager.getDefaultSharedPreferences(debug)
                .getString(EntitlementManager.USER_ENTITLEMENT_KEY, "")).getAsJsonObject();
        StringBuilder values = new StringBuilder();
        for (String name : new String[]{"Audio_Alerts", "Circles", "Dvir", "Fnol", "Midnight_Logout", "VRM_Coach_Manager",
                "Login_Reminder", "Auto_Shift_Start_Stop", "Work_Circles", "Units"}) {
            // Gson's get returns null for a missing name, and the call on it then throws, so this
            // helper also requires all ten keys to be present.
            values.append(values.length() > 0 ? " " : "").append(kept.get(name).getAsString());
        }
        return values.toString();
    }

    @Test
    public void devModeOffAlsoEndsDevEntitlementsAndClosesTheScreen() {
        // Both flags are set in the session before the screen opens, so it starts with dev mode
        // on, and the click below turns dev mode off.
        session.setDev(true);
        session.setDevEntitlement(true);
        Activity debug = start();
        debug.findViewById(R.id.dev_mode_switch).performClick();
        assertFalse(session.isDev());
        assertFalse(session.isDevEntitlementEnabled());
        // The screen is already finishing right after the click, with no looper idling in between.
        assertTrue(debug.isFinishing());
    }

    private static Activity start() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class));
    }
}

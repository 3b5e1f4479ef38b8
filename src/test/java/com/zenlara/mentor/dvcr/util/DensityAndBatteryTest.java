package com.zenlara.mentor.dvcr.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;

import com.zenlara.mentor.dvcr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sizes on screens whose density is not a whole number, and the battery-optimization state as the system gives it. */
@RunWith(RobolectricTestRunner.class)
public class DensityAndBatteryTest {

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPixelKeepsAFractionalDensity() {
        // 240 dpi: 1.5 px a dp
        assertEquals(15, MentorValues.INSTANCE.convertDpToPixel(10));
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void aDimensionInDpIsReadBackBelowDensityOne() {
        // 120 dpi: 0.75 px a dp
        assertEquals(80, MentorValues.INSTANCE.getPixelFromDimenNoMatterDensity(R.dimen.license_plate_view_height));
    }

    @Test
    public void batteryOptimizationStateIsTheSystemsOwn() {
        Application app = RuntimeEnvironment.getApplication();
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertTrue(SystemUtil.isIgnoringBatteryOptimizations(app));
        shadowOf(power).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        assertFalse(SystemUtil.isIgnoringBatteryOptimizations(app));
    }
}

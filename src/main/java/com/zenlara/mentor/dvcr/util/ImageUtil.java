/*
 * Draws onto new ARGB_8888 bitmaps through a Canvas: one method renders a drawable at a fixed
 * size, and another copies a bitmap lower down to leave blank space at the top. A third returns
 * the drawable resource used as the app's notification icon.
 */
package com.zenlara.mentor.dvcr.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.zenlara.mentor.dvcr.R;

import org.apache.log4j.Logger;

public class ImageUtil {

    private static Logger logger = Logger.getLogger(ImageUtil.class.getSimpleName());

    /*
     * Renders the drawable into a fixed 24x24 ARGB bitmap.
     */
    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        int dw = 24;
        int dh = 24;

        Bitmap bitmap = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap, so the drawable is scaled to fill the whole 24x24 canvas
        // rather than drawn at whatever bounds it had before.
        drawable.setBounds(0, 0, dw, dh);
        drawable.draw(canvas);

        return bitmap;
    }

    public static Bitmap addPaddingTopBitmap(Bitmap bitmap, int paddingTop) {
        // The height grows by paddingTop. For example, a 24x24 bitmap with paddingTop 8 becomes
        // 24x32 with the original drawn from y=8, leaving rows 0 to 7 transparent.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + paddingTop, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawBitmap(bitmap, 0, paddingTop, null);
        return bmpWithBorder;
    }

    public static int getAppNotificationIconResourceId() {
        return R.drawable.ic_dashboard_focus;
    }

}

/*
 * Looks up app resources through the shared EdMentorApp.context and turns a missing resource id
 * into a fallback value instead of an exception: an empty string, 0, null or a default size. Every
 * lookup dereferences the context with !!. The fallbacks therefore cover only NotFoundException,
 * and a null context still throws, except in convertDpToPixel, which catches every exception.
 */
package com.zenlara.mentor.dvcr.util

import android.content.res.Configuration
import android.content.res.Resources.NotFoundException
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.widget.Toast

import com.zenlara.mentor.dvcr.EdMentorApp

import java.util.Locale

object MentorValues {
    /**
     * Built fresh on each read as a copy of the current configuration with only the locale set to
     * English, so the app's own configuration is left unchanged.
     */
    private val englishConfiguration: Configuration
        get() {
            val configuration = EdMentorApp.context!!.resources.configuration
            val englishConfiguration = Configuration(configuration)
            englishConfiguration.setLocale(Locale("en"))
            return englishConfiguration

        }

    private fun showToast() {
        Toast.makeText(EdMentorApp.context, "Id not found!", Toast.LENGTH_SHORT).show()
    }

    fun getString(stringId: Int): String {
        var text = ""
        try {
            text = EdMentorApp.context!!.resources.getString(stringId)
        } catch (e: NotFoundException) {
        }
        return text
    }

    fun getString(stringId: Int, formatArg: Int): String {
        var text = ""
        try {
            text = EdMentorApp.context!!.resources.getString(stringId, formatArg)
        } catch (e: NotFoundException) {
        }

        return text
    }

    fun getString(stringId: Int, formatArg: Int, secondFormatArg: Int): String {
        var text = ""
        try {
            text = EdMentorApp.context!!.resources.getString(stringId, formatArg, secondFormatArg)
        } catch (e: NotFoundException) {
        }

        return text
    }


    /**
     * Reads the string through a context created for the English configuration, so the result
     * ignores the device language; unlike getString, a missing id throws here.
     */
    fun getEnglishString(stringId: Int): String {
        val englishConfiguration = englishConfiguration
        val newContext = EdMentorApp.context!!.createConfigurationContext(englishConfiguration)
        val localizedResources = newContext.resources
        return localizedResources.getString(stringId)
    }

    fun getColor(colorId: Int): Int {
        var color = 0
        try {
            color = EdMentorApp.context!!.resources.getColor(colorId)
        } catch (e: NotFoundException) {
        }

        return color
    }

    fun getDrawable(drawableId: Int): Drawable? {
        var drawable: Drawable? = null
        try {
            drawable = EdMentorApp.context!!.resources.getDrawable(drawableId)
        } catch (e: NotFoundException) {
        }

        return drawable
    }



    fun getPixelFromDimen(dimenId: Int): Int {
        // A missing dimension gives 10, not 0; the size is truncated, so 15.75 px gives 15.
        var dimenPixel = 10
        try {
            dimenPixel = EdMentorApp.context!!.resources.getDimension(dimenId).toInt()
        } catch (e: NotFoundException) {
        }

        return dimenPixel
    }

    fun convertDpToPixel(dp: Int): Int {
        var px: Int
        try {
            // Integer arithmetic with DENSITY_DEFAULT (160): 10 dp at 420 dpi gives 4200 / 160 =
            // 26, the fraction dropped.
            px = dp * EdMentorApp.context!!.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        } catch (e: Exception) {
            // Reached on any exception, a null context included; the fallback treats each dp as 20
            // px.
            px = dp * 20
        }

        return px
    }

    /**
     * The pixel size is divided by the density, then truncated: at 3.0, 48 px gives 16; at 2.625,
     * 42 px gives 16.
     */
    fun getPixelFromDimenNoMatterDensity(dimenId: Int): Int {
        var dimenPixel = 0
        try {
            dimenPixel =
                (EdMentorApp.context!!.resources.getDimension(dimenId) / EdMentorApp.context!!.resources.displayMetrics.density).toInt()
        } catch (e: NotFoundException) {
        }

        return dimenPixel
    }

    fun getPixelFromDimenByDensity(dimen: Int): Float {
        // No rounding: 16 at density 2.625 gives 42.0.
        return dimen * EdMentorApp.context!!.resources.displayMetrics.density
    }


}

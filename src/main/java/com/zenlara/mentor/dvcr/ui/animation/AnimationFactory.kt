/*
 * Builds and starts view animations with the classic view Animation classes: a pulsing
 * scale-and-fade heartbeat, slides whose offsets are fractions of the view's own size, and plain
 * fades. Each public method creates a new animation and starts it on the given view at once. Five
 * of the slide methods take a listener, and only moveFromLeftToRight lets it be null, so callers
 * can act when the motion ends. These animations move only what is drawn, not the view's layout
 * position, and only the heartbeat sets fillAfter, so the other views are drawn normally again
 * when they end.
 */
package com.zenlara.mentor.dvcr.ui.animation

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object AnimationFactory {
    /**
     * Scales from 0.8 to 1.0 about the view's centre (pivot 0.5 of its own size) and fades from
     * 0.9 to 1.0; AnimationSet(true) shares the accelerate interpolator with both children, and
     * the set's duration is applied to each.
     */
    private fun createScaleAnimation(duration: Long): Animation {
        val animationSet = AnimationSet(true)
        val scaleAnimation = ScaleAnimation(
            0.8f,
            1.0f,
            0.8f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        val alphaAnimation = AlphaAnimation(0.90f, 1.0f)
        // A REVERSE repeat alternates direction on each pass, which gives the pulse; the alpha
        // gets the same count so the two stay in step.
        scaleAnimation.repeatCount = 6
        scaleAnimation.repeatMode = Animation.REVERSE
        alphaAnimation.repeatCount = 6
        alphaAnimation.repeatMode = Animation.REVERSE
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.duration = duration
        // fillAfter keeps the last frame drawn after the pulse ends instead of snapping back.
        animationSet.fillAfter = true
        animationSet.interpolator = AccelerateInterpolator()
        return animationSet
    }

    fun doHeartBeatAnimation(view: View) {
        view.startAnimation(createScaleAnimation(500))
    }

    /**
     * Starts 70% of the view's width to the right and slides into place over 400 ms; a 200 px wide
     * view starts drawn 140 px to the right.
     */
    fun moveFromRightToLeft(view: View) {
        val transAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.7f,
            Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        transAnimation.duration = 400
        view.startAnimation(transAnimation)
    }

    /**
     * Slides from place to 70% of its width to the right; with no fillAfter the view is drawn back
     * in place when the listener gets the end event.
     */
    fun moveFromLeftToRight(view: View, listener: Animation.AnimationListener?) {
        val transAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.7f, Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        transAnimation.duration = 400
        transAnimation.setAnimationListener(listener)
        view.startAnimation(transAnimation)
    }

    /**
     * Starts two view heights below its position (Y delta 2f) and rises into place over 200 ms.
     */
    fun moveFromBottom(view: View, listener: Animation.AnimationListener) {
        val transAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            2f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        transAnimation.duration = 200
        transAnimation.setAnimationListener(listener)
        view.startAnimation(transAnimation)
    }

    /**
     * Drops by two view heights over 200 ms; the offset is not kept after the end.
     */
    fun moveToBottom(view: View, listener: Animation.AnimationListener) {
        val transAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            2f
        )
        transAnimation.duration = 200
        transAnimation.setAnimationListener(listener)
        view.startAnimation(transAnimation)
    }

    /**
     * Offsets are on the X axis: it starts twice its width to the left and slides into place over
     * 200 ms.
     */
    fun moveFromTop(view: View, listener: Animation.AnimationListener) {
        val transAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            -2f,
            Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        transAnimation.duration = 200
        transAnimation.setAnimationListener(listener)
        view.startAnimation(transAnimation)
    }

    /**
     * Moves left by twice its width along X over 200 ms, then is drawn in place again.
     */
    fun moveToTop(view: View, listener: Animation.AnimationListener) {
        val transAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            -2f, Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        transAnimation.duration = 200
        transAnimation.setAnimationListener(listener)
        view.startAnimation(transAnimation)
    }

    /**
     * Starts at 80% opacity, not full, and fades out over 400 ms; keeping the view hidden
     * afterwards needs a separate visibility change.
     */
    fun disappear(view: View) {
        val alphaAnimation = AlphaAnimation(0.8f, 0f)
        alphaAnimation.duration = 400
        view.startAnimation(alphaAnimation)
    }

    fun appear(view: View) {
        // Fades in from fully transparent over 400 ms.
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 400
        view.startAnimation(alphaAnimation)
    }
}

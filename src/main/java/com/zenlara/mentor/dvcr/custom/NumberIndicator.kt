/*
 * Inflates a badge layout into itself and shows a count in its text view, hiding the badge when
 * the count is zero; the size and background setters style that same text view.
 */
package com.zenlara.mentor.dvcr.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenlara.mentor.dvcr.R
import com.zenlara.mentor.dvcr.util.MentorValues

class NumberIndicator : RelativeLayout {
    private var rView: View? = null
    private var numberTv: TextView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }
    private fun init(context: Context) {
        rView = View.inflate(context,R.layout.number_indicator, this)
        numberTv = rView!!.findViewById<View>(R.id.valueTextView) as TextView
    }
    /**
     * Any non-zero value, negatives included, is shown as text, e.g. 3 becomes "3"; zero sets GONE
     * so the badge takes no space.
     */
    fun onDataUpdated(value: Int) {
        if (value == 0) {
            rView!!.visibility = GONE
        } else {
            rView!!.visibility = VISIBLE
            numberTv!!.text = "" + value
        }
    }

    fun setTextSize(size: Float) {
        numberTv!!.textSize = size
    }

    fun setBackGround(drawableId: Int) {
        numberTv!!.background = MentorValues.getDrawable(drawableId)
    }
}

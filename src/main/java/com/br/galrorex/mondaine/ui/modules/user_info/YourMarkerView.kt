/*
 * A chart marker that shows the highlighted entry's y value with a unit chosen by a flag string.
 * It draws itself centred above the touched point.
 */
package com.br.galrorex.mondaine.ui.modules.user_info

import android.content.Context
import android.widget.TextView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.utils.MondaineUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.text.DecimalFormat

class YourMarkerView(flag: String, context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val tvContent: TextView
    private var mOffset: MPPointF? = null
    /**
     * Holds the constructor's flag and chooses the text format in refreshContent.
     */
    var flagType: String

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The "0" pattern rounds to a whole number, so 72.6 is shown as "73".
        val format = DecimalFormat("0")
        when (flagType) {
            "calories" -> tvContent.text = format.format(e.y) + " " + context.getString(R.string.kcal_high_case)
            "steps" -> tvContent.text = format.format(e.y) + " " + context.getString(R.string.steps)
            "heartRate" -> tvContent.text = format.format(e.y) + " " + context.getString(R.string.bpm)
            "distance" -> tvContent.text = format.format(e.y) + " " + context.getString(R.string.km)
            "sleep" -> tvContent.text = MondaineUtils.getHourFormatted(e.y.toInt())
            "weight" -> tvContent.text = format.format(e.y) + " " + context.getString(R.string.kg)
        }
        // The super call runs after the text is set, so the library measures the marker with its
        // new content.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // The offset is computed on the first call and reused after that. A 100 by 40 marker gives
        // (-50, -40): half the width to the left and the full height up.
        if (mOffset == null) {
            mOffset = MPPointF(-(width / 2).toFloat(), (-height).toFloat())
        }
        return mOffset!!
    }

    init {
        tvContent = findViewById(R.id.mark_chart)
        flagType = flag
    }
}

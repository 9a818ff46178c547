/*
 * Draws a circular progress ring: a full oval track under an arc that sweeps clockwise from the
 * top in proportion to progress over max. XML attributes set stroke width, progress, color, min
 * and max once at construction, and both paints are built from them. Measuring forces a square
 * view and fits the drawing rectangle inside it. Setters update fields and paints, then
 * invalidate; setProgressWithAnimation steps progress through an animator.
 */
package com.br.galrorex.mondaine.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.br.galrorex.mondaine.R

class CircleProgressBar(context: Context, attrs: AttributeSet): View(context, attrs) {

    private lateinit var backgroundPaint: Paint
    private lateinit var foregroundPaint: Paint
    private lateinit var rectF: RectF

    private var strokeWidth = 20f
    private var progress = 50f
    private var max = 100
    private val startAngle = -90
    private var color = R.color.button_enabled
    private var min = 0

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {

        rectF = RectF()

        // Reads attributes at fixed styleable indices; each call falls back to the field's current
        // value when the attribute is absent.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircleProgressBar,
            0, 0
        )

        try {
            strokeWidth = typedArray.getDimension(
                3,
                strokeWidth
            )

            progress = typedArray.getFloat(
                2,
                progress
            )

            // The attribute is resolved to an ARGB value here, so it may hold a color reference or
            // a color literal.
            color = typedArray.getColor(
                4,
                resources.getColor(color)
            )

            min = typedArray.getInt(
                1, min
            )

            max = typedArray.getInt(
                0, max
            )

        } finally {
            typedArray.recycle()
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = resources.getColor(R.color.button_disabled)
        backgroundPaint.style =Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth

        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        foregroundPaint.color = color
        foregroundPaint.style = Paint.Style.STROKE
        foregroundPaint.strokeWidth = strokeWidth
    }

    /**
     * Scales only the alpha channel; for example alpha 255 with factor 0.3 gives Math.round(76.5)
     * = 77, keeping red, green and blue.
     */
    private fun adjustAlpha(color: Int, factor: Float): Int{
        val alpha: Int = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int){
        val measuredHeight: Int = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val measuredWidth: Int = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

        //Use the smallest value of width and height to ensure that the bar is round.
        var d: Int = Math.min(measuredWidth, measuredHeight)

        setMeasuredDimension(d, d)

        // Insets by half the stroke so the centred stroke stays inside the view; for d = 200 and
        // stroke 20 the rectangle spans 10 to 190.
        rectF?.set(
            0f + strokeWidth/2,
            0f + strokeWidth/2,
            d.toFloat() - strokeWidth / 2,
            d.toFloat() - strokeWidth / 2
        )
    }

    override fun onDraw(canvas: Canvas){
        super.onDraw(canvas)

        canvas.drawOval(rectF, backgroundPaint)

        // Draw the arc
        val sweep = 360 * progress / max
        foregroundPaint?.let {
            canvas.drawArc(
                rectF, startAngle.toFloat(), sweep, false,
                it
            )
        }
    }

    fun setProgress(newProgress: Float){
        progress = newProgress
        invalidate()
    }

    open fun setProgressWithAnimation(newProgress: Float){
        // The animator calls setProgress by the property name on each frame, easing toward
        // newProgress over 1500 ms.
        val animator = ObjectAnimator.ofFloat(this, "progress", newProgress)
        animator.duration = 1500
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    //Value as pixels.
    fun setStrokeWidth(newWidth: Float){
        strokeWidth = newWidth
        backgroundPaint.strokeWidth = strokeWidth
        foregroundPaint.strokeWidth = strokeWidth

        //Assure that changes will be visible.
        invalidate()
        // Layout is requested because onMeasure recomputes the rectangle's inset from the stroke
        // width.
        requestLayout()
    }

    //Color as ARGB value.
    fun setColor(newColor: Int){
        color = newColor
        // The track becomes the new color at 30 percent of its alpha, replacing the disabled color
        // set in init.
        backgroundPaint.color = adjustAlpha(color, 0.3f)
        foregroundPaint.color = color

        //Assure that changes will be visible.
        invalidate()
        requestLayout()
    }
}

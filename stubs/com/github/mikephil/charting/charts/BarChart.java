// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws the bars of its data from a zero baseline up to the largest value, one slot per x step,
 * with x labels, optional left/right value labels and grid lines; a touch marks the nearest bar
 * and shows the marker over it. animateY grows the bars from the baseline.
 */
public class BarChart extends View {
    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    /**
     * Stored and returned only: unlike MPAndroidChart, this stub never pinch-zooms or drags,
     * whatever the value.
     */
    private boolean scaleEnabled = true;
    private boolean fitBars;
    private float phaseY = 1f;
    private BarEntry highlighted;
    private int highlightedSet;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

    public boolean isScaleEnabled() { return scaleEnabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public IMarker getMarker() { return marker; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets())
            for (BarEntry e : set.getEntries()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        return new float[]{min, max};
    }

    private float maxY() {
        float max = 0f;
        for (BarDataSet set : data.getDataSets())
            for (BarEntry e : set.getEntries()) max = Math.max(max, e.getY());
        return max > 0f ? max : 1f;
    }

    private boolean isEmpty() {
        if (data == null) return true;
        for (BarDataSet set : data.getDataSets()) if (!set.getEntries().isEmpty()) return false;
        return true;
    }

    /** The plot area: the view minus room for the axis labels. */
    private RectF plotArea() {
        paint.setTextSize(px(axisLeft.getTextSize()));
        float labelWidth = paint.measureText(axisLeft.getFormattedLabel(maxY())) + px(4);
        float xLabel = xAxis.isEnabled() ? px(xAxis.getTextSize()) + px(6) : 0f;
        // Every position but TOP puts the labels below, so BOTH_SIDED and TOP_INSIDE differ from
        // MPAndroidChart.
        boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        return new RectF(getPaddingLeft() + (axisLeft.isEnabled() ? labelWidth : 0f),
                getPaddingTop() + (bottom ? px(4) : xLabel),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelWidth : px(2)),
                getHeight() - getPaddingBottom() - (bottom ? xLabel : px(4)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, unlike MPAndroidChart, which shows its no-data
        // text.
        if (isEmpty()) return;
        RectF area = plotArea();
        float[] range = xRange();
        int slots = Math.round(range[1] - range[0]) + 1;
        float slot = area.width() / slots;
        float max = maxY();
        // Here fitBars only lifts the 0.9 cap on bar width; in MPAndroidChart it widens the x
        // range by half a bar instead and leaves the width alone.
        float barWidth = slot * (fitBars ? data.getBarWidth() : Math.min(data.getBarWidth(), 0.9f));

        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(0x22000000);
            for (int i = 0; i <= slots; i++) canvas.drawLine(area.left + i * slot, area.top, area.left + i * slot, area.bottom, paint);
        }
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float center = area.left + (e.getX() - range[0] + 0.5f) * slot;
                float height = Math.max(0f, e.getY()) / max * area.height() * phaseY;
                bar.set(center - barWidth / 2, area.bottom - height, center + barWidth / 2, area.bottom);
                canvas.drawRect(bar, paint);
                if (set.getValueTextSize() > 0f) {
                    paint.setTextSize(px(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Bar values go through the left axis formatter here; MPAndroidChart formats
                    // them with the data set's own formatter.
                    canvas.drawText(axisLeft.getFormattedLabel(e.getY()), center, bar.top - px(2), paint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(px(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
            float y = bottom ? area.bottom + px(xAxis.getTextSize()) + px(2) : area.top - px(4);
            for (int i = 0; i < slots; i++) {
                canvas.drawText(xAxis.getFormattedLabel(range[0] + i), area.left + (i + 0.5f) * slot, y, paint);
            }
        }
        // Only the top and bottom values are labelled, and the description and legend are never
        // drawn, unlike MPAndroidChart, which spreads several labels over each y axis.
        drawValueLabels(canvas, axisLeft, area, area.left - px(2), Paint.Align.RIGHT, max);
        drawValueLabels(canvas, axisRight, area, area.right + px(2), Paint.Align.LEFT, max);
        if (highlighted != null && marker != null) {
            float center = area.left + (highlighted.getX() - range[0] + 0.5f) * slot;
            float top = area.bottom - Math.max(0f, highlighted.getY()) / max * area.height() * phaseY;
            marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY(), highlightedSet));
            marker.draw(canvas, center, top);
        }
    }

    private void drawValueLabels(Canvas canvas, YAxis axis, RectF area, float x, Paint.Align align, float max) {
        if (!axis.isEnabled()) return;
        paint.setColor(axis.getTextColor());
        paint.setTextSize(px(axis.getTextSize()));
        paint.setTextAlign(align);
        canvas.drawText(axis.getFormattedLabel(max), x, area.top + px(axis.getTextSize()), paint);
        canvas.drawText(axis.getFormattedLabel(0f), x, area.bottom, paint);
    }

    /** A tap marks the bar in the touched slot (a second tap on it clears the mark). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty() || event.getAction() != MotionEvent.ACTION_UP) return true;
        RectF area = plotArea();
        float[] range = xRange();
        float slot = area.width() / (Math.round(range[1] - range[0]) + 1);
        float x = range[0] + (float) Math.floor((event.getX() - area.left) / slot);
        BarEntry touched = null;
        for (int i = 0; i < data.getDataSets().size(); i++)
            for (BarEntry e : data.getDataSets().get(i).getEntries())
                if (Math.round(e.getX()) == Math.round(x)) {
                    touched = e;
                    highlightedSet = i;
                }
        highlighted = touched == highlighted ? null : touched;
        invalidate();
        return true;
    }
}

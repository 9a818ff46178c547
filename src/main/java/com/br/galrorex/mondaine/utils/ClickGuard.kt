package com.br.galrorex.mondaine.utils

import android.os.SystemClock
import android.view.View

/**
 * Guards views against repeated taps: wraps the click listener a view already has, so that taps
 * within [WINDOW_MS] of the last accepted one are dropped.
 */
object ClickGuard {

    private const val WINDOW_MS = 1000L

    @JvmStatic
    fun guard(vararg views: View) = views.forEach { wrap(it) }

    @JvmStatic
    fun guard(view: View, others: Array<out View>) {
        wrap(view)
        others.forEach { wrap(it) }
    }

    private fun wrap(view: View) {
        val listener = clickListenerOf(view) ?: return
        var last: Long? = null
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (last == null || now - last!! >= WINDOW_MS) {
                last = now
                listener.onClick(v)
            }
        }
    }

    private fun clickListenerOf(view: View): View.OnClickListener? {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view)
            ?: return null
        return info.javaClass.getDeclaredField("mOnClickListener").apply { isAccessible = true }
            .get(info) as View.OnClickListener?
    }
}

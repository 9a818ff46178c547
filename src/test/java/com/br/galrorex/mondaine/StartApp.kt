/*
 * Launches the app's launcher activity under Robolectric and follows each activity it starts until
 * one starts no other. It then prints that activity's class and its visible texts and saves a PNG
 * of its window. start drives the activity chain and the output, and texts walks the view tree.
 */
package com.br.galrorex.mondaine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): starts the app the way a launcher does,
 * lets the splash delay pass, prints the resumed activity and its texts, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        // Each pass builds and resumes the activity the intent names, advances the main looper by
        // one second so delayed starts fire, and takes the next started intent. A delay over one
        // second leaves the loop on that screen.
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                .setup().get()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            intent = shadowOf(activity).nextStartedActivity
        }
        // If the package has no launch intent, activity stays null and this throws.
        val root = activity!!.window.decorView
        println("Resumed: ${activity.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        // createBitmap throws if the decor view has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }

    private fun texts(view: View): List<String> = when {
        // An invisible or gone view hides its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts and TextViews with no area on screen are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

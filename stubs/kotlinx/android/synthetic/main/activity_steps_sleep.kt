// Stand-in for the output of the Gradle-only kotlin-android-extensions plugin (kotlinx.android.synthetic):
// one extension property per view id of res/layout/activity_steps_sleep.xml, found by its id as the plugin does.
package kotlinx.android.synthetic.main.activity_steps_sleep

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.br.galrorex.mondaine.R
import com.google.android.material.textfield.TextInputEditText

val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.leave: TextView get() = findViewById(R.id.leave)
val Activity.imageview_back: ImageView get() = findViewById(R.id.imageview_back)
val Activity.next_btn: Button get() = findViewById(R.id.next_btn)
val Activity.next_orange_btn: Button get() = findViewById(R.id.next_orange_btn)
val Activity.steps_layout: LinearLayout get() = findViewById(R.id.steps_layout)
val Activity.sleep_layout: LinearLayout get() = findViewById(R.id.sleep_layout)
val Activity.steps_goal: TextView get() = findViewById(R.id.steps_goal)
val Activity.sleep_goal: TextView get() = findViewById(R.id.sleep_goal)
val Activity.hours_spinner: Spinner get() = findViewById(R.id.hours_spinner)
val Activity.steps_edittext: TextInputEditText get() = findViewById(R.id.steps_edittext)

// Stand-in for the output of the Gradle-only kotlin-android-extensions plugin (kotlinx.android.synthetic):
// one extension property per view id that code reads from res/layout/activity_user_info.xml (and its includes), found by its id.
package kotlinx.android.synthetic.main.activity_user_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.br.galrorex.mondaine.R
import com.google.android.material.tabs.TabLayout

val Activity.leave: TextView get() = findViewById(R.id.leave)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.imageview_back: ImageView get() = findViewById(R.id.imageview_back)
val Activity.plus: ImageView get() = findViewById(R.id.plus)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)

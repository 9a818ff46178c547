// Stand-in for the output of the Gradle-only kotlin-android-extensions plugin (kotlinx.android.synthetic):
// one extension property per view id that code reads from res/layout/activity_activities_info.xml (and its includes), found by its id.
package kotlinx.android.synthetic.main.activity_activities_info

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout

val Activity.leave: TextView get() = findViewById(R.id.leave)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.imageview_back: ImageView get() = findViewById(R.id.imageview_back)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val Activity.cycling_calories: LinearLayout get() = findViewById(R.id.cycling_calories)
val Activity.duration: TextView get() = findViewById(R.id.duration)
val Activity.rhythm: TextView get() = findViewById(R.id.rhythm)
val Activity.begin_text: TextView get() = findViewById(R.id.begin_text)
val Activity.end_text: TextView get() = findViewById(R.id.end_text)
val Activity.date: TextView get() = findViewById(R.id.date)
val Activity.reportsRecycler: RecyclerView get() = findViewById(R.id.reportsRecycler)
val Activity.chart: BarChart get() = findViewById(R.id.chart)

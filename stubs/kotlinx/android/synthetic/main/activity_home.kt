// Stand-in for the output of the Gradle-only kotlin-android-extensions plugin (kotlinx.android.synthetic):
// one extension property per view id of res/layout/activity_home.xml, found by its id as the plugin does.
package kotlinx.android.synthetic.main.activity_home

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.br.galrorex.mondaine.R
import com.rd.PageIndicatorView

val Activity.text_login_pager: ViewPager get() = findViewById(R.id.text_login_pager)
val Activity.text_login_indicator: PageIndicatorView get() = findViewById(R.id.text_login_indicator)

// Stand-in for the output of the Gradle-only kotlin-android-extensions plugin (kotlinx.android.synthetic):
// one extension property per view id of res/layout/activity_weight.xml, found by its id as the plugin does.
package kotlinx.android.synthetic.main.activity_weight

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.br.galrorex.mondaine.R
import com.vicmikhailau.maskededittext.MaskedEditText

val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.leave: TextView get() = findViewById(R.id.leave)
val Activity.imageview_back: ImageView get() = findViewById(R.id.imageview_back)
val Activity.next_btn: Button get() = findViewById(R.id.next_btn)
val Activity.next_orange_btn: Button get() = findViewById(R.id.next_orange_btn)
val Activity.weight_edittext: MaskedEditText get() = findViewById(R.id.weight_edittext)

// Stand-in for the output of the Gradle-only kotlin-android-extensions plugin (kotlinx.android.synthetic):
// one extension property per view id that code reads from res/layout/activity_insert_weight.xml (and its includes), found by its id.
package kotlinx.android.synthetic.main.activity_insert_weight

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.br.galrorex.mondaine.R

val Activity.leave: TextView get() = findViewById(R.id.leave)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.imageview_back: ImageView get() = findViewById(R.id.imageview_back)
val Activity.weight_text: TextView get() = findViewById(R.id.weight_text)
val Activity.weight_edittext: EditText get() = findViewById(R.id.weight_edittext)
val Activity.next_btn: Button get() = findViewById(R.id.next_btn)
val Activity.next_orange_btn: Button get() = findViewById(R.id.next_orange_btn)

/*
 * Runs the start screen: intro pages that advance by themselves every three seconds, a page
 * indicator, and a sign-up button that opens PermissionsDetailActivity. A Timer thread posts each
 * step to the main thread. The page index lives in the companion object, so the swipe listener
 * shares it, and it outlasts one activity instance. onDestroy stops the timer.
 */
package com.br.galrorex.mondaine.ui.modules.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.ui.adapter.LoginPagerAdapter
import com.br.galrorex.mondaine.ui.modules.permission.PermissionsDetailActivity
import com.br.galrorex.mondaine.utils.ClickGuard
import kotlinx.android.synthetic.main.activity_home.*
import java.util.Timer
import java.util.TimerTask

class HomeActivity : AppCompatActivity() {

    companion object {

        /**
         * Index of the next page auto-scroll will show; it starts at 1 because page 0 is already
         * visible when the first tick fires.
         */
        private var currentPage: Int = 1
        private var NUM_PAGES: Int = 0
        private var mPager: ViewPager? = null
    }

    private var autoScrollTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        mPager = text_login_pager

        text_login_pager.adapter = LoginPagerAdapter(this)

        text_login_indicator.setViewPager(text_login_pager)
        val density = resources.displayMetrics.density
        // The radius is in pixels, so 5 dp is scaled by density: at density 2.0 it becomes 10 px.
        text_login_indicator.setRadius((5 * density))

        NUM_PAGES = (text_login_pager.adapter as LoginPagerAdapter).count

        //banner auto-scroll
        val handler = Handler()
        val update = Runnable {
            // With four pages the ticks show 1, 2 and 3; currentPage then reaches 4, is reset to
            // 0, and page 0 comes next.
            if (currentPage == NUM_PAGES) {
                currentPage = 0
            }
            mPager?.setCurrentItem(currentPage++, true)
        }
        val swipeTimer = Timer()
        autoScrollTimer = swipeTimer
        swipeTimer.schedule(object : TimerTask() {
            override fun run(){
                // TimerTask runs on the timer's thread, so the page change goes through the
                // handler, which was created on the main thread in onCreate.
                handler.post(update)
            }
        }, 3000, 3000)
        text_login_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(pos: Int, arg1: Float, arg2: Int) {}

            override fun onPageSelected(position: Int) {

                // Manual swipes reset the auto-scroll index so it continues after the page the user
                // chose.
                currentPage = position + 1
                if (position == 3) {
                    findViewById<ImageView>(R.id.logo_image_view)?.visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.logo_image_view)?.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(pos: Int) {}

        })

        val activity = this

        findViewById<Button>(R.id.home_signup_button).setOnClickListener {

                val intent = Intent(activity, PermissionsDetailActivity::class.java)

                startActivity(intent)
        }

        findViewById<TextView>(R.id.app_version).text = resources.getString(R.string.version).plus("1.6.12")

        ClickGuard.guard(findViewById<Button>(R.id.home_signup_button))
    }

    override fun onDestroy() {
        autoScrollTimer?.cancel()
        autoScrollTimer = null
        // Clear the shared reference only while it still points at this instance's pager, since
        // another HomeActivity may have replaced it.
        if (mPager === text_login_pager) {
            mPager = null
        }
        super.onDestroy()
    }
}

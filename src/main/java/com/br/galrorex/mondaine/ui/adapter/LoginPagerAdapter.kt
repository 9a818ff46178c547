/*
 * Feeds the four intro pages of the start screen's ViewPager, each a caption over a background
 * drawable. instantiateItem builds a page on demand and adds it to the pager itself. The inflated
 * view is returned as the page key, which isViewFromObject matches and destroyItem removes.
 */
package com.br.galrorex.mondaine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter
import com.br.galrorex.mondaine.R

class LoginPagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Captions and listImg are parallel lists read with the same position, so they must keep the
     * same length; getCount looks only at this list.
     */
    val list: ArrayList<String> = ArrayList()
    val listImg: ArrayList<Int> = ArrayList()

    init {
        list.add("Receba notificações de forma\nsimples e rápida no seu punho")
        list.add("Registre as suas atividades")
        list.add("Veja dados relacionados ao seu bem-estar")
        list.add("O tempo todo conectado")

        listImg.add(R.drawable.img_home1)
        listImg.add(R.drawable.img_home2)
        listImg.add(R.drawable.img_home3)
        listImg.add(R.drawable.img_home4)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_page_login, parent, false)
        view.findViewById<FrameLayout>(R.id.item_page_home_img).setBackgroundResource(listImg[position])
        view.findViewById<TextView>(R.id.item_page_login_txt).text =
            HtmlCompat.fromHtml(list[position].replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        parent.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

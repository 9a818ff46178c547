/*
 * Shows activities in a RecyclerView in one of three modes chosen by flag: "signUp" marks selected
 * items with a check, "fragment" offers a hide action and "add" offers an add action. Every tap
 * ends in realmData, which in one Realm transaction finds the stored model by id and either opens
 * ActivitiesActivity or changes its isSelected, copying the change onto the in-memory item.
 * hideOrAdd tells realmData which action started the tap, so it must be set just before that call.
 */
package com.br.galrorex.mondaine.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.application.MondaineApplication
import com.br.galrorex.mondaine.data.model.ActivitiesModel
import com.br.galrorex.mondaine.ui.modules.main.activities.ActivitiesActivity
import com.br.galrorex.mondaine.viewmodels.ActivitiesViewModel

class ActivitiesAdapter(context: Context, items: List<ActivitiesModel>, flag: String, viewModel: ActivitiesViewModel) :
    RecyclerView.Adapter<ActivitiesAdapter.ViewHolder>() {
    /**
     * The list passed to the constructor, read by position in onBindViewHolder and written by
     * realmData.
     */
    var activityItems: List<ActivitiesModel>? = null
    var context: Context? = null
    var viewModel: ActivitiesViewModel? = null
    var hideOrAdd: String? = null
    var flag: String? = null
    /**
     * The !! throws inside the transaction if no stored row has item.id. Example: in "add" mode an
     * unselected item with hideOrAdd "add" fails all three guarded branches, so the else branch
     * toggles it to selected.
     */
    private fun realmData(item: ActivitiesModel, position: Int) {
        com.br.galrorex.mondaine.data.model.Realm.getRealmInstance().executeTransaction { realm ->
            val remove = realm.where(ActivitiesModel::class.java).equalTo("id", item.id).findFirst()!!
            // A selected item opens its detail screen only outside sign-up and when no hide/add
            // action is pending; a cell tap clears hideOrAdd first.
            if (remove.isSelected && flag != "signUp" && hideOrAdd == null) {
                val intent = Intent(context, ActivitiesActivity::class.java)
                intent.putExtra("flag", item.activityName)
                // Needed because the stored context need not be an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context!!.startActivity(intent)
            } else if (remove.isSelected && flag == "fragment" && hideOrAdd == "hide") {
                // The hide and add branches notify nothing themselves.
                remove.isSelected = false
                activityItems!![position].isSelected = false
            } else if (remove.isSelected && flag == "add" && hideOrAdd == "add") {
                remove.isSelected = true
                activityItems!![position].isSelected = true
            } else {
                // Reached by every unselected item and by any selected item in "signUp" mode, so a
                // tap there flips the check mark.
                remove.isSelected = !remove.isSelected
                activityItems!![position].isSelected = remove.isSelected
                notifyItemChanged(position)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.activities_items, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return if (activityItems == null) {
            0
        } else activityItems!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = activityItems!![position]
        // An unknown name hides the icon but still shows the name; a null name hides both.
        item.activityName?.let {
            when (it) {
                context?.getString(R.string.futebol) -> {
                    holder.icon.setImageResource(R.drawable.ic_football)
                    holder.icon.visibility = View.VISIBLE
                }
                context?.getString(R.string.basquete) -> {
                    holder.icon.setImageResource(R.drawable.ic_basketball)
                    holder.icon.visibility = View.VISIBLE
                }
                context?.getString(R.string.ciclismo) -> {
                    holder.icon.setImageResource(R.drawable.ic_bicycling)
                    holder.icon.visibility = View.VISIBLE
                }
                context?.getString(R.string.corrida) -> {
                    holder.icon.setImageResource(R.drawable.ic_run)
                    holder.icon.visibility = View.VISIBLE
                }
                context?.getString(R.string.caminhada) -> {
                    holder.icon.setImageResource(R.drawable.ic_walk)
                    holder.icon.visibility = View.VISIBLE
                }
                context?.getString(R.string.livre) -> {
                    holder.icon.setImageResource(R.drawable.ic_free)
                    holder.icon.visibility = View.VISIBLE
                }
                else -> holder.icon.visibility = View.GONE
            }
            holder.activityName.text = it
            holder.activityName.visibility = View.VISIBLE
        } ?: run {
            holder.activityName.visibility = View.GONE
            holder.icon.visibility = View.GONE
        }
        // Only "signUp" sets the check mark's visibility.
        if (flag == "signUp") {
            if (item.isSelected) {
                holder.checked.visibility = View.VISIBLE
            } else {
                holder.checked.visibility = View.GONE
            }
        }
        if (flag == "fragment") {
            // A long press only relabels itemText; the hiding is done by the itemText click below.
            holder.itemCellClick.setOnLongClickListener {
                holder.itemText.text = MondaineApplication.appContext.resources.getText(R.string.hide)
                true
            }
            holder.itemText.setOnClickListener {
                hideOrAdd = "hide"
                // position is captured at bind time. After the change the view model is asked to
                // fetch again, with true here and false in "add" mode.
                realmData(item, position)
                viewModel!!.fetchActivities(true)
            }
        }
        if (flag == "add") {
            holder.itemText.text = MondaineApplication.appContext.resources.getText(R.string.add)
            holder.itemText.setOnClickListener {
                hideOrAdd = "add"
                realmData(item, position)
                viewModel!!.fetchActivities(false)
            }
        }
        // Set last so every mode shares this cell tap, clearing hideOrAdd left from any earlier
        // action.
        holder.itemCellClick.setOnClickListener { hideOrAdd = null; realmData(item, position) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView
        var activityName: TextView
        var itemCellClick: ViewGroup
        var checked: ImageView
        var itemText: TextView

        init {
            icon = itemView.findViewById(R.id.icon)
            activityName = itemView.findViewById(R.id.activity_name)
            itemCellClick = itemView.findViewById(R.id.item_cell_click)
            checked = itemView.findViewById(R.id.checked)
            itemText = itemView.findViewById(R.id.itemText)
        }
    }

    /**
     * Runs after the property initializers, filling the nullable fields from the constructor
     * arguments.
     */
    init {
        this.context = context
        activityItems = items
        this.flag = flag
        this.viewModel = viewModel
    }
}

/*
 * Lists weekdays as tappable rows that show a tick when their model is checked, and lets the user
 * toggle them. updateList replaces all items and redraws every row. A tap flips the model's flag
 * in place, so the change is held in the model objects shared with the caller. It then reports to
 * the owner through callBack and, for a newly ticked day, through callBackForChecks.
 */
package com.br.galrorex.mondaine.ui.modules.my_alarms.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.WeekDayAlarmModel
import com.br.galrorex.mondaine.databinding.LayoutWeekDayItemBinding

class WeekDaysAdapter(
    val context: Context,
    val callBack: (Int) -> Unit,
    val callBackForChecks: (WeekDayAlarmModel, Int) -> Unit,
) : RecyclerView.Adapter<WeekDaysAdapter.WeekDaysViewHolder>() {

    inner class WeekDaysViewHolder(private val binding: LayoutWeekDayItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var wasChecked = false

        /**
         * Runs on every bind, so the click listener is replaced and a recycled row acts on its
         * current item and position.
         */
        fun onBind(item: WeekDayAlarmModel, position: Int) = with(binding) {
            weekDay.text = item.name
            if (item.isChecked) {
                weekDay.setTextColor(ContextCompat.getColor(context, R.color.color_mondaine_blue_grey))
                tick.visibility = View.VISIBLE
                item.isChecked = true
            } else {
                weekDay.setTextColor(ContextCompat.getColor(context, R.color.black))
                tick.visibility = View.GONE
                wasChecked = false
            }

            // A ticked day sets the repeat and the check callback redraws the list; an unticked
            // one hands over -1 (no repeat) and redraws its row.
            infosLayout.setOnClickListener {
                // Flipped before the callbacks run, so they see the new state.
                item.isChecked = !item.isChecked
                callBack.invoke(if (item.isChecked) position else -1)
                if (item.isChecked) {
                    callBackForChecks.invoke(item, position)
                } else {
                    notifyItemChanged(position)
                }
            }

        }
    }

    /**
     * The adapter's own list; updateList copies into it, so later edits to the passed list don't
     * show until updateList is called again.
     */
    private var daysList = arrayListOf<WeekDayAlarmModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WeekDaysViewHolder(
            LayoutWeekDayItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: WeekDaysViewHolder, position: Int) {
        holder.onBind(daysList[position], position)
    }

    override fun getItemCount() = daysList.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: ArrayList<WeekDayAlarmModel>) {
        daysList.clear()
        daysList.addAll(list)
        // Rebinds every row, since no per-item diff is computed.
        notifyDataSetChanged()
    }
}

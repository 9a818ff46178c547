/*
 * Shows alarms as list rows with a name, a time, an on/off switch and a repeat summary, and passes
 * switch taps and row taps to the two callbacks the owner supplies. Submitted lists are diffed
 * with DiffUtilMyAlarms. Each bind fills the row from its alarm and attaches listeners that hold
 * that alarm and the bind-time position. Disabled alarms draw their time in a lighter colour.
 */
package com.br.galrorex.mondaine.ui.modules.my_alarms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.AlarmModel
import com.br.galrorex.mondaine.databinding.LayoutMyAlarmItemBinding

import java.util.Locale

class MyAlarmsAdapter(
    val context: Context,
    val changedAlarmStateListener: (Int, AlarmModel) -> Unit,
    val alarmClickListener: (View, AlarmModel, Int) -> Unit,
) :
    ListAdapter<AlarmModel, MyAlarmsAdapter.MyAlarmsViewHolder>(DiffUtilMyAlarms) {

    inner class MyAlarmsViewHolder(private val binding: LayoutMyAlarmItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: AlarmModel, position: Int) = with(binding) {
            labelAlarm.text = item.name
            // Pads both parts to two digits, so hour 7 and minute 5 show as 07:05.
            alarmHour.text = String.format(Locale.getDefault(), "%02d:%02d", item.hour, item.minute)
            activateSwitch.isChecked = item.enabled

            if (item.enabled) {
                alarmHour.setTextColor(ContextCompat.getColor(context, R.color.color_mondaine_blue_grey))
            } else {
                alarmHour.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            }

            repetitionFrequency.text = repeatToSimpleStr(item.repeatMode)

            // A click listener is not fired by the isChecked assignment above, so binding never
            // reports a toggle; each bind replaces the previous listener.
            activateSwitch.setOnClickListener {
                changedAlarmStateListener.invoke(position, item)
            }

            containterContent.setOnClickListener {
                alarmClickListener.invoke(it, item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyAlarmsViewHolder(
            LayoutMyAlarmItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: MyAlarmsViewHolder, position: Int) {
        // getItem reads the list last submitted to the ListAdapter.
        holder.onBind(getItem(position), position)
    }

    // Repeat mode is a weekday bitmask: 0 means once, 127 means every day
    private fun repeatToSimpleStr(repeat: Int): String {
        // Any other combination lists its days, such as "Dom, Seg" for 3.
        return when (repeat) {
            0 -> "Uma vez"
            // Single bits map to one day, from bit 0 for Sunday up to bit 6 for Saturday. The else
            // branch tests bits 0 to 6, so 65 gives "Dom, Sáb" and 128 gives an empty string.
            1 -> "Dom"
            2 -> "Seg"
            4 -> "Ter"
            8 -> "Qua"
            16 -> "Qui"
            32 -> "Sex"
            64 -> "Sáb"
            127 -> "Todos os dias"
            else -> listOf("Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sáb").filterIndexed { day, _ -> repeat shr day and 1 == 1 }.joinToString(", ")
        }
    }
}

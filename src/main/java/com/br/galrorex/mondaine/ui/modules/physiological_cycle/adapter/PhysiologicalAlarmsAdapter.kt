/*
 * Lists the physiological-cycle alarms, with a name and an on/off switch on each row. The caller
 * fills the list through fetchList. Each bind then sets the switch from a saved SharedPreferences
 * flag chosen by row position, not from the model's own isChecked value. Toggling a switch only
 * reports the row position and the new state to the callback, so saving the change is up to
 * whoever supplies the callback.
 */
package com.br.galrorex.mondaine.ui.modules.physiological_cycle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.data.model.PhysioAlarmModel
import com.br.galrorex.mondaine.databinding.LayoutPhysioAlarmItemBinding
import com.br.galrorex.mondaine.utils.SPUtils

class PhysiologicalAlarmsAdapter(
    val context: Context,
    val callBack:(position:Int, status:Boolean)->Unit
) : RecyclerView.Adapter<PhysiologicalAlarmsAdapter.PhysiologicalAlarmsViewHolder>() {
    /**
     * The adapter keeps its own copy, which fetchList replaces, so later changes to the caller's
     * list are not seen until fetchList is called again.
     */
    private var listOfPhysioAlarms = ArrayList<PhysioAlarmModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhysiologicalAlarmsViewHolder {
        val binding=
            LayoutPhysioAlarmItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return PhysiologicalAlarmsViewHolder(binding)
    }


    override fun onBindViewHolder(holder: PhysiologicalAlarmsViewHolder, position: Int) {
        holder.bind(listOfPhysioAlarms[position], position)
    }

    override fun getItemCount(): Int = listOfPhysioAlarms.size

    fun fetchList(list:ArrayList<PhysioAlarmModel>){
        listOfPhysioAlarms.clear()
        listOfPhysioAlarms.addAll(list)
        // Every row is rebound, so each switch reads its saved flag again.
        notifyDataSetChanged()
    }

    inner class PhysiologicalAlarmsViewHolder(
        val binding: LayoutPhysioAlarmItemBinding
    ) : RecyclerView.ViewHolder(binding.root){
        fun bind(item:PhysioAlarmModel, position: Int){
            binding.tvName.text=item.name
            // The saved flag overrides whatever isChecked the model arrived with, so rows past
            // index 2 always show as off.
            item.isChecked = accessStatusThroughPosition(position)
            // The listener is cleared first because views are recycled. Setting isChecked while
            // the old listener is attached would report this row's saved value to the callback
            // under the previous row's position.
            binding.switchActivate.setOnCheckedChangeListener(null)
            binding.switchActivate.isChecked=item.isChecked
            // The position is captured at bind time. After a rebind the switch keeps its new state
            // only if the callback's owner has saved it under the matching key.
            binding.switchActivate.setOnCheckedChangeListener { b,status->
                callBack.invoke(position,status)
            }
        }
    }

    /**
     * Este metodo ira retornar o status salvo de cada alarme
     * conforme a sua posição na lista
     *
     * @param position onde a atual posição que esta sendo iterada em uma ArrayList
     * @return um boolean identificando o estado de cada alarme
     */
    private fun accessStatusThroughPosition(position: Int): Boolean {
        // Positions 0, 1 and 2 map to the menstrual, ovulation-day and ovulation-end keys; any
        // other position keeps false.
        var status = false
        when (position) {
            0 -> {
                status =
                    SPUtils.getBoolean(context, "is_menstrual_alarm_on")
            }
            1 -> {
                status =
                    SPUtils.getBoolean(context, "is_ovulation_day_alarm_on")
            }
            2 -> {
                status =
                    SPUtils.getBoolean(context, "is_ovulation_end_alarm_on")
            }
        }

        return status
    }
}

/*
 * Builds the navigation actions that leave the cycle info screen: one with no arguments to the
 * edit screen, and one to the alarms screen that carries the last menstruation date and the two
 * period lengths. The class cannot be instantiated. Callers use the companion functions and get
 * NavDirections, which a NavController resolves by action id and argument bundle.
 */
package com.br.galrorex.mondaine.ui.modules.physiological_cycle

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.br.galrorex.mondaine.R

class PhysiologicalCycleInfoFragmentDirections private constructor() {
    companion object {
        fun actionCycleInfoFragmentToCycleEditFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cycle_info_fragment_to_cycle_edit_fragment)

        fun actionCycleInfoFragmentToCycleAlarmsFragment(
            lastMenstrualData: String,
            menstrualPeriod: Int,
            physioCyclePeriod: Int
        ): NavDirections =
            ActionCycleInfoFragmentToCycleAlarmsFragment(
                lastMenstrualData,
                menstrualPeriod,
                physioCyclePeriod
            )
    }

    /**
     * Being a data class, two actions with equal arguments compare equal.
     */
    private data class ActionCycleInfoFragmentToCycleAlarmsFragment(
        val lastMenstrualData: String,
        val menstrualPeriod: Int,
        val physioCyclePeriod: Int
    ) : NavDirections {
        override fun getActionId(): Int
            = R.id.action_cycle_info_fragment_to_cycle_alarms_fragment
        override fun getArguments(): Bundle
            {
                // A new Bundle is built on each call. Its keys must match the argument names the
                // destination reads, and the three values are put in unchanged.
                val result = Bundle()
                result.putString("lastMenstrualData", this.lastMenstrualData)
                result.putInt("menstrualPeriod", this.menstrualPeriod)
                result.putInt("physioCyclePeriod", this.physioCyclePeriod)
                return result
            }
    }
}

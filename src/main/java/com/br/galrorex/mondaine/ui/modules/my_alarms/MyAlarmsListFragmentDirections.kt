/*
 * Builds the navigation request from the alarm list to the add-alarm screen. The private data
 * class holds six values and packs them into an argument Bundle keyed by name. The companion
 * factory is the only way to create one, since both the class and the outer constructor are
 * private. The receiving screen must read exactly these key strings, or it gets default values.
 */
package com.br.galrorex.mondaine.ui.modules.my_alarms

import android.os.Bundle
import androidx.navigation.NavDirections
import com.br.galrorex.mondaine.R

class MyAlarmsListFragmentDirections private constructor() {
  /**
   * As a data class it has value equality, so two requests with the same six arguments compare
   * equal.
   */
  private data class ActionMyAlarmsListFragemntToAddAlarmsFragment(
    public val alarmHour: Int,
    public val alarmMinute: Int,
    public val alarmPosition: Int,
    public val positionToBeExcluded: Int,
    public val alarmName: String?,
    public val alarmRepeat: Int,
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_my_alarms_list_fragemnt_to_add_alarms_fragment

    public override fun getArguments(): Bundle
      {
        // A fresh Bundle is built on each call. A null alarmName is stored as a null string under
        // its key rather than left out.
        val result = Bundle()
        result.putInt("alarmHour", this.alarmHour)
        result.putInt("alarmMinute", this.alarmMinute)
        result.putString("alarmName", this.alarmName)
        result.putInt("alarmPosition", this.alarmPosition)
        result.putInt("positionToBeExcluded", this.positionToBeExcluded)
        result.putInt("alarmRepeat", this.alarmRepeat)
        return result
      }
  }

  public companion object {
    public
        /**
         * alarmName defaults to null and alarmRepeat to 0, so callers can omit them; the other four
         * Int arguments have no defaults.
         */
        fun actionMyAlarmsListFragemntToAddAlarmsFragment(alarmHour: Int, alarmMinute: Int,
        alarmPosition: Int, positionToBeExcluded: Int, alarmName: String? = null, alarmRepeat: Int = 0): NavDirections =
        ActionMyAlarmsListFragemntToAddAlarmsFragment(alarmHour, alarmMinute, alarmPosition,
        positionToBeExcluded, alarmName, alarmRepeat)
  }
}

/*
 * Provides the one navigation action from the add-alarm screen back to the alarm list, which
 * carries no arguments.
 */
package com.br.galrorex.mondaine.ui.modules.my_alarms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.br.galrorex.mondaine.R

class AddAlarmsFragmentDirections private constructor() {
  companion object {
    fun actionAddAlarmsFragmentToMyAlarmsListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_add_alarms_fragment_to_my_alarms_list_fragment)
  }
}

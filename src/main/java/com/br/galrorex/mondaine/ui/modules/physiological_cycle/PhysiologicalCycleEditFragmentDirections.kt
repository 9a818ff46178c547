/*
 * Provides the edit screen's only navigation action, which takes no arguments and leads from the
 * cycle edit screen to the cycle info screen.
 */
package com.br.galrorex.mondaine.ui.modules.physiological_cycle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.br.galrorex.mondaine.R

class PhysiologicalCycleEditFragmentDirections private constructor() {
  public companion object {
    public fun actionCycleEditFragmentToCycleInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cycle_edit_fragment_to_cycle_info_fragment)
  }
}

/*
 * Declares lookups of the latest or an id-selected activity as nullable ActivityView.
 */
package com.br.galrorex.mondaine.data.usecases

import com.br.galrorex.mondaine.ui.modules.main.model.ActivityView

interface SportsUseCase {
    fun getLastSport() : ActivityView?
    fun getActivityInfo(id: Int) : ActivityView?
}

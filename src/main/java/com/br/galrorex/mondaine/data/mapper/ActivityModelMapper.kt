/*
 * Converts a stored ActivityModel into the ActivityView used by the main UI module, copying each
 * field one-to-one with no conversion.
 */
package com.br.galrorex.mondaine.data.mapper

import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.ui.modules.main.model.ActivityView

class ActivityModelMapper : Mapper<ActivityModel, ActivityView> {

    /**
     * Every field is passed by name, so a field added to ActivityModel must also be added here to
     * reach the view.
     */
    override fun map(from: ActivityModel): ActivityView =
        ActivityView(
            sportsHour = from.sportsHour,
            sportsMin = from.sportsMin,
            sportsSec = from.sportsSec,
            year = from.year,
            month = from.month,
            day = from.day,
            hour = from.hour,
            min = from.min,
            steps = from.steps,
            calories = from.calories,
            heartRate = from.heartRate,
            type = from.type,
            distance = from.distance,
            id = from.id,
            dayInYear = from.dayInYear
        )
}

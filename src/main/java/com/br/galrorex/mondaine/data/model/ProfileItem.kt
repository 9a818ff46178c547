/*
 * Holds one profile entry's display values as nullable properties filled from the constructor;
 * circleProgressBar starts null and must be set separately.
 */
package com.br.galrorex.mondaine.data.model

import com.br.galrorex.mondaine.utils.CircleProgressBar

class ProfileItem(name: String, icon: Int, value: String, unit: String, goal: String, goalText: String) {

    var name: String? = name
    var icon: Int? = icon
    var unit: String? = unit
    var value: String? = value
    var circleProgressBar: CircleProgressBar? = null
    var goal: String? = goal
    var goalText: String? = goalText

}

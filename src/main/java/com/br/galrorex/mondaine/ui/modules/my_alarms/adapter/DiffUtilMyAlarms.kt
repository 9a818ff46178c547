/*
 * Lets the alarm list's diffing match rows by their position field and decide whether a matched
 * row needs redrawing.
 */
package com.br.galrorex.mondaine.ui.modules.my_alarms.adapter

import androidx.recyclerview.widget.DiffUtil

import com.br.galrorex.mondaine.data.model.AlarmModel

object DiffUtilMyAlarms : DiffUtil.ItemCallback<AlarmModel>() {
        override fun areItemsTheSame(oldItem: AlarmModel, newItem: AlarmModel) = oldItem.position == newItem.position
        /**
         * Only these five fields are compared, so a change in any other field leaves the row as
         * drawn.
         */
        override fun areContentsTheSame(oldItem: AlarmModel, newItem: AlarmModel) =
            oldItem.enabled == newItem.enabled && oldItem.minute == newItem.minute
                    && oldItem.hour == newItem.hour && oldItem.name == newItem.name
                    && oldItem.repeatMode == newItem.repeatMode
}

/*
 * Binds a list of ActivityModel records into rows of layout_last_activity, showing distance,
 * steps, duration, calories and start date. Tapping a row opens ActivitiesInfo. Every row passes
 * the same flag given to the adapter, together with its own activity id, and ActivitiesInfo reads
 * both back from the intent extras.
 */
package com.br.galrorex.mondaine.ui.modules.main.activities

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.ActivityModel
import com.br.galrorex.mondaine.utils.MondaineUtils

/**
 * context is used to start ActivitiesInfo; flag is the sport name sent for every row in the list.
 */
class ActivityAdapter(var context: Context, var activitiesList: List<ActivityModel>,  var flag: String): RecyclerView.Adapter<ActivityAdapter.ViewHolder>(){

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Activities of type 17 have no distance or step data
        if(activitiesList[position].type != 17) {
            holder.distance.visibility = View.VISIBLE
            holder.steps.visibility = View.VISIBLE
            holder.distanceText.text =
                MondaineUtils.formatNumber(activitiesList[position].distance.toString()) + " km"
            holder.stepsText.text = activitiesList[position].steps.toString() + " passos"

        }else{
            holder.distance.visibility = View.GONE
            holder.steps.visibility = View.GONE
        }

        // Same duration format as ActivitiesInfo: the hour part is left out when it is zero.
        if(activitiesList[position].sportsHour == 0)
            holder.timeText.text = activitiesList[position].sportsMin.toString() + " min"
        else
            holder.timeText.text = activitiesList[position].sportsHour.toString()+" h "+ activitiesList[position].sportsMin.toString() + " min"


        holder.caloriesText.text = activitiesList[position].calories.toString() + " kcal"

        // The minute is zero-padded, so 9:05 shows as 9:05.
        holder.dateText.text = "${MondaineUtils.getDateDayMonth(activitiesList[position].day, activitiesList[position].month)} ${activitiesList[position].hour}:${"%02d".format(activitiesList[position].min)}"

        // The listener captures position at bind time and reads that row's id when the row is
        // tapped.
        holder.layout.setOnClickListener{
            val intent = Intent(context, ActivitiesInfo::class.java)
            intent.putExtra("flag", flag)
            intent.putExtra("id",  activitiesList[position].id)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an Activity, such
            // as an application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = activitiesList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_last_activity, parent, false)
        return ViewHolder(v)
    }


    /**
     * Looks up each row's views once, when the holder is created, so binding only sets text and
     * visibility. The casts require the layout's views to have these types.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var distanceText = itemView.findViewById(R.id.distance_text) as TextView
        var distance = itemView.findViewById(R.id.distance) as LinearLayout
        var stepsText = itemView.findViewById(R.id.steps_text) as TextView
        var dateText = itemView.findViewById(R.id.date_text) as TextView
        var steps = itemView.findViewById(R.id.steps) as LinearLayout
        var caloriesText = itemView.findViewById(R.id.calories_text) as TextView
        var timeText = itemView.findViewById(R.id.timer_text) as TextView
        var layout = itemView.findViewById(R.id.activity_statistics) as LinearLayout
    }
}

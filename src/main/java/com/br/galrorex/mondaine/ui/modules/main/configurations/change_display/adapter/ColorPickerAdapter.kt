/*
 * Displays a list of color swatches, each tinted from a color resource ID, and tracks which one is
 * selected. Tapping a swatch sends the resolved color value to the view model, records the tapped
 * position and rebinds every item. On that rebind only the recorded position gets the selected
 * ring drawable. The selection lives only in positionSelected.
 */
package com.br.galrorex.mondaine.ui.modules.main.configurations.change_display.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.viewmodels.ColorPickerViewModel

class ColorPickerAdapter(
    var context: Context?,
    list: ArrayList<Int>,
    var viewModel: ColorPickerViewModel?
) : RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {

    var colorsList: ArrayList<Int>? = list

    /**
     * -1 matches no index, so until a tap every swatch gets the unselected background.
     */
    var positionSelected = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.color_picker_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Entries are color resource IDs, resolved with ContextCompat.getColor both for the tint
        // and for the value sent to the view model.
        val colorID = colorsList?.get(position)
        if (colorID != null) {
            context?.let { ctx ->
                holder.color.background.setTint(
                    ContextCompat.getColor(
                        ctx,
                        colorID
                    )
                )
                holder.color.setOnClickListener {
                    viewModel?.setColorSelected(ContextCompat.getColor(ctx, colorID))
                    // Uses the position captured at bind time, which the full rebind below keeps
                    // current.
                    positionSelected = position
                    // Rebinding all items is what takes the ring off the previously selected
                    // swatch.
                    notifyData()
                }
            }
        }

        // For example, after tapping item 2, positionSelected is 2, so only position 2 gets
        // rounded_color_picker.
        if (position == positionSelected) holder.outsideColor.background =
            ContextCompat.getDrawable(context!!, R.drawable.rounded_color_picker)
        else {
            holder.outsideColor.background =
                ContextCompat.getDrawable(context!!, R.drawable.rounded_color_inside_picker)
        }
    }

    fun notifyData() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.colorsList?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var color: ImageView = itemView.findViewById(R.id.color)
        var outsideColor: ConstraintLayout = itemView.findViewById(R.id.outside_color_view)
    }
}

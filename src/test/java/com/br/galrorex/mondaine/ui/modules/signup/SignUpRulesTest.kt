package com.br.galrorex.mondaine.ui.modules.signup

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.data.model.DeviceBean
import com.br.galrorex.mondaine.viewmodels.SearchActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpRulesTest {

    private fun bean(name: String?, address: String, rssi: Int) =
        DeviceBean().apply { this.name = name; this.address = address; this.rssi = rssi }

    /** Scan reports reach the list once per watch, strongest signal first; unnamed ones never do. */
    @Test
    fun deviceListDropsRepeatsAndUnnamedAndPutsTheStrongestFirst() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = SearchActivityViewModel().apply { init(activity) }
        val far = bean("Far", "AA:00:00:00:00:01", -80)
        val near = bean("Near", "AA:00:00:00:00:02", -40)
        listOf(far, bean(null, "AA:00:00:00:00:03", -10), near, bean("Far", "AA:00:00:00:00:01", -20))
            .forEach { viewModel.addDevice(it); viewModel.fetchList() }
        viewModel.setDevicesInAdapter(ArrayList(viewModel.getDevices()!!.value!!))

        assertEquals(listOf(near, far), viewModel.adapter!!.devices)

        // A tap on the second row selects that watch and spins that row's progress.
        val row = activity.layoutInflater.inflate(R.layout.devices_item, FrameLayout(activity), false)
        viewModel.onItemClick(1, row)
        assertSame(far, viewModel.selected!!.value)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.custom_progressBar).visibility)
    }
}

/*
 * Connects a physiological-cycle screen to the smartwatch returned by WatchFactory for the
 * MONDAINE_16001M model, running each device call on the IO dispatcher. Save and retrieve first
 * post Loading, then turn the device callback's success flag into a Success, SuccessWithNoData or
 * Error state on one shared LiveData. The alarm and status methods only forward cycle settings to
 * the device and post no state. Each method looks the device up again, and a null device means the
 * call is skipped.
 */
package com.br.galrorex.mondaine.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.br.galrorex.mondaine.data.model.PhysiologicalModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.ui.page_state.PageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhysiologicalCycleViewModel : ViewModel() {

    /**
     * Written with postValue only, because device callbacks may run off the main thread. If
     * several values are posted before the main thread runs, observers receive only the latest.
     */
    private val _pageState = MutableLiveData<PageState<PhysiologicalModel>>()
    var pageState: LiveData<PageState<PhysiologicalModel>> = _pageState

    fun savePhysiologicalData(context: Context, physiologicalModel: PhysiologicalModel) {
        // Posted before the coroutine starts so the screen can show progress. If getDevices
        // returns null, no callback runs and Loading remains the last state.
        _pageState.postValue(PageState.Loading())

        viewModelScope.launch(Dispatchers.IO) {
            val smartwatchUtil = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)
            smartwatchUtil?.registerPhysiologicalCycleData(context, physiologicalModel) { success, message ->
                if (success)
                    // Success here carries no model, only the device's message; failure reuses the
                    // message as the error text.
                    _pageState.postValue(PageState.SuccessWithNoData(null, message))
                else
                    _pageState.postValue(PageState.Error(null, message))
            }
        }
    }

    fun retrieveCurrentPhysiologicalData(context: Context) {
        _pageState.postValue(PageState.Loading())

        viewModelScope.launch(Dispatchers.IO) {
            val smartwatchUtil = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)
            smartwatchUtil?.retrievePhysiologicalCycleData(context){ success, message, physiologicalModel ->
                if (success)
                    // A successful callback is expected to supply a model. A null model with
                    // success set throws inside the callback instead of posting Error.
                    _pageState.postValue(PageState.Success(physiologicalModel!!))
                else
                    _pageState.postValue(PageState.Error(null, message))
            }
        }
    }

    /**
     * Nothing is posted to pageState, so the screen gets no loading, success or failure signal for
     * this call.
     */
    fun turnOnOrOfPhysioAlarms(
        context: Context,
        checked: Boolean,
        lastMenstrualData: String,
        menstrualPeriod: Int,
        physioCyclePeriod: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val smartwatchUtil = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)
            smartwatchUtil?.turnOnOrOffPhysioAlarms(
                context,
                checked,
                lastMenstrualData,
                menstrualPeriod,
                physioCyclePeriod
            )
        }
    }

    fun updatePhysiologicalAlarmsHour(
        context: Context,
        lastMenstrualData: String,
        menstrualPeriod: Int,
        physioCyclePeriod: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val smartwatchUtil = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)
            // Receives the same cycle values as the alarm toggle but without the on/off flag.
            smartwatchUtil?.generalUpdate(
                context,
                lastMenstrualData,
                menstrualPeriod,
                physioCyclePeriod
            )
        }
    }

    fun updatePhysiologicalDataStatus(
        context: Context,
        value: Int,
        checked: Boolean,
        lastMenstrualData: String,
        menstrualPeriod: Int,
        physioCyclePeriod: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // 0: menstrual, 1: ovulation day, 2: ovulation end; other values do nothing
            when (value) {
                // Each branch fetches the device separately; a null device skips that update
                // silently.
                0 -> WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)?.updatePhysiologicalDataMenstrualClicked(
                    context,
                    checked,
                    lastMenstrualData,
                    menstrualPeriod,
                    physioCyclePeriod
                )

                1 -> WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)?.updatePhysiologicalDataOvulationDayClicked(
                    context,
                    checked,
                    lastMenstrualData,
                    menstrualPeriod,
                    physioCyclePeriod
                )

                2 -> WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)?.updatePhysiologicalDataOvulationEndClicked(
                    context,
                    checked,
                    lastMenstrualData,
                    menstrualPeriod,
                    physioCyclePeriod
                )
            }
        }
    }
}

/*
 * Saves a water reminder to the watch and reads back the last stored water settings, sharing one
 * pageState stream. Saving posts Loading, then looks up the device on the IO dispatcher and posts
 * SavingSuccess or Error from the device's callback. A missing device leaves the state at Loading.
 * Reading uses a Realm transaction on the calling thread and posts a state only for a complete
 * record.
 */
package com.br.galrorex.mondaine.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.WaterData
import com.br.galrorex.mondaine.data.model.WaterRememberingModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaterReminderViewModel : ViewModel() {

    private val _pageState = MutableLiveData<PageState>()
    /**
     * This is the read-only view of _pageState for the screen to observe.
     */
    var pageState: LiveData<PageState> = _pageState

    sealed class PageState {
        object Loading : PageState()
        object Error : PageState()
        object SavingSuccess : PageState()
        data class SuccessOnRecoveringData(val data: WaterData) : PageState()
    }

    fun registerWaterRemembering(model: WaterRememberingModel) {
        // postValue is used because the save callback may arrive on a background thread.
        _pageState.postValue(PageState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val devices = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)
            devices?.let { device ->
                device.saveWaterReminder(model) {

                    if (it) {
                        _pageState.postValue(PageState.SavingSuccess)
                    } else {
                        _pageState.postValue(PageState.Error)
                    }
                }
            }
        }
    }

    fun getLastWaterData() {
        Realm.getRealmInstance().executeTransaction { realm ->
            var nextValue: WaterData? = null
            try {
                // An empty table makes last() throw, and the catch turns that into null.
                nextValue = realm.where(WaterData::class.java)?.findAll()?.last()
            } catch (e: Exception) {
                nextValue = null
            }

            // A record whose initialHour or finalHour is -1 is not posted, just like a missing
            // one, so the screen keeps its current state.
            if (nextValue != null && nextValue.finalHour != -1 && nextValue.initialHour != -1) {
                _pageState.postValue(PageState.SuccessOnRecoveringData(nextValue))
            }
        }
    }
}

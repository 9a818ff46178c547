/*
 * Saves a sedentary reminder to the watch and reads back the last stored sedentary settings,
 * reporting both through one pageState stream. Saving posts Loading, then fetches the device on
 * the IO dispatcher and posts SavingSuccess or Error from the device callback. If no device is
 * returned, the state stays at Loading. Reading runs a Realm transaction on the calling thread and
 * posts a state only when a record exists.
 */
package com.br.galrorex.mondaine.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.br.galrorex.mondaine.data.model.Realm
import com.br.galrorex.mondaine.data.model.SedentaryData
import com.br.galrorex.mondaine.data.model.SedentaryModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SedentaryReminderViewModel : ViewModel() {

    private val _pageState = MutableLiveData<PageState>()
    /**
     * This is the read-only view of _pageState for the screen to observe.
     */
    var pageState: LiveData<PageState> = _pageState

    sealed class PageState {
        object Loading : PageState()
        object Error : PageState()
        object SavingSuccess : PageState()
        data class SuccessOnRecoveringData(val data: SedentaryData) : PageState()
    }

    fun registerSedentaryRemembering(model: SedentaryModel) {
        // postValue is used because the callback below may run off the main thread.
        _pageState.postValue(PageState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val devices = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)
            devices?.let { device ->
                device.registerSedentaryReminder(model) {

                    if (it) {
                        _pageState.postValue(PageState.SavingSuccess)
                    } else {
                        _pageState.postValue(PageState.Error)
                    }
                }
            }
        }
    }

    fun getLastSedentaryData() {
        Realm.getRealmInstance().executeTransaction { realm ->
            var nextValue: SedentaryData? = null
            try {
                // last() throws on an empty result, which leaves nextValue null.
                nextValue = realm.where(SedentaryData::class.java)?.findAll()?.last()
            } catch (e: Exception) {

            }

            // When nothing is stored, no state is posted, so the screen keeps its current state.
            nextValue?.let {
                _pageState.postValue(PageState.SuccessOnRecoveringData(it))
            }
        }
    }
}

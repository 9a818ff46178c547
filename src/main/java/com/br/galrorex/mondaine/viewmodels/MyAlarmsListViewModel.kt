/*
 * Loads and updates the alarms stored for the fixed watch model. getAllAlarms posts Loading and
 * asks the device for every alarm on the IO dispatcher; it reports an empty result as an Error
 * carrying a fixed message. updateList lets a screen push its own list into listAlarms.
 * updateAlarms forwards one changed alarm to the device and then raises updateAlarmState.
 */
package com.br.galrorex.mondaine.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.br.galrorex.mondaine.data.model.AlarmModel
import com.br.galrorex.mondaine.data.model.WatchFactory
import com.br.galrorex.mondaine.ui.page_state.PageState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyAlarmsListViewModel : ViewModel() {
    private var _listAlarms = MutableLiveData<ArrayList<AlarmModel>>()
    var listAlarms: LiveData<ArrayList<AlarmModel>> = _listAlarms

    private var _pageState = MutableLiveData<PageState<ArrayList<AlarmModel>>>()
    var pageState: LiveData<PageState<ArrayList<AlarmModel>>> = _pageState

    private var _updateAlarmState = MutableLiveData<Boolean>()
    var updateAlarmState: LiveData<Boolean> = _updateAlarmState


    fun updateList(list: ArrayList<AlarmModel>?) {
        _listAlarms.postValue(list)
    }

    fun getAllAlarms(context: Context) {
        _pageState.postValue(PageState.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            val devices = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)

            // An empty list is reported as Error rather than Success, so an Error state here can
            // mean no alarms exist rather than a device failure.
            devices?.getAllAlarms(context) { arrAlarms ->
                if (arrAlarms.isNotEmpty()) _pageState.postValue(PageState.Success(arrAlarms))
                else _pageState.postValue(PageState.Error(message = "Não há alarmes adicionados", data = null))
            }
        }
    }

    fun updateAlarms(context: Context, alarm: AlarmModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val devices = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)

            devices?.updateAlarms(context, alarm)
            // Set to true even when no device handle was found, since the null-safe call above is
            // then skipped silently.
            _updateAlarmState.postValue(true)
        }
    }
}

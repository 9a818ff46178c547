/*
 * Drives saving and deleting watch alarms. Each action first posts Loading, then, on the IO
 * dispatcher, gets the device handle for the one fixed watch model from WatchFactory. It passes a
 * callback that turns the device's success flag and message into a Success or Error page state. A
 * delete also posts its message on a separate stream, so a screen can react to removals apart from
 * the general state.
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

class AlarmsViewModel : ViewModel() {
    /**
     * Set only with postValue, which may be called from any thread, because the device callbacks
     * may run off the main thread. Observers see Loading first, then a result when the callback
     * fires.
     */
    private var _pageState = MutableLiveData<PageState<ArrayList<AlarmModel>>>()
    var pageState: LiveData<PageState<ArrayList<AlarmModel>>> = _pageState

    private var _pageStateAlarmDelete = MutableLiveData<String>()
    var pageStateAlarmDelete: LiveData<String> = _pageStateAlarmDelete


    fun saveAlarm(context: Context, alarm: AlarmModel, isNewAlarm: Boolean) {
        _pageState.postValue(PageState.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            val devices = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)

            // If getDevices returns null, the call and its callback are skipped, so nothing
            // follows Loading and pageState stays there.
            devices?.saveAlarm(context, alarm, isNewAlarm) { alarmSuccess, responseMsg ->
                if (alarmSuccess) {
                    _pageState.postValue(
                        PageState.SuccessWithNoData(
                            message = responseMsg,
                            data = null
                        )
                    )
                } else {
                    _pageState.postValue(PageState.Error(message = responseMsg, data = null))
                }
            }
        }
    }

    fun deleteCurrentAlarm(context: Context, position: Int) {
        _pageState.postValue(PageState.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            val devices = WatchFactory.getDevices(WatchFactory.MONDAINE_16001M)

            devices?.deleteAlarm(context, position) { alarmSuccess, responseMsg ->
                if (alarmSuccess) {
                    _pageState.postValue(PageState.SuccessWithNoData(null, responseMsg))
                    // Posted right after the general success state and carries the same message;
                    // failures never reach this stream.
                    _pageStateAlarmDelete.postValue(responseMsg)
                } else {
                    _pageState.postValue(PageState.Error(null, responseMsg))
                }
            }
        }
    }
}

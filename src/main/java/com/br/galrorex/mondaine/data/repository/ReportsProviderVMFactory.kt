/*
 * Lets a ViewModelProvider build the reports screen's view model. The factory keeps the weather
 * repository and six use cases handed to it; on each create call it bundles the use cases into one
 * UseCaseProvider and passes that, with the repository, to a new ReportsViewModel.
 */
package com.br.galrorex.mondaine.data.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.br.galrorex.mondaine.data.provider.UseCaseProvider
import com.br.galrorex.mondaine.data.usecases.BatteryUseCase
import com.br.galrorex.mondaine.data.usecases.CurrentDataUseCase
import com.br.galrorex.mondaine.data.usecases.HeartUseCase
import com.br.galrorex.mondaine.data.usecases.SportsUseCase
import com.br.galrorex.mondaine.data.usecases.UserUseCase
import com.br.galrorex.mondaine.data.usecases.WeightDataUseCase
import com.br.galrorex.mondaine.viewmodels.ReportsViewModel

/**
 * Builds ReportsViewModel from the weather repository and the six use cases.
 */
class ReportsProviderVMFactory(
    private val weatherRepository: WeatherRepository,
    private val currentDataUseCase: CurrentDataUseCase,
    private val weightUseCase: WeightDataUseCase,
    private val sportsUseCase: SportsUseCase,
    private val heartUseCase: HeartUseCase,
    private val batteryUseCase: BatteryUseCase,
    private val userUseCase: UserUseCase
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so every request yields a ReportsViewModel, and the unchecked
     * cast to T only holds when T is that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ReportsViewModel(
            weatherRepository,
            UseCaseProvider(currentDataUseCase, weightUseCase, sportsUseCase, heartUseCase, batteryUseCase, userUseCase)
        ) as T
}

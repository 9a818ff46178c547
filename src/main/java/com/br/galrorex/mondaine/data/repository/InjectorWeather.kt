/*
 * Builds a ReportsProviderVMFactory from the weather repository and six use cases, each taken from
 * its own getInstance method. Each call creates a new factory over whatever instances those
 * methods return.
 */
package com.br.galrorex.mondaine.data.repository

import com.br.galrorex.mondaine.data.usecases.BatteryUseCaseImp
import com.br.galrorex.mondaine.data.usecases.CurrentDataUseCaseImp
import com.br.galrorex.mondaine.data.usecases.HeartUseCaseImp
import com.br.galrorex.mondaine.data.usecases.SportsUseCaseImp
import com.br.galrorex.mondaine.data.usecases.UserUseCaseImp
import com.br.galrorex.mondaine.data.usecases.WeightDataDataUseCaseImp

object InjectorWeather {

    fun provideWeatherVMFactory(): ReportsProviderVMFactory {
        val weatherRepository = WeatherRepositoryImp.getInstance()
        val currentDataUseCase = CurrentDataUseCaseImp.getInstance()
        val weightUseCase = WeightDataDataUseCaseImp.getInstance()
        val heartUseCase = HeartUseCaseImp.getInstance()
        val sportsUseCase = SportsUseCaseImp.getInstance()
        val batteryUseCase = BatteryUseCaseImp.getInstance()
        val userUseCase = UserUseCaseImp.getInstance()

        // Arguments are positional and follow the constructor's parameter list, which takes
        // sportsUseCase before heartUseCase, unlike the order the locals are fetched in.
        return ReportsProviderVMFactory(weatherRepository,  currentDataUseCase, weightUseCase,sportsUseCase, heartUseCase, batteryUseCase, userUseCase)
    }

}

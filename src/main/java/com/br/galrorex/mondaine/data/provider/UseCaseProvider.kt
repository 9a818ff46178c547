/*
 * Groups six use-case instances into one immutable holder so they can be passed around as a single
 * dependency.
 */
package com.br.galrorex.mondaine.data.provider

import com.br.galrorex.mondaine.data.usecases.BatteryUseCase
import com.br.galrorex.mondaine.data.usecases.CurrentDataUseCase
import com.br.galrorex.mondaine.data.usecases.HeartUseCase
import com.br.galrorex.mondaine.data.usecases.SportsUseCase
import com.br.galrorex.mondaine.data.usecases.UserUseCase
import com.br.galrorex.mondaine.data.usecases.WeightDataUseCase

/**
 * Being a data class, it gets equals, hashCode and copy built from all six references.
 */
data class UseCaseProvider(
    val currentDataUseCase: CurrentDataUseCase,
    val weightUseCase: WeightDataUseCase,
    val sportsUseCase: SportsUseCase,
    val heartUseCase: HeartUseCase,
    val batteryUseCase: BatteryUseCase,
    val userUseCase: UserUseCase
)

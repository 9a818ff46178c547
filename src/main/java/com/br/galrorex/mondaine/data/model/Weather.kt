package com.br.galrorex.mondaine.data.model

/**
 * A weather condition of the current-weather answer: the same item as the forecast's WeatherId.
 */
typealias Weather = WeatherId

package com.br.galrorex.mondaine.data.model

import org.joda.time.DateTime

/**
 * Classe responsável por definir a estrutura de um intervalo de datas.
 */
class IntervalDates {
    /**
     * Data inicial do intervalo.
     */
    var startDate: DateTime? = null

    /**
     * Data final do intervalo.
     */
    var endDate: DateTime? = null
}

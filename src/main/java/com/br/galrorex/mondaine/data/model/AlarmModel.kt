package com.br.galrorex.mondaine.data.model

/**
 * Não deve ser confundida com a model da tabela "AlarmData" do
 * banco interno do app.
 * */

data class AlarmModel(
    val name: String,
    val position: Int,
    val hour: Int,
    val minute: Int,
    val repeatMode: Int,
    var enabled: Boolean
)

package com.br.galrorex.mondaine.data.model

/**
 * Classe responsável por definir a lista de informaçoes principais das condiçoes do tempo.
 */
data class Main(
    /**
     * Informa a sensação termica.
     */
    val feels_like: Double,

    /**
     * Pressão do nível relacionado a altura da terra.
     */
    val grnd_level: Int,

    /**
     * Nivel de humidade do ar.
     */
    val humidity: Int,

    /**
     * Pressão em hPa.
     */
    val pressure: Int,

    /**
     * Pressão do mar.
     */
    val sea_level: Int,

    /**
     * Temperatura.
     */
    val temp: Double,

    val temp_kf: Double,

    /**
     * Temperatura máxima.
     */
    val temp_max: Double,

    /**
     * Temperatura minima.
     */
    val temp_min: Double
)

package com.brivatec.albaniatrip.data.model

/**
 * isLastStop defaults to false, so callers may leave it out.
 */
data class CityGuide(
    val id: String,
    val nameAr: String,
    val lat: Double,
    val lng: Double,
    val budget: String,
    val budgetBreakdown: List<Pair<String, String>>,
    val mustSee: List<String>,
    val restaurants: List<CityPlace>,
    val hotels: List<CityPlace>,
    val isLastStop: Boolean = false,
)

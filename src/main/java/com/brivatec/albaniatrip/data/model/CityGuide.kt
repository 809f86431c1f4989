package com.brivatec.albaniatrip.data.model

/**
 * sparse defaults to false, so callers may leave it out.
 */
data class CityGuide(
    val id: String,
    val name: String,
    val lat: Double,
    val lng: Double,
    val budget: String,
    val budgetBreakdown: List<Pair<String, String>>,
    val landmarks: List<String>,
    val restaurants: List<CityPlace>,
    val stays: List<CityPlace>,
    val sparse: Boolean = false,
)

package com.brivatec.albaniatrip.data.model

/**
 * A place on the route: lat and lng are decimal degrees, and type tells its dot on the maps.
 */
data class Location(
    val id: String,
    val name: String,
    val lat: Double,
    val lng: Double,
    val type: LocationType,
)

/*
 * Pairs a place name with a note, as CityGuide uses for restaurants and hotels.
 */
package com.brivatec.albaniatrip.data.model

data class CityPlace(val name: String, val note: String)

/*
 * Holds one numbered day's route and description, with distanceKm defaulting to 0 when omitted.
 */
package com.brivatec.albaniatrip.data.model

data class Day(
    val day: Int,
    val from: String,
    val to: String,
    val via: String,
    val desc: String,
    val targetId: String,
    val distanceKm: Int = 0,
)

/*
 * Enumerates exactly two location kinds, PIN and STOP, carrying no extra data.
 */
package com.brivatec.albaniatrip.data.model

enum class LocationType { PIN, STOP }

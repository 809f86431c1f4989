/*
 * Checks RouteRepository's lookups and the consistency of its fixed data: how days and locations
 * are found, the shape of the route, and that every id refers to a known location.
 */
package com.brivatec.albaniatrip

import com.brivatec.albaniatrip.data.repository.RouteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RouteRepositoryTest {
    @Test
    fun lookupsMatchByDayNumberAndExactId() {
        assertEquals("تروبويا", RouteRepository.getDayById(3)?.to)
        assertEquals(10, RouteRepository.getDayById(10)?.day)
        // Days are looked up by their number, 1 to 10, so 0 and 11 find nothing.
        assertNull(RouteRepository.getDayById(0))
        assertNull(RouteRepository.getDayById(11))
        assertEquals(42.3942, RouteRepository.getLocationById("theth")!!.lat, 0.0)
        // Location ids match exactly: a change of case or an empty id finds nothing.
        assertNull(RouteRepository.getLocationById("Theth"))
        assertNull(RouteRepository.getLocationById(""))
    }

    @Test
    fun routeIsAClosedLoopAndEveryIdNamesALocation() {
        val coords = RouteRepository.orderedCoords
        // Ten places give 11 coordinates, because the route ends where it starts.
        assertEquals(11, coords.size)
        assertEquals(41.3275 to 19.8187, coords.first())
        assertEquals(coords.first(), coords.last())
        val ids = RouteRepository.locations.map { it.id }
        // Every day's target and every city guide must point at an existing location id.
        assertTrue(RouteRepository.days.all { it.targetId in ids })
        assertTrue(RouteRepository.cityGuides.all { it.id in ids })
    }
}

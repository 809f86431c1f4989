package com.brivatec.albaniatrip.ui.navigation

/**
 * Sealed class that defines every destination in the app.
 *
 * Each screen carries its String [route].
 */
sealed class Screen(val route: String) {

    /**
     * Each route string must be unique, because navigation matches destinations by route.
     */
    data object Cities   : Screen("cities")
    data object Home     : Screen("home")
    data object FullMap  : Screen("full_map")
    data object Settings : Screen("settings")

    data object Splash    : Screen("splash")
    /** Day detail screen. The [dayNumber] is embedded in the route as a path arg. */
    data object DayDetail : Screen("day/{dayNumber}") {
        /**
         * For example, createRoute(3) gives "day/3", which fills the {dayNumber} placeholder of
         * route.
         */
        fun createRoute(dayNumber: Int) = "day/$dayNumber"
    }
}

/*
 * Holds the fixed data for a ten-day round trip and derives map coordinates from it. Locations,
 * the visiting order, the daily legs and the per-city guides are separate read-only lists. They
 * are linked only by matching string ids. The lookup functions search these lists directly. The
 * two coordinate properties recompute from the location list on every read, so nothing here is
 * cached or changed after the object is created.
 */
package com.brivatec.albaniatrip.data.repository

import com.brivatec.albaniatrip.data.model.CityGuide
import com.brivatec.albaniatrip.data.model.CityPlace
import com.brivatec.albaniatrip.data.model.Day
import com.brivatec.albaniatrip.data.model.Location
import com.brivatec.albaniatrip.data.model.LocationType

/**
 * As a Kotlin object this is a single instance, and all of its lists are built together the first
 * time any member is touched.
 */
object RouteRepository {
 
    /**
     * Each entry's id is the key the other lists refer to. Ids must stay unique: getLocationById
     * returns the first match, and coordMap keeps the last entry for a repeated key. Coordinates
     * are decimal degrees given as latitude then longitude, in the same order coordMap pairs them.
     * Only the tirana, kruja and valbona entries are marked PIN; the rest are STOP.
     */
    val locations = listOf(
        Location("tirana",    "تيرانا (المطار)",  41.3275, 19.8187, LocationType.PIN),
        Location("kruja",     "كرويا",           41.5092, 19.7931, LocationType.PIN),
        Location("peshkopi",  "بيشكوبي",          41.6844, 20.4289, LocationType.STOP),
        Location("kukes",     "كوكس",            42.0772, 20.4211, LocationType.STOP),
        Location("tropoje",   "تروبويا",         42.3761, 20.1611, LocationType.STOP),
        Location("valbona",   "فالبونا",         42.4528, 19.8889, LocationType.PIN),
        Location("theth",     "ثيث ⛰️",         42.3942, 19.7769, LocationType.STOP),
        Location("shkoder",   "شكودر",           42.0686, 19.5128, LocationType.STOP),
        Location("berat",      "بيرات",            40.7058, 19.9525, LocationType.STOP),
        Location("gjirokaster","جيروكاستر",       40.0758, 20.1389, LocationType.STOP)
    )
 
    /**
     * This is the path drawn through the locations. It lists eleven ids because "tirana" appears
     * at both ends, which makes the last coordinate equal the first and closes the loop. An id
     * with no matching entry in locations is dropped silently by orderedCoords rather than
     * failing, so a misspelled id just shortens the path.
     */
    val orderedIds = listOf(
        "tirana", "kruja", "peshkopi", "kukes", "tropoje", "valbona", "theth", "shkoder", "berat", "gjirokaster","tirana"
    )
 
    /**
     * The first constructor argument is the day number that getDayById matches on. It is not the
     * list position, so reordering entries does not change lookups, but repeating a number hides
     * the later entry. The last argument is a location id. Day 1 ends at "peshkopi" even though
     * "kruja" comes next in orderedIds, so kruja is passed through rather than stayed in. Day 6
     * starts and ends at the same place and uses the same id.
     */
    val days = listOf(
        Day(1, "تيرانا", "بيشكوبي", "كرويا", "قلعة كرويا ثم صعود جبلي نحو الشمال الشرقي", "peshkopi"),
        Day(2, "بيشكوبي", "كوكس", "طريق الحدود الشرقية", "استمرار الصعود شمالاً موازاة الحدود مع مقدونيا الشمالية وكوسوفو", "kukes"),
        Day(3, "كوكس", "تروبويا", "ممر قافا إي مورينيت", "قيادة جبلية وعرة على حافة الجبال الملعونة", "tropoje"),
        Day(4, "تروبويا", "فالبونا", "وادي فالبونا", "دخول وادي فالبونا الأخضر، قلب جبال الألب الألبانية", "valbona"),
        Day(5, "فالبونا", "ثيث", "ممر فالبونا-ثيث", "أشهر ممر مشي جبلي في البلقان", "theth"),
        Day(6, "ثيث", "ثيث", "استكشاف", "شلالات قروناس والعين الزرقاء - يوم استكشاف بلا تنقل", "theth"),
        Day(7, "ثيث", "شكودر", "طريق ثيث الجبلي", "نزول تدريجي من الجبال نحو بحيرة شكودر", "shkoder"),
        Day(8, "شكودر", "بيرات", "طريق داخلي وسط البلاد", "الانتقال جنوباً نحو مدينة الألف نافذة", "berat"),
        Day(9, "بيرات", "جيروكاستر", "طريق ريفي جبلي", "استمرار جنوباً بعيداً عن السواحل عبر الريف الجبلي", "gjirokaster"),
        Day(10, "جيروكاستر", "تيرانا (المطار)", "طريق سريع داخلي", "إغلاق الحلقة والعودة إلى تيرانا لإنهاء الرحلة", "tirana")
    )
 
    /**
     * There is one guide per location id, in the same order as locations, and each repeats that
     * location's coordinates instead of reading them from it. Editing a position means changing
     * both lists. Budget values are free-text strings, and each breakdown item is a label paired
     * with a range string, so nothing here is summed or parsed. Only the peshkopi, kukes and
     * tropoje guides pass isLastStop = true. The others rely on whatever default CityGuide
     * declares.
     */
    val cityGuides = listOf(
        CityGuide(
            id = "tirana", nameAr = "تيرانا", lat = 41.3275, lng = 19.8187,
            budget = "35–55€ / يوم",
            budgetBreakdown = listOf("سكن" to "15-25€", "أكل" to "12-18€", "متفرقات" to "5-10€"),
            mustSee = listOf(
                "ميدان سكندربيك",
                "برج الساعة والجامع الإيثم بيك",
                "متحف بيت الأوراق (BunkArt)",
                "بلوكو (Blloku) - حي المقاهي"
            ),
            restaurants = listOf(
                CityPlace("Oda", "مطعم تقليدي بأجواء منزلية قديمة"),
                CityPlace("Zgara Tironçe", "شواء محلي يقصده السكان أكثر من السياح"),
                CityPlace("مطاعم سوق تيرانا القديم", "أكل شعبي رخيص وسريع")
            ),
            hotels = listOf(
                CityPlace("نزل عائلية صغيرة في كومبيناتي", "أرخص وأهدأ من وسط بلوكو السياحي"),
                CityPlace("غرف مستقلة خارج المحور السياحي", "سعر أقل بـ 30-40%")
            )
        ),
        CityGuide(
            id = "kruja", nameAr = "كرويا", lat = 41.5092, lng = 19.7931,
            budget = "20–35€ / يوم",
            budgetBreakdown = listOf("سكن" to "10-18€", "أكل" to "8-12€", "متفرقات" to "3-5€"),
            mustSee = listOf(
                "قلعة كرويا ومتحف اسكندربيك",
                "البازار العثماني القديم",
                "متحف الفن الشعبي الإثنوغرافي"
            ),
            restaurants = listOf(
                CityPlace("مطاعم الشارع الخلفي خلف البازار", "أكل بيتي بسيط وأرخص من بازار السياح")
            ),
            hotels = listOf(
                CityPlace("غرف عائلية فوق البازار القديم", "أرخص من فنادق مدخل القلعة الرئيسي")
            )
        ),
        CityGuide(
            id = "peshkopi", nameAr = "بيشكوبي", lat = 41.6844, lng = 20.4289,
            budget = "18–28€ / يوم",
            budgetBreakdown = listOf("سكن" to "8-15€", "أكل" to "7-10€", "متفرقات" to "3-5€"),
            mustSee = listOf(
                "جبل كوراب",
                "الينابيع الكبريتية القريبة",
                "وسط المدينة والسوق المحلي"
            ),
            restaurants = listOf(
                CityPlace("مطاعم الشواء في وسط المدينة", "المدينة بعيدة عن السياحة الجماعية، معظم الأكل محلي")
            ),
            hotels = listOf(
                CityPlace("نزل صغيرة ومنازل ضيافة محلية", "خيارات محدودة لأن المنطقة نائية")
            ),
            isLastStop = true
        ),
        CityGuide(
            id = "kukes", nameAr = "كوكس", lat = 42.0772, lng = 20.4211,
            budget = "18–30€ / يوم",
            budgetBreakdown = listOf("سكن" to "10-15€", "أكل" to "7-11€", "متفرقات" to "3-6€"),
            mustSee = listOf(
                "بحيرة كوكس الاصطناعية",
                "إطلالات جسر فيروزا",
                "وسط المدينة الحديث"
            ),
            restaurants = listOf(
                CityPlace("مطاعم السمك على ضفاف البحيرة", "سمك بحيرة طازج وأسعار محلية")
            ),
            hotels = listOf(
                CityPlace("فنادق صغيرة في وسط المدينة", "خيارات بسيطة، المدينة محطة عبور")
            ),
            isLastStop = true
        ),
        CityGuide(
            id = "tropoje", nameAr = "تروبويا", lat = 42.3761, lng = 20.1611,
            budget = "20–32€ / يوم",
            budgetBreakdown = listOf("سكن" to "10-18€", "أكل" to "7-10€", "متفرقات" to "3-5€"),
            mustSee = listOf(
                "الجبال الملعونة",
                "بايرام تسوري",
                "طبيعة جبلية بكر وقرى تقليدية"
            ),
            restaurants = listOf(
                CityPlace("مطاعم بايرام تسوري المحلية", "المنطقة نائية جداً، خيارات الأكل قليلة ومحلية")
            ),
            hotels = listOf(
                CityPlace("بيوت ضيافة قروية", "أفضل خيار للتجربة الحقيقية")
            ),
            isLastStop = true
        ),
        CityGuide(
            id = "valbona", nameAr = "فالبونا", lat = 42.4528, lng = 19.8889,
            budget = "30–45€ / يوم",
            budgetBreakdown = listOf("سكن+نص إقامة" to "20-30€", "أكل إضافي" to "5-8€", "متفرقات" to "3-5€"),
            mustSee = listOf(
                "وادي فالبونا الوطني",
                "ممر فالبونا-ثيث للمشي",
                "قمم زلا كولاتا الجبلية"
            ),
            restaurants = listOf(
                CityPlace("Restaurant Tradita Valbonë", "أكل محلي تقليدي، أبسط وأرخص من مطاعم المنتجعات"),
                CityPlace("Bujtina Sherifaj", "بيت ضيافة بمطعم داخلي يقدم وجبات بيتية")
            ),
            hotels = listOf(
                CityPlace("Guesthouse Kol Gjoni", "من أقدم بيوت الضيافة في الوادي"),
                CityPlace("Bujtina Malaj / Bujtina Arturi", "بيوت عائلية صغيرة")
            )
        ),
        CityGuide(
            id = "theth", nameAr = "ثيث", lat = 42.3942, lng = 19.7769,
            budget = "28–42€ / يوم",
            budgetBreakdown = listOf("سكن+نص إقامة" to "18-28€", "أكل إضافي" to "5-8€", "متفرقات" to "3-6€"),
            mustSee = listOf(
                "شلالات قروناس",
                "العين الزرقاء (Blue Eye)",
                "كنيسة ثيث القديمة وبرج الدم"
            ),
            restaurants = listOf(
                CityPlace("Bujtina Polia", "بيت ضيافة عائلي منذ 2002"),
                CityPlace("Guesthouse Kujtimi", "وجبات وفيرة من مكونات محلية")
            ),
            hotels = listOf(
                CityPlace("Molla Guest House", "مبنى تاريخي بعيد عن مركز القرية المزدحم"),
                CityPlace("Bujtina Pllumi", "موقع هادئ على النهر")
            )
        ),
        CityGuide(
            id = "shkoder", nameAr = "شكودر", lat = 42.0686, lng = 19.5128,
            budget = "25–40€ / يوم",
            budgetBreakdown = listOf("سكن" to "12-20€", "أكل" to "9-14€", "متفرقات" to "4-6€"),
            mustSee = listOf(
                "قلعة روزافا",
                "بحيرة شكودر",
                "جسر ميسي العثماني",
                "الشارع المشاة"
            ),
            restaurants = listOf(
                CityPlace("Eko Club", "مقهى/مطعم محلي يفضله السكان وراكبو الدراجات"),
                CityPlace("مطاعم منطقة زدرالة", "أسعار محلية بعيدة عن مركز المدينة السياحي")
            ),
            hotels = listOf(
                CityPlace("Florian Shkodra Guest House", "بيت ضيافة عائلي خارج المركز"),
                CityPlace("In-Town Guesthouse", "موقع هادئ قريب من الشارع المشاة")
            )
        ),
        CityGuide(
            id = "berat", nameAr = "بيرات", lat = 40.7058, lng = 19.9525,
            budget = "25–40€ / يوم",
            budgetBreakdown = listOf("سكن" to "12-20€", "أكل" to "8-13€", "متفرقات" to "4-6€"),
            mustSee = listOf(
                "قلعة بيرات ومدينة الألف نافذة",
                "حي غوريتسا القديم",
                "كنائس وجوامع المدينة العتيقة"
            ),
            restaurants = listOf(
                CityPlace("Homemade Food Lili", "أكل منزلي أصيل، من أكثر الأماكن حميمية"),
                CityPlace("Te Nani", "خارج المنطقة السياحية بـ15 دقيقة مشي"),
                CityPlace("Traditional Food Anxhelo", "يقصده السكان المحليون وقت الغداء")
            ),
            hotels = listOf(
                CityPlace("نزل عائلية في حي غوريتسا", "أهدأ وأرخص من حي مانغاليم السياحي")
            )
        ),
        CityGuide(
            id = "gjirokaster", nameAr = "جيروكاستر", lat = 40.0758, lng = 20.1389,
            budget = "25–38€ / يوم",
            budgetBreakdown = listOf("سكن" to "12-18€", "أكل" to "8-12€", "متفرقات" to "4-6€"),
            mustSee = listOf(
                "قلعة جيروكاستر",
                "البازار العثماني القديم",
                "متحف الأسلحة داخل القلعة",
                "بيوت حجرية تقليدية"
            ),
            restaurants = listOf(
                CityPlace("Kujtim Restaurant", "أصحابه لا يتحدثون الإنجليزية، أكل محلي صرف"),
                CityPlace("S&P Restaurant", "مفضّل لدى السكان وقت الفطور، أسعار منخفضة جداً"),
                CityPlace("Taverna Kuka", "قوفتة محلية مسطحة الشكل")
            ),
            hotels = listOf(
                CityPlace("Miziri Guest House", "بيت ضيافة بسيط بعيد عن ضجة البازار"),
                CityPlace("إقامات خارج البازار مباشرة", "نفس القرب من المعالم لكن أهدأ وأرخص")
            )
        )
    )
 
    /**
     * This is a linear scan over ten entries that returns null for an unknown id, including "" and
     * ids that differ only in case, because the comparison is exact.
     */
    fun getLocationById(id: String) = locations.find { it.id == id }
 
    /**
     * The search matches the day field rather than indexing the list. getDayById(1) returns the
     * first entry, and 0, 11 or negative numbers return null instead of throwing.
     */
    fun getDayById(dayNumber: Int) = days.find { it.day == dayNumber }
 
    /**
     * The custom getter builds a new map from locations on every access, mapping id to (lat, lng).
     * With associate, a repeated id keeps only the last location's coordinates, which is the
     * opposite of getLocationById's first-match rule.
     */
    val coordMap: Map<String, Pair<Double, Double>>
        get() = locations.associate { it.id to Pair(it.lat, it.lng) }
 
    /**
     * This walks orderedIds and swaps each id for its coordinates, skipping any id missing from
     * coordMap. With the current data it yields eleven pairs, and the first and last are both
     * tirana's (41.3275, 19.8187). Because coordMap is a getter read inside the lambda, one read
     * of this property builds that map once per id, eleven times here.
     */
    val orderedCoords: List<Pair<Double, Double>>
        get() = orderedIds.mapNotNull { coordMap[it] }
}

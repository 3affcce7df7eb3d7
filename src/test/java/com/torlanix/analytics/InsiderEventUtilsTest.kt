/*
 * Checks which calls InsiderEventUtils makes on the shared Insider instance and its user, and with
 * what arguments. Insider records each call in order as its name with a list of its arguments, so
 * each test compares the whole list. Both the instance and its user live from one test to the
 * next, so forgetEarlierCalls empties them first. The product tests fix how missing fields are
 * filled, which differs by method.
 */
package com.torlanix.analytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

import com.torlanix.base.config.NyConfigV2
import com.torlanix.nineyiwebview.jsievent.track.CheckoutProgressEvent
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderProduct

class InsiderEventUtilsTest {

    private val utils = InsiderEventUtils()
    /**
     * The companion's single instance keeps its recorded calls across tests.
     */
    private val insider = Insider.e
    private val user = insider.g()

    @Before
    fun forgetEarlierCalls() {
        // Without these clears, each assertion on a whole list or map would also see calls and
        // attributes from earlier tests.
        insider.calls.clear()
        user.k()
    }

    @Test
    fun setUserLocaleMatchesRegionCode() {
        val locales = mapOf("hk" to "en_HK", "MY" to "en_MY", "tw" to "zh_tw", "jp" to "zh_tw", null to "zh_tw")
        for ((regionCode, locale) in locales) {
            // load clears earlier settings, so a stream without regionCode makes getRegionCode
            // return null. The map expects hk and MY to match whatever their case, and any other
            // code, or none, to give zh_tw.
            NyConfigV2.load((regionCode?.let { "regionCode=$it" } ?: "").byteInputStream())
            utils.setUserLocale()
            assertEquals(locale, user.locale)
        }
    }

    @Test
    fun trackEventAndHomeTabsInsideZeroToTwo() {
        utils.trackEvent("opened")
        (-1..3).forEach(utils::trackHomeTab)
        val names = listOf("opened", "home_page_button_tab_1", "home_page_button_tab_2", "home_page_button_tab_3")
        assertEquals(names.map { "K" to listOf(it) }, insider.calls)
    }

    @Test
    fun productViewsAndClicksFillDefaultsAndStock() {
        // The third argument is the category id: null gives the taxonomy "000000" and 7 gives "7".
        // In stock false gives stock 0, and true gives 1.
        utils.trackProductPageVisit("p1", "Tea", null, "Drinks", "tea.png", 50.0, "TWD", false)
        utils.trackProductPageVisit("p1", "Tea", 7, "Drinks", "tea.png", 50.0, "TWD", true)
        utils.trackAddToCart("p2", "Cake", "5", null, null, "TWD")
        utils.trackRecommendationClick(9, "p3", "Pie", null, null, 20.0, "TWD")
        // The wishlist sends no call and only sets an attribute. The category page visit sends
        // only its taxonomy.
        utils.trackAddToWishlist("Pie")
        utils.trackSalePageView("s1")
        utils.trackCategoryPageVisit(null, "Food")
        assertEquals(
            listOf(
                "O" to listOf(InsiderProduct("p1", "Tea", listOf("000000"), "tea.png", 50.0, "TWD", false, 0)),
                "O" to listOf(InsiderProduct("p1", "Tea", listOf("7"), "tea.png", 50.0, "TWD", true, 1)),
                "o" to listOf(InsiderProduct("p2", "Cake", listOf("5"), null, 0.0, "TWD", true, 1)),
                "d" to listOf(9, InsiderProduct("p3", "Pie", listOf("000000"), null, 20.0, "TWD", true, 1)),
                "q" to listOf("s1"),
                "N" to listOf(listOf("000000")),
            ),
            insider.calls,
        )
        assertEquals(
            mapOf(
                "last_visited_product_page_name" to "Tea",
                "last_visited_product_page_price" to 50.0,
                "last_visited_product_category" to "Drinks",
                "last_item_added_to_cart_name" to "Cake",
                "last_item_added_to_wishlist_name" to "Pie",
                "last_visited_category_page_name" to "Food",
            ),
            user.values,
        )
    }

    @Test
    fun trackPurchasedCategoriesSendsEachProductWithOrderIdThenAllCategories() {
        utils.trackPurchasedCategories(
            "order1",
            listOf(
                TrackingSalePage("s1", "Tea", "3", "tea.png", 10.0, "TWD", null, 3),
                TrackingSalePage("s2", "Cake", null, null, null, null, false, 0),
                TrackingSalePage("s3", "Pie", "3", null, 5.0, "TWD", true, -2),
                TrackingSalePage("s4", "Jam", "4", null, 8.0, "TWD", true, null),
            ),
        )
        // Purchases fill stock this way: a null hasStock becomes true, and stockQty is kept only
        // when positive, so 3 stays 3 while 0, -2 and null give 1.
        assertEquals(
            listOf(
                InsiderProduct("s1", "Tea", listOf("3"), "tea.png", 10.0, "TWD", true, 3),
                InsiderProduct("s2", "Cake", listOf("000000"), null, 0.0, null, false, 1),
                InsiderProduct("s3", "Pie", listOf("3"), null, 5.0, "TWD", true, 1),
                InsiderProduct("s4", "Jam", listOf("4"), null, 8.0, "TWD", true, 1),
            ).map { "p" to listOf("order1", it) },
            insider.calls,
        )
        assertEquals(listOf("3", "000000", "3", "4"), user.values["last_purchased_category"])

        // A null list sets the purchased categories to an empty list.
        utils.trackPurchasedCategories("order2", null)
        assertEquals(emptyList<String>(), user.values["last_purchased_category"])
    }

    @Test
    fun trackCheckoutProgressSendsProductsAtStepOneAndEventAtStepTwo() {
        val products = listOf(
            CheckoutProgressEvent.Product("p1", "Tea", "3", "tea.png", 12, "TWD", null, null),
            CheckoutProgressEvent.Product("p2", "Cake", null, null, null, null, true, 4),
        )
        utils.trackCheckoutProgress(1, products)
        utils.trackCheckoutProgress(1, null)
        utils.trackCheckoutProgress(2, products)
        utils.trackCheckoutProgress(3, products)
        val sent = listOf(
            InsiderProduct("p1", "Tea", listOf("3"), "tea.png", 12.0, "TWD", false, 1),
            InsiderProduct("p2", "Cake", listOf("000000"), null, 0.0, null, true, 4),
        )
        // Only step 1 with products sends L, and only step 2 sends the event. Unlike purchases, a
        // null hasStock gives false here, and the Int price 12 becomes 12.0.
        assertEquals(listOf("L" to listOf(sent), "K" to listOf("checkout_page_viewed")), insider.calls)
    }

    @Test
    fun sessionCalls() {
        utils.startSession()
        utils.endSession()
        utils.flush()
        // Each session method maps to one call without arguments, in the order made.
        assertEquals(listOf("G", "M", "c").map { it to emptyList<Any>() }, insider.calls)
    }

    @Test
    fun setUserIdSendsNewIdentifiersAndResetUserForgetsThem() {
        utils.setUserId("u1")
        val first = user.identifiers!!
        assertEquals("u1", first.userId)
        utils.setUserId("u2")
        // Each setUserId sends a new identifiers object instead of changing the last one.
        assertNotSame(first, user.identifiers)
        utils.resetUser()
        assertNull(user.identifiers)
    }
}

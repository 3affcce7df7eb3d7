/*
 * Sends app analytics to the Insider SDK through one shared Insider instance that is read lazily
 * on first use. Each public method gathers product, category, order or user data, fills defaults
 * for missing values ("000000" for a category id, 0.0 for a price) and passes it to single-letter
 * calls on that instance. Product-style methods follow one pattern: six fields go to e, the result
 * is adjusted through m and o, and it is then handed to a tracking call. Several methods also
 * record a string, number or array value under a fixed key through g(). The locale comes from
 * matching the configured region code against the InsiderLocale constant names.
 */
package com.torlanix.analytics

import com.torlanix.base.config.NyConfigV2
import com.torlanix.nineyiwebview.jsievent.track.CheckoutProgressEvent
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers

internal class InsiderEventUtils {

    /**
     * Insider.e is read on the first getInsider call, not at construction, and that same value is
     * then returned on every later call.
     */
    private val insider = lazy {
        Insider.e
    }

    fun getInsider(): Insider {
        return insider.value
    }

    fun setUserLocale() {
        getInsider()
            .g()
            .y(
                InsiderLocale.getLocale(),
            )
    }

    /**
     * A constant's name must equal a region code, ignoring case, for its locale string to be used.
     */
    enum class InsiderLocale(val locale: String) {
        TW(locale = "zh_tw"),
        HK(locale = "en_HK"),
        MY(locale = "en_MY");

        companion object {
            fun getLocale(): String {
                // Example: region code "hk" matches HK and gives "en_HK"; an unmatched code, or a
                // null one, finds nothing and falls back to TW's "zh_tw".
                val env = InsiderLocale
                    .values()
                    .firstOrNull {
                        it.name.equals(
                            other = NyConfigV2.getRegionCode(),
                            ignoreCase = true
                        )
                    }
                return env?.locale ?: TW.locale
            }
        }
    }

    fun trackEvent(eventName: String) {
        getInsider().K(eventName).n()
    }

    fun trackAddToCart(
        productId: String?,
        productName: String?,
        categoryId: String?,
        imageUrl: String?,
        price: Double?,
        currency: String?
    ) {
        // productName goes under this fixed key even when it is null.
        getInsider().g().t(
            "last_item_added_to_cart_name",
            productName
        )

        getInsider().o(
            getInsider().e(
                productId,
                productName,
                arrayOf(categoryId ?: "000000"),
                imageUrl,
                price ?: 0.0,
                currency
            )
                .apply {
                    // Add-to-cart always passes 1 and true here, whatever the real stock is.
                    o(1)
                    m(true)
                }
        )
    }

    fun startSession() {
        getInsider().G()
    }

    fun endSession() {
        getInsider().M()
    }

    /**
     * A new InsiderIdentifiers is built on each call, and userId goes to its d before being handed
     * to j.
     */
    fun setUserId(userId: String?) {
        val insiderIdentifiers = InsiderIdentifiers()
        insiderIdentifiers.d(userId)
        getInsider().g().j(insiderIdentifiers)
    }

    fun trackProductPageVisit(
        productId: String?,
        productName: String?,
        categoryId: Int?,
        categoryName: String?,
        imageUrl: String?,
        price: Double,
        currency: String?,
        hasStock: Boolean,
    ) {
        getInsider().O(
            getInsider()
                .e(
                    productId,
                    productName,
                    arrayOf(categoryId?.toString() ?: "000000"),
                    imageUrl,
                    price,
                    currency,
                )
                .apply {
                    m(hasStock)
                    // hasStock drives both values: in stock gives true and 1, out of stock gives
                    // false and 0.
                    o(if (hasStock) 1 else 0)
                }
        )

        // All three values go to the one object returned by g(). The price is a non-null Double
        // and goes through r, while the two names go through t.
        with(getInsider().g()) {
            t(
                "last_visited_product_page_name",
                productName
            )
            r(
                "last_visited_product_page_price",
                price
            )
            t(
                "last_visited_product_category",
                categoryName
            )
        }
    }

    fun trackPurchasedCategories(
        orderId: String?,
        products: List<TrackingSalePage>?,
    ) {
        // Each product adds its category id to this list, duplicates and "000000" defaults
        // included, and is sent separately with the same orderId.
        mutableListOf<String>().apply {
            products
                ?.forEach {
                    add(
                        element = it.categoryId ?: "000000"
                    )
                    getInsider().p(
                        orderId,
                        getInsider()
                            .e(
                                it.salePageId,
                                it.title,
                                arrayOf(it.categoryId ?: "000000"),
                                it.imageUrl,
                                it.price ?: 0.0,
                                it.currency
                            )
                            .apply {
                                // A missing hasStock counts as true here.
                                m(it.hasStock ?: true)
                                // Example: a stockQty of 3 stays 3, while 0, a negative number or
                                // null all become 1.
                                o(it.stockQty?.takeIf { stock -> stock > 0 } ?: 1)
                            }
                    )
                }
            // This runs even when products is null, so an empty array is then stored under the
            // key.
            getInsider().g().o(
                "last_purchased_category",
                toTypedArray()
            )
        }
    }

    fun trackCategoryPageVisit(categoryId: String?, categoryName: String?) {
        getInsider().N(
            arrayOf(
                categoryId ?: "000000"
            )
        )

        getInsider().g().t(
            "last_visited_category_page_name",
            categoryName
        )
    }

    fun trackHomeTab(position: Int) {
        // Example: position 1 gives "home_page_button_tab_2"; any position outside 0–2 gives "",
        // which takeIf drops so no event is sent.
        when (position) {
            0 -> "home_page_button_tab_1"
            1 -> "home_page_button_tab_2"
            2 -> "home_page_button_tab_3"
            else -> ""
        }
            .takeIf { it.isNotEmpty() }
            ?.let {
                trackEvent(eventName = it)
            }
    }

    fun resetUser() {
        getInsider().g().k()
    }

    fun trackCheckoutProgress(
        step: Int,
        products: List<CheckoutProgressEvent.Product>?,
    ) {
        // Step 1 sends all products together as one array and does nothing when products is null.
        // Step 2 sends a plain event, and any other step is ignored.
        when (step) {
            1 -> {
                products?.run {
                    getInsider()
                        .L(
                            products.map {
                                getInsider()
                                    .e(
                                        it.productId,
                                        it.name,
                                        arrayOf(it.categoryId ?: "000000"),
                                        it.imageUrl,
                                        it.price?.toDouble() ?: 0.0,
                                        it.currency,
                                    )
                                    .apply {
                                        // A missing hasStock counts as false here. As above, a
                                        // stockQty that is missing or not positive becomes 1.
                                        m(it.hasStock ?: false)
                                        o(it.stockQty?.takeIf { stock -> stock > 0 } ?: 1)
                                    }
                            }
                                .toTypedArray()
                        )
                }
            }
            2 -> {
                trackEvent(eventName = "checkout_page_viewed")
            }
        }
    }

    fun trackRecommendationClick(
        recommendationId: Int,
        productId: String?,
        productName: String?,
        categoryId: String?,
        imageUrl: String?,
        price: Double?,
        currency: String?
    ) {
        // recommendationId goes with the product, and the product always gets true and 1, whatever
        // its stock.
        getInsider()
            .d(
                recommendationId,
                getInsider()
                    .e(
                        productId,
                        productName,
                        arrayOf(categoryId ?: "000000"),
                        imageUrl,
                        price ?: 0.0,
                        currency
                    )
                    .apply {
                        m(true)
                        o(1)
                    }
            )
    }

    fun trackAddToWishlist(productName: String?) {
        getInsider()
            .g()
            .t(
                "last_item_added_to_wishlist_name",
                productName
            )
    }

    fun trackSalePageView(salePageId: String?) {
        getInsider().q(
            salePageId
        )
    }

    fun flush() {
        getInsider().c()
    }

    companion object
}

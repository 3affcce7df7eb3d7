/*
 * The checkout progress that the web page reports, with its products.
 */
package com.torlanix.nineyiwebview.jsievent.track

class CheckoutProgressEvent {

    data class Product(
        val productId: String?,
        val name: String?,
        val categoryId: String?,
        val imageUrl: String?,
        val price: Number?,
        val currency: String?,
        val hasStock: Boolean?,
        val stockQty: Int?,
    )
}

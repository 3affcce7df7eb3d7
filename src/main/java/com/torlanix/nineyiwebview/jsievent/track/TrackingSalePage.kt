/*
 * A purchased product as the web page reports it.
 */
package com.torlanix.nineyiwebview.jsievent.track

data class TrackingSalePage(
    val salePageId: String?,
    val title: String?,
    val categoryId: String?,
    val imageUrl: String?,
    val price: Double?,
    val currency: String?,
    val hasStock: Boolean?,
    val stockQty: Int?,
)

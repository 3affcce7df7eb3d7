/*
 * Stand-in for the Insider SDK, which no registry here serves. It sends nothing: it keeps in
 * memory each call with what it was given, so that a run can read exactly what was sent. Only the
 * members that the app calls are here, under the names that it calls.
 */
package com.useinsider.insider

class Insider {

    /** Each call on this instance, in order: its name and what it was given. */
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    private val user = InsiderUser()

    fun g() = user

    fun K(name: String) = InsiderEvent { calls += "K" to listOf(name) }

    fun e(id: String?, name: String?, taxonomy: Array<String>, imageUrl: String?, price: Double, currency: String?) =
        InsiderProduct(id, name, taxonomy.toList(), imageUrl, price, currency)

    fun o(product: InsiderProduct) = record("o", product)

    fun O(product: InsiderProduct) = record("O", product)

    fun p(orderId: String?, product: InsiderProduct) = record("p", orderId, product)

    fun N(taxonomy: Array<String>) = record("N", taxonomy.toList())

    fun L(products: Array<InsiderProduct>) = record("L", products.toList())

    fun d(recommendationId: Int, product: InsiderProduct) = record("d", recommendationId, product)

    fun q(salePageId: String?) = record("q", salePageId)

    fun G() = record("G")

    fun M() = record("M")

    fun c() = record("c")

    private fun record(name: String, vararg given: Any?) {
        calls += name to given.toList()
    }

    companion object {
        val e = Insider()
    }
}

/** An event that is sent when n is called. */
class InsiderEvent(private val send: () -> Unit) {

    fun n() = send()
}

data class InsiderProduct(
    val id: String?,
    val name: String?,
    val taxonomy: List<String>,
    val imageUrl: String?,
    val price: Double,
    val currency: String?,
    var inStock: Boolean? = null,
    var stock: Int? = null,
) {
    fun m(inStock: Boolean) = apply { this.inStock = inStock }

    fun o(stock: Int) = apply { this.stock = stock }
}

class InsiderUser {

    /** The user's attributes by key. */
    val values = mutableMapOf<String, Any?>()
    var locale: String? = null
    var identifiers: InsiderIdentifiers? = null

    fun y(locale: String) {
        this.locale = locale
    }

    fun t(key: String, value: String?) {
        values[key] = value
    }

    fun r(key: String, value: Double) {
        values[key] = value
    }

    fun o(key: String, value: Array<String>) {
        values[key] = value.toList()
    }

    fun j(identifiers: InsiderIdentifiers) {
        this.identifiers = identifiers
    }

    /** Forgets the user. */
    fun k() {
        values.clear()
        locale = null
        identifiers = null
    }
}

class InsiderIdentifiers {

    var userId: String? = null

    fun d(userId: String?) {
        this.userId = userId
    }
}

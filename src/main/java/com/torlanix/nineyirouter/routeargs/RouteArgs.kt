/*
 * Reads a fragment's arguments into T on first use, each constructor parameter from the argument
 * of the same name.
 */
package com.torlanix.nineyirouter.routeargs

import android.app.Fragment

inline fun <reified T> Fragment.routeArgs(): Lazy<T> = lazy {
    val constructor = T::class.java.constructors.single()
    constructor.newInstance(*constructor.parameters.map { arguments?.get(it.name) }.toTypedArray()) as T
}

/*
 * The route arguments of the accumulative consumption page.
 */
package com.torlanix.base.router.args

data class AccumulativeConsumptionWebFragmentArgs(val url: String)

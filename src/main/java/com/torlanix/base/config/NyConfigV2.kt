/*
 * The app's settings, read at its start from res/raw/config.properties: the web host and the
 * region code, which may be missing.
 */
package com.torlanix.base.config

import java.io.InputStream
import java.util.Properties

object NyConfigV2 {

    private val settings = Properties()

    fun load(input: InputStream) {
        input.use {
            settings.clear()
            settings.load(it)
        }
    }

    fun getWebHost(): String? = settings.getProperty("webHost")

    fun getRegionCode(): String? = settings.getProperty("regionCode")
}

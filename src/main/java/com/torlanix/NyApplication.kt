/*
 * Reads the app's settings when the app starts.
 */
package com.torlanix

import android.app.Application

import com.torlanix.base.config.NyConfigV2

class NyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        NyConfigV2.load(resources.openRawResource(R.raw.config))
    }
}

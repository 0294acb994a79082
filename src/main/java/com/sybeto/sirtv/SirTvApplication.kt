/*
 * Sets OneSignal's logging to verbose, then initializes it with this application context and the
 * ID below.
 */
package com.sybeto.sirtv

import android.app.Application
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel

class SirTvApplication : Application() {
    companion object {
        const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
    }

    /**
     * Runs before any activity is created, so OneSignal is ready before MainActivity requests
     * notification permission.
     */
    override fun onCreate() {
        super.onCreate()
        // Enable verbose logging
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // Initialize OneSignal
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID)
    }
}

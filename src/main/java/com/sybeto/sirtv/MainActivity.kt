package com.sybeto.sirtv

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.onesignal.OneSignal
import com.sybeto.sirtv.ui.theme.SirTvTheme
import com.sybeto.sirtv.ui.theme.ThemeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    companion object {
        private const val PREFS_NAME = "sirtv_prefs"
        private const val KEY_VISIT_COUNT = "visit_count"
        private const val KEY_NOTIFICATION_ASKED = "notification_asked"
    }

    // Permission request launcher for Android 13+
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Permission granted, prompt for push notifications
            CoroutineScope(Dispatchers.IO).launch {
                // Runs only after the system permission is granted. The true argument lets
                // OneSignal fall back to system settings.
                OneSignal.Notifications.requestPermission(true)
            }
        }
    }

    /**
     * Only API 33+ has a runtime notification permission. Below that, OneSignal is asked directly.
     */
    private fun requestNotificationPermission() {
        // Check if Android version is 13 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if permission is already granted
            when (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            )) {
                PackageManager.PERMISSION_GRANTED -> {
                    // Permission already granted, prompt for push notifications
                    CoroutineScope(Dispatchers.IO).launch {
                        OneSignal.Notifications.requestPermission(true)
                    }
                }
                else -> {
                    // Request the permission
                    requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            // For older Android versions, request permission directly
            CoroutineScope(Dispatchers.IO).launch {
                OneSignal.Notifications.requestPermission(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        // Track visits and ask for notification permission on second visit
        val prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        var visitCount = prefs.getInt(KEY_VISIT_COUNT, 0)
        // The first launch stores 1 and the second stores 2. A recreation after a configuration
        // change restores saved state and is not counted.
        if (savedInstanceState == null) visitCount++
        prefs.edit().putInt(KEY_VISIT_COUNT, visitCount).apply()
        
        // Ask for notification permission on second visit (only once)
        val hasAskedForNotification = prefs.getBoolean(KEY_NOTIFICATION_ASKED, false)
        // Checking for exactly 2 means the prompt can only come on the second recorded launch. The
        // flag also guards a counter that somehow returns to 2.
        if (visitCount == 2 && !hasAskedForNotification) {
            // The flag is saved before prompting, so the prompt is attempted at most once,
            // whatever the user answers.
            prefs.edit().putBoolean(KEY_NOTIFICATION_ASKED, true).apply()
            requestNotificationPermission()
        }
        
        setContent {
            SirTvTheme {
                // Read theme from SharedPreferences
                val sharedPrefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                val savedTheme = sharedPrefs.getString("app_theme", "system") ?: "system"
                val themeMode = try {
                    // valueOf needs an exact, case-sensitive constant name. Any other stored
                    // string falls back to SYSTEM.
                    ThemeMode.valueOf(savedTheme)
                } catch (e: IllegalArgumentException) {
                    ThemeMode.SYSTEM  // Default to system
                }

                SirTvNavHost(currentTheme = themeMode)
            }
        }
    }

}

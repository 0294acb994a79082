/*
 * An activity that shows the app name, a fixed version line and a one-line description, centered
 * in a padded column. It has no state and reads no data. Its version text is a literal of its own,
 * so changing the version MainScreen compares against the feed does not change this one.
 */
package com.sybeto.sirtv

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sybeto.sirtv.ui.theme.SirTvTheme

class AboutUsScreen : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SirTvTheme is called with its default mode, so this screen follows the device's dark
        // setting rather than the saved theme.
        setContent {
            SirTvTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
                        Text("الإصدار 1.0.0")
                        Text("مباريات كرة القدم لأمس واليوم والغد، بتوقيتك المحلي، مع روابط المشاهدة")
                    }
                }
            }
        }
    }
}

/*
 * Builds the main screen by reading UI state from a MatchesViewModel and drawing a full-screen
 * background image under a transparent Scaffold. When the reported app version differs from a
 * built-in one and an update URL is present, it shows an update dialog. The top bar's left button
 * starts AboutUsScreen as an activity. The body hands the same view model to MatchesScreen.
 */
package com.sybeto.sirtv

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.sybeto.sirtv.ui.screens.MatchesScreen
import com.sybeto.sirtv.ui.viewmodel.MatchesViewModel

object MainScreen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner, and that same
        // object is later passed to MatchesScreen.
        val viewModel: MatchesViewModel = viewModel()
        // collectAsState subscribes to the flow and recomposes this function on each new value.
        val uiState by viewModel.uiState.collectAsState()
        var showUpdateDialog by remember { mutableStateOf(false) }
        val currentVersion = "1.0.0"

        // Determine update availability from the version reported in the UI state
        LaunchedEffect(uiState.appVersion) {
            // Keyed on appVersion, the effect reruns only when that value changes, not on every
            // recomposition.
            val latestVersion = uiState.appVersion
            // This is plain string inequality, not an ordering. With currentVersion "1.0.0", a
            // reported "1.0.1" or any other non-blank value sets the flag. Null, "" and "1.0.0"
            // leave it unchanged.
            if (!latestVersion.isNullOrBlank() && latestVersion != currentVersion) {
                showUpdateDialog = true
            }
        }

        if (showUpdateDialog) {
            val appUpdateUrl = uiState.appUpdateUrl
            // The dialog also needs a non-blank URL, so a version mismatch alone shows nothing
            // until a later state carries the URL.
            if (!appUpdateUrl.isNullOrBlank()) {
                // onDismissRequest is empty and nothing here resets the flag, so back presses and
                // outside taps leave the dialog up.
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(
                            onClick = {
                                uiState.appUpdateUrl?.let { url ->
                                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                                    // ACTION_VIEW with the URL as data lets the system choose
                                    // which app opens it.
                                    context.startActivity(intent)
                                }
                            },
                            content = ComposableSingletonsMainActivity.updateButtonText
                        )
                    },
                    title = ComposableSingletonsMainActivity.updateDialogTitle,
                    text = ComposableSingletonsMainActivity.updateDialogText
                )
            }
        }

        // Background + Scaffold
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Because it is drawn first in the Box, the image sits behind the Scaffold, and Crop
            // scales it to cover the screen.
            Image(
                painter = painterResource(R.drawable.background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // The Scaffold and top bar use transparent colors so the image shows through, and
            // innerPadding keeps MatchesScreen below the top bar.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    CenterAlignedTopAppBar(
                        title = ComposableSingletonsMainActivity.topBarTitle,
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    val intent = Intent(context, AboutUsScreen::class.java)
                                    context.startActivity(intent)
                                },
                                content = ComposableSingletonsMainActivity.aboutIcon
                            )
                        },
                        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
                    )
                },
                containerColor = Color.Transparent
            ) { innerPadding ->
                MatchesScreen(viewModel = viewModel, modifier = Modifier.padding(innerPadding))
            }
        }
    }
}

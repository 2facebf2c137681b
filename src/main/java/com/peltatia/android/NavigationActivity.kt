/*
 * Hosts the app's navigation graph in one activity and adds connectivity handling, edge-to-edge
 * system bar styling and Play in-app updates around it. onCreate installs the splash screen,
 * styles the window and inflates the binding. It then starts watching connectivity and creates an
 * InAppUpdateHelper whose result launcher and completion callback both lead back to this activity.
 * Connectivity status flows from the view model's LiveData into the banner view, the delayed
 * content padding and, when a screen asks for it, the bottom inset height. Screens call the public
 * methods to restyle the system bars or read the status, and the helper is told about resume and
 * destroy.
 */
package com.peltatia.android

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.Insets
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.InAppUpdateCompleteCallback
import com.peltatia.android.common.InAppUpdateHelper
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.booleanFromAttribute
import com.peltatia.android.common.dp
import com.peltatia.android.common.setupRemoteConfig
import com.peltatia.android.common.snackBar
import com.peltatia.android.common.SurveyManager
import com.peltatia.android.databinding.ActivityNavigationBinding
import com.peltatia.android.screen.contactUs.ChatNavigationHolder
import com.peltatia.android.view.VisibilityState
import com.peltatia.android.viewmodel.ConnectivityViewModel
import com.peltatia.android.viewmodel.ConnectivityViewModelUser
import com.peltatia.android.viewmodel.activityConnectivityViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class NavigationActivity : AppCompatActivity(), ConnectivityViewModelUser {

    /**
     * Lazy so the lookup runs only on first use, after setContentView in onCreate has added
     * nav_host_fragment to the view hierarchy; looking it up earlier would find no view.
     */
    private val navController: NavController
            by lazy {
                this.findNavController(R.id.nav_host_fragment)
            }

    lateinit var binding: ActivityNavigationBinding

    override val connectivityViewModel: ConnectivityViewModel by activityConnectivityViewModel()

    var inAppUpdateHelper: InAppUpdateHelper? = null
    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is STARTED. Any result code other than RESULT_OK or 123
     * counts as a user cancellation; for example, RESULT_CANCELED (0) calls userCancelled.
     */
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode != 123 && result.resultCode != Activity.RESULT_OK)
            inAppUpdateHelper?.userCancelled()
    }

    var newIntent: Intent? = null

    /**
     * Used only for the padding updates, so removeCallbacksAndMessages(null) cancels pending
     * padding changes and nothing else.
     */
    private val paddingHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {

        // installSplashScreen has to run before super.onCreate. Edge-to-edge is set before any
        // content, with a fully transparent light navigation bar.
        installSplashScreen()
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))

        super.onCreate(savedInstanceState)

        // Runs after super.onCreate so the window exists when the inset controller is read.
        initTheme()

        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)



        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        setupRemoteConfig(R.xml.remote_config_defaults)
        SurveyManager(this).onAppLaunch()


        connectivityStatus()

        inAppUpdateHelper = InAppUpdateHelper(
            appUpdateManager = AppUpdateManagerFactory.create(this),
            updateLauncher = updateLauncher,
        )

        inAppUpdateHelper?.triggerUpdate()
        // When the helper reports a downloaded update, the restart snackbar from
        // completeInAppUpdate is shown.
        inAppUpdateHelper?.completeCallback = object : InAppUpdateCompleteCallback {
            override fun showPopupForComplete() {
                completeInAppUpdate()
            }
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        newIntent = intent

        // Only a launcher-icon relaunch (MAIN plus LAUNCHER) while chat is visible sets the reopen
        // flag; any other intent just replaces newIntent.
        if (intent.action == Intent.ACTION_MAIN && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            if (ChatNavigationHolder.isChatVisible) {
               ChatNavigationHolder.shouldReopenChat = true
            }
        }
    }

    private fun connectivityStatus() {
        connectivityViewModel.connectivityStatus
            .observe(this) {
                // Padding is scheduled before the banner changes, on every status emission.
                handleBottomPaddingView(it)

                when (it) {
                    ConnectivityObserver.Status.Available -> {
                        binding.connectivityView.setState(VisibilityState.Hidden)
                    }

                    // Lost and Unavailable both show the banner.
                    ConnectivityObserver.Status.Lost, ConnectivityObserver.Status.Unavailable -> {
                        binding.connectivityView.setState(VisibilityState.Visible)
                    }
                }
            }
    }

    /**
     * Going offline pads the content by 45dp after 300 ms. Coming back online cancels any pending
     * padding and clears it at once. For example, Lost followed by Available 100 ms later leaves
     * the padding at 0, because the delayed runnable is removed before it runs.
     */
    private fun handleBottomPaddingView(status: ConnectivityObserver.Status) {
        if (status == ConnectivityObserver.Status.Available) {
            paddingHandler.removeCallbacksAndMessages(null)
            binding.content.setPadding(0, 0, 0, 0)
        } else {
            paddingHandler.postDelayed(
                {
                    binding.content.setPadding(0, 0, 0, 45.dp)
                },
                300
            )
        }
    }

    /**
     * Public so a screen can size the bottomInset view for the offline banner. A null status
     * counts as Available. While online, the height is left as it was.
     */
    fun applyNoInternetBottomInsets(hasBottomNavBar: Boolean) {
        // Apply listener that adjusts the height of the bottomInset view.

        binding.bottomInset.applyWindowInsets { insets: Insets ->
            if ((connectivityViewModel.connectivityStatus.value
                    ?: ConnectivityObserver.Status.Available) != ConnectivityObserver.Status.Available
            ) {
                // With no bottom nav bar, the view takes the system bottom inset height, for
                // example 48 px from the insets. With a nav bar, it collapses to 0.
                if (!hasBottomNavBar) {
                    binding.bottomInset.updateLayoutParams {
                        height =
                            insets.bottom
                    }
                } else {
                    binding.bottomInset.updateLayoutParams { height = 0 }
                }
            }
        }

    }



    /**
     * The nav controller pops its back stack first; only when it cannot go up does the default
     * handling run.
     */
    override fun onSupportNavigateUp() = navController.navigateUp() || super.onSupportNavigateUp()

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private fun initTheme() {
        // Both bar appearances come from boolean theme attributes, so each theme decides light or
        // dark icons.
        val isLightStatusBars = booleanFromAttribute(R.attr.homeDarkStatusBar)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = isLightStatusBars

        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightNavigationBars =
            booleanFromAttribute(R.attr.homeDarkBottomNavStatusBar)
    }

    /**
     * The Int is passed to booleanFromAttribute in the same way initTheme passes R.attr ids, so
     * callers supply an attribute id, not a colour.
     */
    fun updateBottomNavSystemStatusBarColor(isDarkStatusBar: Int) {
        window
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightNavigationBars = booleanFromAttribute(isDarkStatusBar)
    }

    fun updateSystemBarsColors(topStatusBarColor: Int) {
        window

        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = booleanFromAttribute(topStatusBarColor)


    }

    /**
     * Reports Available until the LiveData has emitted its first value.
     */
    fun internetStatus(): ConnectivityObserver.Status =
        connectivityViewModel.connectivityStatus.value ?: ConnectivityObserver.Status.Available

    fun completeInAppUpdate() {
        // After the update is downloaded, show a notification
        // and request user confirmation to restart the app.

        binding.root.rootView.snackBar(
            getString(
                R.string.in_app_snackbar_text
            ), getString(R.string.restart_action),
            Snackbar.LENGTH_INDEFINITE
        ) {
            // The indefinite snackbar stays until the user taps restart, which asks the helper to
            // finish installing.
            inAppUpdateHelper?.completeUpdate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Lets the helper check the update state again each time the activity returns to the
        // foreground.
        inAppUpdateHelper?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwarded after super.onDestroy so the helper can release what it holds.
        inAppUpdateHelper?.onDestroy()
    }
}

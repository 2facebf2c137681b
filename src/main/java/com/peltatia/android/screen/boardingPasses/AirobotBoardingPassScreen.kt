/*
 * Shows one PDF boarding pass per passenger leg of an order by stacking PdfRendererView instances
 * in a container. Each emission of the local booking rebuilds a list of (download URL, local file)
 * pairs and starts a queue that loads one PDF at a time. Each view's status callback moves the
 * queue on, whether the load succeeded or failed. The activeQueue field ties those callbacks to
 * the latest queue, so a chain started by an earlier emission stops. Back navigation depends on
 * whether the screen was opened from a push notification.
 */
package com.peltatia.android.screen.boardingPasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.archiveSelected
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.dp
import com.peltatia.android.common.fromHome
import com.peltatia.android.common.fromPurchase
import com.peltatia.android.common.fromPush
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isFromPush
import com.peltatia.android.common.logE
import com.peltatia.android.common.logI
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.parentNavController
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.paymentSuccessful
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.AirobotBoardingPassScreenBinding
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.rajat.pdfviewer.PdfRendererView
import java.io.File

/** This screen is to open boarding passes from Airobot provider using Third party library. */
class AirobotBoardingPassScreen : Screen<AirobotBoardingPassScreenBinding>(), ConfigViewModelUser {

    val screenName by trackScreenName("Boarding passes details")

    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    /** The queue built by the latest booking emission; older queues stop advancing. */
    private var activeQueue: List<Pair<String?, File>>? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AirobotBoardingPassScreenBinding
        get() = AirobotBoardingPassScreenBinding::inflate

    /**
     * When opened from a push, this navigates forward to the flight details graph with a bundle
     * rebuilt from this screen's own arguments. Otherwise it pops the parent navigation
     * controller, and does nothing if that controller is null.
     */
    override fun onBackPressed() {
        // Handle if screen is open from Push Notification
        if (requiredArgs.isFromPush == true) {
            val bundle = Bundle().apply {
                orderNumber = requiredArgs.orderNumber
                archiveSelected = requiredArgs.isArchiveSelected
                // A push-origin return always sends paymentSuccessful and fromPurchase as false
                // and starts at bound index 0, whatever the incoming arguments held.
                paymentSuccessful = false
                fromPurchase = false
                fromHome = requiredArgs.isFromHome
                fromPush = requiredArgs.isFromPush
                boundIndex = 0
            }
            findNavController().navigate(
                resId = R.id.action_back_to_flight_details_push_nav_graph,
                args = bundle
            )
        } else {
            parentNavController?.popBackStack()
        }
    }

    /** Screen initialization with views and listeners. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Apply window insets
        applyInsets()
        loadAndDisplayBoardingPasses()
    }

    /**
     * Retrieves boarding pass data for each passenger leg and initiates
     * the display process. Shows a loading animation while processing.
     */
    private fun loadAndDisplayBoardingPasses() {
        // Every booking emission removes the PDF views already added and restarts the whole queue,
        // so an update redraws all passes from the first.
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            binding.pdfContainer.removeAllViews()
            // Keeps the order of passengerLegs. The URL may be null, while a File object is always
            // paired, even if nothing exists at that path yet.
            val pdfUrls = requiredArgs.passengerLegs.map { leg ->
                booking.getBoardingPassUrl(leg.passengerLegId) to bookingViewModel.getBoardingPassFile(
                    booking,
                    leg.passengerLegId
                )
            }
            // Must be set before the first processPdfsQueue call so the identity check at its
            // start passes for this list and fails for lists from earlier emissions.
            activeQueue = pdfUrls
            if (pdfUrls.isNotEmpty()) {
                processPdfsQueue(pdfUrls, 0)
            } else {
                // With no legs the animation was never started, so hiding it is enough.
                binding.dotsLoadingAnim.visibility = View.GONE
            }
        }
    }

    /**
     * Processes PDF boarding passes sequentially.
     *
     * @param queue List of PDF data containing URLs and local file paths
     * @param index Current processing index in the queue
     */
    private fun processPdfsQueue(
        queue: List<Pair<String?, File>>,
        index: Int,
    ) {
        // Compares by reference, not content. Two emissions producing equal lists are still
        // different objects, so callbacks from the older chain return here.
        if (queue !== activeQueue) return
        // Finishing condition. With 2 legs, the success or error callback of index 1 calls in with
        // index 2, which hides and stops the animation.
        if (index >= queue.size) {
            binding.dotsLoadingAnim.run {
                visibility = View.GONE
                cancelAnimation()
            }
            return
        }

        // Starts the animation only for the first item so later steps do not restart it.
        if (index == 0) {
            binding.dotsLoadingAnim.run {
                visibility = View.VISIBLE
                playAnimation()
            }
        }

        val (pdfUrl, pdfFilePath) = queue[index]

        // A missing NavigationActivity or any status other than Available counts as offline.
        val isDeviceOffline =
            (activity as? NavigationActivity)?.internetStatus() !=
                    ConnectivityObserver.Status.Available

        val pdfView = PdfRendererView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // A 40-pixel gap between stacked boarding passes.
                bottomMargin = 40
            }
        }
        binding.pdfContainer.isNestedScrollingEnabled = false
        // The listener is attached before the view is initialised, so the load it starts reports
        // into this queue step.
        setupPdfStatusListener(queue, pdfView, index)
        binding.pdfContainer.addView(pdfView)

        // The cached file is used only when offline and the file exists. The network error is
        // still reported through the config view model. Offline without a file falls through to
        // the URL if there is one.
        if (isDeviceOffline && pdfFilePath.exists()) {
            configViewModel.updateErrorMessage(ApolloNetworkException(""))
            pdfView.initWithFile(file = pdfFilePath)
        } else if (pdfUrl != null) {
            pdfView.initWithUrl(
                url = pdfUrl,
                lifecycleCoroutineScope = lifecycleScope,
                lifecycle = lifecycle,
            )
        } else {
            // With neither a usable file nor a URL, the empty view stays in the container and the
            // queue moves on at once. If every entry is like this, the recursion reaches the end
            // in the same call.
            processPdfsQueue(queue, index + 1)
        }
    }

    /**
     * Configures status listener for PDF loading events.
     * Handles successful loading, errors, and page changes.
     *
     * @param queue List of PDF data
     * @param index Current PDF index
     */
    private fun setupPdfStatusListener(
        queue: List<Pair<String?, File>>,
        pdfView: PdfRendererView,
        index: Int,
    ) {
        // Success and error both advance to index + 1, so one failing pass does not block the
        // later ones.
        pdfView.statusListener = object : PdfRendererView.StatusCallBack {
            override fun onPdfLoadStart() {
                logI("PDF Status: Loading started")
            }

            override fun onPdfLoadProgress(
                progress: Int,
                downloadedBytes: Long,
                totalBytes: Long?,
            ) {
                logI("PDF Status: Download progress: $progress%")
            }

            override fun onPdfLoadSuccess(absolutePath: String) {
                logI("PDF Status: Load successful: $absolutePath")
                processPdfsQueue(queue = queue, index = index + 1)
            }

            override fun onError(error: Throwable) {
                logE("PDF Status: Error loading PDF: ${error.message}")
                processPdfsQueue(queue = queue, index = index + 1)
            }

            override fun onPageChanged(currentPage: Int, totalPage: Int) {
                logI("PDF Status: Page changed: $currentPage / $totalPage")
            }
        }
    }

    /**
     * Applies window insets to Toolbar and PdfContainer.
     */
    private fun applyInsets() {
        // The toolbar takes the top inset and the PDF container takes the bottom inset. Both add
        // 16dp to the horizontal insets.
        binding.toolbar.applyWindowInsets { insets ->
            binding.toolbar.setPadding(
                insets.left + 16.dp,
                insets.top,
                insets.right + 16.dp,
                binding.toolbar.paddingBottom,
            )
        }
        binding.pdfContainer.applyWindowInsets { insets ->
            binding.pdfContainer.setPadding(
                insets.left + 16.dp,
                binding.pdfContainer.paddingTop,
                insets.right + 16.dp,
                insets.bottom,
            )
        }
    }

    /** Updates the system bar colors when the screen resumes. */
    override fun onResume() {
        // Runs on every resume, so the status bar color is reapplied after returning from another
        // screen.
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(
            R.attr.mainDarkStatusBar
        )
    }
}

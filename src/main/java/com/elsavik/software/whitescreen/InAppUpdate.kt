/*
 * Drives Google Play in-app updates for one activity. Construction queries Play for update info,
 * starts an update flow of the requested type when one is available, and registers this object for
 * install-state callbacks. The host activity must forward its onResume, onActivityResult and
 * onDestroy calls here. currentType, shared by these methods, picks which check onResume runs.
 */
package com.elsavik.software.whitescreen

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class InAppUpdate (activity: Activity, updateType: Int): InstallStateUpdatedListener {
    // The MY_REQUEST_CODE is a constant of your choosing.
    // You can use it in the onActivityResult() method to check the request code.
    private val MY_REQUEST_CODE = 500

    private var parentActivity = activity
    private var currentType = updateType

    private var appUpdateManager: AppUpdateManager

    private fun startUpdate(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            updateType,
            parentActivity,
            MY_REQUEST_CODE
        )
        // Recording the type lets onResume take the flexible or the immediate branch for this
        // flow.
        currentType = updateType
    }

    override fun onStateUpdate(state: InstallState) {
        when {
            // Only the DOWNLOADED status is acted on; progress and failure states are ignored.
            state.installStatus() == InstallStatus.DOWNLOADED -> {
                flexibleUpdateDownloadCompleted()
            }
        }
    }

    fun onResume() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            // A flexible update may finish downloading while the app is in the background, so the
            // install prompt is shown again on return.
            if (currentType == AppUpdateType.FLEXIBLE) {
                if (it.installStatus() == InstallStatus.DOWNLOADED) {
                    flexibleUpdateDownloadCompleted()
                }
            } else if (currentType == AppUpdateType.IMMEDIATE) {
                // An immediate update left unfinished when the user stepped away is restarted so
                // it still has to complete.
                if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdate(it, AppUpdateType.IMMEDIATE)
                }
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying other request codes belong to other flows and are left alone.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e(
                    "ERROR",
                    "Update flow failed! Result code: $resultCode"
                )
            }
        }
    }

    private fun flexibleUpdateDownloadCompleted() {
        // The activity's layout needs a view with id activity_main_layout to anchor the Snackbar.
        val snackbar = Snackbar.make(
            parentActivity.findViewById(R.id.activity_main_layout),
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        // Nothing installs until the user taps RESTART; completeUpdate then installs the
        // downloaded update and restarts the app.
        snackbar.setAction("RESTART") {
            appUpdateManager.completeUpdate()
        }
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }


    fun onDestroy() {
        // This stops install-state callbacks from reaching a destroyed activity.
        appUpdateManager.unregisterListener(this)
    }

    init {
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { if ( it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ) startUpdate(it, currentType) }
        appUpdateManager.registerListener(this)
    }
}

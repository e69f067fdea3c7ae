/*
 * Runs MainActivity under Robolectric against a FakeAppUpdateManager subclass that the shadowed
 * factory hands out. Each test starts the activity and steps the fake through user and download
 * events. It then idles the main looper so queued callbacks run before it checks snackbar views,
 * dialog flags, started-flow counts or error logs.
 */
package com.elsavik.software.whitescreen

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.elsavik.software.whitescreen.stubs.ShadowAppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** Counts the flows that the app starts. */
    class Store(context: Context) : FakeAppUpdateManager(context) {
        /**
         * Incremented before delegating, so it counts every start attempt, including repeated ones
         * for the same update.
         */
        var flowsStarted = 0

        override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
            flowsStarted++
            return super.startUpdateFlowForResult(info, type, activity, requestCode)
        }
    }

    private val store = Store(RuntimeEnvironment.getApplication())

    /**
     * The factory shadow returns this store from AppUpdateManagerFactory.create, so it must be set
     * before any activity starts; JUnit builds a new test instance per test, so each test gets a
     * fresh store.
     */
    init {
        ShadowAppUpdateManagerFactory.store = store
    }

    /**
     * Runs the tasks queued on the main looper, which is where the fake's listeners and results
     * are delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    private fun snackbarText(activity: Activity) =
        activity.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

    /**
     * Moves the fake through acceptance, download start and completion, as a flexible flow would.
     */
    private fun downloadFlexibleUpdate() {
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        idle()
    }

    @Test
    fun startsThroughItsLifecycleShowingItsLayout() {
        val controller = start()
        assertNotNull(controller.get().findViewById(R.id.activity_main_layout))
        controller.pause().stop().destroy()
    }

    @Test
    fun checksForAnUpdateAtCreation() {
        start()
        // No update is available yet, so the check finds nothing and starts no flow.
        assertEquals(0, store.flowsStarted)

        store.setUpdateAvailable(31)
        start()
        assertTrue(store.isConfirmationDialogVisible)
    }

    @Test
    fun offersARestartOnceAFlexibleDownloadIsDone() {
        store.setUpdateAvailable(31)
        val activity = start().get()
        downloadFlexibleUpdate()
        assertEquals("An update has just been downloaded.", snackbarText(activity))

        val restart = activity.findViewById<TextView>(MaterialR.id.snackbar_action)
        assertEquals("RESTART", restart.text.toString())
        restart.performClick()
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun onResumeOffersTheRestartForADownloadThatFinishedUnheard() {
        store.setUpdateAvailable(31)
        // This activity is destroyed before the download ends, so only the next activity's
        // onResume can notice the finished download.
        start().pause().stop().destroy()
        downloadFlexibleUpdate()
        assertEquals("An update has just been downloaded.", snackbarText(start().get()))
    }

    @Test
    fun onResumeStartsAnImmediateUpdateInProgressAgain() {
        val activity = start().get()
        store.setUpdateAvailable(31)
        val immediate = InAppUpdate(activity, AppUpdateType.IMMEDIATE)
        idle()
        store.userAcceptsUpdate()
        store.downloadStarts()
        immediate.onResume()
        idle()
        // One flow comes from the immediate helper's check at creation and one more from onResume
        // while the download runs; the activity's own flexible helper found no update when it was
        // created.
        assertEquals(2, store.flowsStarted)
    }

    @Test
    fun logsAFailedFlowResult() {
        val activity = start().get()
        shadowOf(activity).callOnActivityResult(500, Activity.RESULT_OK, null)
        assertTrue(ShadowLog.getLogsForTag("ERROR").isEmpty())

        shadowOf(activity).callOnActivityResult(500, Activity.RESULT_CANCELED, null)
        // RESULT_CANCELED is 0, hence the message; the RESULT_OK call above logged nothing.
        assertEquals("Update flow failed! Result code: 0", ShadowLog.getLogsForTag("ERROR").single().msg)
    }

    @Test
    fun showsNoSnackbarAfterDestroy() {
        store.setUpdateAvailable(31)
        val controller = start()
        controller.pause().stop().destroy()
        downloadFlexibleUpdate()
        assertNull(snackbarText(controller.get()))
    }
}

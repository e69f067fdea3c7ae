// Play Store stand-in: these machines have no Play Store, so in every Robolectric run (see
// robolectric.properties) AppUpdateManagerFactory.create hands out the test's store, the
// app-update library's own FakeAppUpdateManager, which a test sets before MainActivity starts.
package com.elsavik.software.whitescreen.stubs

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        @JvmStatic
        lateinit var store: FakeAppUpdateManager

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = store
    }
}

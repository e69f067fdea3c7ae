/*
 * Shows the main layout and passes its resume, activity-result and destroy callbacks to an
 * InAppUpdate helper built at creation with the flexible update type, so all update handling stays
 * in that helper.
 */
package com.elsavik.software.whitescreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.install.model.AppUpdateType

class MainActivity : Activity() {
    private lateinit var inAppUpdate: InAppUpdate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must run before onResume, because onResume reads this lateinit field.
        inAppUpdate = InAppUpdate(this, AppUpdateType.FLEXIBLE)
    }

    override fun onResume() {
        super.onResume()
        inAppUpdate.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        inAppUpdate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        inAppUpdate.onDestroy()
    }
}

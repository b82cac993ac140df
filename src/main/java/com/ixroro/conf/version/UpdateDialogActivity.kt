/*
 * Shows the update prompt for the VersionPo passed in the intent. The forceUpdate extra decides if
 * skip and cancel appear and if back or outside touches can close it. Each button posts a
 * VersionValue event: "0" for update, "1" for skip, "2" for cancel. Skip also records the version
 * through UpdateNotifier.
 */
package com.ixroro.conf.version

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.ixroro.router.R

/**
 * 更新提示界面
 */
class UpdateDialogActivity : Activity() {

    /**
     * Kept as a field because onBackPressed reads it after onCreate.
     */
    var forceUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_dialog)
        // The starting intent must carry a VersionPo under "version"; a missing extra makes this
        // cast throw.
        val version = intent.getParcelableExtra<Parcelable>("version") as VersionPo
        forceUpdate = intent.getBooleanExtra("forceUpdate", false)
        initDialog(version, forceUpdate)
    }

    fun initDialog(versionPo: VersionPo?, forceUpdate: Boolean) {
        if (versionPo != null) {
            findViewById<TextView>(R.id.contextView).text = versionPo.description
            if (!forceUpdate) {//非强制升级
                findViewById<TextView>(R.id.nextView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.cancelView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.nextView).setOnClickListener {
                    val updateNotifier = UpdateNotifier(this)
                    // versionNum must be non-null here, or the click throws before the event is
                    // posted.
                    updateNotifier.skipVersion(versionPo.versionNum!!)
                    org.greenrobot.eventbus.EventBus.getDefault().post(VersionValue("1"))
                    finish()
                }
                findViewById<TextView>(R.id.cancelView).setOnClickListener {
                    org.greenrobot.eventbus.EventBus.getDefault().post(VersionValue("2"))
                    finish()
                }
            } else {//强制升级
                // In forced mode the skip and cancel views are left as the layout sets them, and
                // outside touches do not close the dialog.
                this.setFinishOnTouchOutside(false)
            }
            findViewById<TextView>(R.id.okView).setOnClickListener {
                // An empty URL skips opening the viewer, but the event still posts, and the dialog
                // stays open either way.
                if (!versionPo.url.isNullOrEmpty()) {
                    val uri = Uri.parse(versionPo.url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    ContextCompat.startActivity(this@UpdateDialogActivity, intent, null)
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(VersionValue("0"))
            }
        }
    }

    override fun onBackPressed() {
        // A forced update swallows back presses, so only the update button can act.
        if (!forceUpdate) {
            super.onBackPressed()
        }
    }
}

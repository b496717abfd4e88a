/*
 * Builds an about screen whose buttons each start one outside action: an update check against
 * Google Play, closing the screen, opening the store listing, a feedback email, the privacy policy
 * page, or a share sheet. onCreate sets the layout and then binds each clickable view to a private
 * handler, which only forwards to one of the public action methods. The views passed to the
 * handlers are never read. There is no shared state; the connectivity flag is recomputed on each
 * read.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.seldenex.unseen.nolastseen.hidebluetick.R

import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.UpdateFrom

class md_AboutUsActivity : AppCompatActivity() {
    /**
     * Read fresh on each access, so it reflects the network at the moment of the click; it is
     * false when there is no active network or it is not yet connected.
     */
    private val isNetworkAvailable: Boolean
        get() {
            // A missing connectivity service throws here rather than yielding false, so the cast
            // below never sees null.
            val systemService = getSystemService(Context.CONNECTIVITY_SERVICE)
                ?: throw NullPointerException("null cannot be cast to non-null type android.net.ConnectivityManager")
            val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }


    private fun onUpdateClicked(view: View) {
        // All texts and options must be set before start(), which runs the check and shows the
        // result dialog.
        val updater = AppUpdater(this)
        updater.setTitleOnUpdateAvailable("New Update Available")
        updater.setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
        updater.setContentOnUpdateAvailable("A new and updated version of our app is available.\nWe Fixed bugs and added new features.")
        updater.setButtonUpdate("Update now?")
        updater.setContentOnUpdateNotAvailable("No update available. Check for updates again later!")
        updater.setButtonDismiss("Maybe later")
        updater.setIcon(R.drawable.all2)
        // With this on, the dialog also appears when no update exists, showing the "No update
        // available" text set above.
        updater.showAppUpdated(true)
        updater.start()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onRateClicked(view: View) {
        openPlayStore(packageName)
    }

    private fun onEmailClicked(view: View) {
        sendFeedbackEmail()
    }

    private fun onPrivacyClicked(view: View) {
        openPrivacyPolicy()
    }

    private fun onShareClicked(view: View) {
        shareAppLink()
    }

    fun openPrivacyPolicy() {
        // This is the only action that checks connectivity first; offline, it shows a short toast
        // and opens nothing.
        if (isNetworkAvailable) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://docs.example/privacy-policy")
            startActivity(intent)
        } else {
            val mtoast: Toast = Toast.makeText(applicationContext, "No interent availabe !", Toast.LENGTH_SHORT)
            mtoast.show()
        }
    }

    fun openPlayStore(appPackageName: String) {
        try {
            // The market scheme opens the store app; if no app handles it, the same listing is
            // opened as a web page instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                )
            )
        }
    }

    fun sendFeedbackEmail() {
        // Without a mail app the exception is swallowed, so the tap does nothing visible.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@apps.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "your_subject")
            intent.putExtra(Intent.EXTRA_TEXT, "your_text")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun shareAppLink() {
        // Any failure while building or launching the chooser is only printed to the log.
        try {
            val storeLink = "https://play.google.com/store/apps/details?id=$packageName"

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
            shareIntent.putExtra(Intent.EXTRA_TEXT, storeLink)
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_about_us)
        findViewById<Button>(R.id.btn_chk_update).setOnClickListener {
            onUpdateClicked(
                it
            )
        }


        findViewById<FrameLayout>(R.id.back_btn).setOnClickListener {
            onBackClicked(it)
        }

        findViewById<RelativeLayout>(R.id.relRateUs).setOnClickListener {
            onRateClicked(it)
        }

        findViewById<RelativeLayout>(R.id.rel_email).setOnClickListener {
            onEmailClicked(it)
        }

        findViewById<RelativeLayout>(R.id.relPrivacy).setOnClickListener {
            onPrivacyClicked(it)
        }


        findViewById<RelativeLayout>(R.id.rel_share).setOnClickListener {
            onShareClicked(it)
        }
    }

}

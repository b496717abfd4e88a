/*
 * Serves as the app's home screen: a navigation drawer with tiles that open the feature screens,
 * plus a switch that stores the chat-head preference in LocalDatabase. onCreate looks up the
 * views, creates and loads five interstitial ads with their own listeners, restores the switch,
 * attaches click handlers, and prompts for notification access when md_notificationService is not
 * running. A tile click records its destination in adTarget and shows the matching ad if it has
 * loaded; the ad's dismissal callback then starts the screen, otherwise the screen is started at
 * once. onDestroy releases all five ads.
 */
package com.seldenex.unseen.nolastseen.hidebluetick

import android.app.ActivityManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.material.navigation.NavigationView
import com.kyleduo.switchbutton.SwitchButton
import com.seldenex.unseen.nolastseen.hidebluetick.db.LocalDatabase
import com.seldenex.unseen.nolastseen.hidebluetick.helper.ActivityHelper
import com.seldenex.unseen.nolastseen.hidebluetick.ui.SettingsActivity
import com.seldenex.unseen.nolastseen.hidebluetick.ui.StatusActivity
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_AboutUsActivity
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_GallryActvty
import com.seldenex.unseen.nolastseen.hidebluetick.utils.md_notificationService

import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.UpdateFrom

/**
 * Activity that routes the user to each feature screen, optionally through an interstitial ad
 * first.
 */
class Start : AppCompatActivity() {


    /**
     * mainAd is shared by two tiles (unseen and status saver), so its listener needs adTarget to
     * tell them apart; each of the other four ads serves a single destination.
     */
    private var mainAd: InterstitialAd? =null
    private var directChatAd: InterstitialAd? =null
    private var webviewAd: InterstitialAd? =null
    private var galleryAd: InterstitialAd? =null
    private var settingsAd: InterstitialAd? =null

    // Which screen to open once the interstitial is dismissed
    var adTarget = 0
        /**
         * Other classes may read this but only Start writes it. The click handlers set it to a
         * value from 1 to 6 just before showing an ad, but only mainAdListener reads it, choosing
         * between 1 and 2.
         */
        private set

    /**
     * Holds the persisted chat-head flag; created in onCreate before anything reads it.
     */
    private var notificationDb: LocalDatabase? = null
    private var adContainer: FrameLayout? = null
    /**
     * Snapshot of the stored flag taken in onCreate; later toggles write to the database, not to
     * this field.
     */
    private var chatHeadEnabled : Boolean? = null


    private var notiSwitch: SwitchButton? = null
    private var toolbar: Toolbar? = null
    private var navigationView: NavigationView? = null
    private var drawerLayout: DrawerLayout? = null
    private var drawerMenuIcon: ImageView? = null

    /**
     * Full 0 to 360 degree turn pivoting on the centre of whatever view it is applied to (0.5 of
     * that view's own width and height).
     */
    private val rotateAnim = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )

    /**
     * Scans the running-service list for md_notificationService by class name; Integer.MAX_VALUE
     * puts no cap on how many entries are returned. On Android 8.0 and later this call lists only
     * the caller's own services, which is enough here because the service belongs to this app.
     */
    private fun isNotificationServiceRunning(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (md_notificationService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false when no default network exists (activeNetworkInfo is null) or when one exists
     * but is not connected.
     */
    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = cm.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * Called once, at the end of onCreate, so the prompt appears on every creation of this
     * activity while the listener service is not running.
     */
    private fun checkServiceAndPrompt() {
        if (!isNotificationServiceRunning()) {
            showNotificationDialog()
        }
    }

    private fun onDrawerIconClick(view: View?) {
        drawerLayout?.openDrawer(Gravity.START)
    }

    /**
     * Handles a user toggle of the chat-head switch, persisting the new value and recolouring the
     * switch (green back and white thumb when on, red back when off).
     */
    private fun onNotiSwitchChanged(button: CompoundButton?, isChecked: Boolean) {

        // Overlay access is a runtime grant only from Android 6.0 (M); below that it comes from
        // the manifest, so the else branch skips the check.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if (!Settings.canDrawOverlays(this@Start)) {
                // When overlay access is missing, the switch goes back to its stored state without
                // firing this listener, and the settings screen is opened with request code 20.
                notiSwitch!!.setCheckedImmediatelyNoEvent(!isChecked)
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + packageName)
                    ), 20
                )
            } else {
                // Overlay access is already granted here, so the toggle is accepted and stored.
                if(isChecked){
                    notiSwitch!!.setBackColor(ColorStateList.valueOf(resources.getColor(R.color.green)));
                    notiSwitch!!.setThumbColor(ColorStateList.valueOf(resources.getColor(R.color.white)));

                    notificationDb?.setChatHead(true)
                }else{
                    notificationDb?.setChatHead(false)
                    notiSwitch!!.setBackColor(ColorStateList.valueOf(resources.getColor(R.color.red)));
                }
            }
        }else{
            if(isChecked){
                notiSwitch!!.setBackColor(ColorStateList.valueOf(resources.getColor(R.color.green)));
                notiSwitch!!.setThumbColor(ColorStateList.valueOf(resources.getColor(R.color.white)));

                notificationDb?.setChatHead(true)
            }else{
                notificationDb?.setChatHead(false)
                notiSwitch!!.setBackColor(ColorStateList.valueOf(resources.getColor(R.color.red)));
            }
        }
    }

    private fun onSettingsClick(view: View?) {
        val main = Intent(this@Start,
            SettingsActivity::class.java)
        startActivity(main)
    }

    private  fun onShareClick(view: View?){
        shareApp()
    }

    private fun onRateClick(view: View?) {
        openPlayStore(packageName)
    }

    /**
     * Builds a dialog that compares the installed version with the Play Store listing.
     * showAppUpdated(true) makes the library show the no-update message too, so the user gets
     * feedback either way.
     */
    private fun showUpdateDialog(view: View?) {
        val appUpdater = AppUpdater(this)
        appUpdater.setTitleOnUpdateAvailable("New Update Available")
        appUpdater.setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
        appUpdater.setContentOnUpdateAvailable("A new and updated version of our app is available.\nWe Fixed bugs and added new features.")
        appUpdater.setButtonUpdate("Update now?")
        appUpdater.setContentOnUpdateNotAvailable("No update available. Check for updates again later!")
        appUpdater.setButtonDismiss("Maybe later")
        appUpdater.setIcon(R.drawable.all2)
        appUpdater.showAppUpdated(true)
        appUpdater.start()
    }

    private fun onPrivacyClick(view: View?) {
        openPrivacyPolicy()

    }

    /**
     * Pattern shared by the ad-gated tiles: adTarget is set before show() so the dismissal
     * callback knows where to go. If the ad is null, still loading, or failed (onError does
     * nothing, so isAdLoaded stays false), the screen opens immediately. Example: ad loaded, tap,
     * adTarget becomes 1, ad shown, on dismissal MainActivity starts.
     */
    private fun onUnseenClick(view: View?) {
        adTarget = 1
        if(mainAd!=null && mainAd!!.isAdLoaded){
            mainAd!!.show()
        }else{
            val main = Intent(this@Start,
                MainActivity::class.java)
            startActivity(main)
        }

    }

    /**
     * Shares mainAd with onUnseenClick; setting adTarget to 2 makes the same dismissal callback
     * open StatusActivity instead of MainActivity.
     */
    private fun onStatusSaverClick(view: View?) {
        adTarget = 2
        if(mainAd!=null &&mainAd!!.isAdLoaded){
            mainAd!!.show()
        }else{
            val main = Intent(this@Start,
                StatusActivity::class.java)
            startActivity(main)
        }
    }

    /**
     * directChatAdListener always opens JzDirectChatActivity on dismissal, whatever adTarget
     * holds.
     */
    private fun onDirectChatClick(view: View?) {
        adTarget=3
        if(directChatAd!=null && directChatAd!!.isAdLoaded){
            directChatAd!!.show()
        }else{
            val main = Intent(this@Start,
                JzDirectChatActivity::class.java)
            startActivity(main)
        }

    }

    /**
     * Same gate as the other tiles; webviewAdListener opens WebviewActivity on dismissal.
     */
    private fun onWhatsappWebClick(view: View?) {
        adTarget=4
        if(webviewAd!=null && webviewAd!!.isAdLoaded){
            webviewAd!!.show()
        }else{
            val main = Intent(this@Start,
                WebviewActivity::class.java)
            startActivity(main)
        }

    }

    /**
     * Same gate; galleryAdListener opens md_GallryActvty on dismissal.
     */
    private fun onGalleryClick(view: View?) {
        adTarget=5
        if(galleryAd!=null && galleryAd!!.isAdLoaded){
            galleryAd!!.show()
        }else{
            val main = Intent(this@Start,
                md_GallryActvty::class.java)
            startActivity(main)
        }

    }

    /**
     * Same gate; settingsAdListener opens SettingsActivity on dismissal. The drawer's settings
     * item (onSettingsClick) opens the same screen with no ad.
     */
    private fun onSettingsWaClick(view: View?) {
        adTarget = 6
        if(settingsAd!=null && settingsAd!!.isAdLoaded){
            settingsAd!!.show()
        }else{
            val main = Intent(this@Start,
                SettingsActivity::class.java)
            startActivity(main)
        }
    }

    /**
     * Opens StatusActivity directly, with no ad, unlike onStatusSaverClick, which reaches the same
     * screen through mainAd.
     */
    private fun onWatsappStatusClick(view: View?) {
        val main= Intent(this@Start,
            StatusActivity::class.java)
        startActivity(main)

    }

    private fun onAboutUsClick(view: View?) {
        val intent = Intent(this@Start,
            md_AboutUsActivity::class.java)
        this.startActivity(intent)
    }

    /**
     * Only the noti_yes button is wired. Closing the dialog any other way leaves the service
     * disabled until the next onCreate shows the prompt again.
     */
    private fun showNotificationDialog() {
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.setContentView(R.layout.dialog_notification)

        val yesButton = dialog.findViewById<Button>(R.id.noti_yes)
        yesButton.setOnClickListener {
            onNotificationDialogConfirm(dialog, it)
        }
        dialog.show()
    }

    /**
     * A failed dismiss is swallowed, so the settings screen still opens. That screen is where the
     * user grants notification access to md_notificationService.
     */
    private fun onNotificationDialogConfirm(alertDialog: Dialog, view: View?) {
        try {
            alertDialog.dismiss()
        } catch (e: Exception) {
        }

        this.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }


    /**
     * Order matters: the window feature is requested before setContentView, views are looked up
     * after it, and the switch state is restored before its listener is attached.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must come before setContentView; requesting a window feature after content has been
        // added throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.drawer_menu_layout)

        notiSwitch = findViewById(R.id.noti_sw)
        navigationView = findViewById(R.id.nav_views)
        drawerLayout = findViewById(R.id.drawer_layout)
        drawerMenuIcon = findViewById(R.id.drawer_menu_icon)
        toolbar = findViewById(R.id.my_toolbar)

        // chatHeadEnabled is read once here and drives the switch's initial state below; it is
        // non-null only because the database is created just above.
        notificationDb = LocalDatabase(this)
        adContainer = findViewById(R.id.ll_adview)
        chatHeadEnabled = notificationDb?.isChatHead()


        // Ties the toolbar's navigation indicator to the drawer; syncState sets the indicator to
        // match the drawer's current open or closed state.
        val drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        drawerLayout?.setDrawerListener(drawerToggle)
        drawerToggle.syncState()



        // The custom menu icon opens the drawer from the start edge, which is left or right
        // depending on layout direction.
        drawerMenuIcon?.setOnClickListener { view -> onDrawerIconClick(view) }



        setSupportActionBar(toolbar)
        // One ad object per destination group, each with its own placement ID; every ad is loaded
        // right after its listener is built.
        mainAd = InterstitialAd(this, "YOUR_PLACEMENT_ID_1")
        directChatAd = InterstitialAd(this, "YOUR_PLACEMENT_ID_2")
        webviewAd = InterstitialAd(this, "YOUR_PLACEMENT_ID_3")
        galleryAd = InterstitialAd(this, "YOUR_PLACEMENT_ID_4")
        settingsAd = InterstitialAd(this, "YOUR_PLACEMENT_ID_5")

        ActivityHelper().setup(this)


        // Only the dismissal callback acts. Load, error and impression events are ignored, so a
        // failed load just leaves isAdLoaded false for the click handlers to check.
        val mainAdListener = object : InterstitialAdListener {
            override fun onAdClicked(ad: Ad) {

            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Value 1 comes from onUnseenClick and 2 from onStatusSaverClick; any other value
                // shows the ad and opens nothing.
                if(adTarget== 1){
                    val main= Intent(this@Start,
                        MainActivity::class.java)
                    startActivity(main)
                }else if(adTarget==2){
                    val s= Intent(this@Start,
                        StatusActivity::class.java)
                    startActivity(s)
                }
            }

            override fun onInterstitialDisplayed(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }

        }
        // The listener is attached through the load config; events for this ad arrive only at mainAdListener.
        mainAd!!.loadAd(mainAd!!.buildLoadAdConfig().withAdListener(mainAdListener).build())

        val directChatAdListener = object : InterstitialAdListener {
            override fun onAdClicked(ad: Ad) {

            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
            }

            // Ignores adTarget; this ad is only ever shown by onDirectChatClick.
            override fun onInterstitialDismissed(ad: Ad) {
                val main= Intent(this@Start,
                    JzDirectChatActivity::class.java)
                startActivity(main)
            }

            override fun onInterstitialDisplayed(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }

        }
        directChatAd!!.loadAd(directChatAd!!.buildLoadAdConfig().withAdListener(directChatAdListener).build())

        val webviewAdListener = object : InterstitialAdListener {
            override fun onAdClicked(ad: Ad) {

            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
            }

            override fun onInterstitialDismissed(ad: Ad) {
                val main = Intent(this@Start,
                    WebviewActivity::class.java)
                startActivity(main)
            }

            override fun onInterstitialDisplayed(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }

        }
        webviewAd!!.loadAd(webviewAd!!.buildLoadAdConfig().withAdListener(webviewAdListener).build())

        val galleryAdListener = object : InterstitialAdListener {
            override fun onAdClicked(ad: Ad) {

            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
            }

            override fun onInterstitialDismissed(ad: Ad) {
                val gal= Intent(this@Start,
                    md_GallryActvty::class.java)
                startActivity(gal)
            }

            override fun onInterstitialDisplayed(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }

        }
        galleryAd!!.loadAd(galleryAd!!.buildLoadAdConfig().withAdListener(galleryAdListener).build())

        val settingsAdListener = object : InterstitialAdListener {
            override fun onAdClicked(ad: Ad) {

            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
            }

            override fun onInterstitialDismissed(ad: Ad) {
                val setWa = Intent(this@Start,
                    SettingsActivity::class.java)
                startActivity(setWa)
            }

            override fun onInterstitialDisplayed(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }

        }
        settingsAd!!.loadAd(settingsAd!!.buildLoadAdConfig().withAdListener(settingsAdListener).build())


        // setCheckedImmediately sets the state without animation. It runs before the listener is
        // attached at the end of this block, so restoring the stored value does not call
        // onNotiSwitchChanged or write back to the database.
        if (chatHeadEnabled!!) {
            notiSwitch?.setCheckedImmediately(true)
        } else {
            notiSwitch?.setCheckedImmediately(false)
        }

        // Applies the same colours onNotiSwitchChanged uses, so the restored state looks like a
        // user toggle.
        if (notiSwitch?.isChecked!!) {
            notiSwitch?.setBackColor(ColorStateList.valueOf(resources.getColor(R.color.green)))
            notiSwitch?.setThumbColor(ColorStateList.valueOf(resources.getColor(R.color.white)))
        } else {
            notiSwitch?.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
        }
        notiSwitch!!.setOnCheckedChangeListener { button, checked -> onNotiSwitchChanged(button,checked) }


        // Runs after the UI is built, so the dialog opens over the finished home screen.
        checkServiceAndPrompt()


        // Each tile delegates to its handler; the first six go through the ad gate, and the rest
        // open their screens or actions directly.
        findViewById<LinearLayout>(R.id.unseen).setOnClickListener { view ->
            onUnseenClick(view)
        }

        findViewById<LinearLayout>(R.id.status_saver).setOnClickListener { view ->
            onStatusSaverClick(view)
        }

        findViewById<LinearLayout>(R.id.direct_chat).setOnClickListener { view ->
            onDirectChatClick(view)
        }

        findViewById<LinearLayout>(R.id.whatsapp_web).setOnClickListener { view ->
            onWhatsappWebClick(view)
        }

        findViewById<LinearLayout>(R.id.wa_gallery).setOnClickListener { view ->
            onGalleryClick(view)
        }

        findViewById<LinearLayout>(R.id.settings_wa).setOnClickListener { view ->
            onSettingsWaClick(view)
        }

        findViewById<LinearLayout>(R.id.watsapp_status).setOnClickListener { view ->
            onWatsappStatusClick(view)
        }

        findViewById<LinearLayout>(R.id.aboutUs).setOnClickListener { view ->
            onAboutUsClick(view)
        }
        findViewById<LinearLayout>(R.id.settings).setOnClickListener { view ->
            onSettingsClick(view)
        }

        findViewById<LinearLayout>(R.id.ln_share).setOnClickListener { view ->
            onShareClick(view)
        }

        findViewById<LinearLayout>(R.id.ln_rateus).setOnClickListener { view ->
            onRateClick(view)
        }

        findViewById<LinearLayout>(R.id.ln_update).setOnClickListener { view ->
            showUpdateDialog(view)
        }
        findViewById<LinearLayout>(R.id.ln_priv).setOnClickListener { view ->
            onPrivacyClick(view)
        }


    }

    /**
     * Ads are destroyed before super.onDestroy so their resources are released while the activity
     * still exists.
     */
    override fun onDestroy() {
        mainAd?.destroy()
        directChatAd?.destroy()
        webviewAd?.destroy()
        galleryAd?.destroy()
        settingsAd?.destroy()
        super.onDestroy()
    }



    /**
     * nav_home is consumed with no action because this activity is already the home screen; every
     * other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.nav_home) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Checks connectivity first; with no network a short toast is shown and no browser is
     * launched.
     */
    fun openPrivacyPolicy() {
        if (isNetworkConnected()) {
            val browseIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy-policy"))
            startActivity(browseIntent)
        } else {
            Toast.makeText(getApplicationContext(), "No interent availabe !", Toast.LENGTH_SHORT)
                .show();
        }
    }

    /**
     * The market scheme opens the Play Store app. When no app handles it,
     * ActivityNotFoundException is caught and the same listing opens as a web URL.
     */
    fun openPlayStore(appPackageName: String) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * Sends this app's store link as plain text through a system chooser; any failure is printed
     * and otherwise ignored.
     */
    fun shareApp() {

        try {

            val shareMessage = "https://play.google.com/store/apps/details?id=$packageName"

            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
            i.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(i, "Share via"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Plays the slide_in XML animation on the view without changing its visibility.
     */
    fun slideDown(view: View) {
        val slideInAnimation = AnimationUtils.loadAnimation(
            applicationContext, R.anim.slide_in
        )
        view.startAnimation(slideInAnimation)
    }

    /**
     * Plays the slide_out XML animation. It leaves visibility unchanged, so the view stays VISIBLE
     * unless the animation itself hides it.
     */
    fun slideOut(view: View) {
        val slideOutAnimation = AnimationUtils.loadAnimation(
            applicationContext, R.anim.slide_out
        )
        view.startAnimation(slideOutAnimation)
    }

    /**
     * Makes the view visible, then slides it up from one view-height below its place to its final
     * position over 500 ms. fillAfter keeps the end transform. Example: a 120 px tall view starts
     * 120 px lower; an unmeasured view has height 0 and does not move.
     */
    fun slideUp(view: View){
        view.setVisibility(View.VISIBLE);
        val animate = TranslateAnimation(
            0f, // fromXDelta
            0f, // toXDelta
            view.getHeight().toFloat(), // fromYDelta
            0f); // toYDelta
        animate.duration = 500;
        animate.fillAfter = true;
        view.startAnimation(animate);
    }
}

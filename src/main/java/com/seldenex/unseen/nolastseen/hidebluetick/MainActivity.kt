/*
 * Builds the main screen: a four-page pager tied to a tab strip whose custom icons switch between
 * active and normal drawables, with a center image that mirrors the chosen tab. onCreate runs
 * initVars, setupViewPager and setupTabLayout in that order, because the tab setup reads the pager
 * and centerImage that the first two assign. Startup also opens the local database and sets up
 * ads. It checks whether the app's notification service is running and, if not, shows a dialog
 * that leads to the system notification-listener settings.
 */
package com.seldenex.unseen.nolastseen.hidebluetick

import android.app.ActivityManager
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ids.ResourceIds
import com.google.android.material.tabs.TabLayout
import com.seldenex.unseen.nolastseen.hidebluetick.adapters.MainTabsPagerAdapter
import com.seldenex.unseen.nolastseen.hidebluetick.ads.AdManager
import com.seldenex.unseen.nolastseen.hidebluetick.db.LocalDatabase
import com.seldenex.unseen.nolastseen.hidebluetick.utils.md_notificationService

class MainActivity : AppCompatActivity() {

    private var toolbar: Toolbar? = null
    private var dbHelper: LocalDatabase? = null
    private var viewPager: ViewPager? = null
    private var searchBar: LinearLayout? = null
    /**
     * Public getter, private setter: TabSelectionListener reads it to mirror the selected tab's
     * active icon, while only initVars assigns it.
     */
    var centerImage: ImageView? = null
        private set

    private var adContainer: FrameLayout? = null


    companion object {
        /**
         * The !! throws if the layout has no tab at index i.
         */
        private fun selectTab(layout: TabLayout, i: Int) {
            layout.getTabAt(i)!!.select()
        }

        /**
         * Dismiss is wrapped in try so a failed dismiss still lets the settings screen open.
         */
        private fun openNotificationSettings(alertDialog: Dialog, activity: MainActivity, view: View) {
            try {
                alertDialog.dismiss()
            } catch (e1: Exception) {
            }

            activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }
    }

    /**
     * Spins a full turn from 0 to 360 degrees about the view's own center, since both pivots are
     * 0.5 relative to self.
     */
    private val rotateAnimation = RotateAnimation(
        0f, 360f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f
    )

    /**
     * Walks the running-service list, with Int.MAX_VALUE as the count limit, and matches on the
     * fully qualified class name of md_notificationService.
     */
    private fun isNotificationServiceRunning(): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (md_notificationService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    private fun checkNotificationListener() {
        if (!isNotificationServiceRunning()) {
            showNotificationDialog()
        }
    }

    /**
     * Only the noti_yes button gets a listener here: it closes the dialog and opens the
     * notification-listener settings.
     */
    private fun showNotificationDialog() {
        val dialog = Dialog(this, R.style.CustomDialog).apply {
            setContentView(R.layout.dialog_notification)
        }

        val activity = this
        dialog.findViewById<Button>(ResourceIds.noti_yes).setOnClickListener { view ->
            openNotificationSettings(dialog, activity, view)
        }

        dialog.show()
    }

    /**
     * The constructor order is all, activity, WhatsApp, Messenger, Instagram; setupTabLayout
     * passes its icons in that same order.
     */
    class TabSelectionListener(private val allIcon: ImageView, private val activity: MainActivity, private val whatsIcon: ImageView, private val messengerIcon: ImageView, private val instaIcon: ImageView) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Each branch sets the selected tab's icon to its active drawable and resets the other
            // three, copies the active drawable to centerImage, and slides the selected icon up.
            // For example, position 2 gives messenger_act and leaves the rest normal. Positions
            // above 3 change nothing.
            when (tab.position) {
                0 -> {
                    allIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.all2))
                    whatsIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.whats_normal))
                    messengerIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.messenger_normal))
                    instaIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.insta_normal))
                    activity.centerImage?.setImageDrawable(activity.resources.getDrawable(R.drawable.all2))
                    activity.slideUp(allIcon)
                }
                1 -> {
                    activity.centerImage?.setImageDrawable(activity.resources.getDrawable(R.drawable.whatsapp_act))
                    allIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.all_normal))
                    whatsIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.whatsapp_act))
                    messengerIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.messenger_normal))
                    instaIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.insta_normal))
                    activity.slideUp(whatsIcon)
                }
                2 -> {
                    allIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.all_normal))
                    whatsIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.whats_normal))
                    messengerIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.messenger_act))
                    instaIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.insta_normal))
                    activity.centerImage?.setImageDrawable(activity.resources.getDrawable(R.drawable.messenger_act))
                    activity.slideUp(messengerIcon)
                }
                3 -> {
                    allIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.all_normal))
                    whatsIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.whats_normal))
                    messengerIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.messenger_normal))
                    instaIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.insta_act))
                    activity.slideUp(instaIcon)
                    activity.centerImage?.setImageDrawable(activity.resources.getDrawable(R.drawable.insta_act))
                }
            }
        }

        /**
         * Left empty because the next onTabSelected resets all four icons anyway.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        // Tab 0 is already selected when setupTabLayout's posted select runs, so a reselect
        // applies the icons too.
        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabSelected(tab)
        }
    }


    /**
     * Back from any page other than the first returns to page 0; only on page 0 does it fall
     * through to the default behavior.
     */
    override fun onBackPressed() {
        if (viewPager!!.getCurrentItem() != 0) {
            viewPager!!.setCurrentItem(0)
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_main)
        initVars()
        setupViewPager()
        setupTabLayout()

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // nav_home is consumed with no action.
            R.id.nav_home -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * slideDown and slideOut load XML animations through the application context and start them at
     * once.
     */
    fun slideDown(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(this.applicationContext, R.anim.slide_in))
    }

    fun slideOut(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(this.applicationContext, R.anim.slide_out))
    }

    /**
     * Moves the view from one view-height below its spot back to its place. For example, a 48 px
     * icon starts 48 px lower. An unmeasured view of height 0 does not move.
     */
    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        val animate = TranslateAnimation(
            0F, // fromXDelta
            0F, // toXDelta
            view.height.toFloat(), // fromYDelta
            0F
        ) // toYDelta

        animate.duration = 500
        // fillAfter keeps the final position once the 500 ms run ends.
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    private fun initVars() {
        toolbar = findViewById(R.id.my_toolbar)
        dbHelper = LocalDatabase(this)
        adContainer = findViewById(R.id.ll_adview)
        dbHelper?.open()
        searchBar = findViewById(R.id.ll_search_bar)
        centerImage = findViewById(R.id.img_center)
    }

    private fun setupViewPager() {
        viewPager = findViewById(R.id.my_viewpager)
        val adapter = MainTabsPagerAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        viewPager?.setAdapter(adapter)
        AdManager().setup(this)
    }

    private fun setupTabLayout() {
        checkNotificationListener()
        val layout = findViewById<TabLayout>(R.id.tabs)
        // Page 0 is forced to be the starting page.
        viewPager?.setCurrentItem(0)

        // A limit of 4 on each side keeps all four pages alive while the user swipes.
        viewPager?.offscreenPageLimit = 4

        // Posted so the selection runs after setupWithViewPager and layout; selecting index 0, which
        // is already selected, then reselects it and TabSelectionListener applies its icons.
        layout.post {
            selectTab(layout, 0)
        }

        // Builds the tabs from the adapter, so the getTabAt calls below must come after it. They
        // throw if the adapter gives fewer than four pages.
        layout.setupWithViewPager(viewPager)

        // One turn takes 3999 ms, and the spin repeats without end.
        rotateAnimation.duration = 3999
        rotateAnimation.repeatCount = Animation.INFINITE

        layout.getTabAt(0)!!.setCustomView(R.layout.all_selected)
        layout.getTabAt(1)!!.setCustomView(R.layout.mdappswhats_selected_dis)
        layout.getTabAt(2)!!.setCustomView(R.layout.messengerselected_dis)
        layout.getTabAt(3)!!.setCustomView(R.layout.insta_selected_dis)

        // Each custom layout uses its own ImageView id: WhatsApp uses imgview1, Messenger imgview3
        // and Instagram imgview2, so the ids don't follow tab order.
        val allIcon = layout.getTabAt(0)!!.customView!!.findViewById<ImageView>(R.id.imgview)
        val whatsIcon = layout.getTabAt(1)!!.customView!!.findViewById<ImageView>(R.id.imgview1)
        val messengerIcon = layout.getTabAt(2)!!.customView!!.findViewById<ImageView>(R.id.imgview3)
        val instaIcon = layout.getTabAt(3)!!.customView!!.findViewById<ImageView>(R.id.imgview2)

        layout.setTabRippleColor(resources.getColorStateList(R.color.transp))
        // This attaches the rotation to centerImage but does not call startAnimation.
        centerImage?.animation = rotateAnimation
        // The listener is added synchronously, before the posted select runs, so it gets that
        // first reselect callback.
        layout.addOnTabSelectedListener(TabSelectionListener(allIcon, this, whatsIcon, messengerIcon, instaIcon))
    }
}

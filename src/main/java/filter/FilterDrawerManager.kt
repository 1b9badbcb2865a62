/*
 * Keeps one shared manager that runs the filter drawer of whichever activity last asked for it,
 * and shows filter screens in that drawer without starting a new activity. getInstance points the
 * manager at an activity, bindViews looks up that activity's drawer views, wires the back and
 * close buttons, and clears those views again when the activity is destroyed. showFilterFragment
 * then puts a FilterFragment built from filterData into the drawer's container, and updateTitle
 * switches between the default title and an item title with a back button. bindViews has to run
 * before showFilterFragment, and filterData has to be set, or nothing is shown.
 */
package filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.navigation.NavigationView
import com.pelvatix.streamtv.mobile.R
import unnamed.SearchCloseListener
import java.lang.ref.WeakReference

/**
 * Shows the filter fragments inside the filter drawer of the current activity, without creating a new Activity
 */
class FilterDrawerManager private constructor(
    @JvmField var activityRef: WeakReference<AppCompatActivity>
)  {

    /**
     * Only bindViews sets these views, and the destroy observer clears them, so every use goes
     * through a safe call and does nothing while they are unbound.
     */
    private var drawerLayout: DrawerLayout? = null
    private var filterDrawer: NavigationView? = null

    //Controls within
    private var backButton: ImageView? = null
    @JvmField var closeButton: ImageView? = null
    private var titleView: TextView? = null
    /**
     * showFilterFragment does nothing while this is null.
     */
    @JvmField var filterData: FilterUIModel? = null
    private var filterContainer: FragmentContainerView? = null

    companion object {
        /**
         * The activity is held only through the weak reference, but the views below stay strongly
         * held until the destroy observer clears them.
         */
        var instance : FilterDrawerManager? = null
        fun getInstance(activity: AppCompatActivity) : FilterDrawerManager {
            return if(instance != null) {
                // Reusing the instance only swaps the activity; views from an earlier binding stay
                // in place until bindViews runs for the new activity.
                instance?.apply {
                    activityRef = WeakReference(activity)
                }
                return instance!!
            } else {
                FilterDrawerManager(
                    WeakReference(activity)
                ).also {
                    instance = it
                }
            }
        }
    }

    fun showFilterFragment()
    {
        // Without a bound container no transaction is made.
        val container = filterContainer ?: return
        filterData?.apply {
            // The fragment gets a copy() of filterData and the container id, and later uses that
            // id to put its options screen in the same container.
            FilterFragment.newInstance(this.copy(), container.id).apply {
                activityRef.get()?.supportFragmentManager?.beginTransaction()?.run {
                    // replace removes whatever is in the container, so showing the screen again
                    // does not stack fragments.
                    replace(container.id, this@apply, "")
                    // Allows the commit even after the activity saved its state, at the risk that
                    // the change is lost if the activity is restored.
                    commitAllowingStateLoss()
                }
            }
            updateTitle(false)
        }
    }

    /**
     * Get the reference to the Views
     */
    fun bindViews() {
        activityRef.get()?.run {
            titleView = findViewById(R.id.tv_filter_title)
            backButton = findViewById(R.id.iv_filter_left)
            closeButton = findViewById(R.id.iv_filter_close)
            //Container for the Filter fragment
            filterContainer = findViewById(R.id.fcv_filter)

            //Main View controls
            drawerLayout = findViewById(R.id.drawer_layout)
            filterDrawer = findViewById(R.id.drawer_filter)

            backButton?.run {
                // Both buttons use the same listener type, told apart by the first argument: 0 for
                // back, 1 for close.
                setOnClickListener(SearchCloseListener(0, this@FilterDrawerManager))
            }
            closeButton?.run {
                setOnClickListener(SearchCloseListener(1, this@FilterDrawerManager))
            }
            drawerLayout?.addDrawerListener(DrawerCloseListener(this@FilterDrawerManager))
            // Captures this binding's drawer so the observer can tell whether a later bindViews
            // call has already replaced it.
            val boundDrawer = drawerLayout
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Drops the views of a destroyed activity unless another one has bound its own.
                    if (drawerLayout === boundDrawer) {
                        titleView = null
                        backButton = null
                        closeButton = null
                        filterContainer = null
                        drawerLayout = null
                        filterDrawer = null
                    }
                }
            })
        }
        // Resets to the default title with the back button hidden.
        updateTitle(false)
    }


    /**
     * close the drawer
     */
    fun closeDrawer() {
        // Needs both the drawer layout and the drawer view; if either is unbound this does
        // nothing.
        filterDrawer?.run {
            drawerLayout?.closeDrawer(this)
        }
    }

    /**
     * update the title based on the show back button state
     * @param showBack the boolean to toggle the back button state
     */
    fun updateTitle(showBack : Boolean, title: String = "") {
        // For example, updateTitle(true, "Genre") shows the back button and "Genre".
        // updateTitle(false) makes the button INVISIBLE, so it still takes up its space, shows the
        // filter string and ignores title.
        if(showBack) {
            backButton?.visibility = View.VISIBLE
            titleView?.text = title
        } else {
            backButton?.visibility = View.INVISIBLE
            titleView?.text = activityRef.get()?.getString(R.string.filter)
        }
    }
}

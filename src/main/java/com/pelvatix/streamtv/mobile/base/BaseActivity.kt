package com.pelvatix.streamtv.mobile.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.ui.ViewReferences
import app.error2.Logger
import app.network.warning.NetworkStatusHandler
import com.valsatec.ennor.djinni.NetworkMonitor
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Base of every screen: injected through dagger-android before onCreate, it hands out view models
 * made by the injected factory, holds the screen's [NetworkStatusHandler] (listening to the SDK's
 * network monitor while the screen is resumed) and tells the screen when the app comes back to the
 * foreground.
 */
abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shows the network, out-of-country and proxy warnings for this screen; made in onCreate.
     */
    var baseNetworkHandler: NetworkStatusHandler? = null

    /**
     * The screen's full-screen progress view, if its layout has one.
     */
    var pbFullScreen: View? = null

    /**
     * Set when the app goes to the background, so that only a real return calls onMoveToForeground
     * (the observer is also told the current state when it is added).
     */
    private var appInBackground = false

    /**
     * Added in onCreate and removed in onDestroy, so every existing screen, not only the top one,
     * hears of a return to the foreground.
     */
    private val processObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // On registration the observer is replayed the current state. The flag is still false
            // then, so no call happens.
            if (appInBackground) {
                appInBackground = false
                onMoveToForeground()
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            appInBackground = true
        }
    }

    /**
     * The tag that this screen logs under.
     */
    abstract fun getClassTag(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate, which may restore injected fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        Logger.log(tag = getClassTag(), message = "onCreate")
        // The handler holds this screen weakly.
        baseNetworkHandler = NetworkStatusHandler(WeakReference(this))
        // The process lifecycle lives as long as the process, so the removal in onDestroy keeps a
        // destroyed screen from being held.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the reference follows the screen that was resumed last.
        ViewReferences.activityRef = WeakReference(this)
        baseNetworkHandler?.let {
            // Added here and removed in onPause, so there is one registration per resume.
            NetworkMonitor.getInstance().addListener(it.networkListener)
            // Network changes are acted on only while resumed, so the state is checked again here;
            // the offline check runs only when no location or proxy warning took over.
            if (!it.checkNetworkOnDemand()) {
                it.refreshNetwork(false)
            }
        }
    }

    override fun onPause() {
        // The listener is removed before super.onPause, so no network change reaches a paused
        // screen.
        baseNetworkHandler?.let { NetworkMonitor.getInstance().removeListener(it.networkListener) }
        super.onPause()
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
        super.onDestroy()
    }

    /**
     * Called when the app comes back from the background while this screen exists.
     */
    open fun onMoveToForeground() {
        Logger.log(tag = getClassTag(), message = "App moved to foreground")
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    /**
     * The view model of the given class scoped to this screen, made by the injected factory on
     * first use and the same instance afterwards.
     */
    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T =
        ViewModelProvider(this, viewModelFactory).get(modelClass.canonicalName!!, modelClass)

    /**
     * Same as createViewModel; the instance is made only on first use.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = createViewModel(modelClass)
}

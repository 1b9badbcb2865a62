/*
 * Watches connectivity for one activity held through a weak reference and turns monitor results
 * into UI: out-of-country or proxy results lead to the Ooc warning screen, and loss of connection
 * leads to a full-screen warning dialog. networkListener runs both checks on each monitor event
 * while the activity is resumed, and refreshNetwork and checkNetworkOnDemand run one check each on
 * request. The Ooc check goes first, and the dialog check runs only when the Ooc check does not
 * take over. warningDialog is the shared state that tells later calls whether a dialog is up. The
 * optional listeners hear each outcome, and OfflineResultReceiver feeds dialog results back into
 * refreshNetwork.
 */
package app.network.warning;

import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.startup.SplashActivity;
import com.pelvatix.streamtv.mobile.uicomponents.offline.OocWarningActivity;
import com.valsatec.ennor.djinni.EnnorData;
import com.valsatec.ennor.djinni.NetworkMonitor;
import com.valsatec.ennor.djinni.NetworkMonitorListener;
import com.valsatec.ennor.djinni.NetworkType;

import app.crashreport.AppLifecycleTracker;
import app.crashreport.SessionState;
import app.error.EventCode;
import app.error.StvError;
import app.error2.Logger;
import app.fullscreendialog.FullScreenDialog;
import app.fullscreendialog.FullScreenDialogData;
import app.fullscreendialog.MessageType;
import app.system.ProfileRegistry;
import app.util.NetworkUtils;
import app.util2.StringHelper;
import app.util.QuateBexNavigator;
import app.util.PinErrorFactory;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * NetworkStatusHandler is created as a lifecycle counterpart of [AppCompatActivity]
 *
 * Out of country and proxy checks can be bypassed with validation
 * 1. Profile has to be dev
 * 2. The developer option for the bypass is turned on
 */
public final class NetworkStatusHandler {
    /**
     * Weak, so the handler does not keep the activity alive; every use checks for null and skips
     * the work when the activity is gone.
     */
    public final WeakReference<AppCompatActivity> activityRef;
    /**
     * When its session state is Offline, showNetworkWarning reports offline without showing a
     * dialog; a null tracker does not suppress the dialog.
     */
    public AppLifecycleTracker networkState;
    /**
     * The dialog currently shown, or null; showNetworkWarning sets it when offline and clears it
     * once the connection is back.
     */
    public FullScreenDialog warningDialog;
    public final String tag;
    public final String fragmentTag;
    /**
     * The flag to indicate if the network warning dialog may be shown
     */
    public boolean active;
    /**
     * The flag to indicate if the ooc warning must be displayed
     */
    public boolean oocEnabled;
    public final NetworkMonitorListener networkListener;
    /**
     * Both listeners are optional, and a null one is simply not notified.
     */
    public NetworkWarningListener callback;
    public NetworkActionCallback actionCallback;
    
    /**
     * Returns the monitor singleton; the Intrinsics check throws if getInstance() returns null.
     */
    public final NetworkMonitor getNetworkMonitor() {
        final NetworkMonitor instance = NetworkMonitor.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkMonitor.getInstance()");
        return instance;
    }

    /**
     * Logs the current network type, then reruns the dialog check, passing the flag through as the
     * restart-to-splash request.
     */
    public final boolean refreshNetwork(final boolean b) {
        Logger.Companion.logAssert(Logger.companion, null, tag + " NetworkType(On demand): " + getNetworkMonitor().getNetworkType(), 1);
        Intrinsics.checkExpressionValueIsNotNull(getNetworkMonitor().getNetworkType(), "networkMonitor.networkType");
        return showNetworkWarning(b);
    }
    
    public final boolean checkNetworkOnDemand() {
        final StringBuilder sb = new StringBuilder();
        sb.append(tag);
        sb.append(" OutOfCountry(On demand): ");
        sb.append(getNetworkMonitor().isOutOfCountry());
        sb.append(", ProxyEnabled(On demand): ");
        sb.append(getNetworkMonitor().isProxyEnabled());
        Logger.Companion.logAssert(Logger.companion, null, sb.toString(), 1);
        // Returns true when the Ooc warning path is taken.
        return handleConnectivity(getNetworkMonitor().isOutOfCountry(), getNetworkMonitor().isProxyEnabled());
    }
    
    /**
     * Returns false when online and true when offline. When online, it tells the callback whether
     * a dialog was up, dismisses that dialog, restarts to the splash screen if the flag is set and
     * a dialog existed, and clears the field. When offline, it shows a fresh dialog only while
     * active, the activity exists and the session is not Offline.
     */
    public final boolean showNetworkWarning(final boolean b) {
        final AppCompatActivity appCompatActivity = activityRef.get();
        // Stays false when the activity is gone, so a missing activity is handled the same as
        // being online.
        boolean b2 = false;
        if (appCompatActivity != null) {
            final AppCompatActivity appCompatActivity2 = appCompatActivity;
            Intrinsics.checkExpressionValueIsNotNull(appCompatActivity2, "it");
            b2 = !NetworkUtils.INSTANCE.isOnline(appCompatActivity2);
        }
        if (!b2) {
            final NetworkWarningListener callback = this.callback;
            if (callback != null) {
                final FullScreenDialog warningDialog = this.warningDialog;
                // Must run before warningDialog is cleared below, because this value reports
                // whether a warning was showing.
                callback.onNetworkStateChanged(warningDialog != null && true);
            }
            final DialogFragment warningDialog2 = this.warningDialog;
            if (warningDialog2 != null) {
                warningDialog2.dismissAllowingStateLoss();
                // A restart needs both the flag and a dialog that was showing; with no dialog,
                // nothing restarts.
                if (b) {
                    this.restartToSplash();
                }
            }
            this.warningDialog = null;
            return false;
        }
        final EnnorData instance = EnnorData.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "EnnorData.getInstance()");
        final boolean userLoggedIn = instance.isUserLoggedIn();
        Logger.Companion.logAssert(Logger.companion, null, "isUserLoggedIn - " + userLoggedIn, 1);
        final NetworkWarningListener callback2 = this.callback;
        if (callback2 != null) {
            // Runs on every offline pass, before the dialog decision, with the current active
            // flag.
            callback2.onWarningDismissed(this.active);
        }
        final AppLifecycleTracker networkState = this.networkState;
        if ((networkState != null ? networkState.sessionState : null) != SessionState.Offline) {
            if (this.active) {
                final AppCompatActivity sa = activityRef.get();
                if (sa != null) {
                    // The previous dialog is dismissed before the field is overwritten, so an old
                    // dialog is not left on screen without a reference.
                    final DialogFragment warningDialog3 = this.warningDialog;
                    if (warningDialog3 != null) {
                        warningDialog3.dismissAllowingStateLoss();
                    }
                    final PinErrorFactory.Companion companion2 = PinErrorFactory.companion;
                    Intrinsics.checkExpressionValueIsNotNull(sa, "activity");
                    // The receiver keeps this handler and the login state, so a dialog result can
                    // open the offline screen or rerun refreshNetwork(false).
                    final OfflineResultReceiver offlineResultReceiver = new OfflineResultReceiver((Handler)null, this, userLoggedIn);
                    if (companion2 != null) {
                        final StvError noInternetError = new StvError(EventCode.NETWORK_UI_FAILURES.getValue(), "100");
                        noInternetError.resolveEumData();
                        // Logged-in users get a downloads button with retry as the second button;
                        // other users get retry alone.
                        final FullScreenDialogData fullScreenDialogData = new FullScreenDialogData(MessageType.Warning, noInternetError.getTitleHtml(), noInternetError.getMessageHtml(), userLoggedIn ? sa.getString(R.string.go_to_downloads) : sa.getString(R.string.retry), userLoggedIn ? sa.getString(R.string.retry) : null, offlineResultReceiver);
                        final FullScreenDialog instance2 = this.warningDialog = FullScreenDialog.Companion.newInstance(FullScreenDialog.companion, fullScreenDialogData, false, 2);
                        final QuateBexNavigator.Companion companion3 = QuateBexNavigator.companion;
                        final FragmentManager supportFragmentManager = sa.getSupportFragmentManager();
                        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");
                        companion3.showFragment(supportFragmentManager, instance2, this.fragmentTag);
                        return true;
                    }
                    throw null;
                }
                return true;
            }
        }
        return true;
    }
    
    /**
     * Each flag is ignored when the app profile has dev settings, the activity exists and the
     * matching bypass preference is on. If either remaining flag is true, it shows the Ooc warning
     * and returns true; otherwise it calls onSecondaryAction and returns false. Example: out of
     * country, no proxy, with dev settings and pref_bypass_ooc on, gives false and false, so the
     * secondary action runs.
     */
    public final boolean handleConnectivity(final boolean b, final boolean b2) {
        if (((b && ProfileRegistry.getAppProfile2().isDevSettings() && activityRef.get() != null &&
                PreferenceManager.getDefaultSharedPreferences(activityRef.get()).getBoolean(
                        "pref_bypass_ooc", false)) ? false : b) || (
                (b2 && ProfileRegistry.getAppProfile2().isDevSettings() && activityRef.get() != null && PreferenceManager.getDefaultSharedPreferences(
                        activityRef.get()).getBoolean("pref_bypass_proxy", false)) ? false : b2)
        ) {
            showOocWarning();
            return true;
        }
        final NetworkActionCallback actionCallback = this.actionCallback;
        if (actionCallback != null) {
            actionCallback.onSecondaryAction();
        }
        return false;
    }
    
    /**
     * Show out of country warning
     */
    public final void showOocWarning() {
        // onPrimaryAction fires even when oocEnabled is false; only the screen switch depends on
        // that flag.
        final NetworkActionCallback actionCallback = this.actionCallback;
        if (actionCallback != null) {
            actionCallback.onPrimaryAction();
        }
        if (!oocEnabled) {
            return;
        }
        final AppCompatActivity appCompatActivity = activityRef.get();
        if (appCompatActivity != null) {
            final AppCompatActivity appCompatActivity2 = appCompatActivity;
            final Intent intent = new Intent(appCompatActivity2, OocWarningActivity.class);
            intent.setFlags(268468224);
            appCompatActivity2.startActivity(intent);
            appCompatActivity2.finish();
        }
    }
    
    /**
     * Starts SplashActivity and finishes the current activity; does nothing when the activity is
     * gone.
     */
    public final void restartToSplash() {
        final AppCompatActivity appCompatActivity = activityRef.get();
        if (appCompatActivity != null) {
            final AppCompatActivity appCompatActivity2 = appCompatActivity;
            final Intent intent = new Intent(appCompatActivity2, SplashActivity.class);
            intent.setFlags(272662528);
            appCompatActivity2.startActivity(intent);
            appCompatActivity2.finish();
        }
    }
    
    public NetworkStatusHandler(final WeakReference<AppCompatActivity> activityRef) {
        this.activityRef = activityRef;
        this.tag = "BaseNetworkHandler";
        this.fragmentTag = "NetworkWarningFragment";
        // Both flags start true, so the dialog and the Ooc screen stay on unless a caller turns
        // them off.
        this.active = true;
        this.oocEnabled = true;
        this.networkListener = new NetworkMonitorListener() {
            @Override
            public void onNetworkChange(final NetworkType networkType, final String wanIp, final boolean outOfCountry, final boolean proxyEnabled, final boolean connectivityAvailable) {
                Lifecycle.State currentState = null;
                // A null networkType or wanIp makes the Intrinsics check throw.
                if (networkType == null) {
                    Intrinsics.checkNotNullParameter(networkType, "networkType");
                    throw null;
                } else if (wanIp != null) {
                    Logger.Companion.logVerbose(Logger.companion, null,
                            NetworkStatusHandler.this.tag + " NetworkType: " + networkType + ", OutOfCountry: " + outOfCountry + ", ProxyEnabled: " + proxyEnabled + ", connectivityAvailable: " + connectivityAvailable
                            , null, 5);
                    Logger.Companion.logAssert(Logger.companion, null, StringHelper.appendThreeStrings(new StringBuilder(), NetworkStatusHandler.this.tag, " WanIp: ", wanIp), 1);
                    final AppCompatActivity appCompatActivity = NetworkStatusHandler.this.activityRef.get();
                    if (appCompatActivity != null) {
                        final Lifecycle lifecycle = appCompatActivity.getLifecycle();
                        if (lifecycle != null) {
                            currentState = lifecycle.getCurrentState();
                        }
                    }
                    // Events are ignored unless the activity is resumed; a collected activity
                    // leaves the state null, so its events are ignored too.
                    if (currentState != Lifecycle.State.RESUMED) {
                        return;
                    }
                    // The Ooc check runs first, and the dialog check runs only if the Ooc check
                    // did not take over, with no splash restart.
                    if (!NetworkStatusHandler.this.handleConnectivity(outOfCountry, proxyEnabled)) {
                        NetworkStatusHandler.this.showNetworkWarning(false);
                    }
                    return;
                }
                Intrinsics.checkNotNullParameter(wanIp, "wanIp");
                throw null;
            }
        };
    }

}

/*
 * Runs the app's startup sequence and tells the UI which step to show next. Ennor request results
 * for each RequestCategory arrive through requestListener and are moved to the main thread.
 * interpretSuccessResult or interpretErrorResult then either resume the Ennor flow through
 * continueStartup or publish a StartUpStep, sometimes with an StvError, on startupStatus. The UI
 * answers through runStartupTask, which starts bootup, resumes a category, uploads pending crash
 * logs, checks login state or marks the flow finished. Login results come through loginReceiver,
 * which stores the LoginInfo, resets per-user data when the user id changes and then calls
 * startBootup, which hands the tokens to Ennor.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valsatec.ennor.djinni.Ennor;
import com.valsatec.ennor.djinni.EnnorData;
import com.valsatec.ennor.djinni.LogUploadAsyncRequest;
import com.valsatec.ennor.djinni.LogUploadResponseHandler;
import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsGetAllAsyncRequest;
import com.valsatec.ennor.djinni.OutageData;
import com.valsatec.ennor.djinni.RequestCategory;
import com.valsatec.ennor.djinni.SsoInfo;
import com.valsatec.ennor.djinni.UpgradeInfo;

import app.analytics.Analytics;
import app.analytics.ErrorTags;
import j.a.a.b.cache.PageCache;
import app.cast.CastPlayUtil;
import app.core.ui.ViewReferences;
import app.crashreport.AppLifecycleTracker;
import app.crashreport.EnnorEventListener;
import app.crashreport.ResultListener;
import app.data.clapt.ClaptMarker;
import app.download2.DownloadManager;
import app.download.utils.DownloadUtils;
import app.error.EventCode;
import app.error.StvError;
import app.error2.Logger;
import app.quatebex.QuateBexChangeListener;
import app.quatebex.QuateBexState;
import app.prefs.Preferences;
import app.recent.RecentContentRepository;
import app.refresh.RefreshManager;
import app.login.validation.LoginInfo;
import app.login.validation.OperationResult;
import app.system.Restriction;
import app.system.ProfileRegistry;
import app.tlm.repo.TlmSource;
import app.util.ToastRunnable;
import app.util.UpgradeUtil;
import app.util2.StringHelper;
import app.extensions.ThreadExtensionsKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

public final class StartupViewModel extends ViewModel {

  public final TlmSource tlmRepository;

  public final RecentContentRepository searchDataRepository;

  public final Preferences preference;

  /**
   * Set true when bootup starts and when the settings and Tlm fetch is launched; set false on the
   * main thread each time a request result reaches requestListener.
   */
  public final MutableLiveData<Boolean> isLoading;

  /**
   * Same object as isLoading, exposed as LiveData so observers only read it.
   */
  public final LiveData<Boolean> loading;

  /**
   * Starts false and is set true only by the final step in runStartupTask; finished exposes the
   * same object.
   */
  public final MutableLiveData<Boolean> mutableFinished;

  public final LiveData<Boolean> finished;

  /**
   * Holds the shared EnnorEventListener instance, not a constructor argument.
   */
  public final EnnorEventListener appState;

  /**
   * Starts with no value. Each pair names the step the UI should move to; the second part is an
   * StvError whose resolveEumData has already run, or null for plain navigation such as Outage,
   * Login, OnBoarding or a retired AppUpgrade entry.
   */
  public final MutableLiveData<Pair<StartUpStep, StvError>> startupStatus;

  /**
   * Written only by loginReceiver after a successful login; startBootup sends SSO data to Ennor
   * only while this is non-null.
   */
  public LoginInfo loginInfo;

  /**
   * Receives one result per Ennor request: a null errorCode means success, and any non-null code,
   * including 0, takes the error path.
   */
  public final ResultListener requestListener;
  /**
   * Built with a null Handler, so onReceiveResult runs on the thread that delivers the result;
   * toasts are posted to the main looper separately.
   */
  public final ResultReceiver loginReceiver;
  /**
   * Holds the pending log upload request from reportPendingCrash; both the success and failure
   * handlers reset it to null.
   */
  public LogUploadAsyncRequest logUploadRequest;

  public StartupViewModel(final TlmSource tlmRepository,
          final RecentContentRepository searchDataRepository,
          final ClaptMarker crashUploadDataRepository, Preferences preference,
          AppLifecycleTracker appLifecycleTracker) {
    // Each argument is checked before use; a null throws with the given name, and
    // appLifecycleTracker is reported under the name appState.
    Intrinsics.checkParameterIsNotNull(tlmRepository, "tlmRepository");
    Intrinsics.checkParameterIsNotNull(searchDataRepository, "searchDataRepository");
    Intrinsics.checkParameterIsNotNull(crashUploadDataRepository, "crashUploadDataRepository");
    Intrinsics.checkParameterIsNotNull(preference, "preference");
    Intrinsics.checkParameterIsNotNull(appLifecycleTracker, "appState");
    this.tlmRepository = tlmRepository;
    this.searchDataRepository = searchDataRepository;
    this.preference = preference;
    isLoading = new MutableLiveData<>(Boolean.FALSE);
    loading = isLoading;
    mutableFinished = new MutableLiveData<>(Boolean.FALSE);
    finished = mutableFinished;
    startupStatus = new MutableLiveData<>();
    appState = EnnorEventListener.instance;
    // The result may arrive on any thread, so handling is wrapped in a task and run through
    // runOnMain, because LiveData.setValue must be called on the main thread.
    requestListener = new ResultListener() {
      @Override
      public void onRequestResult(final RequestCategory requestCategory, final Integer errorCode, final String errorText) {
        Intrinsics.checkParameterIsNotNull(requestCategory, "requestCategory");

        // Captures the category, code and text so the decision can run later on the main thread.
        class StartupResultTask extends Lambda<Unit> implements Function0<Unit> {

          StartupResultTask() {
            super(0);
          }

          @Override
          public Unit invoke() {
            // Loading is turned off before interpreting, so a handler that starts new work, such
            // as the settings fetch, can turn it back on.
            StartupViewModel.this.isLoading.setValue(Boolean.FALSE);
            if (errorCode == null) {
              StartupViewModel.this.interpretSuccessResult(requestCategory);
            }
            else {
              StartupViewModel.this.interpretErrorResult(requestCategory, errorCode, errorText);
            }
            return Unit.INSTANCE;
          }
        }

        ThreadExtensionsKt.runOnMain(new StartupResultTask());
      }
    };
    loginReceiver = new ResultReceiver(null) {
      @Override
      public void onReceiveResult(int resultCode, Bundle resultData) {
        LoginInfo loginInfo;
        super.onReceiveResult(resultCode, resultData);
        // A missing bundle and a bundle without a loginInfo parcelable both leave loginInfo null,
        // which fails the Success check below and takes the failure path.
        if (resultData != null) {
          loginInfo = (LoginInfo) resultData.getParcelable("loginInfo");
        } else {
          loginInfo = null;
        }
        // Only validationState Success proceeds; a null loginInfo compares null with Success and
        // goes to the failure branch.
        if ((loginInfo != null ? loginInfo.validationState : null) == OperationResult.Success) {
          WeakReference<Context> contextRef = ViewReferences.contextRef;
          Context context = contextRef != null ? contextRef.get() : null;
          // A missing or already collected context reference throws NullPointerException here,
          // before any toast, stored state or navigation.
          if (context == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          // Debug toasts appear only when the app profile enables them and are posted to the main
          // looper.
          if (ProfileRegistry.getAppProfile2().isDebugToastEnabled()) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, "Login Success…"));
          }
          Intrinsics.checkParameterIsNotNull(loginInfo, "loginInfo");
          StartupViewModel.this.loginInfo = loginInfo;
          String userId = loginInfo.userId;
          if (userId != null) {
            StartupViewModel startupViewModel = StartupViewModel.this;

            // A new or empty user id clears the previous user's data
            if ((userId.length() == 0 ? 1 : 0) == 0 ?
                    !Intrinsics.areEqual(userId, (String) startupViewModel.preference.getUserOrDefault("logged_in_user_id",
                            "")) : true) {
              // Example: stored id "u1" and incoming "u1" keeps all data; incoming "u2" launches
              // the reset on IO, clears preferences and notifies cast; incoming "" always resets,
              // because the empty check short-circuits to true.
              BuildersKt.launch(ViewModelKt.getViewModelScope(startupViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                      new ResetUserDataCoroutine(startupViewModel, null));
              startupViewModel.preference.clear();
              CastPlayUtil.companion.onUserChanged();
            }
            // Runs after the clear above, so the new id survives it; an empty id is stored as
            // well.
            StartupViewModel.this.preference.putUser("logged_in_user_id", userId);
          }
          // Called only after loginInfo is stored, because startBootup reads that field to build
          // the SsoInfo.
          StartupViewModel.this.startBootup();
        }
        else {
          WeakReference<Context> contextRef2 = ViewReferences.contextRef;
          Context context2 = contextRef2 != null ? contextRef2.get() : null;
          if (context2 == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          // A null loginInfo or error code is appended as the text "null", giving "Login Failed
          // with error - null…".
          String message = StringHelper.newBuilderWithString("Login Failed with error - ")
                  .append(loginInfo != null ? loginInfo.errorCode : null).append('…').toString();
          if (ProfileRegistry.getAppProfile2().isDebugToastEnabled()) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(context2, message));
          }
          Logger.Companion.logApiFailure$default(Logger.companion, null, "Startup_App: Login failed with error…",
                  loginInfo != null ? loginInfo.errorCode : null, 1);
          // The login error code becomes the StvError code under the SSO_UI event, and the Login
          // step is published with it; the Ennor flow is not resumed.
          StvError loginStvError =
                  new StvError(EventCode.SSO_UI.getValue(), loginInfo != null ? loginInfo.errorCode : null);
          loginStvError.resolveEumData();
          StartupViewModel.this.startupStatus.setValue(new Pair<>(StartUpStep.Login, loginStvError));
        }
      }
    };
  }

  /**
   * Reacts to a successful request by the category's ordinal: it either resumes the Ennor flow,
   * publishes a step, runs the restriction check or starts the settings and Tlm fetch. Ordinals
   * not listed do nothing.
   */
  private final void interpretSuccessResult(final RequestCategory requestCategory) {
    // Cases are RequestCategory ordinals
    switch (requestCategory.ordinal()) {
      // On a national outage the flow stops at the Outage step without resuming Ennor; otherwise
      // it resumes with OUTAGE_CHECK.
      case 4:
        EnnorData ennorData = EnnorData.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(ennorData, "EnnorData.getInstance()");
        OutageData outageData = ennorData.getOutageData();
        Intrinsics.checkExpressionValueIsNotNull(outageData, "EnnorData.getInstance().outageData");
        if (outageData.getIsNationalOutage()) {
          startupStatus.setValue(new Pair<>(StartUpStep.Outage, null));
          return;
        }
        continueStartup(RequestCategory.OUTAGE_CHECK);
        return;
      // Success here is only logged; continueStartup is not called.
      case 5:
        Logger.Companion.logAssert$default(Logger.companion, null, "App upgrade not available", 1);
        return;
      // handleRestrictedAccount runs first, and the Success action is tracked after either of its
      // branches.
      case 9: {
        handleRestrictedAccount();
        Analytics.eventParams.put("action", "Success");
        String[] keys = {"action"};
        Analytics.tracker.track(keys);
      } return;
      // Runs only for users without the Entry restriction: QuateBexState is reset, a fresh
      // getAllSettings request is stored there with a QuateBexChangeListener attached when
      // non-null, loading is shown and the Tlm fetch is launched on the IO dispatcher.
      case 13:
        if (!ProfileRegistry.getUserProfile2().hasRestriction(Restriction.Entry)) {
          QuateBexState.initialized = false;

          OttSettings ottSettings = OttSettings.getInstance();
          Intrinsics.checkExpressionValueIsNotNull(ottSettings, "OttSettings.getInstance()");
          OttSettingsGetAllAsyncRequest settingsRequest = ottSettings.getAllSettings();
          QuateBexState.settingsRequest = settingsRequest;

          if (settingsRequest != null) {
            settingsRequest.setHandler(new QuateBexChangeListener());
          }

          isLoading.setValue(Boolean.TRUE);
          BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                  (scope, completion) -> new FetchTlmCoroutine(this).invoke(completion));
        }
        return;
      default:
        return;
    }
  }

  /**
   * errorMessage is errorCode in decimal, so 503 becomes "503"; the device token, bootup and
   * service discovery branches use that string as the StvError code. Each category ordinal then
   * either publishes a step, resumes the flow or only logs.
   */
  private final void interpretErrorResult(final RequestCategory requestCategory, final int errorCode,
          final String errorText) {
    String errorMessage = String.valueOf(errorCode);
    if (errorMessage == null) {
      errorMessage = "";
    }
    // Every error is logged with its category and text before the per-category handling.
    Logger.Companion.logVerbose$default(Logger.companion, null,
            "Startup_App: Received error for the Request category:: " + requestCategory
                    + " Error description:: " + errorText, errorMessage, 1);
    // Cases are RequestCategory ordinals
    switch (requestCategory.ordinal()) {
      // A device token failure publishes the DeviceToken step with a WARNING error and does not
      // resume the flow.
      case 0: {
        Logger.Companion.logApiFailure$default(Logger.companion, null,
                "Startup_App: Received error in fetching Device token", errorMessage, 1);
        WeakReference<Context> contextRef = ViewReferences.contextRef;
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        String message = requestCategory + " failure - " + errorCode;
        if (ProfileRegistry.getAppProfile2().isDebugToastEnabled()) {
          new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, message));
        }
        StvError deviceTokenStvError = new StvError(EventCode.WARNING.getValue(), errorMessage);
        deviceTokenStvError.resolveEumData();
        startupStatus.setValue(new Pair<>(StartUpStep.DeviceToken, deviceTokenStvError));
        break;
      }
      // Both ordinals sign the user out: Ennor logout, page caches and the refresh map cleared,
      // the QuateBex settings request dropped, downloads marked canceled and the queue paused,
      // then the Bootup step is published with an error.
      case 9:
      case 12: {
        Ennor.getInstance().logout();
        PageCache.pages.clear();
        PageCache.componentResponses.clear();
        PageCache.components.clear();
        if (!RefreshManager.pageRefreshMap.isEmpty()) {
          RefreshManager.pageRefreshMap.clear();
        }
        QuateBexState.settingsRequest = null;
        QuateBexState.initialized = false;
        DownloadUtils.Companion.setBooleanPreference("download_canceled_at_logout", true);
        Logger.Companion.logVerbose$default(Logger.companion, "DOWNLOAD", "DLDM DownloadManager pause queue", null, 4);
        DownloadManager.queue.pause();
        // Only ACCESS_TOKEN reports a login failure to EnnorEventListener; a null errorText is
        // sent as "".
        if (requestCategory == RequestCategory.ACCESS_TOKEN) {
          EnnorEventListener ennorEventListener = EnnorEventListener.instance;
          Integer boxedErrorCode = Integer.valueOf(errorCode);
          if (errorText == null) {
            ennorEventListener.reportLoginFailure(boxedErrorCode, "", "Startup");
          }
          else {
            ennorEventListener.reportLoginFailure(boxedErrorCode, errorText, "Startup");
          }
        }
        // ErrorTags receives "" in place of a null errorText.
        if (errorText == null) {
          logErrorEvent(errorCode,  "");
        }
        else {
          logErrorEvent(errorCode, errorText);
        }
        // Example: category BOOTUP gives the BOOTUP event code; any other category reaching here,
        // such as ACCESS_TOKEN, gives SSO_RENEWAL.
        String str = requestCategory == RequestCategory.BOOTUP ? EventCode.BOOTUP.getValue() : EventCode.SSO_RENEWAL.getValue();
        StvError bootupStvError = new StvError(str, errorMessage);
        bootupStvError.resolveEumData();
        StringBuilder sb = StringHelper.newBuilderWithString("Error in Bootup :: ");
        sb.append(bootupStvError.displayCode);
        String message5 = sb.toString();
        Logger.Companion.logVerbose$default(Logger.companion, null, message5, errorMessage, 1);
        WeakReference<Context> contextRef7 = ViewReferences.contextRef;
        Context context7 = contextRef7 != null ? contextRef7.get() : null;
        if (context7 == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        String toastMessage = requestCategory + " failure - " + errorCode;
        if (ProfileRegistry.getAppProfile2().isDebugToastEnabled()) {
          new Handler(Looper.getMainLooper()).post(new ToastRunnable(context7, toastMessage));
        }
        startupStatus.setValue(new Pair<>(StartUpStep.Bootup, bootupStvError));
        break;
      }
      // An outage check failure is only logged: no step is published and the flow is not resumed.
      case 4:
        Logger.Companion.logAssert$default(Logger.companion, null, "OUTAGE_FAILURE", 1);
        break;
      // These failures do not stop startup; the flow resumes with the same category.
      case 2:
      case 6:
        continueStartup(requestCategory);
        break;
      // A service discovery failure publishes the ServiceDiscovery step with a SERVICE_DISCOVERY
      // error and does not resume the flow.
      case 1: {
        StvError serviceDiscoveryStvError =
                new StvError(EventCode.SERVICE_DISCOVERY.getValue(), errorMessage);
        serviceDiscoveryStvError.resolveEumData();
        Logger.Companion.logApiFailure$default(Logger.companion, null,
                "Startup_App: Received error in fetching Master Config", errorMessage, 1);
        startupStatus.setValue(new Pair<>(StartUpStep.ServiceDiscovery, serviceDiscoveryStvError));
        break;
      }
      // A location failure is logged and the flow resumes with the same category.
      case 3:
        Logger.Companion.logAssert$default(Logger.companion, null, "Ennor location Error", 1);
        continueStartup(requestCategory);
        break;
      // Only the first UpgradeInfo entry is examined. Example: first entry retired gives
      // AppUpgrade with no error; null or empty list, or first entry not retired, leads to
      // isVersionRetired; if that is true, AppUpgrade is published with an INFORMATION error coded
      // "102"; otherwise the flow resumes with UPGRADE_CHECK.
      case 5: {
        Logger.Companion.logAssert$default(Logger.companion, null,
                "Startup_App: App upgrade available", 1);
        EnnorData ennorData = EnnorData.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(ennorData, "EnnorData.getInstance()");
        ArrayList<UpgradeInfo> upgradeInfoList = ennorData.getUpgradeData();
        boolean hasUpgradeInfo = false;
        // Used as a flag: 1 means no upgrade entry or a first entry that is not retired, 0 means
        // that entry is retired.
        int notRetired = 1;
        if (upgradeInfoList != null) {
          hasUpgradeInfo = !upgradeInfoList.isEmpty();
        }
        if (hasUpgradeInfo) {
          Object first = CollectionsKt.first(upgradeInfoList);
          Intrinsics.checkExpressionValueIsNotNull(first, "upgradeInfoList.first()");
          UpgradeInfo upgradeInfo = (UpgradeInfo) first;
          notRetired = upgradeInfo.getIsRetired() ? 0 : 1;
        }
        if (notRetired == 0) {
          startupStatus.setValue(new Pair<>(StartUpStep.AppUpgrade, null));
          break;
        }
        if (UpgradeUtil.isVersionRetired()) {
          StvError upgradeStvError =
                  new StvError(EventCode.INFORMATION.getValue(), String.valueOf(102));
          upgradeStvError.resolveEumData();
          startupStatus.setValue(new Pair<>(StartUpStep.AppUpgrade, upgradeStvError));
          break;
        }
        continueStartup(RequestCategory.UPGRADE_CHECK);
        break;
      }
      // Publishes the OnBoarding step with no error and does not resume the flow.
      case 7:
        Logger.Companion.logError$default(Logger.companion, null,
                "Startup_App: Checking OnBoarding…", 1);
        startupStatus.setValue(new Pair<>(StartUpStep.OnBoarding, null));
        break;
      // Any other category is only logged and startup neither advances nor publishes a step.
      default:
        StringBuilder sb2 = StringHelper.newBuilderWithString("Received error for ");
        sb2.append(requestCategory);
        sb2.append(", not being handled by the StartupViewModel as of now.");
        String message3 = sb2.toString();
        Logger.Companion.logAssert$default(Logger.companion, null, message3, 1);
        break;
    }
  }

  /**
   * Only the Entry restriction is checked. With it, the user is signed out the same way as in the
   * bootup error branch, an error event carries EnnorData's bootup error code, and the Bootup step
   * is published with a BOOTUP error whose code is that number as text, e.g. 3 becomes "3".
   * Without it, the method only logs.
   */
  public final void handleRestrictedAccount() {
    if (ProfileRegistry.getUserProfile2().hasRestriction(Restriction.Entry)) {
      EnnorData ennorData = EnnorData.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(ennorData, "EnnorData.getInstance()");
      int accountStatusCode = ennorData.getBootupErrorCode();
      StringBuilder sb = StringHelper.newBuilderWithString("Startup_App: Account Status - User was logged " +
              "in but user is restricted… Status code ");
      sb.append(accountStatusCode);
      String message = sb.toString();
      Logger.Companion.logVerbose$default(Logger.companion, null, message, null, 5);
      Ennor.getInstance().logout();
      PageCache.pages.clear();
      PageCache.componentResponses.clear();
      PageCache.components.clear();
      if (!RefreshManager.pageRefreshMap.isEmpty()) {
        RefreshManager.pageRefreshMap.clear();
      }
      QuateBexState.settingsRequest = null;
      QuateBexState.initialized = false;
      DownloadUtils.Companion.setBooleanPreference("download_canceled_at_logout", true);
      Logger.Companion.logVerbose$default(Logger.companion, "DOWNLOAD", "DLDM " +
              "DownloadManager pause queue", null, 4);
      DownloadManager.queue.pause();
      logErrorEvent(accountStatusCode, "User is restricted.");
      WeakReference<Context> contextRef = ViewReferences.contextRef;
      Context context = contextRef != null ? contextRef.get() : null;
      if (context == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      if (ProfileRegistry.getAppProfile2().isDebugToastEnabled()) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, "User is restricted."));
      }
      StvError navigateToLoginOnAccountStatusCheck =
              new StvError(EventCode.BOOTUP.getValue(), String.valueOf(accountStatusCode));
      navigateToLoginOnAccountStatusCheck.resolveEumData();
      startupStatus.setValue(new Pair<>(StartUpStep.Bootup, navigateToLoginOnAccountStatusCheck));
    }
    else {
      Logger.Companion.logError$default(Logger.companion, null,
              "Startup_App: User is allowed to enter into the app…", 1);
    }
  }

  /**
   * Every resume of the Ennor startup flow in this class goes through here, passing the category
   * unchanged to continueStartupFlow.
   */
  public final void continueStartup(RequestCategory requestCategory) {
    Intrinsics.checkParameterIsNotNull(requestCategory, "requestCategory");
    Ennor.getInstance().continueStartupFlow(requestCategory);
  }

  /**
   * Requires a live context, or it throws NullPointerException before any state changes. It turns
   * loading on, makes sure a session id exists and, when a login result is stored, hands its
   * tokens to Ennor through ssoSuccess.
   */
  public final void startBootup() {
    WeakReference<Context> contextRef = ViewReferences.contextRef;
    Context context = contextRef != null ? contextRef.get() : null;
    if (context == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    String message = "Initiating Bootup";
    if (ProfileRegistry.getAppProfile2().isDebugToastEnabled()) {
      new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, message));
    }
    Logger.Companion.logError$default(Logger.companion, null, "Startup_App: Initiating Bootup…", 1);
    isLoading.setValue(Boolean.TRUE);
    // The session id is created only once: an absent or empty stored value gets a random UUID, and
    // an existing value is kept across later calls.
    if ((((String) preference.getOrDefault("stream_tv_session_id", "")).length() == 0 ? 1 : 0) != 0) {
      String sessionId = UUID.randomUUID().toString();
      Intrinsics.checkExpressionValueIsNotNull(sessionId, "UUID.randomUUID().toString()");
      preference.put("stream_tv_session_id", sessionId);
    }
    LoginInfo loginInfo2 = loginInfo;
    // loginInfo is null when bootup runs without a prior successful login through loginReceiver;
    // then ssoSuccess is not called. Null token fields become "" and the final SsoInfo flag is
    // always false here.
    if (loginInfo2 != null) {
      Ennor ennor = Ennor.getInstance();
      String str = loginInfo2.userId;
      if (str == null) {
        str = "";
      }
      String str2 = loginInfo2.accessToken;
      if (str2 == null) {
        str2 = "";
      }
      String str3 = loginInfo2.refreshToken;
      if (str3 == null) {
        str3 = "";
      }
      String str4 = loginInfo2.expiresIn;
      if (str4 == null) {
        str4 = "";
      }
      ennor.ssoSuccess(new SsoInfo(str, str2, str3, str4, false));
    }
  }

  /**
   * Reads the did_app_crash flag, defaulting to false. The flag is removed before the upload
   * starts, so each recorded crash triggers at most one upload attempt. The upload is then started
   * on the IO dispatcher.
   */
  public final void reportPendingCrash() {
    if (preference.getOrDefault("did_app_crash", Boolean.FALSE).booleanValue()) {
      Logger.Companion.logVerbose$default(Logger.companion, null,
          "App crashed on the previous execution, uploading the logs…", null, 5);
      preference.remove("did_app_crash");
      // Each local SuspendLambda follows the same shape: create builds a fresh instance bound to
      // the scope, and invoke runs invokeSuspend with Unit. The bodies contain no suspension
      // point, so each runs to completion in one call.
      class CrashUploadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public CoroutineScope scope;

        CrashUploadTask(Continuation completion) {
          super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
          Intrinsics.checkParameterIsNotNull(completion, "completion");
          CrashUploadTask crashUploadTask = new CrashUploadTask(completion);
          crashUploadTask.scope = (CoroutineScope) value;
          return (Continuation<Unit>) (Continuation) crashUploadTask;
        }

        @Override
        public final Object invokeSuspend(Object result) {
          // Rethrows if the coroutine was resumed with a failed result, before any upload work.
          ResultKt.throwOnFailure(result);
          StartupViewModel startupViewModel = StartupViewModel.this;
          Ennor ennor = Ennor.getInstance();
          Intrinsics.checkExpressionValueIsNotNull(ennor, "Ennor.getInstance()");
          // The request is kept on the ViewModel so the response handlers can later reset it.
          startupViewModel.logUploadRequest = ennor.getLog().upload(new ArrayList<>());
          LogUploadAsyncRequest uploadRequest = StartupViewModel.this.logUploadRequest;
          // When upload returns no request, no handler is attached and the field stays null.
          if (uploadRequest != null) {
            uploadRequest.setHandler(new LogUploadResponseHandler() {
              @Override
              public void onSuccess(String fileName) {

                class LogUploadSuccessTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                  public CoroutineScope scope;

                  LogUploadSuccessTask(Continuation completion) {
                    super(2, completion);
                  }

                  @Override
                  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    Intrinsics.checkParameterIsNotNull(completion, "completion");
                    LogUploadSuccessTask logUploadSuccessTask = new LogUploadSuccessTask(completion);
                    logUploadSuccessTask.scope = (CoroutineScope) value;
                    return (Continuation<Unit>) (Continuation) logUploadSuccessTask;
                  }

                  @Override
                  public final Object invokeSuspend(Object result) {
                    ResultKt.throwOnFailure(result);
                    Logger.Companion.logVerbose$default(Logger.companion, null, "Log File Name generated successfully", null, 5);
                    StartupViewModel.this.logUploadRequest = null;
                    return Unit.INSTANCE;
                  }

                  @Override
                  public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
                    return ((LogUploadSuccessTask) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
                  }
                }

                // Handling is launched on the main dispatcher in the ViewModel scope, so it does
                // not run once the ViewModel has been cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(StartupViewModel.this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        new LogUploadSuccessTask(null));
              }

              @Override
              public void onFailure(String errorCode, String errorMessage) {

                class LogUploadFailureTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                  public CoroutineScope scope;

                  LogUploadFailureTask(Continuation completion) {
                    super(2, completion);
                  }

                  @Override
                  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    Intrinsics.checkParameterIsNotNull(completion, "completion");
                    LogUploadFailureTask logUploadFailureTask = new LogUploadFailureTask(completion);
                    logUploadFailureTask.scope = (CoroutineScope) value;
                    return (Continuation<Unit>) (Continuation) logUploadFailureTask;
                  }

                  @Override
                  public final Object invokeSuspend(Object result) {
                    ResultKt.throwOnFailure(result);
                    Logger.Companion.logApiFailure$default(Logger.companion, null, "Log File Name could not be generated", null, 5);
                    StartupViewModel.this.logUploadRequest = null;
                    return Unit.INSTANCE;
                  }

                  @Override
                  public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
                    return ((LogUploadFailureTask) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
                  }
                }

                // Failure takes the same path as success: log on the main dispatcher and reset the
                // stored request.
                BuildersKt.launch(ViewModelKt.getViewModelScope(StartupViewModel.this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        new LogUploadFailureTask(null));
              }
            });
          }
          return Unit.INSTANCE;
        }

        @Override
        public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
          return ((CrashUploadTask) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
        }
      }
      // The upload starts on the IO dispatcher; the handlers switch back to the main dispatcher
      // for their results.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
          new CrashUploadTask(null));
    } else {
      Logger.Companion.logVerbose$default(Logger.companion, null,
          "App did not crash on the previous execution, skipping the log upload", null, 5);
    }
  }

  /**
   * Sets two Crashlytics custom keys. An empty profile device id falls back to the stored
   * device_id_hash user preference, which may also be "". A missing os.arch property is sent as
   * "".
   */
  public final void logCrashToFirebase() {
    String deviceId = ProfileRegistry.getDeviceProfile2().getDeviceId();
    if ((deviceId.length() == 0 ? 1 : 0) != 0) {
      deviceId = preference.getUserOrDefault("device_id_hash", "");
    }
    String processorType = System.getProperty("os.arch");
    if (processorType == null) {
      processorType = "";
    }
    Logger.Companion.logVerbose$default(Logger.companion, null, "Logging crash to Firebase…", null, 5);
    FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
    crashReporter.setCustomKey("Id", deviceId);
    crashReporter.setCustomKey("Device Processor Type", processorType);
  }

  /**
   * ErrorTags.tags is a shared map, so each call overwrites the three keys from any earlier event
   * before sending. isExplicit is always false from this class.
   */
  public final void logErrorEvent(int errorCode, String errorMessage) {
    ErrorTags.tags.put("isExplicit", Boolean.FALSE);
    ErrorTags.tags.put("errorCode", errorCode);
    ErrorTags.tags.put("errorMessage", errorMessage);
    ErrorTags.INSTANCE.send();
  }

  /**
   * Called by the UI for the step it has reached, switching on the StartUpStep ordinal: bootup,
   * resuming OUTAGE_CHECK, the crash upload with Crashlytics keys, the login check or finishing.
   * Other ordinals do nothing.
   */
  public final void runStartupTask(StartUpStep startupTask) {
    Intrinsics.checkParameterIsNotNull(startupTask, "startupTask");
    // Cases are StartUpStep ordinals
    switch (startupTask.ordinal()) {
      case 5:
        Logger.Companion.logError$default(Logger.companion, null,
            "Startup_App: Progressing with Bootup…", 1);
        startBootup();
        return;
      case 3:
        Logger.Companion.logError$default(Logger.companion, null,
            "Startup_App: Checking OnBoarding…", 1);
       continueStartup(RequestCategory.OUTAGE_CHECK);
        return;
      case 1:
        Logger.Companion.logError$default(Logger.companion, null,
            "Startup_App: Checking App Upgrade…", 1);
        reportPendingCrash();
        logCrashToFirebase();
        return;
      // Not logged in publishes the Login step. Logged in with a bootup error code other than -1
      // runs the restriction check; for example code 0 goes to handleRestrictedAccount, which only
      // logs if the Entry restriction is absent. A code of -1 is logged as unavailable and the
      // flow resumes with UPGRADE_CHECK.
      case 4:
        Logger.Companion.logError$default(Logger.companion, null,
            "Startup_App: Initiating  Login…", 1);
        EnnorData ennorData = EnnorData.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(ennorData, "EnnorData.getInstance()");
        boolean isUserLoggedIn = ennorData.isUserLoggedIn();
        Logger.Companion.logAssert$default(Logger.companion, null, "isUserLoggedIn - " +
                isUserLoggedIn, 1);
        if (!isUserLoggedIn) {
            Logger.Companion.logError$default(Logger.companion, null, "Startup_App: Login in required", 1);
            startupStatus.setValue(new Pair<>(StartUpStep.Login, null));
            return;
        }
          EnnorData loggedInData = EnnorData.getInstance();
          Intrinsics.checkExpressionValueIsNotNull(loggedInData, "EnnorData.getInstance()");
          if (loggedInData.getBootupErrorCode() != -1) {
              handleRestrictedAccount();
              return;
          }
          Logger.Companion.logVerbose$default(Logger.companion, null, "Startup_App - User is logged in but account status code is not available.", null, 5);
          continueStartup(RequestCategory.UPGRADE_CHECK);
        return;
      case 7:
        Logger.Companion.logError$default(Logger.companion, null,
            "Startup_App: Finishing the Startup flow…", 1);
        // LiveData notifies observers on every setValue, so the guard keeps a repeated final step
        // from emitting true a second time.
        if (!Intrinsics.areEqual((Boolean) mutableFinished.getValue(), Boolean.TRUE)) {
          mutableFinished.setValue(Boolean.TRUE);
        }
        return;
      default:
        return;
    }
  }

  @Override
  public void onCleared() {
    Logger.Companion.logAssert$default(Logger.companion, null, "Startup ViewModel OnCleared…",
        1);
    // Clears the static request listener on EnnorEventListener when this ViewModel is cleared.
    EnnorEventListener.requestListener = null;
    super.onCleared();
  }
}

/*
 * Reports one login web-view step to analytics once its screen type is known. It copies the
 * pending eventParams of a LoginWebViewClient, tags the copy with the screen type, appends it to
 * the client's redirectLog and picks an error code. The app flow name and the redirect log are
 * then turned into JSON, URL-encoded, and sent as analytics tags and a log line. Finally
 * eventParams, redirectLog and lastErrorCode are reset, so each batch of events is reported once.
 */
package app.login.validation;

import app.analytics.AnalyticsTags2;
import app.error2.Logger;
import app.registration.LoginError;

import com.valsatec.ennor.djinni.EnnorData;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OAuthResultAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final LoginWebViewClient state;
    public final WebViewScreenType screenType;

    public OAuthResultAction(LoginWebViewClient state, WebViewScreenType screenType) {
        super(0);
        this.state = state;
        this.screenType = screenType;
    }

    @Override
    public Unit invoke() {
        // With no pending parameters the action does nothing, so a screen type that arrives
        // without new events is neither logged nor reported.
        if (!state.eventParams.isEmpty()) {
            // The log keeps this copy, so clearing eventParams below does not empty the logged
            // entry.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.putAll(state.eventParams);
            params.put("webViewScreen", screenType.toString());

            state.redirectLog.add(params);

            state.eventParams.clear();

            // Error screens have their own code; otherwise an error callback or a
            // reported error code falls back to the last known error code.
            int errorCode = LoginError.Unknown.getCode();
            // Example: a ChallengeScreen whose params carry errorCode "401" takes lastErrorCode if
            // it is set, and the Unknown code otherwise. A ChallengeScreen with no onError
            // callback and an empty errorCode keeps the Unknown code.
            if (screenType != WebViewScreenType.ErrorScreen
                    && screenType != WebViewScreenType.AccountLockedScreen
                    && screenType != WebViewScreenType.WireLineAccountLockedScreen) {
                String errorCodeParam = params.get("errorCode");
                if (Intrinsics.areEqual(params.get("webViewCb"), "onError")
                        || (errorCodeParam != null && errorCodeParam.length() != 0)) {
                    Integer lastErrorCode = state.lastErrorCode;
                    errorCode = lastErrorCode != null ? lastErrorCode : LoginError.Unknown.getCode();
                }
            } else {
                if (screenType == WebViewScreenType.ErrorScreen) {
                    errorCode = LoginError.WrongCredentials.getCode();
                } else if (screenType == WebViewScreenType.AccountLockedScreen) {
                    errorCode = LoginError.WirelessAccountLocked.getCode();
                } else if (screenType == WebViewScreenType.WireLineAccountLockedScreen) {
                    errorCode = LoginError.WirelineAccountLocked.getCode();
                } else {
                    errorCode = LoginError.Unknown.getCode();
                }
            }

            // webViewFlow is the whole redirectLog list, not only the entry just added, paired
            // with the client's screenName as appFlow.
            Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("appFlow", state.screenName), new kotlin.Pair<>("webViewFlow", state.redirectLog));

            String mapToStr;
            try {
                String json = new JSONObject(map).toString();
                Intrinsics.checkExpressionValueIsNotNull(json, "jsonObject.toString()");
                mapToStr = URLEncoder.encode(json, StandardCharsets.UTF_8.toString());
            } catch (Exception e) {
                Logger.Companion.logAssert$default(Logger.Companion, null,
                        "Exception in converting map to URL encoded stringified JSON. - " + e.getMessage(), 1);
                mapToStr = null;
            }

            if (mapToStr != null) {
                // Fill the analytics tags and report them
                Map<String, Object> tags = AnalyticsTags2.tags;
                EnnorData instance = EnnorData.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(instance, "EnnorData.getInstance()");
                String userName = instance.getUserName();
                Intrinsics.checkExpressionValueIsNotNull(userName, "EnnorData.getInstance().userName");
                tags.put("userid", userName);
                AnalyticsTags2.tags.put("errorCode", errorCode);
                AnalyticsTags2.tags.put("errorMessage", mapToStr);
                AnalyticsTags2.tags.put("step", "OAuth");
                AnalyticsTags2.tags.put("loginMethod", state.screenName);
                String[] keys = {"userid", "errorCode", "errorMessage", "step", "loginMethod"};
                AnalyticsTags2.provider.track(keys);

                Logger.Companion.logAssert$default(Logger.Companion, null, "Login web view event -  " + mapToStr, 1);
            }

            state.eventParams.clear();
            state.redirectLog.clear();
            state.lastErrorCode = null;
        }

        return kotlin.Unit.INSTANCE;
    }

}

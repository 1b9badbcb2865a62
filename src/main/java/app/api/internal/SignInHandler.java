/*
 * Drives a sign-in client from connection events on a worker thread. On connect it starts sign-in
 * with itself as the callback, on suspension it disconnects the sign-in client, and on failure it
 * passes the result to the callback sink. Scopes come from the given client settings, and the
 * builder is copied from the static default. The constructor does not set signInClient or
 * callbackSink, so they must be assigned before these callbacks fire, or the callbacks throw
 * NullPointerException.
 */
package app.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Scope;

import app.ConnectionResult;
import app.api.Api;
import app.api.ApiClient;
import app.client.ClientSettings;
import signin.SignInClient;
import signin.SignInDefaults;
import signin.SignInOptions;
import signin.remote.BaseSignInCallbacks;
import util.DashUtil;

import java.util.Set;

/**
 * Forwards the connection events of the sign-in client on a worker thread.
 */
public final class SignInHandler extends BaseSignInCallbacks
    implements ApiClient.ConnectionListener, ApiClient.FailureListener {
    /**
     * Static and non-final, so each new instance copies whatever builder this field holds at the
     * time it is constructed.
     */
    public static Api.ClientBuilder<? extends SignInClient, SignInOptions> SIGN_IN_CLIENT_BUILDER = SignInDefaults.CLIENT_BUILDER;
    public Set<Scope> scopes;
    public final Handler handler;
    public CallbackSink callbackSink;
    public final Api.ClientBuilder<? extends SignInClient, SignInOptions> signInClientBuilder;
    public SignInClient signInClient;
    public ClientSettings clientSettings;
    public final Context context;

    @WorkerThread
    public SignInHandler(Context context, Handler handler, @NonNull ClientSettings clientSettings) {
        this.context = context;
        this.handler = handler;
        // Fails fast on null settings, before the scopes are read from them.
        DashUtil.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.clientSettings = clientSettings;
        this.scopes = this.clientSettings.scopes;
        this.signInClientBuilder = SIGN_IN_CLIENT_BUILDER;
    }

    @Override
    @WorkerThread
    public final void onConnected(@Nullable Bundle connectionHint) {
        this.signInClient.signIn(this);
    }

    @Override
    @WorkerThread
    public final void onConnectionSuspended(int cause) {
        // Only the sign-in client is disconnected, and the callback sink is not told about the
        // suspension.
        this.signInClient.disconnect();
    }

    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        ((AppSettings.ClientCallbacks) this.callbackSink).handleConnectionResult(connectionResult);
    }
}

/*
 * Builds the client for the SignIn.API that SignInConstants registers. It creates a
 * SignInClientImpl from the context, looper, client settings and both connection callbacks.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.ClientSettings settings, Object obj,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        SignInOptions signInOptions = (SignInOptions) obj;
        // The options bundle given to the client is built from settings by
        // createBundleFromClientSettings, so the settings decide what the bundle contains.
        return new com.google.android.gms.signin.internal.SignInClientImpl(context, looper, true, settings,
                com.google.android.gms.signin.internal.SignInClientImpl.createBundleFromClientSettings(settings), connectionCallbacks, connectionFailedListener);
    }
}

/*
 * Client builder that SignInConstants registers for SignIn.INTERNAL_API. It casts the options to
 * InternalSignInOptions and reads SignInClientImpl.zaa, then throws instead of returning a client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

public final class UnsupportedSignInFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    // Building a client for the internal API always fails.
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper,
            com.google.android.gms.common.internal.ClientSettings settings, Object obj,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // An options object of the wrong type fails here with ClassCastException, before the throw
        // below is reached.
        InternalSignInOptions internalSignInOptions = (InternalSignInOptions) obj;
        int ignored = com.google.android.gms.signin.internal.SignInClientImpl.zaa;
        // Throwing null raises NullPointerException, so callers see that exception and no client
        // is returned.
        throw null;
    }
}

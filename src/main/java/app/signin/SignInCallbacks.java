/*
 * Callback contract for a sign-in exchange: one method delivers the response, and the other
 * signals a timeout.
 */
package app.signin;

import com.google.android.gms.signin.internal.zae;

public interface SignInCallbacks extends com.google.android.gms.common.api.Api.Client {
    void onSignInResponse(zae response);

    void onSignInTimeout();
}

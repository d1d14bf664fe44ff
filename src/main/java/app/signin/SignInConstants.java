/*
 * Holds the static wiring for two Play services Api definitions. Each Api pairs a name with a
 * client builder and its own ClientKey: SignIn.API builds with SignInClientBuilder, and
 * SignIn.INTERNAL_API builds with UnsupportedSignInFactory. It also defines the profile and email
 * scopes.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    /**
     * These are two separate key objects, so the clients of the two APIs are keyed independently
     * even though both keys are typed to SignInClientImpl.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.signin.internal.SignInClientImpl> signInClientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
    public static final com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.signin.internal.SignInClientImpl> internalClientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.signin.internal.SignInClientImpl, SignInOptions> signInClientBuilder = new SignInClientBuilder();
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.signin.internal.SignInClientImpl, InternalSignInOptions> internalClientBuilder = new UnsupportedSignInFactory();
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
    /**
     * Reads the builder and key fields above; static initialization runs in declaration order, so
     * these must stay below them.
     */
    public static final com.google.android.gms.common.api.Api<SignInOptions> signInApi = new com.google.android.gms.common.api.Api<>("SignIn.API", signInClientBuilder, signInClientKey);
    public static final com.google.android.gms.common.api.Api<InternalSignInOptions> internalApi = new com.google.android.gms.common.api.Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}

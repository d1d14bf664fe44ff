package app.signin;

import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    /**
     * Each API gets its own key instance, even though both keys name the same client type.
     */
    public static final com.google.android.gms.common.api.a_2.g_2<com.google.android.gms.signin.internal.a_2> signInClientKey = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2<com.google.android.gms.signin.internal.a_2> internalClientKey = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.a_3<com.google.android.gms.signin.internal.a_2, SignInOptions> signInClientBuilder = new SignInClientBuilder();
    public static final com.google.android.gms.common.api.a_2.a_3<com.google.android.gms.signin.internal.a_2, InternalSignInOptions> internalClientBuilder = new UnsupportedSignInFactory();
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
    /**
     * Name, builder and key are paired per line. Swapping builders between the two APIs would
     * route SignIn.API to the factory that always throws.
     */
    public static final com.google.android.gms.common.api.a_2<SignInOptions> signInApi = new com.google.android.gms.common.api.a_2<>("SignIn.API", signInClientBuilder, signInClientKey);
    public static final com.google.android.gms.common.api.a_2<InternalSignInOptions> internalApi = new com.google.android.gms.common.api.a_2<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}

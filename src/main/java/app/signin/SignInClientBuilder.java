package app.signin;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper,
            com.google.android.gms.common.internal.d_2 settings, Object obj,
            com.google.android.gms.common.api.d_2.a_2 connectionCallbacks,
            com.google.android.gms.common.api.d_2.b_2 connectionFailedListener) {
        // Throws ClassCastException if obj is not SignInOptions. The client below is built from
        // settings, not from these options.
        SignInOptions signInOptions = (SignInOptions) obj;
        // The client's extra argument is derived from settings through h0.
        return new com.google.android.gms.signin.internal.a_2(context, looper, true, settings,
                com.google.android.gms.signin.internal.a_2.h0(settings), connectionCallbacks, connectionFailedListener);
    }
}

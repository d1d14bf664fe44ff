package app.signin;

import android.content.Context;
import android.os.Looper;

public final class UnsupportedSignInFactory extends com.google.android.gms.common.api.a_2.a_3 {
    // Building a client for the internal API always fails.
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper,
            com.google.android.gms.common.internal.d_2 settings, Object obj,
            com.google.android.gms.common.api.d_2.a_2 connectionCallbacks,
            com.google.android.gms.common.api.d_2.b_2 connectionFailedListener) {
        // A non-InternalSignInOptions argument fails here with ClassCastException. Otherwise the
        // throw below raises NullPointerException.
        InternalSignInOptions internalSignInOptions = (InternalSignInOptions) obj;
        int ignored = com.google.android.gms.signin.internal.a_2.M;
        throw null;
    }
}

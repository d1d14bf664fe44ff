/*
 * Options type for the SignIn API, implementing ApiOptions so it can be supplied together with
 * that Api. Every instance holds false flags and null strings and times, and defaultOptions is the
 * shared instance.
 */
package app.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    /**
     * Built from default-valued arguments, which match the values every instance stores anyway.
     */
    @NonNull
    public static final SignInOptions defaultOptions = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    public final boolean forceCodeForRefreshToken;
    public final boolean idTokenRequested;
    public final String serverClientId;
    public final boolean hostedDomainRequested;
    public final boolean offlineAccessRequested;
    public final String accountName;
    public final String idToken;
    /**
     * Boxed Long, so null rather than zero can mark an unset time; the same applies to sessionEnd.
     */
    public final Long sessionStart;
    public final Long sessionEnd;

    // The arguments are ignored; every option keeps its default value.
    public SignInOptions(boolean forceCodeForRefreshToken, boolean idTokenRequested, String serverClientId, boolean hostedDomainRequested, String accountName, String idToken, boolean offlineAccessRequested, Long sessionStart, Long sessionEnd, SignInOptionsExtras signInOptionsExtras) {
        this.forceCodeForRefreshToken = false;
        this.idTokenRequested = false;
        this.serverClientId = null;
        this.hostedDomainRequested = false;
        this.offlineAccessRequested = false;
        this.accountName = null;
        this.idToken = null;
        this.sessionStart = null;
        this.sessionEnd = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        boolean otherForceCode = ((SignInOptions) obj).forceCodeForRefreshToken;
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array of constants, so every instance returns the same value.
        return Objects.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}

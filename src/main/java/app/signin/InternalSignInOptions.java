package app.signin;

import com.google.android.gms.common.api.Api;

/**
 * Options type of SignInConstants.internalApi, whose client builder always throws.
 */
public final class InternalSignInOptions implements Api.ApiOptions {
}

package app.signin;

/**
 * Last argument of the SignInOptions constructor, which ignores it.
 */
public final class SignInOptionsExtras {
}

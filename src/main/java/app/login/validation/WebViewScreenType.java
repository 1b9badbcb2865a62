/*
 * Kinds of login web-view screen; OAuthResultAction maps three of them to specific error codes.
 */
package app.login.validation;

public enum WebViewScreenType {
    ScreenTypeUnknown, TwoFAScreen, TwoFATryAgainScreen, AccountLockedScreen, 
    WireLineAccountLockedScreen,ErrorScreen, ChallengeScreen, SignInScreen;
}

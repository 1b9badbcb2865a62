/*
 * Holds the onboarding sign-in event and a read-only view of its argument map.
 */
package app.analytics

class OnboardingSignInLog {
    companion object {
        val event = BiEvent("LOG_ONBOARDING_SIGN_IN", "Onboarding")
        val params: Map<String, Any?> = event.evtArgsMap
    }
}

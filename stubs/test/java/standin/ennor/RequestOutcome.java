// Part of the stand-in for the native SDK libennor.so (not to be had): the outcome of one of its
// async requests.
package standin.ennor;

import java.util.function.Consumer;

/** An error code, or success for null, that the request's first handler gets once, on the SDK thread. */
final class RequestOutcome {
    private final String error;
    private boolean answered;

    RequestOutcome(String error) {
        this.error = error;
    }

    void answer(Runnable onSuccess, Consumer<String> onFailure) {
        if (answered) {
            return;
        }
        answered = true;
        EnnorSdk.get().answer(() -> {
            if (error == null) {
                onSuccess.run();
            } else {
                onFailure.accept(error);
            }
        });
    }

    void abort() {
        answered = true;
    }
}

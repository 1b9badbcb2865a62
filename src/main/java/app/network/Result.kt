/*
 * Sealed result type for network calls: Success holds data, headers and status code, while each
 * ErrorResult subclass holds a fixed or passed errorMessage. Every variant also carries a string
 * in body, which message exposes. Subclasses redeclare code and body as their own properties.
 * Reads therefore return the subclass's values, even though most of them pass code 0 up to
 * ErrorResult.
 */
package app.network

import app.error.EventCode
import app.error.StvError
import okhttp3.Headers

sealed class Result<out T>(
    open val body: String? = "10",
    val data: T? = null,
    val headers: Headers? = null,
    open val code: Int = 0,
    var authScope: StvError? = null
) {
    // Callers read the request's event code (kept in body) as message
    val message: String get() = body ?: EventCode.FALLBACK_APP_CONTEXT.value

    open class ErrorResult<out T>(
        val errorMessage: String, override val code: Int = 0, override val body: String? = "10"
    ) : Result<T>(code = code, body = body)

    class Success<out T : Any?>(
        data: T?,
        headers: Headers? = null,
        override val code: Int = 200,
        body: String? = "10",
        authScope: StvError? = null
    ) : Result<T>(code = code, data = data, headers = headers, body = body, authScope = authScope)

    /**
     * code reads the value given here, for example 401 from createError, while the refusal in
     * NetworkApiAuthenticator leaves it at 0. The message is prefixed with Authentication error.
     */
    class AuthenticationError<out T>(
        override val code: Int = 0,
        message: String = "",
        override val body: String? = "10"
    ) : ErrorResult<T>(
        errorMessage = "Authentication error $message",
        code = 0,
        body = body
    )

    class ForbiddenError<out T>(
        override val code: Int = 0,
        override val body: String? = "10"
    ) : ErrorResult<T>(
        errorMessage = "Access to the resource forbidden.",
        code = 0,
        body = body
    )

    class InternalServerError<out T>(
        override val code: Int = 0,
        override val body: String? = "10"
    ) : ErrorResult<T>(
        errorMessage = "Internal server error.",
        code = 0,
        body = body
    )

    /**
     * code defaults to 408 and NetworkExecutor does not pass one, so its timeouts report 408.
     */
    class TimeoutError<out T>(
        override val code: Int = 408,
        message: String = "",
        override val body: String? = "10"
    ) : ErrorResult<T>(
        errorMessage = message,
        code = 0,
        body = body
    )

    class NoConnectionError<out T>(
        override val body: String? = "10"
    ) :
        ErrorResult<T>(
            errorMessage = "No connection to the network or server unreachable within it.",
            code = 0,
            body = body
        )

    /**
     * body is not forwarded, so it keeps ErrorResult's default and message returns that value.
     */
    class NotModifiedError<T>(
        override val code: Int = 0
    ) :
        ErrorResult<T>(
            errorMessage = "Response not modified at server.",
            code = 0
        )

    class HttpError<out T>(
        override val code: Int = 0, errorMessage: String, override val body: String? = "10",
        authScope: StvError? = null
    ) :
        ErrorResult<T>(
            errorMessage = errorMessage,
            code = code,
            body = body
        ) {
        // ErrorResult has no authScope parameter, so the inherited var is assigned here after the
        // parent constructors run.
        init { this.authScope = authScope }
    }
}

package app.network

import app.error.EventCode as AppEvent
import app.error2.Logger
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.HttpURLConnection.HTTP_PROXY_AUTH
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.yield
import retrofit2.Response

object NetworkExecutor {
    suspend fun <T, R> execute(
        requestType: AppEvent? = AppEvent.FALLBACK_APP_CONTEXT,
        eventResponse: suspend () -> Response<T>,
        // Without a transform the response body is passed on as it is
        transform: (T) -> R = { it as R }
    ): Result<R> {
        // Any failure becomes an error Result, so callers never need their own try around a
        // request.
        return try {
            // Checks for cancellation before the request runs, so a cancelled coroutine never
            // starts it.
            yield()
            val response = eventResponse()
            // A "not modified" response is handled like a successful one
            if (response.isSuccessful || response.code() == HTTP_NOT_MODIFIED) {
                val body = response.body()
                // The request type's value goes into body, so every result records which request
                // produced it.
                Result.Success<R>(
                    if (body != null) transform(body) else null,
                    response.headers(),
                    response.code(),
                    requestType?.value
                )
            } else {
                createError(requestType, response.code(), response.message())
            }

        } catch (e: UnknownHostException) {
            Logger.logError(
                message = "UnknownHostException when executing request".plus(e.message)
            )
            Result.NoConnectionError(requestType?.value)
        } catch (e: SocketTimeoutException) {
            Logger.logAssert(
                message = "Request Timeout".plus(e.message)
            )
            Result.TimeoutError<R>(message = e.message ?: "", body = requestType?.value)
        } catch (e: Exception) {
            Logger.logAssert(
                message = "Unknown Error when executing request".plus(e.message)
            )
            Result.HttpError<R>(errorMessage = e.message ?: "", body = requestType?.value)
        }
    }

    /**
     * Branch order matters: 401 and 407 are matched first, then every code of 500 or higher, then
     * 403 and 304; the rest, including other 4xx, become HttpError.
     */
    fun <T> createError(requestType: AppEvent?, code: Int, msg: String): Result<T> {
        return when {
            code == HTTP_UNAUTHORIZED || code == HTTP_PROXY_AUTH -> {
                Result.AuthenticationError(code, msg, requestType?.value)
            }
            code >= HTTP_INTERNAL_ERROR -> {
                Result.InternalServerError(code, requestType?.value)
            }
            code == HTTP_FORBIDDEN -> {
                Result.ForbiddenError(code, requestType?.value)
            }
            code == HTTP_NOT_MODIFIED -> {
                Result.NotModifiedError(code)
            }
            else -> {
                Result.HttpError(code, body = requestType?.value, errorMessage = msg)
            }
        }
    }
}

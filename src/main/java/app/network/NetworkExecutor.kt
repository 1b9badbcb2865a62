/*
 * Runs one Retrofit call and turns its outcome into a Result. A successful or 304 response becomes
 * Success with the mapped body, any other status goes through createError, and network exceptions
 * become NoConnectionError, TimeoutError or HttpError. Each result carries the event code's value
 * in its body field.
 */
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
    /**
     * eventCode defaults to FALLBACK_APP_CONTEXT; passing null leaves every result's body null.
     */
    suspend fun <T, R> execute(
        eventCode: AppEvent? = AppEvent.FALLBACK_APP_CONTEXT,
        // Without a mapper the response body is passed on as it is
        displayFacadeMapper: (T) -> R = { it as R },
        call: suspend () -> Response<T>
    ): Result<R> {
        return try {
            // Gives other coroutines a chance to run before the call starts.
            yield()
            val response = call()
            // A "not modified" response is handled like a successful one
            if (response.isSuccessful || response.code() == HTTP_NOT_MODIFIED) {
                val body = response.body()
                // A null body yields Success with null data; the mapper runs only on a non-null
                // body.
                Result.Success<R>(
                    if (body != null) displayFacadeMapper(body) else null,
                    response.headers(),
                    response.code(),
                    eventCode?.value
                )
            } else {
                createError(eventCode, response.code(), response.message())
            }

        } catch (e: UnknownHostException) {
            Logger.logError(
                message = "UnknownHostException when executing request".plus(e.message)
            )
            Result.NoConnectionError(eventCode?.value)
        } catch (e: SocketTimeoutException) {
            Logger.logAssert(
                message = "Request Timeout".plus(e.message)
            )
            // A missing exception message becomes an empty string, here and in the catch below.
            Result.TimeoutError<R>(message = e.message ?: "", body = eventCode?.value)
        } catch (e: Exception) {
            Logger.logAssert(
                message = "Unknown Error when executing request".plus(e.message)
            )
            Result.HttpError<R>(errorMessage = e.message ?: "", body = eventCode?.value)
        }
    }

    /**
     * Branch order decides overlaps. 401 or 407 gives AuthenticationError, then any code of 500 or
     * more gives InternalServerError, then 403 and 304 are checked. Everything else, such as 404,
     * becomes HttpError keeping its code and message.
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
            // execute never sends 304 here because it treats 304 as success, so only direct
            // callers of createError get NotModifiedError.
            code == HTTP_NOT_MODIFIED -> {
                Result.NotModifiedError(code)
            }
            else -> {
                Result.HttpError(code, body = requestType?.value, errorMessage = msg)
            }
        }
    }
}

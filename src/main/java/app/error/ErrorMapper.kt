/*
 * Attaches a resolved StvError to a network Result's authScope, then returns that same Result,
 * changed in place.
 */
package app.error

import app.network.Result
import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import com.pelvatix.streamtv.sdk.network.model.BaseResponse

class ErrorMapper {

    companion object {
        private var instance: ErrorMapper? = null

        /**
         * The first call creates the mapper, and later calls return that same one.
         */
        fun getInstance() = instance ?: ErrorMapper().also {
            instance = it
        }
    }

    fun <T : BaseResponse> attachStvError(response: Result<T>): Result<T> {


        val genericResponseData = response.data
        if (genericResponseData is StandardResponse) {
            val code = genericResponseData.statusCode
            // A nonzero status returns early, so it takes precedence over the ErrorResult code;
            // status 0 falls through to the check below.
            if (code != 0) {
                response.authScope =
                    StvError(eventCode = response.message, errorCode = code.toString()).resolveEumData()
                return response
            }
        }
        if (response is Result.ErrorResult) {
            response.authScope =
                StvError(eventCode = response.message, errorCode = response.code.toString()).resolveEumData()
        }
        return response
    }
}

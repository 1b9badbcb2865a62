package app.quatebex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valsatec.ennor.djinni.OttSettingsGetAllAsyncRequest

/**
 * Process-wide singleton, so its fields persist across screens until reset. Observers read result
 * while writers post to mutableResult.
 */
object QuateBexState {
    @JvmField var settingsRequest: OttSettingsGetAllAsyncRequest? = null
    @JvmField var mutableResult = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = mutableResult
    @JvmField var initialized = false

    /** The object itself, under the name Java callers reach it by. */
    @JvmField val Companion: QuateBexState = this
}

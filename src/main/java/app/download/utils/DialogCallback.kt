package app.download.utils

/**
 * The answer to a question that a screen asks before it acts on the downloads: go on
 * ([loadQuateBex], the name its callers give it) or cancel.
 */
interface DialogCallback {
    /**
     * Called when the user chooses to go on.
     */
    fun loadQuateBex()
    fun onCancel()
}

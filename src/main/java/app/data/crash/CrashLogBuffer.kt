/*
 * Holds a process-wide buffer of log lines tracked by head and tail indexes. getInstance creates
 * it on first use, checking again inside a lock on the class.
 */
package app.data.crash

internal class CrashLogBuffer private constructor() {
    var lines: MutableList<String?> = ArrayList()
    var pending: ArrayList<String?> = ArrayList()
    var head = 0
    /**
     * size() is tail minus head, so head 3 and tail 10 gives 7 lines.
     */
    var tail = 0

    /**
     * Returns the number of lines between [head] and [tail].
     */
    fun size(): Int = tail - head

    companion object Factory {
        private var instance: CrashLogBuffer? = null

        fun getInstance(): CrashLogBuffer? {
            if (instance == null) {
                synchronized(CrashLogBuffer::class.java) {
                    if (instance == null) {
                        instance = CrashLogBuffer()
                    }
                }
            }
            return instance
        }
    }
}

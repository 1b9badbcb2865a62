/*
 * Holds a TAG string that is built on first read through a lazy delegate.
 */
package app.util

class TagHolder {
    companion object {
        val TAG : String by lazy {"FileUtil"};
    }
}

/*
 * Declares a class whose companion object has no members.
 */
package app.util

class Constants {

    companion object
}

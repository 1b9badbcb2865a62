/*
 * Declares a class with an empty companion object and no members.
 */
package app.util

class Defaults2 {

	companion object
}

package app.cast

/**
 * Thrown when a cast setting is requested as a type the service config cannot give.
 */
class ProhaException(message: String) : RuntimeException(message)

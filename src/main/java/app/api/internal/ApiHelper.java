/*
 * Empty final class that appears as the parameter type of the RegistrationBuilder constructor.
 */
package app.api.internal;

public final class ApiHelper {
}

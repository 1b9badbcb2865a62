package app.registration;

/**
 * Enumeration of login errors, each with a numeric code.
 */
public enum LoginError {
    /**
     * Codes run 990 to 993. Callers compare by code, so keep each code unique.
     */
    Unknown(990),
    WrongCredentials(991),
    WirelessAccountLocked(992),
    WirelineAccountLocked(993);

    public final int code;

    LoginError(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}

/*
 * Gives each event kind a fixed two-character code string, with a leading zero for codes below
 * ten. The codes skip numbers such as 13, 14, 23 and 24, so a constant's ordinal and its code
 * differ: COMPONENT_UI has ordinal 12 but code "15".
 */
package app.error;

/**
 * Defines a static set of event codes, each with a two-digit string value.
 */
public enum EventCode {
    INFORMATION("01"),
    WARNING("02"),
    SSO_UI("03"),
    SSO_RENEWAL("04"),
    BOOTUP("05"),
    GEO_RESTRICTIONS("06"),
    DEVICE_TOKEN_UI("07"),
    SERVICE_DISCOVERY("08"),
    REMOTE_UI("09"),
    FALLBACK_APP_CONTEXT("10"),
    SERVICE_DESK_UI("11"),
    NETWORK_UI_FAILURES("12"),
    COMPONENT_UI("15"),
    TLM("16"),
    COMPONENT_BY_PAGE("17"),
    CONTENT_BY_COMPONENT_ID("18"),
    FILTER("19"),
    DOWNLOAD_UI("20"),
    DOWNLOAD_V1("21"),
    DOWNLOAD_SLOT_DELETE("22"),
    PURCHASE_UI("25"),
    PURCHASE_RENT("26"),
    GET_PURCHASE_RENTALS("27"),
    CANCEL_PREORDER("28"),
    DEVICE_REGISTRATON_UI("30"),
    GET_REGISTERED_DEVICES("31"),
    REGISTER_DEVICE("32"),
    UNREGISTER_DEVICE("33"),
    SWAP_DEVICES("34"),
    PLAY_NEXT_UI("35"),
    GET_PLAY_NEXT("36"),
    ADD_PLAY_NEXT("37"),
    DELETE_PLAY_NEXT("38"),
    SEARCH_UI("40"),
    SEARCH_API("41"),
    FACETED_SEARCH("42"),
    SETTINGS_UI("45"),
    GET_SETTINGS("46"),
    SET_SETTINGS("47"),
    DEVICE_UNLINKING("48"),
    PLAYBACK_UI("50"),
    PLAYBACK_V1("51"),
    UPDATE_HEARTBEAT("52"),
    DELETE_HEARTBEAT("53"),
    CHROMECAST("54"),
    PIN_PARENTAL_MANAGEMENT_UI("60"),
    VALIDATE_PIN("61"),
    PROGRAM_INFO_UI("70"),
    PROGRAM_INFO("71");

    /**
     * Read directly or through getValue; both give the same string, which is never null because
     * every constant passes a literal.
     */
    public final String value;

    EventCode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}

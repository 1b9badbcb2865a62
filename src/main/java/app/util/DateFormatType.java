package app.util;

/**
 * This enum class represents all formats for various date types.
 */
public enum DateFormatType {

    ISO("yyyy-MM-dd'T'HH:mm:ss"),
    ISOZ( "yyyy-MM-dd'T'HH:mm:ss.SSS"),
    /**
     * A single M and single d take no padding, so 5 Jan 2024 formats as "152024".
     */
    APP_UPGRADE_TKN("Mdyyyy"),
    MM_yy( "MMyy"),
    MM_YY_WITH_SEPARATOR( "MM/yy"),
    MM_DD_YYYY( "MM/dd/yyyy"),
    YYYY_MM_DD_HH_mm_ss("yyyyMMddHHmmss");

    public final String pattern;

    DateFormatType(String s) {
        this.pattern = s;
    }

    public final String getValue() {
        return this.pattern;
    }
}

/*
 * Holds shared boxed Boolean constants, and the default reuses the false constant.
 */
package app.databinding;

public final class BooleanFlags
{
    public static final Boolean trueValue = Boolean.TRUE;
    
    public static final Boolean falseValue = Boolean.FALSE;
    
    public static final Boolean defaultValue = falseValue;
}

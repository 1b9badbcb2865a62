/*
 * Rail layouts with integer codes 200 to 202, held in a field that setValue can change.
 */
package app.ui.spacing;

public enum RailType {

    Carousal(200),

    Rail(201),

    Promo(202);

    public int value;

    RailType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

}

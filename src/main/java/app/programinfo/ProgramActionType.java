/*
 * Kinds of action the program info screen offers, each tied to a distinct integer tag from 1000
 * through 1007.
 */
package app.programinfo;

public enum ProgramActionType {
    Watch(1000),
    MoreWatchOptions(1001),
    Rent(1002),
    Purchase(1003),
    Download(1004),
    AddToPlayNext(1005),
    RemoveFromPlayNext(1006),
    BuyOrRent(1007);

    public final int tag;

    private ProgramActionType(int tag) {
        this.tag = tag;
    }

    public final int getTag() {
        return this.tag;
    }
}

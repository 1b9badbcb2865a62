/*
 * Card kinds, each carrying an integer code from 100 to 110; setValue changes the code on the
 * shared constant for every user.
 */
package app.ui.spacing;

public enum CardType {

    Standard(100),

    Episode(101),

    Download(102),

    Provider(103),

    ViewMore(104),

    SubscriptionOffer(105),
    Subscribed(106),

    EmptyPlayNext(107),

    EmptyPNRCard(108),

    SeasonEpisode(109),

    SeasonPass(110);


    public int value;

    CardType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

}

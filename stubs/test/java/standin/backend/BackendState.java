// Stands in for the service's backend (not to be had): what it keeps per account, in memory (Play
// Next, purchases and rentals, the wallet, help tickets), and its billing service.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The state of the one test account. Billing refuses every payment unless a test's own call to
 * {@link #acceptPayments(boolean)} has set it to accept; a title is entitled only after a
 * purchase that billing accepted. Nothing else turns that switch.
 */
public final class BackendState {

    /** What billing answered to a payment. */
    public enum PaymentResult { ACCEPTED, REFUSED, UNKNOWN_TITLE, INSUFFICIENT_FUNDS }

    private final Catalogue catalogue;
    private final LinkedHashSet<String> playNext = new LinkedHashSet<>();
    /** Title id to the offer type it was bought under (RENT, BUY ...). */
    private final Map<String, String> purchases = new LinkedHashMap<>();
    /** Title id to when it was rented (epoch milliseconds). */
    private final Map<String, Long> rentedAt = new LinkedHashMap<>();
    /** Title id to what the wallet paid for it. */
    private final Map<String, Double> paidFromWallet = new LinkedHashMap<>();
    private final List<String> tickets = new ArrayList<>();
    private final String walletAccountId;
    private final String currency;
    private double walletBalance;
    private boolean acceptPayments;
    /** Component id to how many of its next content requests fail, as an outage of the service. */
    private final Map<String, Integer> outages = new LinkedHashMap<>();

    BackendState(Catalogue catalogue) {
        this.catalogue = catalogue;
        JSONObject wallet = catalogue.wallet();
        walletAccountId = wallet.optString("accountId");
        currency = wallet.optString("currency");
        walletBalance = wallet.optDouble("balance", 0);
    }

    // ---------------------------------------------------------------- billing

    /** For a test's own call only: lets billing accept payments (false: refuse them, the default). */
    public synchronized void acceptPayments(boolean accept) {
        acceptPayments = accept;
    }

    public synchronized boolean acceptsPayments() {
        return acceptPayments;
    }

    /**
     * A payment for a title: refused unless billing accepts payments; paid from the wallet when
     * asked to, which must cover the catalogue price. An accepted payment entitles the title.
     */
    public synchronized PaymentResult pay(String titleId, String offerType, boolean fromWallet) {
        JSONObject title = catalogue.titleOrEpisode(titleId);
        if (title == null) {
            return PaymentResult.UNKNOWN_TITLE;
        }
        if (!acceptPayments) {
            return PaymentResult.REFUSED;
        }
        double price = title.optDouble("price", 0);
        if (fromWallet) {
            if (walletBalance < price) {
                return PaymentResult.INSUFFICIENT_FUNDS;
            }
            walletBalance -= price;
            paidFromWallet.put(titleId, price);
        }
        purchases.put(titleId, offerType == null || offerType.isEmpty() ? title.optString("offerType") : offerType);
        rentedAt.put(titleId, System.currentTimeMillis());
        return PaymentResult.ACCEPTED;
    }

    /** For a test's own call: billing refunds a title's purchase, which then entitles it no more. */
    public synchronized void refund(String titleId) {
        purchases.remove(titleId);
    }

    /**
     * A payment for a season pass of a series (all the season's episodes, at the sum of their
     * prices): refused unless billing accepts payments, like {@link #pay}; an accepted payment
     * entitles each episode of the season.
     */
    public synchronized PaymentResult paySeason(String seriesId, String seasonNumber, String offerType, boolean fromWallet) {
        JSONObject season = season(seriesId, seasonNumber);
        if (season == null) {
            return PaymentResult.UNKNOWN_TITLE;
        }
        if (!acceptPayments) {
            return PaymentResult.REFUSED;
        }
        double price = seasonPrice(season);
        if (fromWallet) {
            if (walletBalance < price) {
                return PaymentResult.INSUFFICIENT_FUNDS;
            }
            walletBalance -= price;
        }
        JSONArray episodes = season.optJSONArray("episodes");
        for (int i = 0; i < episodes.length(); i++) {
            purchases.put(episodes.optJSONObject(i).optString("id"), offerType);
            rentedAt.put(episodes.optJSONObject(i).optString("id"), System.currentTimeMillis());
        }
        return PaymentResult.ACCEPTED;
    }

    /** The season of a series in the catalogue's program info, or null. */
    JSONObject season(String seriesId, String seasonNumber) {
        JSONObject details = catalogue.title(seriesId) == null ? null : catalogue.programInfo(seriesId);
        JSONArray seasons = details == null ? null : details.optJSONArray("seasons");
        for (int i = 0; seasons != null && i < seasons.length(); i++) {
            if (seasons.optJSONObject(i).optString("seasonNumber").equals(seasonNumber)) {
                return seasons.optJSONObject(i);
            }
        }
        return null;
    }

    /** A season pass's price: the sum of its episodes' prices. */
    static double seasonPrice(JSONObject season) {
        double price = 0;
        JSONArray episodes = season.optJSONArray("episodes");
        for (int i = 0; episodes != null && i < episodes.length(); i++) {
            price += episodes.optJSONObject(i).optDouble("price", 0);
        }
        return Math.round(price * 100) / 100.0;
    }

    /**
     * Cancels the pre-order of a title: it is no longer entitled, and what the wallet paid for it
     * goes back to the wallet. False when the title is not pre-ordered.
     */
    public synchronized boolean cancelPreOrder(String titleId) {
        if (!"PREORDER".equals(purchases.get(titleId))) {
            return false;
        }
        purchases.remove(titleId);
        Double paid = paidFromWallet.remove(titleId);
        walletBalance += paid != null ? paid : 0;
        return true;
    }

    /** A title bought or rented; an episode too when its series was bought whole (its box set). */
    public synchronized boolean isEntitled(String titleId) {
        JSONObject title = catalogue.titleOrEpisode(titleId);
        return purchases.containsKey(titleId) || title != null && purchases.containsKey(title.optString("seriesId", null));
    }

    /** Title ids bought or rented, oldest first. */
    public synchronized List<String> purchases() {
        return new ArrayList<>(purchases.keySet());
    }

    public synchronized String offerTypeOf(String titleId) {
        return purchases.get(titleId);
    }

    /** How long a rental lasts. */
    static final long RENTAL_HOURS = 48;

    /** The end of a rented title's window (epoch seconds), 0 for a title not rented. */
    public synchronized long rentalWindowEnd(String titleId) {
        Long start = "RENT".equals(purchases.get(titleId)) ? rentedAt.get(titleId) : null;
        return start == null ? 0 : TimeUnit.MILLISECONDS.toSeconds(start + TimeUnit.HOURS.toMillis(RENTAL_HOURS));
    }

    // ---------------------------------------------------------------- wallet

    public synchronized String walletAccountId() {
        return walletAccountId;
    }

    public synchronized String currency() {
        return currency;
    }

    public synchronized double walletBalance() {
        return walletBalance;
    }

    // ---------------------------------------------------------------- Play Next

    /** Adds a catalogue title to Play Next (latest first when listed); false for an unknown title. */
    public synchronized boolean addToPlayNext(String titleId) {
        if (catalogue.title(titleId) == null) {
            return false;
        }
        playNext.remove(titleId);
        playNext.add(titleId);
        return true;
    }

    public synchronized boolean removeFromPlayNext(String titleId) {
        return playNext.remove(titleId);
    }

    /** Play Next title ids, latest added first. */
    public synchronized List<String> playNext() {
        List<String> out = new ArrayList<>(playNext);
        java.util.Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- help tickets

    /** Files a problem report; returns its ticket id. */
    public synchronized String fileTicket(String text) {
        String id = "stv-ticket-" + (tickets.size() + 1);
        tickets.add(id + ": " + (text == null ? "" : text));
        return id;
    }

    public synchronized List<String> tickets() {
        return new ArrayList<>(tickets);
    }

    // ---------------------------------------------------------------- outages

    /** For a test's own call only: the next {@code times} content requests of the component fail. */
    public synchronized void failComponent(String componentId, int times) {
        outages.put(componentId, times);
    }

    /** Whether this content request of the component fails; each failure uses up one. */
    synchronized boolean takeOutage(String componentId) {
        Integer left = outages.get(componentId);
        if (left == null || left <= 0) {
            return false;
        }
        outages.put(componentId, left - 1);
        return true;
    }

    // ---------------------------------------------------------------- downloads

    private boolean downloadsHeld;

    /**
     * For a test's own call: while held, an asset's media segments after the first wait (as on a
     * slow network) until released, so a download in progress can be seen.
     */
    public synchronized void holdDownloads(boolean hold) {
        downloadsHeld = hold;
        notifyAll();
    }

    /** Waits while downloads are held, at most 30 s. */
    synchronized void awaitDownloadRelease() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (downloadsHeld && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
    }

    // ---------------------------------------------------------------- streams

    private final LinkedHashSet<String> lostStreams = new LinkedHashSet<>();

    /** For a test's own call: the title's stream media are gone (its segments answer 404). */
    public synchronized void loseStream(String titleId) {
        lostStreams.add(titleId);
    }

    synchronized boolean streamLost(String titleId) {
        return lostStreams.contains(titleId);
    }
}

/*
 * Resolves the host of a video URL on whatever thread runs it, builds a dotted address string,
 * logs it, and then sends a "clienterror" warning through the owner's native callback listener.
 * The warning pairs the resolved address with the message of the IOException given at
 * construction.
 */
package app.player2;

import app.platform.Logger;
import com.valsatec.ennor.djinni.NativePlayerCallbackListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class DnsLookupTask implements Runnable {
    public final PlayerListener owner;
    public final String url;
    public final IOException exception;

    public DnsLookupTask(PlayerListener owner, String videoUrl, IOException exception) {
        this.owner = owner;
        this.url = videoUrl;
        this.exception = exception;
    }

    @Override
    public void run() {
        String ip = "";
        try {
            URL url = new URL(this.url);
            InetAddress inetAddress = InetAddress.getByName(url.getHost());
            byte[] addressBytes = inetAddress.getAddress();
            // Each address byte is joined with dots, so a 16-byte IPv6 address also comes out as
            // sixteen dotted decimal numbers.
            for(int i = 0; i < addressBytes.length; i++) {
                if (i > 0) {
                    ip += ".";
                }
                // Masking turns the signed byte into 0 to 255; a byte of -64 becomes 192.
                int x = addressBytes[i] & 255;
                ip += x;
            }
            Logger.logMessage("PAL_EXOANL", "IP Address: " + ip);
        } catch (UnknownHostException e) {
            Logger.logException("PAL_EXOANL", e);
        } catch (MalformedURLException e) {
            Logger.logException("PAL_EXOANL", e);
        } finally {
            // The warning is sent from finally, so a failed lookup still reports; ip is then empty
            // and the text starts with " :: ".
            NativePlayerCallbackListener listener = this.owner.listener;
            if (listener != null) {
                listener.onWarning("clienterror", "other", ip + " :: " + PlayerHelpers.messageOrEmpty(this.exception.getMessage()));
            }
        }
    }
}

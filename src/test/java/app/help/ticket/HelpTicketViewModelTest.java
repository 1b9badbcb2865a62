/*
 * Checks that a report whose log upload fails still produces a report URL. The URL's token must
 * map to the signed-in user, and no service desk ticket may exist for it. The view model must also
 * release its pending upload request.
 */
package app.help.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.valsatec.ennor.djinni.NetworkType;
import com.valsatec.ennor.djinni.SsoInfo;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ennor.EnnorSdk;

@RunWith(RobolectricTestRunner.class)
public class HelpTicketViewModelTest {

    /** A report whose log upload fails still opens the report page, with a token but no log or ticket. */
    @Test
    public void reportWithAFailedLogUploadOpensTheReportPageWithoutALog() {
        // Signs in first so that a token can be tied to this user name; the network is then
        // reported as NONE for the upload that follows.
        EnnorSdk.get().ssoSuccess(new SsoInfo("standin.user", "standin-access", "standin-refresh", "3600", false));
        EnnorSdk.get().platformNetworkChanged(NetworkType.NONE);
        EnnorSdk.settle();

        HelpTicketViewModel model = new HelpTicketViewModel(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda hand the URL out; the lambda returns Unit.INSTANCE
        // because it is a Kotlin function called from Java.
        String[] reportUrl = new String[1];
        model.generateReportUrl(url -> {
            reportUrl[0] = url;
            return Unit.INSTANCE;
        });
        // Settles again so that the SDK's queued work for the upload finishes before the
        // assertions run.
        EnnorSdk.settle();

        assertNotNull("no report URL after a failed upload", reportUrl[0]);
        assertTrue(reportUrl[0], reportUrl[0].contains("/help/report?token="));
        // The token in the query must resolve back to the same user name given at sign-in.
        String token = Uri.parse(reportUrl[0]).getQueryParameter("token");
        assertEquals("standin.user", EnnorSdk.get().serviceDeskUser(token));
        assertNull("a ticket was opened without a log", EnnorSdk.get().serviceDeskTicket(token));
        assertNull("the upload is still held", model.logUploadRequest);
    }
}

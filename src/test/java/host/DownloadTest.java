package host;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.valsatec.ennor.djinni.VodDownloadManager;

import java.io.IOException;

import app.download2.DownloadManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import standin.backend.BackendStandIn;
import standin.ennor.ShadowVodDownloadManager;

/**
 * Jobs 18 to 20: downloads. The main screen sets up the download manager, so that the SDK tells the
 * app of each download's events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void theMainScreenRegistersTheAppsDownloadListenerWithTheSdk() throws Exception {
        FragmentActivity mainScreen = UserSteps.signInToMainScreen(backend);
        ShadowVodDownloadManager sdk = Shadow.extract(VodDownloadManager.getInstance());
        for (int i = 0; i < 50 && sdk.listeners().isEmpty(); i++) {
            UserSteps.letRun(mainScreen.getApplication(), backend);
            Thread.sleep(100);
        }
        assertTrue(sdk.listeners().contains(DownloadManager.INSTANCE.getDispatchingListener()));
    }
}

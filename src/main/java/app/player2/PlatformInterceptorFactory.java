/*
 * Listens to OkHttp call events and, when a call or a connection fails, logs the IOException and
 * records an error on the player held by the platform object. The access object must be a
 * PalPlatformImpl, because both handlers cast it and would otherwise throw ClassCastException.
 */
package app.player2;

import app.pal.PalPlatformImpl;
import app.platform.Logger;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

public class PlatformInterceptorFactory extends EventListener {

  private static final String TAG = "PAL_OKHTTP";

  public PlayerAccess access;

  public interface PlayerAccess {

  }


  public PlatformInterceptorFactory(PlayerAccess access) {
    this.access = access;
  }

  @Override
  public void callFailed(Call call, IOException ioe) {
    ExoPlayerWrapper fiosPlayer = ((PalPlatformImpl) access).fiosPlayer;
    // Only a count that is still zero is replaced, so an error recorded earlier is kept and the
    // count is set at most once.
    if (fiosPlayer != null && fiosPlayer.errorCount == 0){
      fiosPlayer.errorCount = 444;
    }
    Logger.logException(TAG, ioe);
  }
  @Override
  public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                Protocol protocol,IOException ioe) {
    super.connectFailed(call, inetSocketAddress, proxy, null, ioe);
    ExoPlayerWrapper fiosPlayer = ((PalPlatformImpl) access).fiosPlayer;
    if(fiosPlayer != null && fiosPlayer.errorCount == 0){
      fiosPlayer.errorCount = 444;
    }
    Logger.logException(TAG, ioe);
  }

}

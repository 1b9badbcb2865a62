package app.player2;

import app.pal.PalPlatformImpl;
import app.platform.Logger;

import app.http.q;
import app.http.z;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

public class PlatformInterceptorFactory extends q {

  private static final String TAG = "PAL_OKHTTP";

  public PlayerAccess access;

  public interface PlayerAccess {

  }


  public PlatformInterceptorFactory(PlayerAccess access) {
    this.access = access;
  }

  /**
   * access must be a PalPlatformImpl, otherwise this cast throws. errorCount becomes 444 only
   * while it is 0, so a value already set is kept.
   */
  @Override
  public void a(i0.e call, IOException ioe) {
    ExoPlayerWrapper fiosPlayer = ((PalPlatformImpl) access).fiosPlayer;
    if (fiosPlayer != null && fiosPlayer.errorCount == 0){
      fiosPlayer.errorCount = 444;
    }
    Logger.logException(TAG, ioe);
  }
  @Override
  public void c(i0.e call, InetSocketAddress inetSocketAddress, Proxy proxy,
                z protocol,IOException ioe) {
    super.c(call, inetSocketAddress, proxy, null, ioe);
    ExoPlayerWrapper fiosPlayer = ((PalPlatformImpl) access).fiosPlayer;
    if(fiosPlayer != null && fiosPlayer.errorCount == 0){
      fiosPlayer.errorCount = 444;
    }
    Logger.logException(TAG, ioe);
  }

}

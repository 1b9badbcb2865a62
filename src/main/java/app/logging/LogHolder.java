/*
 * Platform logger holder. The constructor rejects a null context or an Activity and keeps neither.
 * setLog stores the given Log in a static field shared by every instance.
 */
package app.logging;

import android.app.Activity;
import android.content.Context;

import com.valsatec.ennor.djinni.Log;
import com.valsatec.ennor.djinni.LoggerSdkPlatform;

public class LogHolder extends LoggerSdkPlatform {

  public static Log platformLog;

  public LogHolder(Context context) {
    if (context == null) {
      throw new NullPointerException("Context can not be null");
    }
    if (context instanceof Activity) {
      throw new ClassCastException("Activity is not supported, context object required.");
    }
  }

  @Override
  public void setLog(Log logger) {
    LogHolder.platformLog = logger;
  }


}

/*
 * Two static wrappers: a check for API level 23 or higher, and a pass-through that writes a
 * default sound into system settings.
 */
package soundboard.app.main.util;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

/**
 * The app's ringtone helper.
 */
public class RingtoneUtils {

    /**
     * True from Android M on, where writing system settings needs the user's permission.
     */
    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Makes the uri the default sound of the given RingtoneManager type.
     */
    public static void setRingtone(Context context, Uri uri, int type) {
        // The platform call takes the type before the uri, the reverse of this method's
        // parameters.
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
    }
}

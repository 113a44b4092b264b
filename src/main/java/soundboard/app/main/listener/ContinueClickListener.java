/*
 * Requests WRITE_EXTERNAL_STORAGE when the rationale dialog's positive button is pressed. It
 * passes on the request code given at construction, so the activity's permission result can tell
 * which action to resume; the tests use 1 for share and 2 for ringtone.
 */
package soundboard.app.main.listener;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.solvano.jakeperaltasoundboard.ui.MainActivity;

/**
 * The Continue button of the storage rationale dialog: asks for the permission with the request
 * code of the chosen action, so that onRequestPermissionsResult runs it.
 */
public class ContinueClickListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    private int request;

    public ContinueClickListener(MainActivity activity, int request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request);
    }
}

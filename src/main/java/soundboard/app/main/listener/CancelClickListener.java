/*
 * Dismisses the storage rationale dialog when its button is pressed and requests no permission, so
 * the tapped action never runs.
 */
package soundboard.app.main.listener;

import android.content.DialogInterface;

import com.solvano.jakeperaltasoundboard.ui.MainActivity;

/**
 * The Not now button of the storage rationale dialog: closes the dialog and does nothing more.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

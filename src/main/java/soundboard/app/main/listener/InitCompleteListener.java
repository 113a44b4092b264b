/*
 * Writes one fixed line under MainActivity.TAG each time onInitializationComplete is called,
 * whatever status it receives.
 */
package soundboard.app.main.listener;

import android.util.Log;

import com.solvano.jakeperaltasoundboard.ui.MainActivity;

import d.c.b.a.a.y.b;
import d.c.b.a.a.y.c;

/**
 * Told when the mobile ads SDK is initialised; logs it.
 */
public class InitCompleteListener implements c {

    public InitCompleteListener(MainActivity activity) {
    }

    @Override
    public void onInitializationComplete(b status) {
        Log.d(MainActivity.TAG, "Mobile ads initialized");
    }
}

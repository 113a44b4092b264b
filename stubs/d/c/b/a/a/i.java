/*
 * Stand-in for the mobile ads SDK (no ad service runs here): the banner, a plain box with
 * the word "Ad" in it. Every load succeeds and is reported to the listener on the main thread.
 */
package d.c.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import d.c.b.a.h.a.wf0;

public class i extends TextView {
    private c a;

    public i(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(g size) {
        setMinHeight((int) (size.b * getResources().getDisplayMetrics().density));
    }

    /**
     * The id is dropped; the SDK's banner needs it to request an ad.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c listener) {
        a = listener;
    }

    /**
     * Loads the requested ad.
     */
    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (a != null) {
                    a.onAdLoaded();
                }
            }
        });
    }

    /**
     * Destroys the banner.
     */
    public void a() {
        // Only logs; the SDK's banner frees its resources here.
        wf0.b("Banner destroyed");
    }

    /**
     * Pauses the banner.
     */
    public void c() {
        wf0.b("Banner paused");
    }

    /**
     * Resumes the banner.
     */
    public void d() {
        wf0.b("Banner resumed");
    }
}

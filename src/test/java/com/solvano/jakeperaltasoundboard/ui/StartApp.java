/*
 * Draws with Robolectric's native graphics mode, so the screen gets real pixels. It prints the
 * labels of the rows RecyclerView has laid out, which are only those that fit on the screen rather
 * than all 98. It then draws the decor view into a bitmap and saves that as a PNG.
 */
package com.solvano.jakeperaltasoundboard.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvano.jakeperaltasoundboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a test): Robolectric, the Android host here, launches the app as a device
 * would, prints the labels its list shows top to bottom and writes the screen to
 * target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screen.launch().get();
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        for (int row = 0; row < list.getChildCount(); row++) {
            System.out.println(((TextView) list.getChildAt(row).findViewById(R.id.soundName)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view after launch has laid it out; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package ralmevel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): starts the app from its launcher intent on a fresh install, lets the start-up run,
 * prints the texts of the screen it reaches and saves the window as target/start.png. Not part of the test run
 * (its name matches no test pattern); run it with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        boolean seen = Boolean.getBoolean("start.introSeen");
        clearSettings(!seen);
        launch();
        System.out.println("== screen: " + current().getClass().getSimpleName());
        for (String text : texts()) {
            System.out.println(text);
        }
        File png = save(activity, new File("target/start.png"));
        System.out.println("== window saved as " + png.getAbsolutePath());
    }

    private static File save(Activity activity, File png) throws IOException {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            throw new IllegalStateException("needs @GraphicsMode(GraphicsMode.Mode.NATIVE)");
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG encode failed");
            }
        }
        return png;
    }
}

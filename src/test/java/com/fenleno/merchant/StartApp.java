package com.fenleno.merchant;

import android.app.Activity;

import com.fenleno.jicaolibrary.network.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The app's start command (see README): runs the app under Robolectric from its launcher activity,
 * prints what each screen shows and writes a PNG of it under target/screens; then starts it again
 * (PNGs named with "-2"). Not part of the test run.
 * The stand-in server runs meanwhile with its data file (see {@link StandIn}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void start() throws Exception {
        System.out.println("== stand-in server at " + System.getProperty(ApiClient.BASE_URL_PROPERTY));
        run("");
        // The app's next start, which shows the launch ad that the first one fetched.
        run("-2");
    }

    private static void run(String suffix) throws Exception {
        Activity screen = AppRunner.launch();
        show(screen, suffix);
        while ((screen = AppRunner.next(screen, Duration.ofSeconds(5))) != null) {
            show(screen, suffix);
        }
    }

    private static void show(Activity screen, String suffix) throws Exception {
        Wait.settle();
        File png = new File("target/screens/" + screen.getClass().getSimpleName() + suffix + ".png");
        AppRunner.snapshot(screen, png);
        System.out.println("== " + screen.getClass().getName() + " (" + png + ")");
        System.out.print(AppRunner.texts(screen.getWindow().getDecorView()));
    }
}

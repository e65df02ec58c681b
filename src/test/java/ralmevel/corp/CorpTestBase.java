package ralmevel.corp;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import ralmevel.AppTestBase;

/** Helpers for the corp jobs: time passing, the last toast. */
public abstract class CorpTestBase extends AppTestBase {

    /** Lets delayed work (the drawer's 400 ms clicks, page animations) run. */
    protected void later() {
        for (int i = 0; i < 4; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            settle();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

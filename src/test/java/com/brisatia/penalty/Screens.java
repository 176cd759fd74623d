package com.brisatia.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import lookup.LookupServer;

/** What the screen tests do as a person would: type, click, wait, read. */
public final class Screens {

    private Screens() {
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A step of a test. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs the steps while the lookup stand-in is down, so that requests get no reply. */
    public static void withLookupDown(Step steps) throws Exception {
        LookupServer.stop();
        try {
            steps.run();
        } finally {
            LookupServer.start();
        }
    }

    /** Lets the background requests run and idles the main looper until done holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the screen to start another one and opens that one as Android would. */
    public static <T extends Activity> T awaitNext(Activity screen, Class<T> type) throws InterruptedException {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a dialog with a message, checks the message and closes it with its button. */
    public static void awaitDialog(String message) throws InterruptedException {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** The action bar shows the Up arrow, and the arrow closes the screen. */
    public static void assertUpCloses(Activity screen) {
        assertTrue((screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    /** Checks the toast and that no request went out: no progress dialog, no screen started. */
    public static void assertRejected(Activity screen, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The saved list's row at position, as the list view shows it. */
    public static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }
}

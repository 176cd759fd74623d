/*
 * Drives the phone debt screen under Robolectric against the lookup server. The tests cover a
 * found number, an unknown number, and a first request sent while the server is down that must be
 * retried once. They also cover a nine-digit number, the city-code picker, and the saved list
 * across reopened activities. Each test starts with the server running, and withLookupDown
 * restarts it even when its steps fail.
 */
package com.brisatia.penalty;

import static com.brisatia.penalty.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.brisatia.penalty.arrears.r5_phone.Phone;
import com.brisatia.penalty.arrears.r5_phone.Phone_Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import lookup.LookupServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
    /**
     * Compared with the dialog text character for character, so any change to the app's wording
     * must be made here as well.
     */
    private static final String NOT_FOUND = "Номер либо не существует, либо сервис временно не доступен";
    private Phone screen;

    @Before
    public void open() throws Exception {
        LookupServer.start();
        screen = reopen();
    }

    private Phone reopen() {
        return Robolectric.buildActivity(Phone.class).setup().get();
    }

    @Test
    public void knownNumberShowsSumAndIsRemembered() throws Exception {
        type(screen, R.id.editText, "7172123456");
        click(screen, R.id.button);
        Phone_Result result = awaitNext(screen, Phone_Result.class);
        assertEquals("Номер телефона: 7172123456", text(result, R.id.textViewName));
        // The sum is compared verbatim, decimal part included.
        assertEquals("Сумма: 1750.5", text(result, R.id.textViewName2));
        assertEquals("7172123456", text(reopen(), R.id.editText));
        assertUpCloses(result);
        assertUpCloses(screen);
    }

    @Test
    public void unknownNumberShowsDialog() throws Exception {
        type(screen, R.id.editText, "7000000000");
        click(screen, R.id.button);
        awaitDialog(NOT_FOUND);
    }

    @Test
    public void firstRequestWithoutReplyIsRetriedOnce() throws Exception {
        withLookupDown(() -> {
            type(screen, R.id.editText, "7172123456");
            click(screen, R.id.button);
            // The first request fails while the server is down; its outcome waits on the main looper.
            Looper main = Looper.getMainLooper();
            // idle() runs what is already queued. The loop then sleeps in 50 ms steps, at most 200
            // times (10 s), while the looper stays idle, which is until the failed first request
            // posts its outcome.
            shadowOf(main).idle();
            for (int i = 0; i < 200 && shadowOf(main).isIdle(); i++) {
                Thread.sleep(50);
            }
        });
        // The server is running again here, and the retry must open the result screen without a
        // second click; awaitNext keeps idling the looper while it waits.
        Phone_Result result = awaitNext(screen, Phone_Result.class);
        assertEquals("Сумма: 1750.5", text(result, R.id.textViewName2));
        // The latest dialog, opened for the request, must no longer be showing once the result has
        // opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shortNumberIsNotSentOrSaved() {
        // Nine digits, one fewer than the ten-digit numbers that succeed in the other tests.
        type(screen, R.id.editText, "717212345");
        click(screen, R.id.button);
        assertRejected(screen, screen.getString(R.string.cla_toast_fieldcorrect));
        click(screen, R.id.button2);
        // Saving is held to the same length rule, so the list stays empty.
        assertEquals(0, ((ListView) screen.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void cityCodeFillsTheField() {
        click(screen, R.id.button_SelectCode);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker offers 17 cities; item 10 is checked by its label before it is clicked.
        assertEquals(17, shadowOf(dialog).getItems().length);
        assertEquals("Караганда (7212)", shadowOf(dialog).getItems()[10].toString());
        shadowOf(dialog).clickOnItem(10);
        // Picking a city replaces the field with its four-digit code only, the part inside the
        // parentheses.
        assertEquals("7212", text(screen, R.id.editText));
    }

    @Test
    public void savedNumbersArePickedDeletedAndKept() {
        type(screen, R.id.editText, "7172123456");
        click(screen, R.id.button2);
        type(screen, R.id.editText, "7272654321");
        click(screen, R.id.button2);
        click(screen, R.id.button3);

        screen = reopen();
        assertEquals("", text(screen, R.id.editText));
        // Position 1 is the second number saved, so rows keep insertion order.
        row(screen, 1).performClick();
        assertEquals("7272654321", text(screen, R.id.editText));
        // Deleting the first row must leave only the second number after the next reopen.
        row(screen, 0).findViewById(R.id.imageButtonDel).performClick();

        screen = reopen();
        assertEquals(1, ((ListView) screen.findViewById(R.id.listView)).getCount());
        assertEquals("7272654321", text(row(screen, 0), R.id.textViewItem));
    }
}

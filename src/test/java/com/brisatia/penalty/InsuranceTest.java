/*
 * Drives the insurance lookup screen under Robolectric against a lookup server started before each
 * test. A number is typed, search is clicked, and the Screens helpers wait for the result screen
 * or a dialog. The tests cover a found contract, an unknown contract, an empty field, a stopped
 * server, a reply treated as having no dates, and the saved-number list. reopen builds a fresh
 * activity, so whatever it shows must come from the app's stored state.
 */
package com.brisatia.penalty;

import static com.brisatia.penalty.Screens.*;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.brisatia.penalty.cars.r1_insurance.Insurance;
import com.brisatia.penalty.cars.r1_insurance.Insurance_Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lookup.LookupServer;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
    private Insurance screen;

    @Before
    public void open() throws Exception {
        LookupServer.start();
        screen = reopen();
    }

    private Insurance reopen() {
        // setup() runs create, start, resume and visible, so the screen is ready for clicks.
        return Robolectric.buildActivity(Insurance.class).setup().get();
    }

    private Insurance_Result search(String number) throws InterruptedException {
        type(screen, R.id.editText, number);
        click(screen, R.id.button);
        // Fails the test unless the next started activity is Insurance_Result.
        return awaitNext(screen, Insurance_Result.class);
    }

    @Test
    public void knownContractShowsPolicyDatesAndIsRemembered() throws Exception {
        Insurance_Result result = search("KZ0012345678");
        assertEquals("Страховой полис: KZ0012345678", text(result, R.id.textViewName));
        assertEquals("Действует с 15.03.2026 по 14.03.2027", text(result, R.id.textViewName2));
        // A fresh instance shows the searched number, so a successful search keeps it beyond this
        // activity.
        assertEquals("KZ0012345678", text(reopen(), R.id.editText));
        assertUpCloses(result);
        assertUpCloses(screen);
    }

    @Test
    public void unknownContractShowsServiceText() throws Exception {
        Insurance_Result result = search("KZ0000000000");
        assertEquals("Страховой полис: KZ0000000000", text(result, R.id.textViewName));
        // An unknown contract still opens the result screen, with the server's text in place of
        // the dates.
        assertEquals("Договор KZ0000000000 не найден", text(result, R.id.textViewName2));
    }

    @Test
    public void emptyNumberIsNotSent() {
        click(screen, R.id.button);
        // assertRejected also checks that no progress dialog appeared and no screen started, so an
        // empty field never reaches the network.
        assertRejected(screen, screen.getString(R.string.cla_toast_fieldcorrect));
    }

    @Test
    public void noReplyShowsNoDataDialog() throws Exception {
        withLookupDown(() -> {
            type(screen, R.id.editText, "KZ0012345678");
            click(screen, R.id.button);
            // With the server stopped, the request gets no reply and the screen must show the
            // no-data dialog; awaitDialog also closes it with OK.
            awaitDialog(screen.getString(R.string.cla_resp_msg_notdata));
        });
    }

    @Test
    public void replyWithoutDatesShowsNoDataDialog() throws Exception {
        // This number does get a reply, yet the screen must show the no-data dialog rather than
        // open a result.
        type(screen, R.id.editText, "KZ0099999999");
        click(screen, R.id.button);
        awaitDialog(screen.getString(R.string.cla_resp_msg_notdata));
    }

    @Test
    public void savedNumbersAreAddedPickedDeletedAndKept() {
        // Saving with an empty field is refused with the same toast as an empty search.
        click(screen, R.id.button2);
        assertRejected(screen, screen.getString(R.string.cla_toast_fieldcorrect));
        type(screen, R.id.editText, "KZ0012345678");
        click(screen, R.id.button2);
        type(screen, R.id.editText, "KZ0000000001");
        click(screen, R.id.button2);
        click(screen, R.id.button3);
        // button3 empties the field; the reopen below shows that the emptied value is the one
        // kept, while both saved numbers remain.
        assertEquals("", text(screen, R.id.editText));

        screen = reopen();
        assertEquals("", text(screen, R.id.editText));
        // Position 1 holds the second number added, so rows keep insertion order.
        row(screen, 1).performClick();
        assertEquals("KZ0000000001", text(screen, R.id.editText));
        // Deleting row 0 removes the first number, leaving only the second after the next reopen.
        row(screen, 0).findViewById(R.id.imageButtonDel).performClick();

        screen = reopen();
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(1, list.getCount());
        assertEquals("KZ0000000001", text(row(screen, 0), R.id.textViewItem));
    }
}

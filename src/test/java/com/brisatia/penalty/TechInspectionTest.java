/*
 * Drives the technical inspection screen, which needs a plate number and a vehicle passport
 * number, under Robolectric against the lookup server. A found pair opens the result screen, whose
 * rows use the same label, newline and value form that InspectionResultAdapter builds. An unknown
 * pair opens the same screen with the server's message. Short input, no reply and the saved list
 * of pairs are covered as well.
 */
package com.brisatia.penalty;

import static com.brisatia.penalty.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brisatia.penalty.cars.r2_technical_inspection.Tech_Inspection_main;
import com.brisatia.penalty.cars.r2_technical_inspection.Tech_Inspection_result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lookup.LookupServer;

@RunWith(RobolectricTestRunner.class)
public class TechInspectionTest {
    private Tech_Inspection_main screen;

    @Before
    public void open() throws Exception {
        LookupServer.start();
        screen = reopen();
    }

    private Tech_Inspection_main reopen() {
        return Robolectric.buildActivity(Tech_Inspection_main.class).setup().get();
    }

    private void enter(String plate, String passport) {
        // Both fields are set every time, so an empty string clears a value left over from an
        // earlier step.
        type(screen, R.id.editText, plate);
        type(screen, R.id.editText2, passport);
    }

    @Test
    public void knownPairShowsVehicleRow() throws Exception {
        enter("123ABC02", "AB12345678");
        click(screen, R.id.button);
        Tech_Inspection_result result = awaitNext(screen, Tech_Inspection_result.class);
        assertEquals("Госномер: 123ABC02", text(result, R.id.textViewName));
        assertEquals("№ техпаспорта: AB12345678", text(result, R.id.textViewName2));
        ViewGroup rows = result.findViewById(R.id.rV);
        // This pair must yield exactly one row.
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Марка, модель:\nToyota Camry", text(row, R.id.textViewItem));
        assertEquals("Дата прохождения техосмотра:\n10.05.2026", text(row, R.id.textViewItem2));
        assertEquals("Действителен до:\n10.05.2027", text(row, R.id.textViewItem3));
        Tech_Inspection_main again = reopen();
        // Joining both fields lets one assertion show that the whole pair was kept after a
        // successful search, not just one half.
        assertEquals("123ABC02 AB12345678", text(again, R.id.editText) + " " + text(again, R.id.editText2));
        assertUpCloses(result);
        assertUpCloses(screen);
    }

    @Test
    public void unknownPairShowsServiceError() throws Exception {
        enter("123ABC02", "ZZ00000000");
        click(screen, R.id.button);
        Tech_Inspection_result result = awaitNext(screen, Tech_Inspection_result.class);
        // An unknown pair still opens the result screen, with the message in its first text view.
        assertEquals("Сведения по госномеру 123ABC02 и № техпаспорта ZZ00000000 не найдены",
                text(result, R.id.textViewName));
    }

    @Test
    public void shortPlateOrPassportIsNotSent() {
        // Length errors on this screen use their own toast string, cla_toast_fieldcorrect2.
        String toast = screen.getString(R.string.cla_toast_fieldcorrect2);
        // First a five-character plate with a valid passport, then a valid plate with a
        // nine-character passport, so each field's length is checked on its own.
        enter("12345", "AB12345678");
        click(screen, R.id.button);
        assertRejected(screen, toast);
        enter("123ABC02", "AB1234567");
        click(screen, R.id.button);
        assertRejected(screen, toast);
    }

    @Test
    public void noReplyShowsNoDataDialog() throws Exception {
        withLookupDown(() -> {
            enter("123ABC02", "AB12345678");
            click(screen, R.id.button);
            awaitDialog(screen.getString(R.string.cla_resp_msg_notdata));
        });
    }

    @Test
    public void savedPairsAreAddedPickedDeletedAndKept() {
        // An empty plate is refused with the general field toast, not the length toast that search
        // uses.
        enter("", "AB12345678");
        click(screen, R.id.button2);
        assertRejected(screen, screen.getString(R.string.cla_toast_fieldcorrect));
        // Nothing is asserted for this save. Yet row(1) below must exist with the 777KZ01 pair, so
        // the list holds one entry ahead of that pair.
        enter("123ABC02", "");
        click(screen, R.id.button2);
        enter("777KZ01", "CD87654321");
        click(screen, R.id.button2);
        click(screen, R.id.button3);

        screen = reopen();
        // Joining both fields checks that the clear button emptied each of them.
        assertEquals("", text(screen, R.id.editText) + text(screen, R.id.editText2));
        row(screen, 1).performClick();
        assertEquals("777KZ01", text(screen, R.id.editText));
        assertEquals("CD87654321", text(screen, R.id.editText2));
        row(screen, 0).findViewById(R.id.imageButtonDel).performClick();

        screen = reopen();
        assertEquals(1, ((ListView) screen.findViewById(R.id.listView)).getCount());
        // After deleting row 0, the 777KZ01 pair moves up to position 0 with both halves intact.
        assertEquals("777KZ01", text(row(screen, 0), R.id.textViewItem));
        assertEquals("CD87654321", text(row(screen, 0), R.id.textViewItem2));
    }
}

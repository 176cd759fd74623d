/*
 * Checks the travel-ban search end to end under Robolectric. P104_TravelBan sends the IIN to the
 * lookup server, and P104_TravelBan_Result opens with the reply. The cases cover a person with two
 * enforcement cases, a person with none, an 11-character IIN, and a stopped server. That last case
 * must reach the cla_resp_msg_notdata dialog that P104_TravelBan shows for any reply code other
 * than 200.
 */
package com.brisatia.penalty;

import static com.brisatia.penalty.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.brisatia.penalty.arrears.r4_travel_ban.P104_TravelBan;
import com.brisatia.penalty.arrears.r4_travel_ban.P104_TravelBan_Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import lookup.LookupServer;

@RunWith(RobolectricTestRunner.class)
public class TravelBanTest {
    private P104_TravelBan screen;

    @Before
    public void open() throws Exception {
        LookupServer.start();
        // No reopen helper is needed because no saved state is checked here.
        screen = Robolectric.buildActivity(P104_TravelBan.class).setup().get();
    }

    private P104_TravelBan_Result search(String iin) throws InterruptedException {
        type(screen, R.id.editText, iin);
        click(screen, R.id.button);
        // awaitNext keeps idling the main looper, which lets onPostExecute run and start the
        // result screen.
        return awaitNext(screen, P104_TravelBan_Result.class);
    }

    @Test
    public void personWithCasesShowsBanAndOneRowPerCase() throws Exception {
        P104_TravelBan_Result result = search("900101300123");
        assertEquals("Иванов Иван Иванович", text(result, R.id.textViewName));
        assertEquals("Сообщение: Имеются исполнительные производства", text(result, R.id.textViewName2));
        assertEquals("Выезд: Запрещен", text(result, R.id.textViewName3));
        // The count text must match the number of rows checked below, 2.
        assertEquals("Количество дел: 2", text(result, R.id.textViewName4));
        ViewGroup rows = result.findViewById(R.id.rV);
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Орган, вынесший исполнительный документ:\nЕсильский районный суд г. Астаны", text(row, R.id.textViewItem));
        assertEquals("Номер исполнительного производства:\n7100-0001-2020", text(row, R.id.textViewItem2));
        // The expected date is built from the same millisecond value with dd.MM.yyyy in the test's
        // default time zone, rather than written out.
        assertEquals("Дата возбуждения исполнительного производства\n"
                + new SimpleDateFormat("dd.MM.yyyy").format(new Date(1600084800000L)), text(row, R.id.textViewItem3));
        // The sum shows the double as Java prints it, fraction included.
        assertEquals("Сумма долга в тенге\n125000.5", text(row, R.id.textViewItem4));
        assertEquals("Категория дела:\nВзыскание долга", text(row, R.id.textViewItem5));
        assertEquals("Информация для связи с судебным исполнителем:\nЧСИ Петров П.П., +7 7172 555 000", text(row, R.id.textViewItem6));
        // The second row is told apart by its case number alone.
        assertEquals("Номер исполнительного производства:\n7500-0042-2021", text(rows.getChildAt(1), R.id.textViewItem2));
        assertUpCloses(result);
        assertUpCloses(screen);
    }

    @Test
    public void personWithoutCasesShowsNoRecordsMessage() throws Exception {
        P104_TravelBan_Result result = search("010101500999");
        assertEquals("По заданному ИИН/БИН в АИС ОИП сведения отсутствуют. Указанное лицо не является должником по исполнительному(ным) производству(вам)",
                text(result, R.id.textViewName2));
        // No cases means an empty RecyclerView, not a placeholder row.
        assertEquals(0, ((ViewGroup) result.findViewById(R.id.rV)).getChildCount());
    }

    @Test
    public void shortIinIsNotSent() {
        // Eleven characters, one short of the 12 the click handler requires, so no task is
        // started.
        type(screen, R.id.editText, "90010130012");
        click(screen, R.id.button);
        assertRejected(screen, screen.getString(R.string.cla_toast_fieldcorrect));
    }

    @Test
    public void noReplyShowsNoDataDialog() throws Exception {
        // With the server stopped, the request throws, responseCode stays 0 and onPostExecute
        // shows the no-data dialog; awaitDialog presses OK and checks that the dialog closed.
        withLookupDown(() -> {
            type(screen, R.id.editText, "900101300123");
            click(screen, R.id.button);
            awaitDialog(screen.getString(R.string.cla_resp_msg_notdata));
        });
    }
}

/*
 * Shows the result of a travel-ban lookup. A JSON string from the launching intent's extras is
 * parsed with Gson into a P104_TravelBan_GetSet, and the size of its row list decides what the
 * screen shows. With no rows, a fixed text goes into the message view and the other three header
 * views are collapsed. With rows, the first row supplies the name and message, the ban count sets
 * the exit status, and each row becomes a display item with a formatted date and a debt string,
 * which TravelBanAdapter shows in a vertical list.
 */
package com.brisatia.penalty.arrears.r4_travel_ban;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatia.penalty.R;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;

public class P104_TravelBan_Result extends AppCompatActivity {
    public List<P104_TravelBan_GetSet> items;
    public TextView nameView, messageView, exitView, countView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public Date date;
    public SimpleDateFormat dateFormat;
    public long timestamp;

    public P104_TravelBan_GetSet result = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_result_travban_rv);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        nameView = findViewById(R.id.textViewName);
        messageView = findViewById(R.id.textViewName2);
        exitView = findViewById(R.id.textViewName3);
        countView = findViewById(R.id.textViewName4);

        recyclerView = findViewById(R.id.rV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
        Bundle extras = getIntent().getExtras();
        // The extra's key is read from a string resource, so the launching code must store the
        // JSON under that same resource text.
        String listItem = extras.getString(getResources().getString(R.string.cla_variable_resp));
        result = new Gson().fromJson(listItem, P104_TravelBan_GetSet.class);
        // An empty row list means no proceedings were found; the three header views get zero
        // height rather than empty text, so only the message view takes space.
        if (result.getRows().size() == 0) {
            String message_namesakes = "По заданному ИИН/БИН в АИС ОИП сведения отсутствуют. Указанное лицо не является должником по исполнительному(ным) производству(вам)";
            messageView.setText(message_namesakes);
            nameView.setHeight(0);
            exitView.setHeight(0);
            countView.setHeight(0);
        }
        else if (result.getRows().size() > 0) {

            // Name and message come from the first row only; these values in later rows never
            // reach the header.
            String name = result.getRows().get(0).getName();
            String message = result.getRows().get(0).getMessage();
            int ipCount = result.getIpCount();
            int banCount = result.getBanCount();
            // Exit shows as allowed only when banCount is zero; a count such as 1 or 3 shows it as
            // forbidden. The case count below comes from ipCount, not from the number of rows.
            String exitStatus = banCount == 0 ? "Разрешен" : "Запрещен";
            items = new ArrayList<>();
            for (int i = 0; i < result.getRows().size(); i++) {
                String field_1 = result.getRows().get(i).getOrgan();
                String field_2 = result.getRows().get(i).getProceedingNumber();
                long field_3_unix = result.getRows().get(i).getInitiationDate();
                double field_4 = result.getRows().get(i).getDebtSum();
                String field_5 = result.getRows().get(i).getCategory();
                String field_6 = result.getRows().get(i).getContactInfo();
                // initiationDate is read as milliseconds since the epoch, which Date(long)
                // expects; SimpleDateFormat uses the device's default time zone, so for example 0
                // shows as 01.01.1970 in UTC but can shift by a day in other zones.
                timestamp = field_3_unix;
                date=new Date(timestamp);
                dateFormat=new SimpleDateFormat("dd.MM.yyyy");
                String field_3 = dateFormat.format(date);
                // Double-to-string keeps Java's default form: 15000 shows as 15000.0, and sums of
                // 10 000 000 or more switch to exponent form such as 1.5E7.
                String field_4_to_string = String.valueOf(field_4);
                items.add(new P104_TravelBan_GetSet(field_1, field_2, field_3, field_4_to_string, field_5, field_6));
            }
            nameView.setText(name);
            messageView.setText(getResources().getString(R.string.cla_resp_msg_tax9) + " " + message);
            exitView.setText("Выезд: " + exitStatus);
            countView.setText("Количество дел: " + ipCount);
            // The adapter is set only in this branch, so the empty case leaves the list without
            // one.
            TravelBanAdapter adapter = new TravelBanAdapter(items, this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home button is active because onCreate enabled home-as-up; it finishes the activity,
        // and the event still passes to the superclass, whose result is returned.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

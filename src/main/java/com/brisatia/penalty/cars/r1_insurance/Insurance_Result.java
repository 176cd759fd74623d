/*
 * Shows the outcome of an insurance policy lookup. The screen reads three extras: the "status"
 * label, the raw JSON reply and the number the user typed. It parses the reply into
 * Insuranse_GetSet and fills the two text views. Both labels get the typed number as the title.
 * For "ok" the body shows the begin and end dates, and for "error" it shows the reply's result
 * text.
 */
package com.brisatia.penalty.cars.r1_insurance;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.brisatia.penalty.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

public class Insurance_Result extends AppCompatActivity {
    public Insuranse_GetSet policy;

    public TextView textViewtitle, textViewcontent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_result_without_rv);

        // Метод отображения Action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0); // Убрать тень от Action bar

        textViewtitle = (TextView) findViewById(R.id.textViewName);
        textViewcontent = (TextView) findViewById(R.id.textViewName2);

        // The bundle must hold the keys that the search screen puts there: status, response and
        // data.
        Bundle arguments = getIntent().getExtras();
        String status = arguments.getString("status");
        String response = arguments.getString("response");
        String number_user = arguments.getString("data");

        // A null status or a reply that cannot be parsed throws into the empty catch below. The
        // text views then keep whatever the layout gave them.
        try {

            if (status.equals("ok")) {
                Gson gson = new Gson();
                policy = gson.fromJson(response, Insuranse_GetSet.class);

                // - Страховой полис:
                textViewtitle.setText("Страховой полис: " + number_user);
                // Builds the body as begin label, begin date, end label and end date, joined by
                // single spaces.
                textViewcontent.setText(
                        getResources().getString(R.string.cla_resp_msg_begin)
                                + " "
                                + policy.getBeginDate()
                                + " "
                                + getResources().getString(R.string.cla_resp_msg_end)
                                + " "
                                + policy.getEndDate());
            } else if (status.equals("error")) {
                Gson gson = new Gson();
                policy = gson.fromJson(response, Insuranse_GetSet.class);

                // - Страховой полис:
                textViewtitle.setText("Страховой полис: " + number_user);
                textViewcontent.setText(policy.getResult());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow finishes this screen, which returns to the search screen that
                // started it.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

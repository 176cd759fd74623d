/*
 * Displays a phone number and the amount to pay. Both come from the launching intent's extras: a
 * status flag, a JSON response parsed into Phone_GetSet, and the number as plain text. The up
 * button closes the screen.
 */
package com.brisatia.penalty.arrears.r5_phone;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.brisatia.penalty.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

public class Phone_Result extends AppCompatActivity {
    public Phone_GetSet result;
    public TextView phoneView, sumView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_result_without_rv);
        // Enabling home-as-up makes the action bar's up arrow arrive in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0.0f);
        phoneView = findViewById(R.id.textViewName);
        sumView = findViewById(R.id.textViewName2);

        Bundle extras = getIntent().getExtras();
        // Fields are filled only when status equals "ok". If status is missing or the response
        // cannot be parsed, the exception is logged and both views stay empty.
        String status = extras.getString("status");
        String response = extras.getString("response");
        String data = extras.getString("data");

        try {
            if (status.equals("ok")) {
                result = new Gson().fromJson(response, Phone_GetSet.class);
                phoneView.setText("Номер телефона: " + data);
                // Only toPay is shown. Concatenating the float uses Float.toString, so 1250f
                // appears as 1250.0 and 1250.5f as 1250.5.
                sumView.setText("Сумма: " + result.getToPay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home finishes the activity; the event still passes to the superclass, whose result is
        // returned.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

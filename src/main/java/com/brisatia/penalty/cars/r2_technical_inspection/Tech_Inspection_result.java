/*
 * Shows the outcome of one search started by Tech_Inspection_main. onCreate reads the
 * techinsp_result marker from the intent extras and decodes the raw reply in result with Gson. For
 * notfound, the reply's Error text becomes the title and the subtitle is collapsed. For found, the
 * model name, inspection date and expiration date become a single Tech_Inspection_GetSet_toFields
 * row in a vertical RecyclerView with dividers, and the passed plate and passport numbers head the
 * screen.
 */
package com.brisatia.penalty.cars.r2_technical_inspection;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatia.penalty.R;
import com.google.gson.Gson;

import adapter.InspectionResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class Tech_Inspection_result extends AppCompatActivity {

    public LinearLayoutManager layoutManager;
    public RecyclerView resultList;
    public List<Tech_Inspection_GetSet_toFields> vehicleRows;
    public TextView titleView;
    public TextView subtitleView;
    public Tech_Inspection_GetSet_fromJson inspectionResult = null;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.list_result_tech_inspection_rv);

        getSupportActionBar().setDisplayHomeAsUpEnabled (true);
        getSupportActionBar().setHomeButtonEnabled (true);
        getSupportActionBar().setElevation (0);

        titleView = (TextView) findViewById (R.id.textViewName);
        subtitleView = (TextView) findViewById (R.id.textViewName2);
        resultList = (RecyclerView) findViewById (R.id.rV);
        layoutManager = new LinearLayoutManager (this, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager (layoutManager);
        resultList.setHasFixedSize (false);
        resultList.addItemDecoration (new DividerItemDecoration (this,
                layoutManager.getOrientation()));

        Bundle extras = getIntent().getExtras();

        // A marker other than the two handled below leaves the title, subtitle and list empty.
        String answer = extras.getString ("techinsp_result");

        if (answer.equals ("notfound")) {
            String sResult = extras.getString ("result");
            Gson gson = new Gson();
            // The raw response string is parsed again here, so the field names must match the
            // SerializedName keys.
            inspectionResult = gson.fromJson (sResult, Tech_Inspection_GetSet_fromJson.class);
            titleView.setText (inspectionResult.getError());
            // Height 0 collapses the subtitle, which has no passport text to show on this path.
            subtitleView.setHeight (0);

        } else if (answer.equals ("found")) {
            String sResult = extras.getString ("result");
            String sGosNomer = extras.getString ("sGosNomer");
            String sTehPasp = extras.getString ("sTehPasp");

            Gson gson = new Gson();
            inspectionResult = gson.fromJson (sResult, Tech_Inspection_GetSet_fromJson.class);
            String modelName = inspectionResult.getModelName();
            String inspectionDate = inspectionResult.getInspectionDate();
            String expirationDate = inspectionResult.getExpirationDate();

            // The list holds exactly one row, built from the single decoded reply.
            vehicleRows = new ArrayList<>();
            vehicleRows.add (new Tech_Inspection_GetSet_toFields (modelName, inspectionDate, expirationDate));

            titleView.setText ("Госномер: "+sGosNomer);
            subtitleView.setText ("№ техпаспорта: "+sTehPasp);

            // InspectionResultAdapter receives the one-row list and this activity.
            InspectionResultAdapter resultAdapter = new InspectionResultAdapter (vehicleRows, this);
            resultList.setAdapter (resultAdapter);
        }
    }

    /**
     * finish closes this screen and returns to the search screen that started it, which stays open
     * underneath.
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            case (android.R.id.home):
                finish();
        }

        return super.onOptionsItemSelected (item);
    }
}

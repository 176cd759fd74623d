/*
 * Runs the technical-inspection search screen, where the user types a plate number and a vehicle
 * passport number. The inputs are kept between launches, can be pinned to a history list, and are
 * sent as a GET query to an address held in string resources. onCreate restores the inputs and the
 * history from SharedPreferences and wires the buttons. The search button starts
 * InspectionFetchTask, which downloads and decodes the reply into the shared fields responseBuffer
 * and inspectionData. Its onPostExecute then shows a no-data dialog or opens
 * Tech_Inspection_result with the raw reply, and banner and interstitial ads load alongside.
 */
package com.brisatia.penalty.cars.r2_technical_inspection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisatia.penalty.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class Tech_Inspection_main extends AppCompatActivity {

    public EditText plateEditText;
    public EditText passportEditText;
    public Button searchButton;
    public Button clearButton;
    public Button addButton;
    /**
     * Set only when the interstitial load callback fires and stays null until then, which is why
     * both result branches check it before showing.
     */
    public InterstitialAd interstitialAd;

    /**
     * Holds the last raw reply text; the background task writes it and onPostExecute reads it and
     * passes it on to the result screen.
     */
    public StringBuilder responseBuffer;

    /**
     * Decoded reply of the latest search, shared between doInBackground and onPostExecute and
     * reset to null at the end of every onPostExecute pass.
     */
    public Tech_Inspection_GetSet_fromJson inspectionData = null;

    public SharedPreferences prefsHistory;
    public SharedPreferences.Editor historyEditor;

    public SharedPreferences prefsPlate;
    public SharedPreferences prefsPassport;

    /**
     * Each entry maps GRNZ to a plate and PASP to a passport number; historyAdapter displays this
     * same list and it is saved as JSON.
     */
    public ArrayList<Map<String, Object>> historyList;
    public Map<String, Object> currentEntry;
    public InspectionListAdapter historyAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView (R.layout.p_grnz_srts);

        MobileAds.initialize (this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete (InitializationStatus initializationStatus) {}
        });

        MobileAds.setAppMuted (true);
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        final AdRequest adRequest = adBuilder.build();

        AdView adView = findViewById(R.id.adView);
        adView.loadAd (adRequest);

        // The interstitial is requested once each time the screen is created; if it has not loaded
        // when a result opens, a log line is written instead of showing it.
        InterstitialAd.load (
                this,
                getResources().getString(R.string.ads_link_page_202),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded (InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                }
        );

        getSupportActionBar().setDisplayHomeAsUpEnabled (true);
        getSupportActionBar().setHomeButtonEnabled (true);
        getSupportActionBar().setElevation (0);

        plateEditText = (EditText) findViewById (R.id.editText);
        passportEditText = (EditText) findViewById (R.id.editText2);
        searchButton = (Button) findViewById(R.id.button);
        addButton = (Button) findViewById(R.id.button2);
        clearButton = (Button) findViewById(R.id.button3);

        // Plate and passport each live in their own preferences file under one fixed key, so
        // reopening the screen refills the last values and puts the cursor at the end.
        prefsPlate = getSharedPreferences ("key_techinsp_v2_t1", Context.MODE_PRIVATE);
        plateEditText.setText(prefsPlate.getString("", ""));
        plateEditText.setSelection (plateEditText.getText().length());

        prefsPassport = getSharedPreferences ("key_techinsp_v2_t2", Context.MODE_PRIVATE);
        passportEditText.setText (prefsPassport.getString ("", ""));
        passportEditText.setSelection (passportEditText.getText().length());

        prefsHistory = getSharedPreferences ("key_techinsp_v2", Context.MODE_PRIVATE);
        // With no saved history the string is null, Gson returns null, and the branch below starts
        // an empty list.
        String json = (prefsHistory.getString ("key_techinsp_v2", null));
        Type type = new TypeToken<ArrayList<Map<String, Object>>>() {}.getType();
        historyList = new Gson().fromJson (json, type);

        if (historyList == null) {
            historyList = new ArrayList<Map<String, Object>>();
            currentEntry = new HashMap<String, Object>();
        }

        String [] from = { "GRNZ", "PASP" };
        int[] to = { R.id.textViewItem, R.id.textViewItem2 };

        // The adapter wraps historyList itself, so the add and delete handlers only need
        // notifyDataSetChanged after changing the list.
        historyAdapter = new InspectionListAdapter (Tech_Inspection_main.this, historyList, R.layout.listitem_for_save_insurance, from, to);
        ((ListView) findViewById (R.id.listView)).setAdapter (historyAdapter);

        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Minimum lengths gate the query: a 5-character plate or a 9-character passport
                // number shows a toast and sends nothing, while 6 and 10 characters pass.
                if (plateEditText.length() < 6 || passportEditText.length() < 10) {
                    Toast toast = Toast.makeText (Tech_Inspection_main.this, getResources().getString (R.string.cla_toast_fieldcorrect2), Toast.LENGTH_SHORT);
                    toast.setGravity (Gravity.CENTER, 0, 0);
                    toast.show();
                } else {

                    prefsPlate = getSharedPreferences ("key_techinsp_v2_t1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefsPlate.edit();
                    editor.putString ("", plateEditText.getText().toString());

                    prefsPassport = getSharedPreferences ("key_techinsp_v2_t2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = prefsPassport.edit();
                    editor2.putString ("", passportEditText.getText().toString());

                    // Both values are committed before the task starts, so a search that gets past
                    // the length check persists the inputs it was made with.
                    editor.commit();
                    editor2.commit();

                    InspectionFetchTask inspectionFetchTask = new InspectionFetchTask();
                    inspectionFetchTask.execute();
                }
            }
        });

        clearButton.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing empties both fields and then writes those empty values back, so the
                // next launch also starts blank.
                plateEditText.setText ("");
                passportEditText.setText ("");

                prefsPlate = getSharedPreferences ("key_techinsp_v2_t1", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsPlate.edit();
                editor.putString ("", plateEditText.getText().toString());

                prefsPassport = getSharedPreferences ("key_techinsp_v2_t2", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefsPassport.edit();
                editor2.putString ("", passportEditText.getText().toString());

                editor.commit();
                editor2.commit();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only the plate is required for a history entry; the passport may be empty, and
                // adding the same pair again stores a second entry.
                if (plateEditText.length() < 1) {
                    Toast toast = Toast.makeText(Tech_Inspection_main.this, getResources().getString(R.string.cla_toast_fieldcorrect), Toast.LENGTH_SHORT);
                    toast.setGravity (Gravity.CENTER, 0, 0);
                    toast.show();
                } else {

                    currentEntry = new HashMap<String, Object>();
                    currentEntry.put ("GRNZ", plateEditText.getText().toString());
                    currentEntry.put ("PASP", passportEditText.getText().toString());
                    historyList.add (currentEntry);

                    // After appending, the list is redrawn, and the whole list is serialized to
                    // JSON and committed, replacing the saved copy under the same key.
                    historyAdapter.notifyDataSetChanged();
                    historyEditor = prefsHistory.edit();
                    String json = new Gson().toJson (historyList);
                    historyEditor.putString ("key_techinsp_v2", json);
                    historyEditor.commit();
                }
            }
        });
    }

    /**
     * Performs one search: onPreExecute shows a blocking progress dialog, doInBackground makes the
     * HTTPS request off the UI thread, and onPostExecute closes the dialog and picks the outcome.
     * A new instance is made for each click because an AsyncTask can execute only once.
     */
    public class InspectionFetchTask extends AsyncTask<Void, Void, Void> {

        public String sGosNomer = "";
        public String sTehPasp = "";
        public String urlString;
        public HttpsURLConnection connection = null;
        /**
         * Stays 0 when the request throws before any response arrives, and onPostExecute treats
         * that like any other non-200 code.
         */
        public int responseCode = 0;
        public AlertDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            //Анимация загрузки
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            // Progress view built in code: a spinning indicator followed by the search message,
            // both centered in a padded horizontal row.
            LinearLayout llProgress = new LinearLayout (Tech_Inspection_main.this);
            llProgress.setOrientation (LinearLayout.HORIZONTAL);
            llProgress.setPadding (30, 30, 30, 30);
            llProgress.setGravity (Gravity.LEFT);
            llProgress.setLayoutParams (params);

            ProgressBar progressBar = new ProgressBar (Tech_Inspection_main.this);
            progressBar.setIndeterminate (true);
            progressBar.setPadding (20, 0, 30, 0);
            progressBar.setLayoutParams (params);

            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llParam.gravity = Gravity.CENTER;

            TextView tvText = new TextView (Tech_Inspection_main.this);
            tvText.setText (getResources().getString (R.string.cla_msg_search));
            tvText.setTextColor (Color.parseColor ("#000000"));
            tvText.setTextSize (14);
            tvText.setLayoutParams (llParam);

            llProgress.addView(progressBar);
            llProgress.addView(tvText);

            AlertDialog.Builder builder = new AlertDialog.Builder (Tech_Inspection_main.this);
            // Not cancelable, so the dialog stays up until onPostExecute cancels it, and the
            // screen behind it cannot be tapped meanwhile.
            builder.setCancelable(false);
            builder.setView(llProgress);
            progressDialog = builder.create();
            progressDialog.show ();
        }

        @Override
        public Void doInBackground(Void... params) {

            sGosNomer = plateEditText.getText().toString();
            sTehPasp = passportEditText.getText().toString();

            try {
                String baseUrl = (getResources().getString(R.string.cla_req_to_eisto));
                // sGosNomer and sTehPasp are overwritten with complete query parameters (prefix
                // plus encoded value), so after these lines they no longer hold the raw inputs.
                sGosNomer = getResources().getString (R.string.cla_req_to_urlparam1) + URLEncoder.encode (sGosNomer, "UTF-8");
                sTehPasp = getResources().getString (R.string.cla_req_to_urlparam2) + URLEncoder.encode (sTehPasp, "UTF-8");
                // The passport parameter comes before the plate parameter, joined by '&'. Each
                // value is URL-encoded after its resource prefix.
                urlString = sTehPasp + "&" + sGosNomer;
                URL url = new URL(baseUrl + urlString);
                connection = (HttpsURLConnection) url.openConnection();

                System.out.println("******************* = " + connection.getURL());

                connection.setRequestMethod("GET");
                connection.setUseCaches(false);
                // Connect and read each time out after 30 seconds (30 * 1000 ms). A timeout while
                // reading the body leaves responseCode at 200 but inspectionData null, which still
                // leads to the no-data dialog.
                connection.setConnectTimeout (30 * 1000);
                connection.setReadTimeout (30 * 1000);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36 OPR/62.0.3331.99");
                connection.connect();

                responseCode = connection.getResponseCode();

                // Only a 200 reply is read; any other code leaves responseBuffer and
                // inspectionData as they were.
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    //Считывание ответа
                    responseBuffer = new StringBuilder();
                    BufferedReader br = new BufferedReader( new InputStreamReader(connection.getInputStream(), "utf-8"));

                    String line = null;
                    // readLine strips line endings, so a newline is appended after each line to
                    // rebuild the text.
                    while ((line = br.readLine()) != null) {
                        responseBuffer.append (line);
                        responseBuffer.append ("\n");
                    }
                    System.out.println ("**************" + responseBuffer);

                    Gson gson = new Gson();
                    // For an empty body Gson returns null and the next line throws; malformed JSON
                    // throws here. In both cases the exception lands in the catch with
                    // inspectionData still null.
                    inspectionData = gson.fromJson(responseBuffer.toString(), Tech_Inspection_GetSet_fromJson.class);

                    System.out.println ("*****************" + inspectionData.getModelName());
                }
            } catch (Exception e) { e.printStackTrace();
            } finally {
                connection.disconnect();
            }
            return null;
        }

        @Override
        public void onPostExecute (Void result) {
            super.onPostExecute (result);

            progressDialog.cancel();

            System.out.println ("responseCode = " + responseCode);

            try {
                // A 200 reply that could not be parsed, or was empty, leaves inspectionData null.
                if (responseCode != HttpsURLConnection.HTTP_OK || inspectionData == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder (Tech_Inspection_main.this);
                    builder.setMessage(getResources().getString(R.string.cla_resp_msg_notdata));
                    builder.setCancelable(false);
                    OkDialogClickListener dListener = new OkDialogClickListener (this);
                    builder.setPositiveButton("\u041e\u041a", dListener);
                    builder.create().show();
                }
            } catch (Exception e) {
                AlertDialog.Builder builder = new AlertDialog.Builder (Tech_Inspection_main.this);
                builder.setMessage(getResources().getString(R.string.cla_resp_errorserver));
                builder.setCancelable(false);
                ErrorDialogClickListener dListener = new ErrorDialogClickListener (this);
                builder.setPositiveButton("\u041e\u041a", dListener);
                builder.create().show();
            }

            try {
                // Not-found path, taken on a 200 reply whose Error is non-null. equals(null) is
                // false for any String, so the negated test is true whenever getError returns a
                // value. A null Error or a null inspectionData throws, and the empty catch skips
                // the branch; the single & evaluates both sides.
                if (responseCode == HttpsURLConnection.HTTP_OK & !inspectionData.getError().equals (null)) {

                    Intent intent = new Intent(Tech_Inspection_main.this, Tech_Inspection_result.class);

                    Bundle bundle = new Bundle(); //подготавливаем контейнер для передачи в активити Tech_Inspection_result
                    // On this path the result screen gets only the marker and the raw reply, and
                    // it decodes the error text itself.
                    bundle.putString ("techinsp_result", "notfound"); //передаем строку в контейнер

                    String sBundle = responseBuffer.toString();
                    bundle.putString ("result", sBundle); //передаем строку-файл в контейнер

                    intent.putExtras(bundle);
                    startActivity(intent);

                    if (interstitialAd != null) {
                        interstitialAd.show (Tech_Inspection_main.this);
                    } else {
                        Log.d ("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            } catch (Exception e) {}

            try {
                // Found path, the same test applied to ModelName. It is checked independently of
                // the block above, so each block whose field is non-null starts its own result
                // screen.
                if (responseCode == HttpsURLConnection.HTTP_OK & !inspectionData.getModelName().equals (null)) {

                    System.out.println ("yes***************** ===========exp" + inspectionData.getExpirationDate());

                    Intent intent = new Intent(Tech_Inspection_main.this, Tech_Inspection_result.class);

                    Bundle bundle = new Bundle(); //подготавливаем контейнер для передачи в активити Tech_Inspection_result
                    bundle.putString ("techinsp_result", "found"); //передаем строку в контейнер

                    String sBundle = responseBuffer.toString();
                    bundle.putString ("result", sBundle); //передаем строку-файл в контейнер

                    // Unlike the not-found path, this one also passes the typed plate and passport
                    // so the result screen can show them in its header.
                    bundle.putString ("sGosNomer", plateEditText.getText().toString()); //передаем Гос.номер в контейнер
                    bundle.putString ("sTehPasp", passportEditText.getText().toString()); //передаем № техпаспорта в контейнер
                    intent.putExtras(bundle);
                    startActivity(intent);

                    if (interstitialAd != null) {
                        interstitialAd.show (Tech_Inspection_main.this);
                    } else {
                        Log.d ("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }
            } catch (Exception e) {}

            // Clearing the field makes the next search start from null, so a failed request cannot
            // reuse this reply in the checks above.
            inspectionData = null;
        }
    }

    /**
     * The home arrow enabled in onCreate closes this screen; the superclass handler still runs for
     * every item, home included.
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            case (android.R.id.home):
                finish();
        }

        return super.onOptionsItemSelected (item);
    }
    /**
     * Extends the history rows with a delete button and with tapping a row to copy its values back
     * into the two inputs.
     */
    public class InspectionListAdapter extends SimpleAdapter {
        public InspectionListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            final ImageButton imgDel = view.findViewById(R.id.imageButtonDel);

            final TextView textViewGrnz = view.findViewById (R.id.textViewItem);
            final TextView textViewPasp = view.findViewById (R.id.textViewItem2);

            // position is captured when the row is bound; the entry at that index is removed, and
            // the saved JSON is rewritten the same way the add button does it.
            imgDel.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    historyList.remove (position);
                    historyAdapter.notifyDataSetChanged();
                    historyEditor = prefsHistory.edit();
                    String json = new Gson().toJson (historyList);
                    historyEditor.putString ("key_techinsp_v2", json);
                    historyEditor.commit();
                }
            });

            // Reads the row's displayed texts rather than historyList, so it copies exactly what
            // the row shows.
            view.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    plateEditText.setText (textViewGrnz.getText().toString());
                    plateEditText.setSelection (plateEditText.getText().length());

                    passportEditText.setText (textViewPasp.getText().toString());
                    passportEditText.setSelection (passportEditText.getText().length());
                }
            });

            return view;
        }
    }
}

/*
 * Takes an IIN/BIN, checks only its length, then runs an AsyncTask in three stages. On the main
 * thread it shows a non-cancellable progress dialog. In the background it sends an HTTPS GET with
 * the encoded number appended to a URL from string resources. Back on the main thread it either
 * starts P104_TravelBan_Result with the reply body or shows a "no data" dialog. The task's fields
 * carry state between the stages: iin is captured on the click, responseCode and response are
 * written in the background, and progressDialog is created before the request and cancelled after
 * it.
 */
package com.brisatia.penalty.arrears.r4_travel_ban;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brisatia.penalty.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Search screen: looks up travel bans by IIN/BIN and opens P104_TravelBan_Result with the server
 * reply when the reply code is 200.
 */
public class P104_TravelBan extends AppCompatActivity {

    public EditText iinInput;
    public Button searchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_travel_ban);

        // Метод отображения Action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0); // Убрать тень от Action bar

        iinInput = findViewById(R.id.editText);
        searchButton = findViewById(R.id.button);

        // Поиск
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ИИН/БИН состоит из 12 символов
                if (iinInput.length() < 12) {
                    Toast toast = Toast.makeText(P104_TravelBan.this, getResources().getString(R.string.cla_toast_fieldcorrect), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // A new task is built on each click because an AsyncTask instance can be
                    // executed only once.
                    new TravelBanSearchTask().execute();
                }
            }
        });
    }

    // Асинхронный запрос: окно загрузки, GET по ИИН/БИН, переход к результату или окно с ошибкой
    public class TravelBanSearchTask extends AsyncTask<Void, Void, Void> {
        /**
         * The field initializer runs in the constructor, on the main thread during the click, so
         * the background step uses the text as it was then and never reads the EditText.
         */
        public String iin = iinInput.getText().toString();
        /**
         * Stays 0 unless the server answered; any value other than 200 shows the "no data" dialog.
         */
        public int responseCode = 0;
        /**
         * Stays null unless the reply code was 200; onPostExecute reads it only on that branch.
         */
        public StringBuilder response;
        public AlertDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // One params object is shared by the layout, the spinner and the label, centring each
            // of them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            LinearLayout layout = new LinearLayout(P104_TravelBan.this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setPadding(30, 30, 30, 30);
            layout.setGravity(Gravity.LEFT);
            layout.setLayoutParams(params);

            ProgressBar progressBar = new ProgressBar(P104_TravelBan.this);
            progressBar.setIndeterminate(true);
            progressBar.setPadding(20, 0, 30, 0);
            progressBar.setLayoutParams(params);

            TextView textView = new TextView(P104_TravelBan.this);
            textView.setText(getResources().getString(R.string.cla_msg_search));
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(14.0F);
            textView.setLayoutParams(params);

            layout.addView(progressBar);
            layout.addView(textView);

            // не даем отменить окно загрузки
            AlertDialog.Builder builder = new AlertDialog.Builder(P104_TravelBan.this);
            builder.setCancelable(false);
            builder.setView(layout);
            progressDialog = builder.create();
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            HttpsURLConnection connection = null;
            try {
                // Сертификат сервера проверяет TravelBanTrustManager
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered, and the null random
                // source makes SSLContext use its default.
                sslContext.init(null, new TrustManager[]{new TravelBanTrustManager(this)}, null);

                // URL-encoding keeps spaces or symbols in the input from changing the query; for
                // example, "900101 300123" passes the length check and is sent as 900101+300123.
                URL url = new URL(getResources().getString(R.string.cla_req_travel_ban) + URLEncoder.encode(iin, "UTF-8"));
                connection = (HttpsURLConnection) url.openConnection();
                connection.setSSLSocketFactory(sslContext.getSocketFactory());
                connection.setRequestMethod(getResources().getString(R.string.cla_reqmetget));
                connection.setUseCaches(false);
                // Each timeout is 30 s, so a silent server ends the task after about a minute at
                // most (connect plus read), and the user then gets the no-data dialog.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);

                // getResponseCode sends the request and waits for the status line; if it throws,
                // responseCode keeps its 0.
                responseCode = connection.getResponseCode();
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    response = new StringBuilder();
                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                    String line;
                    // readLine drops line breaks, so a multi-line body reaches the result screen
                    // joined into one line.
                    while ((line = in.readLine()) != null) {
                        response.append(line);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    // Runs on success and failure alike, so the connection is released either way.
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // закрываем окно загрузки
            progressDialog.cancel();

            // onPostExecute runs on the main thread after doInBackground has returned, so both
            // responseCode and response are final here.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                Intent intent = new Intent(P104_TravelBan.this, P104_TravelBan_Result.class);
                // P104_TravelBan_Result reads the reply under this same resource value.
                intent.putExtra(getResources().getString(R.string.cla_variable_resp), response.toString());
                startActivity(intent);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(P104_TravelBan.this);
                builder.setMessage(getResources().getString(R.string.cla_resp_msg_notdata));
                builder.setCancelable(false);
                // setCancelable(false) stops Back and outside taps from dismissing the dialog,
                // leaving the OK button as the only way out.
                builder.setPositiveButton("ОК", new TravelBanCancelListener(this));
                builder.create().show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow closes this screen.
            finish();
        }
        // super still runs for every item, including home after finish().
        return super.onOptionsItemSelected(item);
    }
}

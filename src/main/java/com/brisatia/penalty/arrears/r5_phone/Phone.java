/*
 * Lets the user type a phone number, keep a list of saved numbers, and look a number up over HTTPS
 * before opening Phone_Result with the reply. The last typed text and the saved list live in
 * SharedPreferences, the list as Gson JSON, and PhoneListAdapter shows that same list object, so
 * each add or delete changes savedPhones, notifies the adapter and rewrites the JSON. A search
 * runs RequestPhone, whose onPreExecute shows the shared progressDialog; if no status code came
 * back it starts RequestPhoneAgain, which reuses that still-open dialog and closes it. Both tasks
 * fill the activity's responseBody field on the background thread, and onPostExecute reads it on
 * the UI thread.
 */
package com.brisatia.penalty.arrears.r5_phone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class Phone extends AppCompatActivity {

    /**
     * Holds the number being searched; its text is length-checked, stored in inputPrefs, copied
     * into each request task when the task is constructed and passed as "data" to the result
     * screen.
     */
    public EditText phoneInput;
    public Button searchButton;
    public Button saveButton;
    public Button clearButton;
    public Button selectCodeButton;

    /**
     * Activity-private preferences holding only the last typed text; rewritten on each valid
     * search and on clear, read back once in onCreate.
     */
    public SharedPreferences inputPrefs;

    /**
     * The "key_phone" file keeps the whole saved list as one JSON string under the same key,
     * rewritten in full after every add or delete.
     */
    public SharedPreferences phonePrefs;
    public SharedPreferences.Editor phoneEditor;

    /**
     * Created and shown by RequestPhone.onPreExecute and cancelled by whichever task ends the
     * search; RequestPhoneAgain makes no dialog of its own, so it relies on this one still being
     * open.
     */
    public AlertDialog progressDialog;
    /**
     * Replaced in doInBackground of either task only when the status is 200, then read in
     * onPostExecute; a non-200 reply leaves the previous contents in place.
     */
    public StringBuilder responseBody;
    /**
     * Scratch map for the entry being added; a new map is made on each save so every list item is
     * its own object.
     */
    public Map<String, Object> phoneEntry;
    /**
     * The single list that is both stored as JSON and shown by the adapter; each item maps "Phone"
     * to the saved text.
     */
    public ArrayList<Map<String, Object>> savedPhones;

    public PhoneListAdapter adapter;

    /**
     * Stays null until the load callback fires; both tasks check for null before showing it.
     */
    public InterstitialAd interstitialAd;      // Реклама на переходе

    /**
     * Sets up ads, the action bar, the restored input text, the saved list and four button
     * handlers; nothing is sent until the search button is pressed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_phone);

        // Настройки для статической рекламы
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Прочие настройки для статической рекламы
        MobileAds.setAppMuted(true);
        // Инициализация ad запроса
        AdRequest.Builder builder = new AdRequest.Builder();
        // Создаем ad запрос
        AdRequest adRequest = builder.build();
        // Загружаем ad запрос на баннер, вызвав метод loadAd.
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);

        // The interstitial loads asynchronously with the same request object as the banner; only
        // onAdLoaded is handled, so if loading fails the field stays null and no ad is shown
        // later.
        InterstitialAd.load(this, getResources().getString(R.string.ads_link_page_105), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });

        // Включаем кнопку возврата в AppBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0f);

        searchButton = findViewById(R.id.button);
        saveButton = findViewById(R.id.button2);
        clearButton = findViewById(R.id.button3);
        selectCodeButton = findViewById(R.id.button_SelectCode);

        phoneInput = findViewById(R.id.editText);
        // Получаем сохраненную строку и сразу вставляем
        inputPrefs = getPreferences(MODE_PRIVATE);
        // Reads back the text the search and clear handlers store under this same key; when
        // nothing was stored, the empty default leaves the field blank.
        String savedText = inputPrefs.getString("", "");
        phoneInput.setText(savedText);
        // поместить курсор в конец строки
        phoneInput.setSelection(phoneInput.getText().length());

        // Загружаем сохраненные номера
        phonePrefs = getSharedPreferences("key_phone", MODE_PRIVATE);
        // Reads the whole list back as JSON; with no stored value json is null, Gson returns null,
        // and the branch below starts an empty list.
        String json = phonePrefs.getString("key_phone", null);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds an ArrayList of
        // maps rather than an untyped structure.
        Type type = new TypeToken<ArrayList<Map<String, Object>>>() {
        }.getType();
        savedPhones = gson.fromJson(json, type);
        // The adapter built below is handed this same list object, so later add and remove calls
        // on savedPhones appear once notifyDataSetChanged is called.
        if (savedPhones == null) {
            savedPhones = new ArrayList<>();
            phoneEntry = new HashMap<>();
        }

        // Массив имен атрибутов, из которых будут читаться данные
        String[] from = {"Phone"};

        // Массив ID TextView, в которые будут вставлять данные
        int[] to = {R.id.textViewItem};

        // Получаем доступ к listView
        ListView listView = (ListView) findViewById(R.id.listView);

        // создаем адаптер
        adapter = new PhoneListAdapter(
                this,
                savedPhones,
                R.layout.listitem_for_save_iin_or_numberphone,
                from,
                to
        );
        // устанавливаем для списка адаптер
        listView.setAdapter(adapter);

        // По нажатию на кнопку поиска происходит отправка запроса
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // length() counts the characters in the field; anything under 10, for example a
                // 9-character entry, only shows a centred toast and sends nothing.
                if (phoneInput.length() < 10) {
                    Toast toast = Toast.makeText(Phone.this, getResources().getString(R.string.cla_toast_fieldcorrect), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Сохранить строку в память при каждом нажатии кнопки
                    inputPrefs = getPreferences(MODE_PRIVATE);
                    SharedPreferences.Editor editor = inputPrefs.edit();
                    editor.putString("", phoneInput.getText().toString());
                    // commit writes synchronously, so the text is stored before the request starts
                    // and is there on the next launch even if the screen closes mid-search.
                    editor.commit();

                    // A new task object is needed per search because an AsyncTask can run only
                    // once; its field initialiser copies the current field text into phoneNumber.
                    RequestPhone requestPhone = new RequestPhone();
                    requestPhone.execute();
                }
            }
        });

        // Кнопка очистить поле
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing also overwrites the stored text, so the next launch starts blank.
                phoneInput.setText("");
                // Сохранить строку в память при каждом нажатии кнопки
                inputPrefs = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = inputPrefs.edit();
                editor.putString("", phoneInput.getText().toString());
                editor.commit();
            }
        });


        // Кнопка Сохранить
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 10-character minimum as search; no duplicate check is made, so saving one
                // number twice adds two rows.
                if (phoneInput.length() < 10) {
                    Toast toast = Toast.makeText(Phone.this, getResources().getString(R.string.cla_toast_fieldcorrect), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Заполняем Map
                    phoneEntry = new HashMap<String, Object>();
                    phoneEntry.put("Phone", phoneInput.getText().toString());
                    // Appending to the shared list feeds both the adapter refresh below and the
                    // JSON written next.
                    savedPhones.add(phoneEntry);
                    // Сообщаем списку адаптеру изменение
                    adapter.notifyDataSetChanged();
                    // Сохраняем в SP
                    phoneEditor = phonePrefs.edit();
                    Gson g = new Gson();
                    // The full list is serialised each time, so the stored JSON mirrors
                    // savedPhones after the add.
                    String jsonString = g.toJson(savedPhones);
                    phoneEditor.putString("key_phone", jsonString);
                    phoneEditor.commit();
                }
            }
        });

        // По нажатию на кнопку выбора кода открывается список
        selectCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Список телефонных кодов
                final String[] codePhone = getResources().getStringArray(R.array.codePhone);

                // Выбор пунктов из списка
                AlertDialog.Builder dialogNew = new AlertDialog.Builder(Phone.this);
                // The dialog lists the codePhone array; the tapped index picks a string resource
                // in the switch below, so the array order and these cases must stay aligned, and
                // an index with no case leaves the field empty after the clear.
                dialogNew.setItems(codePhone, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        // Clearing first makes the chosen code replace, rather than extend, what
                        // was typed.
                        phoneInput.setText(""); // очищаем поле
                        switch (item) {
                            case 0:
                                phoneInput.setText(getResources().getString(R.string.ph_7172));
                                break;
                            case 1:
                                phoneInput.setText(getResources().getString(R.string.ph_7272));
                                break;
                            case 2:
                                phoneInput.setText(getResources().getString(R.string.ph_7252));
                                break;
                            case 3:
                                phoneInput.setText(getResources().getString(R.string.ph_7162));
                                break;
                            case 4:
                                phoneInput.setText(getResources().getString(R.string.ph_7132));
                                break;
                            case 5:
                                phoneInput.setText(getResources().getString(R.string.ph_7282));
                                break;
                            case 6:
                                phoneInput.setText(getResources().getString(R.string.ph_7122));
                                break;
                            case 7:
                                phoneInput.setText(getResources().getString(R.string.ph_7232));
                                break;
                            case 8:
                                phoneInput.setText(getResources().getString(R.string.ph_7262));
                                break;
                            case 9:
                                phoneInput.setText(getResources().getString(R.string.ph_7112));
                                break;
                            case 10:
                                phoneInput.setText(getResources().getString(R.string.ph_7212));
                                break;
                            case 11:
                                phoneInput.setText(getResources().getString(R.string.ph_7142));
                                break;
                            case 12:
                                phoneInput.setText(getResources().getString(R.string.ph_7242));
                                break;
                            case 13:
                                phoneInput.setText(getResources().getString(R.string.ph_7292));
                                break;
                            case 14:
                                phoneInput.setText(getResources().getString(R.string.ph_7182));
                                break;
                            case 15:
                                phoneInput.setText(getResources().getString(R.string.ph_7152));
                                break;
                            case 16:
                                phoneInput.setText(getResources().getString(R.string.ph_7252));
                                break;
                        }
                        // поместить курсор в конец строки
                        phoneInput.setSelection(phoneInput.getText().length());
                    }
                });
                AlertDialog alertD = dialogNew.create();
                // Показываем список
                alertD.show();
            }
        });
    }


    // Класс адаптера для заполнения listView'а по условиям
    public class PhoneListAdapter extends SimpleAdapter {
        /**
         * Extends SimpleAdapter, which binds each item's "Phone" value to textViewItem, and adds
         * per-row handlers for deleting a number and copying it into the input field.
         */
        public PhoneListAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
                                String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        // создаем для списка доп. обработчики для кнопок и TextView
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // получаем заполненную строку листView
            View row = super.getView(position, convertView, parent);
            // находим кнопку удаления на строке
            ImageButton btnDel = (ImageButton) row.findViewById(R.id.imageButtonDel);
            // находим TextView на строке, в нем номер телефона
            TextView txtVwPhone = (TextView) row.findViewById(R.id.textViewItem);

            // присваиваем кнопке удаления обработчик
            btnDel.setOnClickListener(new View.OnClickListener() {
                // Rows are recycled through convertView, so getView sets fresh listeners on every
                // call and this one captures the position of the current call; a tap removes that
                // entry, refreshes the list and rewrites the stored JSON the same way the save
                // button does.
                @Override
                public void onClick(View v) {
                    // удаляем строку
                    savedPhones.remove(position);
                    // обновляем список
                    adapter.notifyDataSetChanged();
                    // сохраняем в SP
                    phoneEditor = phonePrefs.edit();
                    Gson g = new Gson();
                    String jsonString = g.toJson(savedPhones);
                    phoneEditor.putString("key_phone", jsonString);
                    phoneEditor.commit();
                }
            });

            // обработчик на строку
            row.setOnClickListener(new View.OnClickListener() {
                // Copies the row's displayed text, which SimpleAdapter took from the "Phone"
                // value, into phoneInput without starting a search.
                @Override
                public void onClick(View v) {
                    // в поле ввода вставляем номер телефона из выбранной cтроки
                    phoneInput.setText(txtVwPhone.getText().toString());
                }
            });
            return row;
        }
    }

    // Стартовая позиция, назначает время и условие запроса, обрабатывает запрос
    // Тут обрабатываем ответ или выводим модальное окно с ошибкой и кнопкой закрыть
    public class RequestPhone extends AsyncTask<Void, Void, Void> {
        /**
         * Stays 0 unless getResponseCode returns; onPostExecute treats 0 as no answer and retries
         * once.
         */
        public int intCode;
        // Получаем введенное значение
        public String phoneNumber = phoneInput.getText().toString();
        /**
         * Kept as a field so the finally block can still disconnect it when an exception skips the
         * normal disconnect.
         */
        public HttpsURLConnection connection = null;

        /**
         * Runs on the UI thread after doInBackground and has three outcomes: 0 starts
         * RequestPhoneAgain and leaves the progress dialog open for it; 200 closes the dialog and
         * opens Phone_Result; any other code, for example 404 or -1, closes the dialog and shows a
         * non-cancelable error dialog.
         */
        @SuppressLint("WrongThread")
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                System.out.println(">>>>>>>>>>> Код ответа сервера на 1-ю попытку запроса. Внутренний класс RequestPhone, onPostExecute, intCode = " + intCode);

                if (intCode == 0) {
                    // если 1-я попытка запроса не удалась, то запускаем 2-ю
                    RequestPhoneAgain requestPhoneAgain = new RequestPhoneAgain();
                    // progressDialog is not cancelled on this path because RequestPhoneAgain shows
                    // no dialog of its own and cancels this one when it finishes.
                    requestPhoneAgain.execute();

                    // Если ответ сервера OK, "200"
                } else if (intCode == HttpsURLConnection.HTTP_OK) {
                    progressDialog.cancel();
                    try {
                        Intent iPagePhoneResult = new Intent(Phone.this, Phone_Result.class);
                        Bundle b = new Bundle();

                        // The body, a fixed "ok" status and the field text are the three extras
                        // the result screen receives.
                        b.putString("response", responseBody.toString());
                        b.putString("status", "ok");
                        b.putString("data", phoneInput.getText().toString());

                        iPagePhoneResult.putExtras(b);
                        startActivity(iPagePhoneResult);

                        // Показываем рекламу на переходе на активити
                        if (interstitialAd != null) {
                            // Shown after startActivity, so the ad appears over the move to the
                            // result screen.
                            interstitialAd.show(Phone.this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        progressDialog.cancel();
                        // Если номер не существует, возвращаем модальное окно с ошибкой
                        AlertDialog.Builder dialogPhoneNotFind = new AlertDialog.Builder(Phone.this);
                        // The message says the number either does not exist or the service is
                        // temporarily unavailable; with setCancelable(false) only the OK button
                        // closes it.
                        dialogPhoneNotFind.setMessage("Номер либо не существует, либо сервис временно не доступен");
                        dialogPhoneNotFind.setCancelable(false);
                        AlertDialog.Builder dialogPhoneNotFindOk = dialogPhoneNotFind.setPositiveButton("ОК", new PhoneCancelListener(this));
                        AlertDialog alert = dialogPhoneNotFindOk.create();
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println(">>>>>>>>>>>>>>>>> 2-2");
                    }
                }
            } catch (Exception e) {
                // Catches exceptions the inner blocks do not, such as one from
                // progressDialog.cancel in the 200 branch, and shows the same error message.
                e.printStackTrace();
                System.out.println(">>>>>>>>>>>>>>>>> 3");
                // Если номер не существует, возвращаем модальное окно с ошибкой
                AlertDialog.Builder dialogPhoneNotFind = new AlertDialog.Builder(Phone.this);
                dialogPhoneNotFind.setMessage("Номер либо не существует, либо сервис временно не доступен");
                dialogPhoneNotFind.setCancelable(false);
                AlertDialog.Builder dialogPhoneNotFindOk = dialogPhoneNotFind.setPositiveButton("ОК", new PhoneCancelPromptListener(this));
                AlertDialog alert = dialogPhoneNotFindOk.create();
                alert.show();
            }
        }

        /**
         * Runs off the UI thread: builds the URL from a string resource plus the encoded number,
         * sends the request and, on 200, reads the whole body into responseBody. Any exception is
         * printed and swallowed, leaving intCode at whatever it had reached.
         */
        @Override
        public Void doInBackground(Void... voids) {
            try {

                System.out.println(">>>>>>>>>>> Формирование 1-й попытки запроса. Внутренний класс RequestPhone, doInBackground");

                // Формируем запрос
                String requestUrl = getResources().getString(R.string.cla_req_tel_num) + URLEncoder.encode(phoneNumber, "UTF-8");

                // The number was URL-encoded above, for example "+7 701" becomes "%2B7+701", so
                // its characters cannot break the query string.
                URL url = new URL(requestUrl);
                connection = (HttpsURLConnection) url.openConnection();
                // The HTTP method name comes from a string resource rather than a literal.
                connection.setRequestMethod(getResources().getString(R.string.cla_reqmetget));
                connection.setUseCaches(false);
                // Allows 15 s to connect and 15 s per blocking read; a timeout throws, and if that
                // happens before the status arrives intCode stays 0 and the retry path follows.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                // Sends a desktop browser User-Agent string in place of the platform default.
                connection.setRequestProperty("User-Agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36 OPR/62.0.3331.99");
                // Only gzip is asked for, as the reply is unpacked below.
                connection.setRequestProperty("Accept-Encoding", "gzip");

                // getResponseCode below sends the request if needed and blocks until the status
                // line arrives.
                connection.connect();
                System.out.println("________ = = = " + requestUrl);

                // Статус ответа
                intCode = connection.getResponseCode();

                // В случае положительного статуса response, считываем данные в responseBody
                if (intCode == HttpsURLConnection.HTTP_OK) {
                    responseBody = new StringBuilder();
                    // The stream is wrapped in GZIPInputStream only when the server labels the
                    // reply gzip; otherwise the raw stream is read as is.
                    InputStream body = "gzip".equals(connection.getContentEncoding()) ? new GZIPInputStream(connection.getInputStream()) : connection.getInputStream();
                    BufferedReader response = new BufferedReader(new InputStreamReader(body, "utf-8"));
                    String line;
                    while ((line = response.readLine()) != null) {
                        // readLine drops line endings, so each line gets '\n' back; a non-empty
                        // body therefore ends with a newline, for example "{}" becomes "{}\n".
                        responseBody.append(line).append('\n');
                    }
                    System.out.println("************** = " + responseBody.toString());
                }

                connection.disconnect();
                // Nulling after the normal disconnect tells the finally block there is nothing
                // left to close.
                connection = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // After a failed request the connection is still open here; this closes it.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // The result travels through the intCode and responseBody fields, so the task returns
            // nothing.
            return null;
        }

        /**
         * Runs on the UI thread before the request and builds the dialog in code: a horizontal
         * layout with an indeterminate spinner and a "Поиск..." (searching) label, stored in
         * progressDialog so onPostExecute of either task can close it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Настройка и вывод модального окна с прогресс баром "идет поиск"
            LinearLayout linear = new LinearLayout(Phone.this);
            linear.setOrientation(LinearLayout.HORIZONTAL);
            linear.setPadding(30, 30, 30, 30);
            linear.setGravity(Gravity.LEFT);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER;
            linear.setLayoutParams(param);
            ProgressBar progressBar = new ProgressBar(Phone.this);
            progressBar.setIndeterminate(true);
            progressBar.setPadding(20, 0, 30, 0);
            progressBar.setLayoutParams(param);
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param2.gravity = Gravity.CENTER;
            TextView textView = new TextView(Phone.this);
            textView.setText("Поиск...");
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(14);
            textView.setLayoutParams(param2);

            linear.addView(progressBar);
            linear.addView(textView);

            AlertDialog.Builder builder = new AlertDialog.Builder(Phone.this);
            // Non-cancelable so back presses or outside taps cannot close it while the request is
            // running.
            builder.setCancelable(false);
            builder.setView(linear);
            progressDialog = builder.create();
            progressDialog.show();
        }
    }


    // Тут начинаем вторую попытку, если первая не удалась. Если и вторая не удалась, выводим сообщение об ошибке
    public class RequestPhoneAgain extends AsyncTask<Void, Void, Void> {
        /**
         * Second and final attempt: sends the same request as RequestPhone, but its onPostExecute
         * closes progressDialog on every outcome and reports any non-200 result, including 0, with
         * the error dialog instead of retrying.
         */
        public int intCode;
        // Получаем введенное значение
        public String phoneNumber = phoneInput.getText().toString();
        public HttpsURLConnection connection = null;

        @SuppressLint("WrongThread")
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Cancelled before the status check, since this task ends the search whatever the
            // result.
            progressDialog.cancel();

            try {
                System.out.println(">>>>>>>>>>> Код ответа сервера на 2-ю попытку запроса. Внутренний класс RequestPhone_again, onPostExecute, intCode = " + intCode);

                // Если ответ сервера OK, "200"
                if (intCode == HttpsURLConnection.HTTP_OK) {
                    try {
                        Intent iPagePhoneResult = new Intent(Phone.this, Phone_Result.class);
                        Bundle b = new Bundle();

                        b.putString("response", responseBody.toString());
                        b.putString("status", "ok");
                        b.putString("data", phoneInput.getText().toString());

                        iPagePhoneResult.putExtras(b);
                        startActivity(iPagePhoneResult);

                        // Показываем рекламу на переходе на активити
                        if (interstitialAd != null) {
                            interstitialAd.show(Phone.this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any status other than 200 ends here, including 0 when the connection failed,
                    // for example on a timeout.
                    try {
                        AlertDialog.Builder dialogPhoneNotFind = new AlertDialog.Builder(Phone.this);
                        dialogPhoneNotFind.setMessage("Номер либо не существует, либо сервис временно не доступен");
                        dialogPhoneNotFind.setCancelable(false);
                        AlertDialog.Builder dialogPhoneNotFindOk = dialogPhoneNotFind.setPositiveButton("ОК", new PhoneCancelAlertListener(this));
                        AlertDialog alert = dialogPhoneNotFindOk.create();
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println(">>>>>>>>>>>>>>>>> 2-2");
                    }
                }
            } catch (Exception e) {
                // Catches exceptions that escape the inner blocks and shows the same error dialog.
                e.printStackTrace();
                System.out.println(">>>>>>>>>>>>>>>>> 3");
                // Если номер не существует, возвращаем модальное окно с ошибкой
                AlertDialog.Builder dialogPhoneNotFind = new AlertDialog.Builder(Phone.this);
                dialogPhoneNotFind.setMessage("Номер либо не существует, либо сервис временно не доступен");
                dialogPhoneNotFind.setCancelable(false);
                AlertDialog.Builder dialogPhoneNotFindOk = dialogPhoneNotFind.setPositiveButton("ОК", new PhoneCancelDismissListener(this));
                AlertDialog alert = dialogPhoneNotFindOk.create();
                alert.show();
            }
        }

        /**
         * Same steps as RequestPhone.doInBackground; phoneNumber was captured when
         * RequestPhone.onPostExecute constructed this task, from the field's text at that moment.
         */
        @Override
        public Void doInBackground(Void... voids) {
            try {

                System.out.println(">>>>>>>>>>> Формирование 2-я попытки запроса. Внутренний класс RequestPhone_again, doInBackground");

                // Формируем запрос
                String requestUrl = getResources().getString(R.string.cla_req_tel_num) + URLEncoder.encode(phoneNumber, "UTF-8");

                URL url = new URL(requestUrl);
                connection = (HttpsURLConnection) url.openConnection();
                connection.setRequestMethod(getResources().getString(R.string.cla_reqmetget));
                connection.setUseCaches(false);
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("User-Agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36 OPR/62.0.3331.99");
                // Only gzip is asked for, as the reply is unpacked below.
                connection.setRequestProperty("Accept-Encoding", "gzip");

                connection.connect();
                System.out.println("________ = = = " + requestUrl);

                // Статус ответа
                intCode = connection.getResponseCode();

                // В случае положительного статуса response, считываем данные в responseBody
                if (intCode == HttpsURLConnection.HTTP_OK) {
                    responseBody = new StringBuilder();
                    InputStream body = "gzip".equals(connection.getContentEncoding()) ? new GZIPInputStream(connection.getInputStream()) : connection.getInputStream();
                    BufferedReader response = new BufferedReader(new InputStreamReader(body, "utf-8"));
                    String line;
                    while ((line = response.readLine()) != null) {
                        responseBody.append(line).append('\n');
                    }
                    System.out.println("************** = " + responseBody.toString());
                }

                connection.disconnect();
                connection = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closes the connection when an exception skipped the normal disconnect above.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        /**
         * Shows nothing new: the dialog from RequestPhone is still open at this point.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * The action-bar home arrow enabled in onCreate closes this screen; every item is then passed
     * on to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Вернуть пользователя назад при нажатии кнопки "Назад"
        if (item.getItemId() == android.R.id.home ) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.brisatia.penalty.cars.r1_insurance;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Screen for looking up a policy by contract number. It also keeps a list of saved numbers as JSON
 * in the "key_insur" preferences.
 */
public class Insurance extends AppCompatActivity {

    public EditText number_edittext;
    public Button search_button, add_button, clear_button;

    // Номер договора, закодированный для запроса
    public String encodedNumber;

    // Кодировка
    public String encoding;

    /**
     * Filled in doInBackground from the response body and read in onPostExecute; null until a
     * response has been parsed.
     */
    public Insuranse_GetSet policy = null;

    /**
     * Response lines are joined with no separators. The text goes to Insurance_Result unchanged,
     * and that screen parses it again.
     */
    public StringBuffer response; //Стринн буфер

    // Флаг проверки договора
    public String checkContract;

    // Сохраненные номера
    public ArrayList<Map<String, Object>> items;
    /**
     * Built over items and holds that same list object. So items is changed in place, followed by
     * notifyDataSetChanged, and never reassigned.
     */
    public SavedNumberAdapter adpt;
    public Map<String, Object> item;
    /**
     * localNumberSettings keeps the last typed number in the activity's own preferences. savePrefs
     * keeps the saved list under "key_insur".
     */
    public SharedPreferences localNumberSettings,savePrefs;
    public SharedPreferences.Editor saveNumber_Editor;

    /**
     * Set only from the load callback registered in onCreate. It stays null until then, which is
     * why onPostExecute checks it.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_insur);

        // Инициализация рекламы
        MobileAds.initialize(
                Insurance.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        MobileAds.setAppMuted(true);

        // Объявление нашего объявления
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // Объявление баннера в нашем приложении
        AdView mAdView = findViewById(R.id.adView);
        // Загрузить объявление
        mAdView.loadAd(adRequest);

        // Объявления приложения
        InterstitialAd.load(
                Insurance.this,
                getResources().getString(R.string.ads_link_page_201),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdInter) {
                        interstitialAd = interstitialAdInter;
                    }
                });

        // Метод отображения Action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0); // Убрать тень от Action bar

        number_edittext = (EditText) findViewById(R.id.editText);
        search_button = (Button) findViewById(R.id.button);
        add_button = (Button) findViewById(R.id.button2);
        clear_button = (Button) findViewById(R.id.button3);

        // Последний ввод чека пользователем
        localNumberSettings = getPreferences(MODE_PRIVATE);
        // The key must be the one the search and clear buttons write, or the last input is not
        // restored.
        number_edittext.setText(localNumberSettings.getString("",""));
        int number = number_edittext.getText().length();
        // Puts the cursor after the restored text.
        number_edittext.setSelection(number);

        savePrefs = getSharedPreferences("key_insur", MODE_PRIVATE);

        // Null on first run, when nothing has been saved yet.
        String jsonSettings = savePrefs.getString("key_insur", null);
        Gson gson = new Gson();
        // The anonymous subclass keeps the full generic list type despite erasure, so the parser
        // can rebuild the list with its element type.
        Type type = new TypeToken<ArrayList<Map<String, Object>>>() {}.getType();
        items = gson.fromJson(jsonSettings, type);
        // если пусто то заполняем пустыми данными
        if (items == null) {
            items = new ArrayList<Map<String, Object>>();
            item = new HashMap<String, Object>();
        }

        // массив имен атрибутов, из которых будут читаться данные
        String[] from = {"sNum"};
        // массив ID View-компонентов, в которые будут вставлять данные
        int[] to = {R.id.textViewItem};

        // создаем адаптер
        adpt = new SavedNumberAdapter(Insurance.this, items, R.layout.listitem_for_save_iin_or_numberphone, from, to);

        // определяем список и присваиваем ему адаптер
        ListView lv = findViewById(R.id.listView);
        lv.setAdapter(adpt);

        // Поиск
        search_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String number = number_edittext.getText().toString();
                        int number_length = number.length();

                        // Only a completely empty field is rejected; spaces count as input.
                        if (number_length < 1) {
                            Toast toast =
                                    Toast.makeText(
                                            Insurance.this,
                                            getResources().getString(R.string.cla_toast_fieldcorrect)
                                            ,Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // Сохранение ввода чека пользователем
                            localNumberSettings = getPreferences(MODE_PRIVATE);
                            SharedPreferences.Editor localNumberEdit = localNumberSettings.edit();
                            String number_user = number_edittext.getText().toString();
                            localNumberEdit.putString("", number_user);
                            localNumberEdit.commit();

                            // Обработка
                            new SearchTask().execute();
                        }
                    }
                });

        // Стереть данные ввода
        clear_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The empty text is stored as well, so a cleared field stays empty on the
                        // next launch.
                        number_edittext.setText("");

                        // Сохранение ввода чека пользователем
                        localNumberSettings = getPreferences(MODE_PRIVATE);
                        SharedPreferences.Editor localNumberEdit = localNumberSettings.edit();
                        String number_user = number_edittext.getText().toString();
                        localNumberEdit.putString("", number_user);
                        localNumberEdit.commit();
                    }
                });

        // Добавить чек
        add_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // определяем, пустые ли данные пришли
                        String number = number_edittext.getText().toString();
                        int number_length = number.length();

                        if (number_length < 1) {
                            // данные не пришли. Надо бы сообщить об этом пользователю
                            Toast toast =
                                    Toast.makeText(
                                            Insurance.this,
                                            getResources().getString(R.string.cla_toast_fieldcorrect)
                                            ,Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        } else {
                            // данные пришли, заносим их в Map
                            item = new HashMap<String, Object>();
                            // "sNum" must match the from array given to the adapter, or the row
                            // shows nothing.
                            item.put("sNum", number_edittext.getText().toString());
                            // добавляем Map в коллекцию
                            items.add(item);
                            // уведомляем, что данные изменились
                            adpt.notifyDataSetChanged();

                            // определяем Sh редактор
                            saveNumber_Editor = savePrefs.edit();

                            // преобразуем данные в json-строку
                            Gson g = new Gson();
                            // The whole list is written again, replacing the previous JSON under
                            // the key onCreate reads.
                            String jsonText = g.toJson(items);
                            saveNumber_Editor.putString("key_insur", jsonText);
                            // подтверждаем изменения
                            saveNumber_Editor.commit();
                        }
                    }
                });
    }

    //Асинхронные процессы передачи и получения данных
    public class SearchTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held in a field so the finally block can disconnect it.
         */
        public HttpsURLConnection conn = null;
        /**
         * Stays 0 unless the server answers 200; onPostExecute treats any other value as "no
         * data".
         */
        public int response_code = 0;
        // Представляет модальное окно для информирования пользователя о ходе выполнения операции
        public AlertDialog progressDialog;

        /**
         * The dialog is kept in progressDialog so onPostExecute can close it.
         */
        @Override
        public void onPreExecute() {
            // Метод onPreExecute() запускается в основном потоке перед тем, как начнется обработка. Метод используется для выполнения некаких начальных настроек, в частности, для отображения экрана загрузки.
            super.onPreExecute();

            // горизонтальная разметка окна загрузки
            LinearLayout layout = new LinearLayout(Insurance.this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setPadding(30, 30, 30, 30);
            layout.setGravity(Gravity.LEFT);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            layout.setLayoutParams(params);

            // индикатор загрузки
            ProgressBar progressBar = new ProgressBar(Insurance.this);
            progressBar.setIndeterminate(true);
            progressBar.setPadding(20, 0, 30, 0);
            progressBar.setLayoutParams(params);

            // текст сообщения
            LinearLayout.LayoutParams textParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER;
            TextView textView = new TextView(Insurance.this);
            textView.setText(getResources().getString(R.string.cla_msg_search));
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(14.0F);
            textView.setLayoutParams(textParams);

            layout.addView(progressBar);
            layout.addView(textView);

            // не даем отменить окно загрузки
            AlertDialog.Builder builder = new AlertDialog.Builder(Insurance.this);
            builder.setCancelable(false);
            builder.setView(layout);
            // показываем
            progressDialog = builder.create();
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Кодировка строки
            try {
                // The Content-Type header below declares the same charset, so the two change
                // together.
                encoding = "UTF-8";
                // Кодировка номера
                encodedNumber = URLEncoder.encode(number_edittext.getText().toString(), encoding);
                // Флаг проверки договора
                checkContract = URLEncoder.encode("1", encoding);

                // For "AB 12" the body is "contractID=AB+12&checkcontract=1".
                String urlParameters = String.format("contractID=%s&checkcontract=%s", encodedNumber, checkContract);

                // Соединение пути
                String request = getResources().getString(R.string.cla_req_polis);
                // создаем новый объект URL
                URL url = new URL(request);
                // создаем новый объект URLConnection
                conn = (HttpsURLConnection) url.openConnection();
                // указываем тип запроса
                // Используя метод URLConnection.setDoOutput(true), указывается что будет идти отправка данных в соединении. Дальше создаем обект OutputStream, где в параметрах указываем URLConnection.getOutputStream(). Дальше пишем в OutputStream строку с данными, флашим данные и закрываем соединение OutputStream.
                conn.setRequestMethod(getResources().getString(R.string.cla_reqmetpost));

                // добавляем необходимые заголовки
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setRequestProperty(
                        "User-Agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36 OPR/62.0.3331.99");

                // отключаем использование кеша
                conn.setUseCaches(false);
                // устанавливаем таймаут подключения
                conn.setConnectTimeout(30000);
                // устанавливаем таймаут на получение данных
                conn.setReadTimeout(30000);
                // разрешаем отправлять данные
                conn.setDoOutput(true);

                // записываем данные в поток запроса
                DataOutputStream output_query = new DataOutputStream(conn.getOutputStream());
                // writeBytes writes only the low byte of each char. This is enough here because
                // URL encoding leaves only ASCII characters.
                output_query.writeBytes(urlParameters);

                // отсылаем запрос
                output_query.flush();
                // закрываем поток
                output_query.close();

                // проверяем код ответа
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    // Set before reading; onPostExecute still shows the "no data" dialog when
                    // parsing below throws and leaves policy null.
                    response_code = HttpURLConnection.HTTP_OK;
                    // читаем ответ
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String inputLine;
                    response = new StringBuffer();
                    // A policy from an earlier search must not stand for this reply.
                    policy = null;

                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }

                    Gson gson = new Gson();
                    // Parsed once, from the full body, which may span several lines.
                    policy = gson.fromJson(response.toString(), Insuranse_GetSet.class);
                }
            } catch (Exception e) {
                // Errors are only logged; onPostExecute decides from response_code and policy.
                e.printStackTrace();
            } finally {
                // закрываем соединение
                conn.disconnect();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // закрываем окно загрузки
            progressDialog.cancel();

            try {
                // A reply opens a result screen only with both dates or an "error" status.
                if (response_code == HttpURLConnection.HTTP_OK && policy != null
                        && (policy.getBeginDate() != null && policy.getEndDate() != null || "error".equals(policy.getStatus()))) {
                    // - Время работы
                    try {
                        // Success needs both dates.
                        boolean datesMissing =
                                policy.getBeginDate() == null
                                        || policy.getEndDate() == null;
                        if (datesMissing == false) {

                            Intent intent_insur_result = new Intent(Insurance.this, Insurance_Result.class);
                            Bundle b = new Bundle();
                            // The raw text is passed on, and "status" picks the branch in
                            // Insurance_Result.
                            b.putString("response", response.toString());
                            b.putString("status", "ok");
                            b.putString("data", number_edittext.getText().toString());

                            intent_insur_result.putExtras(b);
                            startActivity(intent_insur_result);

                            // Загрузите объявление и нагрузку
                            if (interstitialAd != null) {
                                // Guarded because the field is null until the load callback in
                                // onCreate has run.
                                interstitialAd.show(Insurance.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }
                    } catch (Exception e) {

                    }

                    // - Сообщение, есть ли страховой полис или нет
                    try {
                        // A missing status throws and is swallowed; the dates above opened the
                        // result then.
                        boolean status_response = policy.getStatus().equals("error");
                        if ((status_response == true)) {

                            Intent intent_insur_result = new Intent(Insurance.this, Insurance_Result.class);
                            Bundle b = new Bundle();
                            b.putString("response", response.toString());
                            b.putString("status", "error");
                            b.putString("data", number_edittext.getText().toString());

                            intent_insur_result.putExtras(b);
                            startActivity(intent_insur_result);

                            // Загрузите объявление и нагрузку
                            if (interstitialAd != null) {
                                interstitialAd.show(Insurance.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }
                    } catch (Exception e) {

                    }

                } else {
                    // Reached for any code other than 200, for failures before the code was read,
                    // and for a reply that could not be parsed or has neither dates nor an error.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Insurance.this);
                    // Текст сообщения
                    String dialogMessage = getResources().getString(R.string.cla_resp_msg_notdata);
                    builder.setMessage(dialogMessage);
                    builder.setCancelable(false);

                    // The listener ignores its argument and only cancels the dialog.
                    builder.setPositiveButton("ОК", new CancelDialogListener(this));

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } catch (Exception e) {
                // Reached only by exceptions outside the two inner try blocks, such as while
                // building the dialog above.
                e.printStackTrace();

                AlertDialog.Builder builder = new AlertDialog.Builder(Insurance.this);
                // Текст сообщения
                String dialogMessage = getResources().getString(R.string.cla_resp_errorserver);
                builder.setMessage(dialogMessage);
                builder.setCancelable(false);

                builder.setPositiveButton("ОК", new CancelErrorDialogListener(this));

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    // Отображение данных в списке
    public class SavedNumberAdapter extends SimpleAdapter {

        public SavedNumberAdapter(Context context, List<? extends Map<String, ?>> data1, int resource, String[] from, int[] to) {
            super(context, data1, resource, from, to);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //Данные в список
            View view = super.getView(position, convertView, parent);
            // кнопка удаления в строке списка
            ImageButton imageButton_del = (ImageButton) view.findViewById(R.id.imageButtonDel);

            TextView textView = (TextView) view.findViewById(R.id.textViewItem);


            // устанавливаем нажатие для кнопки в строке списка
            imageButton_del.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position this row was bound to. notifyDataSetChanged
                            // then rebinds the rows, so later positions shift down by one.
                            items.remove(position);
                            adpt.notifyDataSetChanged();

                            // определяем Sh редактор
                            saveNumber_Editor = savePrefs.edit();

                            // преобразуем данные в json-строку
                            Gson g = new Gson();
                            // Same key and format as the add handler, so onCreate reloads the
                            // shortened list.
                            String jText = g.toJson(items);
                            saveNumber_Editor.putString("key_insur", jText);
                            // подтверждаем изменения
                            saveNumber_Editor.commit();
                        }
                    });

            // Нажатие на сам элемент
            view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // определяем, какой элемент был нажат (его текст)
                            String selection = textView.getText().toString();
                            // Запихиваем его в edittext
                            number_edittext.setText(selection);

                            int number = number_edittext.getText().length();
                            number_edittext.setSelection(number);
                        }
                    });

            return view;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen and returns to the previous one.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

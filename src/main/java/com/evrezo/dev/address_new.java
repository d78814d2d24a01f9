/*
 * Shows the booking screen for one service station. The station title, address, phone and
 * coordinates come from the launching intent, and the user fills in date, time, phone and mileage
 * to book a visit. On creation it starts two background requests that refresh the points and
 * push-message counts on the header buttons. The date and time pickers write into one shared
 * Calendar, which then feeds the form fields. Pressing the booking button builds a request URL
 * from the form plus profile values read from shared preferences. It sends that URL on a
 * background task whose outcome opens a success or an error dialog. Calls use the CALL_PHONE
 * runtime permission, and request codes 1 and 2 tell onRequestPermissionsResult whether to ring
 * the general number or the station.
 */
package com.evrezo.dev;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evrezo.dev.newpackage.ActivityCommonUtils;
import com.evrezo.dev.newpackage.BaseActivity;
import com.evrezo.dev.utils.NetworkUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that reads the extras station, title, addr_web, phone_web and nav_web from its
 * launching intent. Nothing else tells it which station to show.
 */
public class address_new extends BaseActivity {

    /**
     * Built with this activity as its context; in this class it is used only to open the chat
     * screen from the bottom navigation.
     */
    private ActivityCommonUtils utils = new ActivityCommonUtils(this);

    final String station = "";

    /**
     * One Calendar is shared by both pickers. The date listener changes only year, month and day,
     * and the time listener changes only hour and minute, so picking one keeps the other. It
     * starts at the moment the activity object is created, so the first picker opens on that date
     * and time.
     */
    Calendar dateAndTime=Calendar.getInstance();

    // форма записи
    private EditText formDate;
    /**
     * The date and time fields are written only by setInitialDate and setInitialTime. The submit
     * handler reads them back as display text, so the request carries the locale-formatted strings
     * rather than a timestamp.
     */
    private EditText formTime;
    private EditText formPhone;
    private EditText formMileage;
    /**
     * Made visible in recordSend.onPreExecute and hidden again in its onPostExecute, so it covers
     * exactly the time the booking request is running.
     */
    private ProgressBar loadingIndicator;
    private TextView addressTitle;

    // навигация
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each handled item returns true, so the bottom bar marks the tapped item as selected.
            // An item id not listed here falls through to false, which leaves the selection
            // unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_stock:
                    startActivity(new Intent(getApplicationContext(),start_web.class));
                    return true;
                case R.id.navigation_services:
                    startActivity(new Intent(getApplicationContext(),stations_web.class));
                    return true;
                case R.id.navigation_options:
                    startActivity(new Intent(getApplicationContext(),options.class));
                    return true;
                case R.id.navigation_dtp:
                    // The navigation_dtp item rings the general number only when CALL_PHONE is
                    // already held. Otherwise it asks with request code 1, and
                    // onRequestPermissionsResult makes the call once the user grants it.
                    if (ActivityCompat.checkSelfPermission(address_new.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(address_new.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        callToUs();
                    }
                    return true;
                case R.id.navigation_consultation:
                    utils.startChatActivity();
                    return true;
            }
            return false;
        }
    };

    // слушатель времени
    TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
        // Only hour and minute change, so a date picked earlier is kept. The time field is then
        // redrawn from the whole Calendar.
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            dateAndTime.set(Calendar.MINUTE, minute);
            setInitialTime();
        }
    };

    // слушатель даты
    DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        // The picker's month is zero-based, the same as Calendar.MONTH, so it is stored unchanged;
        // picking March, for example, arrives as 2 and is stored as 2.
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, month);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            setInitialDate();
        }
    };


    // запрет разрешения на звонок
    private void callNeverAskDialog(){
        // Used only when the permission was denied and the system will no longer show a request.
        // setCancelable(false) means back does not close it, and its single OK button moves on to
        // the start screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Разрешите доступ к телефону в настройках разрешений для приложения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(getApplicationContext(), start_web.class));
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Внимание!");
        alertDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Codes 1 and 2 take the same path and differ only in which number is called after a
        // grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
            case 2:
                // запрос был прерван
                if (grantResults.length == 0) {
                    return;
                }
                // Each request asks for CALL_PHONE alone, so the first entry is its only result.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Code 2 comes from the station's call button.
                    if (requestCode == 2)
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getIntent().getStringExtra("phone_web"))));
                    else
                        callToUs();
                } else {
                    // shouldShowRequestPermissionRationale returns false after a denial marked as
                    // final, and only then is the settings hint shown. After a plain denial
                    // nothing happens, and the next tap asks again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        // всё нормально, запретил, но можно спросить ещё раз
                    } else {
                        callNeverAskDialog();
                    }
                }
                return;
        }
    }


    /**
     * Places the call straight away with ACTION_CALL, which needs CALL_PHONE. Both callers reach
     * it only after a permission check passes or a grant arrives.
     */
    private void callToUs() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+7 (000) 000-00-00"));
        startActivity(intent);
    }

    // диалог успеха записи
    private void showSuccess() {
        // Opened by recordSend when the response body is non-empty; what the body says is not
        // examined. Not cancellable, so OK is the only way out, and OK opens the start screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Запись на сервис произведена.\n" +
                "В ближайшее время мы\n" +
                "свяжемся с вами для \n" +
                "подтверждения.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(address_new.this, start_web.class));
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Внимание!");
        alertDialog.show();
    }

    // диалог ошибки записи
    private void showError() {
        // Opened for a null or empty response. That includes an IOException, which
        // recordSend.doInBackground only prints. Like the success dialog, it can be left only
        // through OK, which leads to the start screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Запись не произведена.\n" +
                " Попробуйте позже.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(address_new.this, start_web.class));
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Внимание!");
        alertDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_new);

        // Profile data saved under userDataPrefs is read from here; any missing key yields null.
        SharedPreferences pref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);


        // авторизованный пользователь
        String login_phone = pref.getString("phone", null);
        // This local shadows the field of the same name. It is the value used by the booking
        // request and by the working-hours check further down.
        String station = getIntent().getStringExtra("station");
        // Both header refreshes start before the rest of the views are wired up. Their
        // onPostExecute runs on the main thread, so it cannot run until onCreate returns, and by
        // then the buttons it updates are bound.
        URL updateUserTotal = NetworkUtils.updatePoints(login_phone);
        new updateUserPoints().execute(updateUserTotal);
        Button btnTop = findViewById(R.id.btn_points_top);
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(address_new.this,points.class);
                startActivity(intent);
            }
        });
        Button btnMessage = (Button) findViewById(R.id.btn_pushnews);
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(address_new.this, push_list.class);
                startActivity(intent);
            }
        });

        URL updateUserPushes = NetworkUtils.updatePushes(login_phone);
        new updateUserPushes().execute(updateUserPushes);



        // внедряем поля формы
        formDate = (EditText) findViewById(R.id.et_record_date);
        formTime = (EditText) findViewById(R.id.et_record_time);
        formPhone = (EditText) findViewById(R.id.et_record_phone);
        formMileage = (EditText) findViewById(R.id.et_record_mileage);
        addressTitle = (TextView) findViewById(R.id.tv_record_title);



        // кнопка записи
        Button button = (Button) findViewById(R.id.btn_login_reg);
        // загрузка
        loadingIndicator = (ProgressBar) findViewById(R.id.pb_loading_indicator);

        // данные станции из intent

        final String title = getIntent().getStringExtra("title");
        // The same title string the user sees is captured as final and later sent with the booking
        // request.
        addressTitle.setText(title);


        // данные авторизованного
        final String firstName = pref.getString("firstName", null);
        // Like firstName above, these values are read only once and captured by the submit
        // listener. Profile changes made while this screen is open are therefore not sent.
        final String lastName = pref.getString("lastName", null);
        final String numAuto = pref.getString("numAuto", null);
        final String markAuto = pref.getString("markAuto", null);
        final String modelAuto = pref.getString("modelAuto", null);
        final String yearAuto = pref.getString("yearAuto", null);

        // Предзаполнение телефона
        if(login_phone != null){
            // +7 is put in front of the stored phone; a stored 1234567890 shows as +71234567890.
            // Whatever text is in the field at submit time is what gets sent.
            final String login_phone_prefix = "+7";
            String prefix = login_phone_prefix + login_phone;
            formPhone.setText(prefix);
        }

        // нажатие на кнопку записи
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // телефон контакта
                String phone = formPhone.getText().toString();
                // дата из формы
                String date = formDate.getText().toString();
                // время
                String time = formTime.getText().toString();
                // пробег
                String mileage = formMileage.getText().toString();

                // Every field goes as it is into the URL built by NetworkUtils.recordService.
                // Nothing is checked first, so an untouched date or time field is sent as an empty
                // string.
                URL recordUrl = NetworkUtils.recordService(station, phone, date, time, title, firstName, lastName, numAuto, markAuto, modelAuto, yearAuto, mileage);
                new recordSend().execute(recordUrl);
            }
        });


        // таблица станций
        Map<String, String> StationAdrress = new HashMap<String, String>();
        StationAdrress.put("Свиблово", "ул.Примерная д.1");
        StationAdrress.put("Лихоборы", "ул.Примерная д.1");
        StationAdrress.put("Севастопольская", "ул.Примерная д.2");
        StationAdrress.put("Речной вокзал", "ул.Примерная д.3");
        StationAdrress.put("Перово", "ул.Примерная д.4");
        StationAdrress.put("Коломенская", "ул.Примерная д.5");
        StationAdrress.put("Марьино", "ул.Примерная д.6");
        StationAdrress.put("Измайлово", "ул.Примерная д.7");
        StationAdrress.put("Полежаевская", "ул.Примерная д.8");
        StationAdrress.put("Кунцевская", "ул.Примерная д.9");
        StationAdrress.put("Ленинский пр-т", "ул.Примерная д.10");
        StationAdrress.put("Южное Бутово", "ул.Примерная д.11");
        StationAdrress.put("Северное Бутово", "ул.Примерная д.12");
        StationAdrress.put("Митино", "ул.Примерная д.13");
        StationAdrress.put("Солнцево", "ул.Примерная д.14");
        StationAdrress.put("Щёлковская", "ул.Примерная д.15");
        StationAdrress.put("Люблино", "ул.Примерная д.16");
        StationAdrress.put("Кузьминки", "ул.Примерная д.17");
        StationAdrress.put("Новокосино", "ул.Примерная д.18");
        StationAdrress.put("Бескудниково", "ул.Примерная д.19");
        StationAdrress.put("Жулебино", "ул.Примерная д.20");
        StationAdrress.put("Ясенево", "ул.Примерная д.21");
        StationAdrress.put("Пр-т Вернадского", "ул.Примерная д.22");
        StationAdrress.put("Войковская", "ул.Примерная д.23");
        StationAdrress.put("Преображенская пл.", "ул.Примерная д.24");
        StationAdrress.put("Некрасовка", "ул.Примерная д.25");
        StationAdrress.put("Алтуфьево", "ул.Примерная д.26");
        StationAdrress.put("Отрадное", "ул.Примерная д.27");
        StationAdrress.put("Царицыно", "ул.Примерная д.28");
        StationAdrress.put("Калужская", "ул.Примерная д.29");
        StationAdrress.put("Медведково", "ул.Примерная д.30");
        StationAdrress.put("Строгино", "ул.Примерная д.31");
        StationAdrress.put("Дубровка", "ул.Примерная д.32");
        StationAdrress.put("Павшино", "ул.Примерная д.33");
        StationAdrress.put("Крылатское", "ул.Примерная д.9");
        StationAdrress.put("Тушинская", "ул.Примерная д.34");
        StationAdrress.put("г.Видное", "ул.Примерная д.35");
        StationAdrress.put("г.Красногорск", "ул.Примерная д.36");
        StationAdrress.put("г.Королёв", "ул.Примерная д.37");
        StationAdrress.put("г.Одинцово", "ул.Примерная д.38");
        StationAdrress.put("г.Балашиха", "ул.Примерная д.39");
        StationAdrress.put("г.Химки", "ул.Примерная д.40");
        StationAdrress.put("г.Зеленоград", "ул.Примерная д.41");
        StationAdrress.put("г.Мытищи", "ул.Примерная д.42");
        StationAdrress.put("г.Подольск", "ул.Примерная д.43");
        StationAdrress.put("г.Железнодорожный", "ул.Примерная д.44");
        StationAdrress.put("г.Реутов", "ул.Примерная д.45");
        StationAdrress.put("Ремонт АКПП", "ул.Примерная д.20");
        StationAdrress.put("Кузовной ремонт", "ул.Примерная д.1");


        Map<String, String> ytelephone = new HashMap<>();
        ytelephone.put("Свиблово", "+70000000001");
        ytelephone.put("Лихоборы", "+70000000001");
        ytelephone.put("Севастопольская", "+70000000002");
        ytelephone.put("Речной вокзал", "+70000000003");
        ytelephone.put("Перово", "+70000000004");
        ytelephone.put("Коломенская", "+70000000005");
        ytelephone.put("Марьино", "+70000000006");
        ytelephone.put("Измайлово", "+70000000007");
        ytelephone.put("Полежаевская", "+70000000008");
        ytelephone.put("Кунцевская", "+70000000009");
        ytelephone.put("Ленинский пр-т", "+70000000010");
        ytelephone.put("Южное Бутово", "+70000000011");
        ytelephone.put("Северное Бутово", "+70000000012");
        ytelephone.put("Митино", "+70000000013");
        ytelephone.put("Солнцево", "+70000000014");
        ytelephone.put("Щёлковская", "+70000000015");
        ytelephone.put("Люблино", "+70000000016");
        ytelephone.put("Кузьминки", "+70000000017");
        ytelephone.put("Новокосино", "+70000000018");
        ytelephone.put("Бескудниково", "+70000000019");
        ytelephone.put("Жулебино", "+70000000020");
        ytelephone.put("Ясенево", "+70000000021");
        ytelephone.put("Пр-т Вернадского", "+70000000022");
        ytelephone.put("Войковская", "+70000000023");
        ytelephone.put("Преображенская пл.", "+70000000024");
        ytelephone.put("Некрасовка", "+70000000025");
        ytelephone.put("Алтуфьево", "+70000000026");
        ytelephone.put("Отрадное", "+70000000027");
        ytelephone.put("Царицыно", "+70000000028");
        ytelephone.put("Калужская", "+70000000029");
        ytelephone.put("Медведково", "+70000000030");
        ytelephone.put("Строгино", "+70000000031");
        ytelephone.put("Дубровка", "+70000000032");
        ytelephone.put("Павшино", "+70000000033");
        ytelephone.put("Крылатское", "+70000000009");
        ytelephone.put("Тушинская", "+70000000019");
        ytelephone.put("г.Видное", "+70000000034");
        ytelephone.put("г.Красногорск", "+70000000035");
        ytelephone.put("г.Королёв", "+70000000036");
        ytelephone.put("г.Одинцово", "+70000000037");
        ytelephone.put("г.Балашиха", "+70000000038");
        ytelephone.put("г.Химки", "+70000000039");
        ytelephone.put("г.Зеленоград", "+70000000040");
        ytelephone.put("г.Мытищи", "+70000000041");
        ytelephone.put("г.Подольск", "+70000000042");
        ytelephone.put("г.Железнодорожный", "+70000000043");
        ytelephone.put("г.Реутов", "+70000000044");
        ytelephone.put("Ремонт АКПП", "+70000000045");
        ytelephone.put("Кузовной ремонт", "+70000000046");


        Map<String, String> mapGeoLocation = new HashMap<>();
        mapGeoLocation.put("Свиблово","55.000001,37.000001");
        mapGeoLocation.put("Лихоборы","55.000001,37.000001");
        mapGeoLocation.put("Севастопольская","55.000002,37.000002");
        mapGeoLocation.put("Речной вокзал","55.000003,37.000003");
        mapGeoLocation.put("Перово","55.000004,37.000004");
        mapGeoLocation.put("Коломенская","55.000005,37.000005");
        mapGeoLocation.put("Марьино","55.000006,37.000006");
        mapGeoLocation.put("Измайлово","55.000007,37.000007");
        mapGeoLocation.put("Полежаевская","55.000008,37.000008");
        mapGeoLocation.put("Кунцевская","55.000009,37.000009");
        mapGeoLocation.put("Ленинский пр-т","55.000010,37.000010");
        mapGeoLocation.put("Южное Бутово","55.000011,37.000011");
        mapGeoLocation.put("Северное Бутово","55.000012,37.000012");
        mapGeoLocation.put("Митино","55.000013,37.000013");
        mapGeoLocation.put("Солнцево","55.000014,37.000014");
        mapGeoLocation.put("Щёлковская","55.000015,37.000015");
        mapGeoLocation.put("Люблино","55.000016,37.000016");
        mapGeoLocation.put("Кузьминки","55.000017,37.000017");
        mapGeoLocation.put("Новокосино","55.000018,37.000018");
        mapGeoLocation.put("Бескудниково","55.000019,37.000019");
        mapGeoLocation.put("Жулебино","55.000020,37.000020");
        mapGeoLocation.put("Ясенево","55.000021,37.000021");
        mapGeoLocation.put("Пр-т Вернадского","55.000022,37.000022");
        mapGeoLocation.put("Войковская","55.000023,37.000023");
        mapGeoLocation.put("Преображенская пл.","55.000024,37.000024");
        mapGeoLocation.put("Некрасовка","55.000025,37.000025");
        mapGeoLocation.put("Алтуфьево","55.000026,37.000026");
        mapGeoLocation.put("Отрадное","55.000027,37.000027");
        mapGeoLocation.put("Царицыно","55.000028,37.000028");
        mapGeoLocation.put("Калужская","55.000029,37.000029");
        mapGeoLocation.put("Медведково","55.000030,37.000030");
        mapGeoLocation.put("Строгино","55.000031,37.000031");
        mapGeoLocation.put("Дубровка","55.000032,37.000032");
        mapGeoLocation.put("Павшино","55.000033,37.000033");
        mapGeoLocation.put("Крылатское","55.000009,37.000009");
        mapGeoLocation.put("Тушинская","55.000034,37.000034");
        mapGeoLocation.put("г.Видное","55.000035,37.000035");
        mapGeoLocation.put("г.Красногорск","55.000036,37.000036");
        mapGeoLocation.put("г.Королёв","55.000037,37.000037");
        mapGeoLocation.put("г.Одинцово","55.000038,37.000038");
        mapGeoLocation.put("г.Балашиха","55.000039,37.000039");
        mapGeoLocation.put("г.Химки","55.000040,37.000040");
        mapGeoLocation.put("г.Зеленоград","55.000041,37.000041");
        mapGeoLocation.put("г.Мытищи","55.000042,37.000042");
        mapGeoLocation.put("г.Подольск","55.000043,37.000043");
        mapGeoLocation.put("г.Железнодорожный","55.000044,37.000044");
        mapGeoLocation.put("г.Реутов","55.000045,37.000045");
        mapGeoLocation.put("Ремонт АКПП","55.000020,37.000020");
        mapGeoLocation.put("Кузовной ремонт","55.000001,37.000001");






        // вывод адреса
        TextView addr_web = (TextView) findViewById(R.id.tv_dialog_address);
        // The displayed address comes from the addr_web extra. The routing coordinates are read
        // separately from nav_web when the address button is pressed.
        addr_web.setText(getIntent().getStringExtra("addr_web"));

        // вывод телефона
        TextView phone_web = (TextView) findViewById(R.id.tv_dialog_phone);
        // Declared final so the call button listener can capture it. For code 2,
        // onRequestPermissionsResult reads the same extra again through getIntent().
        final String phone_webst = getIntent().getStringExtra("phone_web");
        phone_web.setText(phone_webst);

        // режим работы станции Отрадное
        if (station.equals("Отрадное")) {
            // Only the station named Отрадное gets this working-hours text; for every other
            // station tv_worktime keeps whatever it already shows.
            TextView worktime = (TextView) findViewById(R.id.tv_worktime);
            worktime.setText("Ежедневно с 09:00 до 21:00");
        }


        Button callPhoneButton = (Button) findViewById(R.id.btn_dialog_phone);
        callPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built before the check, but it is used only on the branch where
                // the permission is already held.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone_webst));
                // Without the permission, a tap only raises the request. The answer comes back in
                // onRequestPermissionsResult under code 2, which calls the station.
                if(ContextCompat.checkSelfPermission(address_new.this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(address_new.this, new String[]{Manifest.permission.CALL_PHONE},2);
                }else {
                    startActivity(intent);
                }
            }
        });


        Button getGeoLocation = (Button) findViewById(R.id.btn_dialog_address);
        getGeoLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nav_web is split on the first two comma-separated parts and each is trimmed;
                // "55.7, 37.6", for example, gives latitude 55.7 and longitude 37.6. Any further
                // parts are ignored.
                String coord = getIntent().getStringExtra("nav_web");


                String[] locations = coord.split(",");

                String latitude = locations[0].trim();
                String longitud = locations[1].trim();

                // All three routing intents point at the same latitude and longitude. Two use
                // app-specific URI schemes and the third uses the google.navigation scheme.
                String geo_uri_map = "yandexmaps://maps.yandex.ru/?rtext=~"+latitude+","+longitud+"&rtt=auto";
                Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geo_uri_map));

                String geo_uri_nav = "yandexnavi://build_route_on_map?lat_to=" + latitude +"&lon_to=" + longitud;
                Intent naviIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geo_uri_nav));

                String geo_uri_google = "google.navigation:q=" + latitude + "," + longitud;

                Intent googleMapsIntent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(geo_uri_google));

                // The google.navigation intent is the chooser's main target. The other two are
                // added through EXTRA_INITIAL_INTENTS, so all three can appear as choices under
                // the given title.
                Intent chooser = Intent.createChooser(googleMapsIntent,"Выберите приложение");
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {mapIntent, naviIntent});

                startActivity(chooser);


            }
        });

        // The image button at the top goes back to the start screen.
        ImageButton startButton = (ImageButton) findViewById(R.id.ib_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(address_new.this, start_web.class);
                startActivity(intent);
            }
        });


        // Навигация

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.nav_view);
        // Marks the services item as checked. Tapping another item selects it in this bar, so
        // onResume repeats the same wiring to restore the mark when the user comes back here.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        MenuItem menuItem = navigation.getMenu().findItem(R.id.navigation_services);
        menuItem.setChecked(true);


    } // конец onCreate



    // вызов диалогов и установка формата вывода
    public void setDate(View v) {
        // Public with a single View argument, the signature android:onClick handlers need. The
        // phone field loses focus before the picker opens on the date currently held in the
        // Calendar.
        formPhone.clearFocus();
        new DatePickerDialog(address_new.this, dateListener,
                dateAndTime.get(Calendar.YEAR),
                dateAndTime.get(Calendar.MONTH),
                dateAndTime.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    public void setTime(View v) {
        formPhone.clearFocus();
        // The final true opens the picker in 24-hour mode. The starting hour and minute come from
        // the shared Calendar.
        new TimePickerDialog(address_new.this, timeListener,
                dateAndTime.get(Calendar.HOUR_OF_DAY),
                dateAndTime.get(Calendar.MINUTE), true)
                .show();
    }

    /**
     * Formats with the device locale and shows the date with its year. The exact text depends on
     * the locale, and that text is what gets submitted.
     */
    private void setInitialDate() {
        formDate.setText(DateUtils.formatDateTime(this,
                dateAndTime.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }

    /**
     * Shows only the time, following the device's 12- or 24-hour setting, so the submitted time
     * string also depends on that setting.
     */
    private void setInitialTime() {
        formTime.setText(DateUtils.formatDateTime(this,
                dateAndTime.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_TIME));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the wiring done in onCreate so the services item is checked again whenever the
        // activity comes back to the front.
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.nav_view);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        MenuItem menuItem = navigation.getMenu().findItem(R.id.navigation_services);
        menuItem.setChecked(true);
    }


    // AsyncTask запроса суммы баллов пользователя
    class updateUserPoints extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... urls) {
            // Only the first URL passed to execute is used. An IOException is printed and leaves
            // the result null, which onPostExecute treats the same as an empty body.
            URL searchUrl = urls[0];
            String userPointsTotal = null;
            try {
                userPointsTotal = NetworkUtils.getResponse(searchUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return userPointsTotal;
        }

        @Override
        protected void onPostExecute(String userTotal) {
            // On a null or empty response the button shows the points cached by the last
            // successful fetch. If nothing was ever cached, getString returns null and the button
            // shows no text.
            if (userTotal == null || userTotal.equals("")) {
                SharedPreferences pref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                String localPoints = pref.getString("points", null);
                Button Pointstable = findViewById(R.id.btn_points_top);
                Pointstable.setText(localPoints);
            } else {
                try {
                    JSONObject userFormJson = new JSONObject(userTotal);
                    // getString throws JSONException when the points key is absent, which sends
                    // that case down the same cached-value path as malformed JSON.
                    String userPoints = userFormJson.getString("points");
                    SharedPreferences.Editor pointsEditor = getSharedPreferences("userDataPrefs", MODE_PRIVATE).edit();
                    // The fresh value is cached so that later failed fetches can fall back to it.
                    // apply writes to disk without blocking the main thread.
                    pointsEditor.putString("points", userPoints);
                    pointsEditor.apply();

                    Button Pointstable = findViewById(R.id.btn_points_top);
                    Pointstable.setText(userPoints);
                } catch (JSONException e) {
                    SharedPreferences pref = getSharedPreferences("userDataPrefs", MODE_PRIVATE);
                    String localPoints = pref.getString("points", null);
                    Button Pointstable = findViewById(R.id.btn_points_top);
                    Pointstable.setText(localPoints);
                    e.printStackTrace();
                }
            }
        }
    }


    // AsyncTask обновления количества push-сообщений
    class updateUserPushes extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground(URL... urls) {
            // Same request pattern as the points task: one URL, and an IOException is printed and
            // turns into a null result.
            URL searchUrl = urls[0];
            String userPushesTotal = null;
            try {
                userPushesTotal = NetworkUtils.getResponse(searchUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return userPushesTotal;
        }

        @Override
        protected void onPostExecute(String userPushes) {
            // Unlike the points task, nothing is cached here. A failed, empty or malformed
            // response leaves the button text as it was.
            if (userPushes != null && !userPushes.equals("")){
                try {
                    JSONObject userFormJson = new JSONObject(userPushes);
                    // A missing pushes key throws JSONException, which is only printed; the button
                    // is not changed.
                    String userPushesTotal = userFormJson.getString("pushes");
                    System.out.println(userPushesTotal);
                    Button Pointstable = findViewById(R.id.btn_pushnews);
                    Pointstable.setText(userPushesTotal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    // отправка формы записи
    class recordSend extends AsyncTask<URL, Void, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts, so the indicator appears as
            // soon as the request begins.
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(URL... urls) {
            URL searchUrl = urls[0];
            String result = null;
            try {
                // Network failures are printed and leave result null, so they reach onPostExecute
                // as null and produce the error dialog.
                result = NetworkUtils.getResponse(searchUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // Any non-empty response body counts as a successful booking. Null or empty counts as
            // failure.
            if (result != null && !result.equals("")) {
                showSuccess();
            }else{
                showError();
            }
            // The indicator is hidden after the dialog is opened; both steps run on the main
            // thread.
            loadingIndicator.setVisibility(View.GONE);
        }
    }

}

/*
 * Builds a GET URL for each server method from its name and name-value pairs through build, and
 * reads a URL's body as UTF-8 text with getResponse. The base address is read from the system
 * property on every build call, so setting it changes the host of every URL built afterward. The
 * two registration methods share one form through registrationStep. The other public methods only
 * fix the method name and the order of the parameters.
 */
package com.evrezo.dev.utils;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

/**
 * Addresses of the app server's methods and the GET that reads them. The server answers each
 * method with a JSON object, or with an empty body when it refuses.
 *
 * The server's base address is the system property "com.evrezo.dev.api.url", by default the app's
 * own server.
 */
public final class NetworkUtils {

    /**
     * Public so that other code can set this property to point the app at another server.
     */
    public static final String API_URL_PROPERTY = "com.evrezo.dev.api.url";
    private static final String DEFAULT_API_URL = "https://api.carservice.example/";

    private NetworkUtils() {
    }

    /**
     * The body as text. A failed connection or an error status throws.
     */
    public static String getResponse(URL url) throws IOException {
        // The cast holds for http and https URLs; the request itself is made when getInputStream
        // is first called.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // getInputStream throws IOException for a status of 400 or above, so error bodies are
        // never returned as text.
        try (InputStream in = connection.getInputStream()) {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            // disconnect runs on success and on failure, after try-with-resources has closed the
            // stream.
            connection.disconnect();
        }
    }

    public static URL checkInternet(String phone) {
        return build("checkInternet", "phone", phone);
    }

    public static URL updatePoints(String phone) {
        return build("updatePoints", "phone", phone);
    }

    public static URL updatePushes(String phone) {
        return build("updatePushes", "phone", phone);
    }

    public static URL regUserCode(String phone, String firstName, String lastName, String numAuto,
                                  String markAuto, String modelAuto, String yearAuto, String email,
                                  String promo, String points) {
        return registrationStep("regUserCode", phone, firstName, lastName, numAuto, markAuto, modelAuto,
                yearAuto, email, promo, points);
    }

    public static URL registrationUser(String phone, String firstName, String lastName, String numAuto,
                                       String markAuto, String modelAuto, String yearAuto, String email,
                                       String promo, String points, String code) {
        return registrationStep("registrationUser", phone, firstName, lastName, numAuto, markAuto,
                modelAuto, yearAuto, email, promo, points, "code", code);
    }

    /**
     * Both registration steps send the same form; the second one adds the code the user entered.
     */
    private static URL registrationStep(String method, String phone, String firstName, String lastName,
                                        String numAuto, String markAuto, String modelAuto, String yearAuto,
                                        String email, String promo, String points, String... more) {
        // Names and values alternate, ten pairs in all; any extra pairs from the caller are
        // appended after them.
        String[] form = {"phone", phone, "firstName", firstName, "lastName", lastName,
                "numAuto", numAuto, "markAuto", markAuto, "modelAuto", modelAuto, "yearAuto", yearAuto,
                "email", email, "promo", promo, "points", points};
        // Example: registrationUser passes "code" and its value, so all has 20 + 2 = 22 entries
        // with the code pair last; regUserCode passes none, and all is a plain copy of form.
        String[] all = Arrays.copyOf(form, form.length + more.length);
        System.arraycopy(more, 0, all, form.length, more.length);
        return build(method, all);
    }

    public static URL restoreUserCode(String phone) {
        return build("restoreUserCode", "phone", phone);
    }

    public static URL restoreAccount(String phone, String code) {
        return build("restoreAccount", "phone", phone, "code", code);
    }

    public static URL recordService(String station, String phone, String date, String time, String title,
                                    String firstName, String lastName, String numAuto, String markAuto,
                                    String modelAuto, String yearAuto, String mileage) {
        return build("recordService", "station", station, "phone", phone, "date", date, "time", time,
                "title", title, "firstName", firstName, "lastName", lastName, "numAuto", numAuto,
                "markAuto", markAuto, "modelAuto", modelAuto, "yearAuto", yearAuto, "mileage", mileage);
    }

    public static URL updateProfile(String phone, String firstName, String lastName, String numAuto,
                                    String markAuto, String modelAuto, String yearAuto, String email) {
        return build("updateProfile", "phone", phone, "firstName", firstName, "lastName", lastName,
                "numAuto", numAuto, "markAuto", markAuto, "modelAuto", modelAuto, "yearAuto", yearAuto,
                "email", email);
    }

    public static URL checkPoints(String phone, String points) {
        return build("checkPoints", "phone", phone, "points", points);
    }

    public static URL setPromoCode(String phone) {
        return build("setPromoCode", "phone", phone);
    }

    public static URL setGrade(String uid, String grade) {
        return build("setGrade", "uid", uid, "grade", grade);
    }

    /**
     * base + "api/" + method + ".php?name=value&...", each value URL-encoded; null is sent empty.
     */
    private static URL build(String method, String... namesAndValues) {
        // The property is read on each call, so no base address is cached between URLs.
        StringBuilder address = new StringBuilder(System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL));
        // A base without a trailing slash gets one, so "host" and "host/" both lead to
        // "host/api/...".
        if (address.charAt(address.length() - 1) != '/')
            address.append('/');
        address.append("api/").append(method).append(".php");
        try {
            // Names sit at even indexes and their values at the next odd ones; an odd count makes
            // i + 1 run past the end and throws.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                String value = namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1];
                // Worked example: build("restoreAccount", "phone", "555", "code", "12 3") appends
                // ?phone=555&code=12+3, since URLEncoder writes a space as '+'. A method with no
                // pairs gets no '?' at all.
                address.append(i == 0 ? '?' : '&').append(namesAndValues[i]).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
            return new URL(address.toString());
        } catch (UnsupportedEncodingException | MalformedURLException e) {
            // Both checked exceptions are rethrown unchecked, so the public builders declare
            // nothing and callers handle only the IOException of getResponse.
            throw new IllegalStateException("Bad server address " + address, e);
        }
    }
}

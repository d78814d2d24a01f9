/*
 * Builds the Gson instance used for chat JSON and serializes objects with it. A fresh instance is
 * built on every call.
 */
package ru.cylavo.rtc.chat.other;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Date;

import ru.cylavo.rtc.common.other.UnixDateAdapter;

public class Utils {
    public static Gson getDefaultSerializer(){
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .registerTypeAdapter(Date.class, new UnixDateAdapter())
                .create();
    }

    public static <T> String serialize(T object){
        return getDefaultSerializer().toJson(object);
    }

    /**
     * Use this overload for generic objects such as ChatMessage<T>, because their type parameter
     * is erased at runtime.
     */
    public static <T> String serialize(T object, Type type){
        return getDefaultSerializer().toJson(object, type);
    }
}

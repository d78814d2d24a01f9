/*
 * Builds a string that puts each element's toString on its own line.
 */
package ru.cylavo.rtc.common.other;

public class Utils {
    public static <T> String getArrayDescription(T[] array){
        StringBuilder stringBuilder = new StringBuilder();

        // A null array or a null element throws NullPointerException; an empty array gives an
        // empty string.
        for (T element : array) {
            stringBuilder.append(element.toString()).append(System.lineSeparator());
        }

        return stringBuilder.toString();
    }
}

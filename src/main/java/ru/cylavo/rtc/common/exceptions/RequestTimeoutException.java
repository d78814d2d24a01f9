/*
 * Error passed to a pending request's callback when its timeout elapses.
 */
package ru.cylavo.rtc.common.exceptions;

public class RequestTimeoutException extends Exception {

}

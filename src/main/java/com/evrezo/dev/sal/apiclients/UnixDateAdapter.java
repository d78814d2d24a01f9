package com.evrezo.dev.sal.apiclients;

/**
 * The HTTP API sends dates as Unix time, the same as the chat socket.
 */
public class UnixDateAdapter extends ru.cylavo.rtc.common.other.UnixDateAdapter {
}

/*
 * Holds the server base URL and timeout for API clients, and derives HTTP request addresses and
 * WebSocket URLs from that base. The debug and release factories both read the URL from a system
 * property and fall back to the production address; they differ only in timeout, 600 seconds for
 * debug and 60 for release. The default factory returns the debug configuration.
 */
package com.evrezo.dev.sal.apiclients;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains path for data transmission
 */
public class ApiClientConfiguration {

    /**
     * System property with the chat server's address; without it the configurations below use
     * the production server.
     */
    public static final String URL_PROPERTY = "com.evrezo.dev.chat.url";

    /**
     * Base address; the WebSocket getters append paths directly, so it is expected to end with
     * "/".
     */
    private String url;
    /**
     * Used as the connect, write and read timeout for every request.
     */
    private int timeoutSeconds;

    public ApiClientConfiguration(String url) {
        this(url, 60);
    }

    public ApiClientConfiguration(String url, int timeoutSeconds) {
        // A null url leaves the field null.
        if (url != null) this.url = url;
        this.timeoutSeconds = timeoutSeconds;
    }

    public String getUrl() {
        return url;
    }

    public String getRtcSignalingUrl() {
        return url.replace("http", "ws") + "WebApi/Rtc/Signaling";
    }

    public String getRtcChatUrl() {
        return url.replace("http", "ws") + "Chat";
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }


    public String getRequestAddress(String methodUri) {
        return StringUtils.stripEnd(url, "/") + '/' + methodUri;
    }


    public static ApiClientConfiguration getDebug() {
        return new ApiClientConfiguration(System.getProperty(URL_PROPERTY, "https://api.backend.example/"), 60 * 10);
    }

    public static ApiClientConfiguration getRelease() {
        return new ApiClientConfiguration(System.getProperty(URL_PROPERTY, "https://api.backend.example/"));
    }

    public static ApiClientConfiguration getDefault() {
        return getDebug();
    }
}

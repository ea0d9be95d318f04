package com.ralbero.seer.cfg;

/**
 * Server addresses. The base comes from the "seer.url" setting and the long connection from
 * "seer.ws.url" (system properties), which point at the server on this machine.
 */
public class AppConfig {
    public static final String URL = System.getProperty("seer.url", "http://127.0.0.1:8080");
    public static final String URL_HOST = URL + "/dj-api";//接口地址
    public static final String LONG_CONNECTION_URL = System.getProperty("seer.ws.url", URL.replaceFirst("^http", "ws") + "/websocket");//长连接地址
    public static final String APP_LOGO = URL + "/logo.png";//分享用的应用图标
}

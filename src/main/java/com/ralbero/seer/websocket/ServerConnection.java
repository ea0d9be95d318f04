/*
 * Keeps one OkHttp WebSocket to a fixed URL and reports its messages and open or closed state to a
 * single listener on the main thread. connect stores the listener and the new socket. Each
 * callback is posted to the main looper and delivered only if its socket is still the current one
 * and a listener is set. Because disconnect clears both, it silences any late events.
 */
package com.ralbero.seer.websocket;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 长连接：订阅消息（喇叭、比分等），回调在主线程
 */
public class ServerConnection {

    public enum ConnectionStatus {
        DISCONNECTED,
        CONNECTED
    }

    public interface ServerListener {
        void onNewMessage(String message);

        void onStatusChange(ConnectionStatus status);
    }

    private final String mServerUrl;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The current socket. Callbacks from any other socket, such as one from an earlier connect,
     * are dropped by the identity check.
     */
    private WebSocket mWebSocket;
    private ServerListener mListener;

    public ServerConnection(String url) {
        mServerUrl = url;
    }

    public void connect(ServerListener listener) {
        mListener = listener;
        mWebSocket = mClient.newWebSocket(new Request.Builder().url(mServerUrl).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                status(webSocket, ConnectionStatus.CONNECTED);
            }

            @Override
            public void onMessage(final WebSocket webSocket, final String text) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webSocket == mWebSocket && mListener != null) mListener.onNewMessage(text);
                    }
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                status(webSocket, ConnectionStatus.DISCONNECTED);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                status(webSocket, ConnectionStatus.DISCONNECTED);
            }
        });
    }

    public void disconnect() {
        // 1000 is the normal-closure code, and the null reason sends no text.
        if (mWebSocket != null) mWebSocket.close(1000, null);
        mWebSocket = null;
        mListener = null;
    }

    /**
     * 连接建立前发送的消息会排队，连上后发出
     */
    public void sendMessage(String message) {
        // Before connect or after disconnect there is no socket, so the message is dropped.
        if (mWebSocket != null) mWebSocket.send(message);
    }

    /**
     * Both close and failure map to DISCONNECTED, so the listener cannot tell them apart.
     */
    private void status(final WebSocket webSocket, final ConnectionStatus status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webSocket == mWebSocket && mListener != null) mListener.onStatusChange(status);
            }
        });
    }
}

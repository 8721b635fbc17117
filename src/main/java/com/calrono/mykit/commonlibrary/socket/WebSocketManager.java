/*
 * Wraps a Socket.IO client: initSocket builds the socket from a URI, callers attach listeners,
 * then socketConnect opens it. setConnectListener, setFeedbackListener and socketConnect need
 * initSocket first, as they skip the null check that post and socketDisconnect make.
 */
package com.calrono.mykit.commonlibrary.socket;

import android.content.Context;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

public class WebSocketManager {

    private Context context;

    private SocketDataReceiveListener onSocketCallBack;

    private Socket mSocket;
    private String uri;

    public Socket getSocket() {
        return mSocket;
    }

    public void initSocket(String uri) {
        this.uri = uri;
        try {
            // A malformed URI is only printed, leaving mSocket unchanged.
            mSocket = IO.socket(uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    public void setConnectListener(Emitter.Listener onConnect,Emitter.Listener onDisconnect) {
        // connect_error and connect_timeout both go to onDisconnect.
        mSocket.on("connect", onConnect);
        mSocket.on("connect_error", onDisconnect);
        mSocket.on("connect_timeout", onDisconnect);
    }

    public void setFeedbackListener(String event,Emitter.Listener listener) {
        mSocket.on(event, listener);
    }

    public void socketConnect() {
        mSocket.connect();
    }

    public void reSocketConnect() {
        if (mSocket != null) {
            if (!mSocket.connected()) {
                socketConnect();
            }
        } else {
            // With no socket this only rebuilds it from the stored uri without connecting; a later
            // call connects.
            initSocket(uri);
        }
    }

    public void socketDisconnect() {
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    public void post(String event,Object object){
        if (mSocket == null) {
            return;
        }
        mSocket.emit(event,object);
    }

    private Emitter.Listener LoginSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
        }
    };
}

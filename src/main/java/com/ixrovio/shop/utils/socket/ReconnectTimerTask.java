/*
 * Timer task that reconnects the socket client when one exists but is no longer valid, logging the
 * attempt time.
 */
package com.ixrovio.shop.utils.socket;

import java.util.TimerTask;

public class ReconnectTimerTask extends TimerTask {

    private final SocketClient socketClient;

    public ReconnectTimerTask(SocketClient socketClient) {
        this.socketClient = socketClient;
    }

    @Override
    public void run() {
        // A null or still-valid client is left untouched on this tick.
        if (socketClient != null && !socketClient.isValid()) {
            System.out.println("=== 客户端重连 " + System.currentTimeMillis());
            socketClient.connect();

        }
    }
}

/*
 * Timer task that sends a heartbeat message over the socket client's channel on each tick,
 * skipping the tick when there is no client or it is not valid.
 */
package com.ixrovio.shop.utils.socket;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.shop.base.Constants;

import java.util.TimerTask;

public class HeartBeatTimerTask extends TimerTask {

    private final SocketClient socketClient;

    public HeartBeatTimerTask(SocketClient socketClient) {
        this.socketClient = socketClient;
    }

    @Override
    public void run() {
        // 检查客户端状态.
        if (socketClient == null || !socketClient.isValid()) {
            return;
        }

        // Payload sent through SendMsg: action code 2, the current user's id from Constants and
        // the fixed data string "link".
        JSONObject result = new JSONObject();
        result.put("action", 2);
        result.put("memberId", Constants.mUserInfo.getUserId());
        result.put("data", "link");
        SendMsg.send(socketClient.getChannel(), result);
    }
}

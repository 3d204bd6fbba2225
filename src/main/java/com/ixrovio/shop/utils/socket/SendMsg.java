package com.ixrovio.shop.utils.socket;

import com.alibaba.fastjson.JSONObject;

import io.netty.channel.Channel;

/**
 * Writes one message to the charging socket: the JSON text, framed as one line by the
 * channel's pipeline (see {@link SocketClient}). A failed write closes the channel.
 */
public class SendMsg {

    public static void send(Channel channel, JSONObject message) {
        // Before the first connection there is no channel, and the message is dropped without
        // notice.
        if (channel == null) {
            return;
        }
        // A String is written so the pipeline's LineEncoder adds the "\n" that ends the message.
        channel.writeAndFlush(message.toJSONString()).addListener(new CustomerChannelFutureListener());
    }
}

/*
 * Netty completion listener: on success it only prints a marker line; on failure it closes the
 * channel, then prints the cause and its stack trace.
 */
package com.ixrovio.shop.utils.socket;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class CustomerChannelFutureListener implements ChannelFutureListener {


    @Override
    public void operationComplete(ChannelFuture future) throws Exception {

        if (future.isDone() && future.isSuccess()) {
            System.out.println("11111111111111111111111");
        } else {

            // A failed operation drops the connection before the error is logged.
            future.channel().close();
            System.out.println("send error. cause = " + future.cause());
            future.cause().printStackTrace();
        }
    }
}

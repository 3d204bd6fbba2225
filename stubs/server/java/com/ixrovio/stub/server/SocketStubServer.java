/*
 * Plain stand-in for the charging socket server (test scope; also used by the start command).
 * It holds no per-message logic: it records what the app sends and pushes what it is given.
 */
package com.ixrovio.stub.server;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.LineEncoder;
import io.netty.handler.codec.string.LineSeparator;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.util.concurrent.GlobalEventExecutor;

/**
 * A TCP server on 127.0.0.1 (a free port) speaking the app's SocketClient framing: one JSON
 * message per UTF-8 line ended by "\n". It keeps every line a client sent (the heartbeats) and
 * sends the lines given to {@link #push(String)} to every connected client.
 */
public class SocketStubServer {
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private Channel serverChannel;

    public SocketStubServer start() throws InterruptedException {
        serverChannel = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new LineBasedFrameDecoder(64 * 1024))
                                .addLast(new StringDecoder(StandardCharsets.UTF_8))
                                .addLast(new LineEncoder(LineSeparator.UNIX, StandardCharsets.UTF_8))
                                .addLast(new SimpleChannelInboundHandler<String>() {
                                    @Override
                                    public void channelActive(ChannelHandlerContext ctx) throws Exception {
                                        clients.add(ctx.channel());
                                        super.channelActive(ctx);
                                    }

                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, String line) {
                                        received.add(line);
                                    }

                                    @Override
                                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                        ctx.close();
                                    }
                                });
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
        return this;
    }

    public void stop() {
        clients.close().awaitUninterruptibly();
        if (serverChannel != null) {
            serverChannel.close().awaitUninterruptibly();
        }
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
    }

    /**
     * "127.0.0.1:PORT", the value of the shop.socket setting.
     */
    public String hostPort() {
        return "127.0.0.1:" + ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /**
     * Every message received so far, oldest first, as sent (one JSON text each).
     */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /**
     * The number of clients connected now.
     */
    public int clientCount() {
        return clients.size();
    }

    /**
     * Sends the JSON text as one message to every connected client and waits until it is written.
     * Line breaks in it are sent as spaces (whitespace between JSON tokens), so a pretty-printed
     * file stays one message. Returns the number of clients it went to.
     */
    public int push(String json) {
        int count = clients.size();
        clients.writeAndFlush(json.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ')).awaitUninterruptibly();
        return count;
    }
}

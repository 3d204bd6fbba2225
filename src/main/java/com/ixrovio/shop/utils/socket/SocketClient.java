package com.ixrovio.shop.utils.socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.shop.base.LiveDataBusKey;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.LineEncoder;
import io.netty.handler.codec.string.LineSeparator;
import io.netty.handler.codec.string.StringDecoder;

/**
 * The charging-status connection: one TCP connection over netty to the charging socket server
 * named by the URI ("tcp://host:port", Constants.mSocketIp).
 * <p>
 * Framing: each message, both ways, is one JSON object as UTF-8 text ended by "\n"
 * (LineBasedFrameDecoder + StringDecoder in, LineEncoder out). JSON text holds no raw line break,
 * so a line is exactly one message.
 * <p>
 * On connect it sends a heartbeat at once (it names the member, so the server knows whom to
 * push to), then every {@link #HEART_BEAT_PERIOD_MS} through {@link HeartBeatTimerTask}. Every
 * {@link #RECONNECT_PERIOD_MS} a {@link ReconnectTimerTask} reconnects a lost connection; a
 * failed write closes the channel ({@link CustomerChannelFutureListener}), which the next check
 * finds. Each received message is posted, in order, on the main thread as a String under
 * {@link LiveDataBusKey#SOCKET_RECEIVE_NOTIFICATION}. After {@link #stop()} the client stays
 * stopped; make a new one to connect again.
 */
public class SocketClient {
    private static final String TAG = "SocketClient";
    /**
     * Time between two heartbeats.
     */
    public static final long HEART_BEAT_PERIOD_MS = 10_000;
    /**
     * Time between two checks of the connection.
     */
    public static final long RECONNECT_PERIOD_MS = 5_000;
    private static final int CONNECT_TIMEOUT_MS = 3_000;
    private static final int MAX_LINE_LENGTH = 64 * 1024;

    private final URI mUri;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private EventLoopGroup mGroup;
    private Bootstrap mBootstrap;
    private ScheduledExecutorService mTimer;
    /**
     * volatile: this is written on the netty I/O thread and read by the timer thread and by
     * callers without the lock.
     */
    private volatile Channel mChannel;
    /**
     * mConnecting and mStopped are only touched while holding this object's lock.
     */
    private boolean mConnecting;
    private boolean mStopped;

    public SocketClient(URI uri) {
        mUri = uri;
    }

    /**
     * Starts connecting (it does not wait for the connection) and, on the first call, the
     * heartbeat and reconnect tasks. Does nothing while connected or connecting, or after stop.
     */
    public synchronized void connect() {
        // mConnecting keeps the reconnect task and callers from starting overlapping connects.
        if (mStopped || mConnecting || isValid()) {
            return;
        }
        // A URI without a host or port (getPort() is -1) cannot be connected, and nothing is
        // started.
        if (mUri.getHost() == null || mUri.getPort() < 0) {
            Log.w(TAG, "no socket address: " + mUri);
            return;
        }
        if (mGroup == null) {
            mGroup = new NioEventLoopGroup(1, new NamedThreadFactory("socket-io", true, Thread.NORM_PRIORITY));
            mBootstrap = new Bootstrap()
                    .group(mGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MS)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            ch.pipeline()
                                    .addLast(new LineBasedFrameDecoder(MAX_LINE_LENGTH))
                                    .addLast(new StringDecoder(StandardCharsets.UTF_8))
                                    .addLast(new LineEncoder(LineSeparator.UNIX, StandardCharsets.UTF_8))
                                    .addLast(new MessageHandler());
                        }
                    });
            mTimer = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("socket-timer", true, Thread.NORM_PRIORITY));
            // The first scheduled heartbeat comes one period after the first connect; the one at
            // connect is sent by channelActive. Fixed delay for reconnecting means a slow check
            // never overlaps the next one.
            mTimer.scheduleAtFixedRate(quietly(new HeartBeatTimerTask(this)),
                    HEART_BEAT_PERIOD_MS, HEART_BEAT_PERIOD_MS, TimeUnit.MILLISECONDS);
            mTimer.scheduleWithFixedDelay(quietly(new ReconnectTimerTask(this)),
                    RECONNECT_PERIOD_MS, RECONNECT_PERIOD_MS, TimeUnit.MILLISECONDS);
        }
        // Cleared only in the listener below, whether the connect succeeds or fails.
        mConnecting = true;
        mBootstrap.connect(mUri.getHost(), mUri.getPort()).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                // The listener runs on the I/O thread, so it takes the same lock as connect() and
                // stop().
                synchronized (SocketClient.this) {
                    mConnecting = false;
                    if (!future.isSuccess()) {
                        Log.w(TAG, "connect failed: " + future.cause());
                    } else if (mStopped) {
                        // The connect finished after stop(), so the new connection is closed at
                        // once.
                        future.channel().close();
                    }
                }
            }
        });
    }

    /**
     * Stops the tasks and closes the connection for good.
     */
    public synchronized void stop() {
        mStopped = true;
        if (mTimer != null) {
            // shutdownNow also interrupts a task that is running.
            mTimer.shutdownNow();
            mTimer = null;
        }
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
        if (mGroup != null) {
            // There is no quiet period; the I/O thread gets at most 1 s to finish.
            mGroup.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            mGroup = null;
        }
    }

    /**
     * Whether the connection is open.
     */
    public boolean isValid() {
        Channel channel = mChannel;
        return channel != null && channel.isActive();
    }

    /**
     * The current connection, or null before the first one.
     */
    public Channel getChannel() {
        return mChannel;
    }

    /**
     * A task failing on one run (e.g. no signed-in member yet) must not end the schedule.
     */
    private static Runnable quietly(Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Log.w(TAG, "socket task failed", e);
                }
            }
        };
    }

    /**
     * Keeps the channel once it is open and hands every received line on to the bus.
     */
    private class MessageHandler extends SimpleChannelInboundHandler<String> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            // The channel is stored only once active. After a loss, mChannel keeps the closed
            // channel until the next connect, which is why isValid also checks isActive().
            mChannel = ctx.channel();
            // Sent at once so the server learns the member without waiting a full period.
            quietly(new HeartBeatTimerTask(SocketClient.this)).run();
            super.channelActive(ctx);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String message) {
            // setValue on the main thread for each message: postValue would keep only the latest
            // of several messages arriving before the main thread runs.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LiveDataBus.get().with(LiveDataBusKey.SOCKET_RECEIVE_NOTIFICATION, String.class).setValue(message);
                }
            });
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            Log.w(TAG, "socket error, closing", cause);
            // Closing makes isValid() false, so the next reconnect check connects again.
            ctx.close();
        }
    }
}

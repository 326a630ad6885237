/*
 * Opens a single TCP connection to the quote server on a background thread, sends the auth request
 * and starts a heartbeat timer, then reads frames on a reader thread and hands each to
 * QuoListenerManager. Before a reply is delivered, it is filled in with the market, instrument,
 * subscription type and data of the request it answers, looked up in ConnPool. send() registers
 * each request in ConnPool, writes it when connected, and otherwise queues one-off requests and
 * calls connect(); subscribe() later writes the pool's subscriptions and drains that queue. The
 * socket, stream and flags are guarded by this object's monitor, and every state change is
 * reported to connectionListeners.
 */
package com.sina.lcs.lcs_quote_service;

import com.sina.lcs.co_quote_service.tcpimpl.RequestID;
import com.sina.lcs.lcs_quote_service.listener.ConnectionListener;
import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.QuoListenerManager;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;
import com.sina.lcs.lcs_quote_service.socket.packet.PacketFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The quote socket ("QAS") connection.
 * <p>
 * Framing: every message, both ways, is a 4-byte big-endian length followed by that many bytes of
 * one serialized {@link BaseProto.BaseMsg}. The client sends ReqAuth first and a heartbeat every
 * {@link #HEARTBEAT_PERIOD} ms; the server answers each request under the request's ReqID and pushes
 * updates of a SubOn subscription under the same ReqID until the SubOff that carries it.
 * <p>
 * Host and port come from the setting {@code app.quote.server} ("host:port", a Java system
 * property).
 */
public class SocketConnection {
    public static final String SERVER_SETTING = "app.quote.server";
    private static final String DEFAULT_SERVER = "qas.quote.example:7709";
    private static final long HEARTBEAT_PERIOD = 30_000;

    public static class Config {
        private final String host;
        private final int port;
        /**
         * Both values are fixed; reconnect() passes reconnectPeriod to each listener's
         * onReconnecting.
         */
        private final boolean autoReconnect = true;
        private final long reconnectPeriod = 3_000;

        /**
         * The split is at the last colon, so "a:b:80" gives host "a:b" and port 80. A string with
         * no colon makes substring(0, -1) throw StringIndexOutOfBoundsException, and a non-numeric
         * port throws NumberFormatException.
         */
        Config(String server) {
            int colon = server.lastIndexOf(':');
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        }

        public boolean isAutoReconnect() {
            return autoReconnect;
        }

        public long getReconnectPeriod() {
            return reconnectPeriod;
        }
    }

    private static volatile SocketConnection instance;

    /**
     * The double-checked lock on a volatile field creates the instance once. The server setting is
     * read only then, so later changes to the system property do not reach the existing instance.
     */
    public static SocketConnection getInstance() {
        if (instance == null) {
            synchronized (SocketConnection.class) {
                if (instance == null) {
                    instance = new SocketConnection(new Config(System.getProperty(SERVER_SETTING, DEFAULT_SERVER)));
                }
            }
        }
        return instance;
    }

    private final Config config;
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /**
     * One-off requests made while not connected; sent once connected. Subscriptions need no queue:
     * subscribe() sends every open one from ConnPool.
     */
    private final Queue<BaseQuoPacket> pending = new ConcurrentLinkedQueue<>();
    private Socket socket;
    private DataOutputStream out;
    private Timer heartbeat;
    private volatile boolean connected;
    private boolean connecting;

    private SocketConnection(Config config) {
        this.config = config;
        // The reconnect manager is added in the constructor, so it receives every connection event
        // this class fires.
        connectionListeners.add(new ReconnectManager(this));
    }

    public Config getConfig() {
        return config;
    }

    public synchronized void connect() {
        // connecting stays true until open() either succeeds or fails, so further calls return at
        // once instead of starting a second connect thread.
        if (connected || connecting) {
            return;
        }
        connecting = true;
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnecting();
        }
        // Socket.connect can block for up to its 10 s timeout, so it runs off the caller's thread.
        new Thread(this::open, "QAS_connect").start();
    }

    private void open() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(config.host, config.port), 10_000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            // Publishing the socket, the stream and the flags under the lock lets the synchronized
            // write() see a consistent set.
            synchronized (this) {
                socket = s;
                out = new DataOutputStream(s.getOutputStream());
                connected = true;
                connecting = false;
            }
            // The auth request is written before the heartbeat timer and the reader thread start,
            // so it is the first frame the server receives.
            write(control(MsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth, RequestID.AUTH, ServiceProto.RequestAuth.getDefaultInstance().toByteString()));
            heartbeat = new Timer("QAS_heartbeat", true);
            // The timer runs on a daemon thread: first beat after 30 s, then every 30 s. A failed
            // beat is only logged by write().
            heartbeat.schedule(new TimerTask() {
                @Override
                public void run() {
                    write(control(MsgIDProto.EnumMsgID.Msg_Heartbeat, RequestID.HEATBEAT, com.google.protobuf.ByteString.EMPTY));
                }
            }, HEARTBEAT_PERIOD, HEARTBEAT_PERIOD);
            // The reader keeps its own reference to s, so when it fails it can tell whether that
            // socket is still the current one.
            new Thread(() -> read(s, in), "QAS_read").start();
            for (ConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
        } catch (IOException e) {
            Logger.i("connect " + config.host + ":" + config.port + " failed: " + e);
            // On failure the half-opened socket is closed and connecting is cleared, so a later
            // connect() can try again.
            try {
                s.close();
            } catch (IOException ignored) {
            }
            synchronized (this) {
                connecting = false;
            }
            for (ConnectionListener listener : connectionListeners) {
                listener.onConnectFial();
            }
        }
    }

    private void read(Socket s, DataInputStream in) {
        try {
            while (true) {
                // readInt reads the 4-byte length and readFully blocks until the whole payload has
                // arrived. End of stream or a closed socket raises an IOException that ends the
                // loop.
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                BaseProto.BaseMsg msg = BaseProto.BaseMsg.parseFrom(frame);
                BaseQuoPacket packet = new BaseQuoPacket();
                packet.setMsg(msg);
                packet.setHead(msg.getHead());
                packet.setBody(msg.getBody());
                // The reply carries only a head and a body, so the request registered under the
                // same ReqID supplies market, instrument, subscription type and data. When no
                // request is found, the packet is still delivered without them.
                BaseQuoPacket request = ConnPool.takeRequest(msg.getHead().getReqID());
                if (request != null) {
                    packet.setMarket(request.getMarket());
                    packet.setInstrument(request.getInstrument());
                    packet.setSubType(request.getSubType());
                    packet.setMsgData(request.getMsgData());
                }
                QuoListenerManager.getInstance().notifyReceive(packet);
            }
        } catch (IOException e) {
            // If socket no longer equals s, close() already ran (for example disconnect() set it
            // to null, so readInt threw) and no event is fired. Otherwise the link dropped by
            // itself: it is closed here and listeners receive onDisconnect(false).
            boolean expected;
            synchronized (this) {
                expected = socket != s;
                if (!expected) {
                    close();
                }
            }
            if (!expected) {
                for (ConnectionListener listener : connectionListeners) {
                    listener.onDisconnect(false);
                }
            }
        }
    }

    /**
     * write() serializes getMsg(), so the full message is built from the same head and body.
     */
    private BaseQuoPacket control(MsgIDProto.EnumMsgID msgID, long reqId, com.google.protobuf.ByteString data) {
        BaseQuoPacket packet = new BaseQuoPacket();
        packet.setHead(BaseProto.BaseHead.newBuilder().setReqID(reqId).setMsgID(msgID).build());
        packet.setBody(BaseProto.Body.newBuilder().setMsgData(data).build());
        packet.setMsg(BaseProto.BaseMsg.newBuilder().setHead(packet.getHead()).setBody(packet.getBody()).build());
        return packet;
    }

    /**
     * Sends a request, connecting first when needed.
     */
    public void send(BaseQuoPacket packet) {
        // Registering before writing lets a reply that arrives right after the write still find
        // its request.
        ConnPool.register(packet);
        if (connected && write(packet)) {
            return;
        }
        // A failed write while connected still queues the packet; connect() then returns at once,
        // and the packet waits for the next subscribe().
        if (packet.getSubType() != ServiceProto.SubType.SubOn && packet.getSubType() != ServiceProto.SubType.SubOff) {
            pending.add(packet);
        }
        connect();
    }

    /**
     * Synchronizing keeps frames from callers, the heartbeat timer and subscribe() from
     * interleaving their length and bytes. notifySend fires only after a full flush.
     */
    private synchronized boolean write(BaseQuoPacket packet) {
        if (out == null) {
            return false;
        }
        try {
            byte[] bytes = packet.getMsg().toByteArray();
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            Logger.i("send failed: " + e);
            return false;
        }
        QuoListenerManager.getInstance().notifySend(packet);
        return true;
    }

    /**
     * Sends the open subscriptions and the one-off requests made while not connected.
     */
    public void subscribe() {
        for (BaseQuoPacket packet : ConnPool.getSubscriptions()) {
            write(packet);
        }
        BaseQuoPacket packet;
        // poll removes each packet, so a queued packet is written at most once; a packet whose
        // write fails here is not put back.
        while ((packet = pending.poll()) != null) {
            write(packet);
        }
    }

    public void reconnect() {
        for (ConnectionListener listener : connectionListeners) {
            listener.onReconnecting(config.reconnectPeriod);
        }
        synchronized (this) {
            close();
        }
        connect();
    }

    /**
     * The true passed here, versus false from the reader, marks a disconnect that was asked for
     * rather than a dropped link.
     */
    public void disconnect() {
        synchronized (this) {
            close();
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.onDisconnect(true);
        }
    }

    /**
     * Every caller holds the monitor. Closing the socket makes the reader's blocking read throw,
     * and the reader then finds socket changed and stays silent.
     */
    private void close() {
        connected = false;
        if (heartbeat != null) {
            heartbeat.cancel();
            heartbeat = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
            out = null;
        }
    }
}

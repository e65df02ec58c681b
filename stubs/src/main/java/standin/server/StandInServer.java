// The stand-in server: answers in memory, for tests and the start command, the commands that the
// app sends to its server (which can't be had). Written for this project.
package standin.server;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

import pelmelix.common.module.sdknetpool.httpnetwork.ESharkCode;

/**
 * One registry from command id to {@link Handler}. A request's bytes are decoded into the
 * handler's request struct, applied to the {@link ServerState}, and the handler's reply struct is
 * encoded back. Each area's handlers live in a class of their own (e.g. {@link AccountHandlers})
 * whose register(StandInServer) the constructor calls.
 */
public final class StandInServer {

    /** The server's answer: retCode 0 and the reply's bytes, or an ESharkCode and no bytes. */
    public static final class Reply {
        public final int retCode;
        public final byte[] body;

        Reply(int retCode, byte[] body) {
            this.retCode = retCode;
            this.body = body;
        }
    }

    private static final StandInServer INSTANCE = new StandInServer();

    private final Map<Integer, Handler<?, ?>> handlers = new HashMap<Integer, Handler<?, ?>>();
    private final ServerState state = new ServerState();

    private StandInServer() {
        AccountHandlers.register(this);
        SettingHandlers.register(this);
        DailyHandlers.register(this);
        LockAndProfileHandlers.register(this);
        AttendanceHandlers.register(this);
        ContactHandlers.register(this);
        CorpHandlers.register(this);
        NoticeHandlers.register(this);
        FileHandlers.register(this);
        TaskHandlers.register(this);
        RemindHandlers.register(this);
        AppHandlers.register(this);
        AdminHandlers.register(this);
    }

    /** The one server the app's SharkQueue talks to. */
    public static StandInServer get() {
        return INSTANCE;
    }

    /** Makes handler answer command cmd. A command has one handler. */
    public synchronized void register(int cmd, Handler<?, ?> handler) {
        if (handlers.containsKey(cmd)) {
            throw new IllegalStateException("command " + cmd + " already has a handler");
        }
        handlers.put(cmd, handler);
    }

    /** The server's state. Read it after SharkQueue.awaitIdle(), or inside synchronized (server). */
    public ServerState state() {
        return state;
    }

    /** Forgets all users, corps, codes, pushes and areas (handlers stay). For tests; await idle first. */
    public synchronized void reset() {
        state.clear();
    }

    /** The last SMS verify code sent to phone and not yet used, or null. */
    public synchronized String verifyCode(String phone) {
        return state.verifyCodes.get(phone);
    }

    /** Answers one request: cmd and the request struct's JCE bytes. */
    public synchronized Reply handle(int cmd, byte[] request) {
        Handler<?, ?> handler = handlers.get(cmd);
        if (handler == null) {
            return new Reply(ESharkCode.ERR_SHARK_NO_SUCH_CMD, null);
        }
        return answer(handler, request);
    }

    private <Q extends JceStruct, R extends JceStruct> Reply answer(Handler<Q, R> handler, byte[] request) {
        Q decoded = handler.newRequest();
        try {
            decoded.readFrom(new JceInputStream(request));
        } catch (RuntimeException e) {
            return new Reply(ESharkCode.ERR_SHARK_DECODE, null);
        }
        R reply;
        try {
            reply = handler.handle(decoded, state);
        } catch (RuntimeException e) {
            // a fault of the stand-in itself: show it, and answer as a server that failed
            e.printStackTrace();
            return new Reply(ESharkCode.ERR_SHARK_SERVER, null);
        }
        return new Reply(0, reply.toByteArray());
    }
}

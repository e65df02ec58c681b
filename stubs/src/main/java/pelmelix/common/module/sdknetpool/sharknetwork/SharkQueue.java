// Stand-in for the network SDK's request queue (pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue),
// written for this project from its callers (BaseManager.sendRequest and the screens and managers
// that call sendShark). It hands requests to the in-memory stand-in server (standin.server).
package pelmelix.common.module.sdknetpool.sharknetwork;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import meri.service.ISharkCallBack;
import pelmelix.common.module.sdknetpool.httpnetwork.ESharkCode;
import standin.server.StandInServer;

/**
 * Sends JCE requests, one after another on one worker thread: encodes the request, hands the
 * command id and bytes to the server, decodes the reply into the response struct, and calls the
 * callback on the worker thread.
 */
public class SharkQueue {
    /** A reply's command id is its request's command id plus this (9408 is answered by 19408). */
    public static final int REPLY_CMD_OFFSET = 10000;
    private static final String TAG = "SharkQueue";

    private final StandInServer server;
    private final AtomicInteger seqNo = new AtomicInteger();
    private final Object idleLock = new Object();
    private int pending;
    private volatile Thread workerThread;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            workerThread = thread;
            return thread;
        }
    });

    public SharkQueue(StandInServer server) {
        this.server = server;
    }

    public void sendShark(int cmd, JceStruct request, JceStruct response, int flags, ISharkCallBack callback) {
        sendShark(cmd, request, response, flags, callback, 0L);
    }

    /**
     * Queues one request. flags (the SDK's scene flags) and timeout are accepted as the callers
     * give them; the in-memory server answers at once, so no request times out.
     */
    public void sendShark(final int cmd, final JceStruct request, final JceStruct response, int flags,
            final ISharkCallBack callback, long timeout) {
        final int seq = seqNo.incrementAndGet();
        synchronized (idleLock) {
            pending++;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    exchange(seq, cmd, request, response, callback);
                } finally {
                    synchronized (idleLock) {
                        pending--;
                        idleLock.notifyAll();
                    }
                }
            }
        });
    }

    private void exchange(int seq, int cmd, JceStruct request, JceStruct response, ISharkCallBack callback) {
        int retCode;
        int dataRetCode = 0;
        byte[] body;
        try {
            body = request.toByteArray();
        } catch (RuntimeException e) {
            android.util.Log.e(TAG, "cmd " + cmd + ": request does not encode", e);
            body = null;
        }
        if (body == null) {
            retCode = ESharkCode.ERR_SHARK_ENCODE;
        } else {
            StandInServer.Reply reply = server.handle(cmd, body);
            retCode = reply.retCode;
            if (retCode == 0) {
                if (reply.body == null || response == null) {
                    dataRetCode = ESharkCode.ERR_NO_DATA;
                } else {
                    try {
                        response.readFrom(new JceInputStream(reply.body));
                    } catch (RuntimeException e) {
                        android.util.Log.e(TAG, "cmd " + cmd + ": reply does not decode", e);
                        dataRetCode = ESharkCode.ERR_SHARK_DECODE;
                    }
                }
                retCode = dataRetCode;
            }
        }
        if (callback == null) {
            return;
        }
        try {
            callback.onFinish(seq, cmd + REPLY_CMD_OFFSET, retCode, dataRetCode, retCode == 0 ? response : null);
        } catch (RuntimeException e) {
            // the app's callback failed; show it and keep the queue running
            android.util.Log.e(TAG, "cmd " + cmd + ": callback failed", e);
            e.printStackTrace();
        }
    }

    /**
     * For tests and the start command: blocks until every queued request has been answered and
     * its callback has returned (requests that callbacks send count too), or timeoutMillis passed.
     * Work that a callback posts to the main looper is not included: idle that looper afterwards
     * and call again until both stay idle.
     *
     * @return true when the queue is idle
     */
    public boolean awaitIdle(long timeoutMillis) {
        if (Thread.currentThread() == workerThread) {
            throw new IllegalStateException("awaitIdle called from the queue's own thread");
        }
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (idleLock) {
            while (pending > 0) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                try {
                    idleLock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return true;
        }
    }
}

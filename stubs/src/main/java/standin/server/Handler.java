// Part of the stand-in server (package standin.server), which answers in memory for the app's
// server that can't be had. Written for this project.
package standin.server;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.ReturnValue;

/**
 * The server's work for one command id: takes the decoded request struct (CSESecure*), applies it
 * to the state, and builds the reply struct (SCESecure*) from the state.
 * Register one with {@link StandInServer#register(int, Handler)}.
 */
public abstract class Handler<Q extends JceStruct, R extends JceStruct> {

    /** An empty request struct of this command, which the server fills from the request bytes. */
    protected abstract Q newRequest();

    /** Applies request to state and returns the reply. Runs under the server's lock. */
    protected abstract R handle(Q request, ServerState state);

    /** ret 0: the request was carried out. */
    protected static ReturnValue ok() {
        return new ReturnValue(0, "");
    }

    /** A refusal the app shows to the user: ret is negative, message says why. */
    protected static ReturnValue fail(int ret, String message) {
        return new ReturnValue(ret, message);
    }
}

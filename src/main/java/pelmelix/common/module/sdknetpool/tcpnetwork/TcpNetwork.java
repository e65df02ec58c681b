/*
 * Keeps one TCP connection to a server picked from an ITcpIpPlot, sends frames that carry a 4-byte
 * length prefix, and in async mode reads incoming frames on a dedicated thread and passes them to
 * a listener. start checks the network, then walks the plot's endpoints through
 * checkSocketWithRetry, checkSocket and startSocket until one connects, then clears mStopped and
 * starts the receive thread. Lifecycle events and failures reach ITcpNetworkListner.handleCode as
 * ERRCODE_ values, while the public methods return 0 or negative codes. start, stop, reStart and
 * stopIfRcvThread lock the instance, and async sends lock the socket. The listener must be set
 * before start to see the start events.
 */
package pelmelix.common.module.sdknetpool.tcpnetwork;

import android.content.Context;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import pelmelix.common.TMServiceFactory;
import pelmelix.common.gamelogin.errorcode.TMSGameConfirmPushErrorCode;
import pelmelix.common.module.sdknetpool.sharknetwork.SharkLog;
import pelmelix.common.utils.Log;

public class TcpNetwork {
	public static final String TAG = "TcpNetwork";

	private boolean mUseDataHead;// 接收时是否先读取数据头
	/**
	 * ASYNC_MODE or SYNC_MODE. It decides whether a reader and a receive thread are created, and
	 * which send path sendDataAsync takes.
	 */
	private byte mMode = 0;
	private Context mContext;
	private Socket mSocket;
	private Thread mRcvThread;
	/**
	 * Starts true, is cleared only after a successful connect in start, and is set again by a
	 * successful stop. The receive loop runs while it is false.
	 */
	private boolean mStopped;
	private DataInputStream mSocketReader;
	private DataOutputStream mSocketWriter;
	/**
	 * Receives every event code and data frame. It is read on the receive thread as well as on
	 * callers' threads.
	 */
	private ITcpNetworkListner mITcpNetworkListner;
	protected ITcpIpPlot mIIpPlot;
	/**
	 * The endpoint last passed to startSocket. It is recorded before the connect is tried, so it
	 * can name an endpoint that failed.
	 */
	private NetworkAbstract.IPEndPoint mIPPoint;

	public static final byte ASYNC_MODE = 0;

	public static final byte SYNC_MODE = 1;

	/**
	 * Applies to the connect call in acquireSocketWithTimeOut, in milliseconds.
	 */
	private static final int MAX_CONNECT_TIMEOUT = 60 * 1000;
	/**
	 * Read timeout set only in SYNC_MODE, where no receive thread blocks on the stream.
	 */
	private static final int SOCKET_READ_TIMEOUT = 60 * 1000;

	/**
	 * Event codes passed to ITcpNetworkListner.handleCode. The connect-failure codes carry the
	 * IPEndPoint as the argument, and the others carry null.
	 */
	public static final int ERRCODE_COLSED_BY_SERVER = 0;
	public static final int ERRCODE_COLSED_BY_COMMON = 1;
	public static final int ERRCODE_COLSED_BY_COMMON_RESTART = 2;
	public static final int ERRCODE_START_BEGINING = 3;
	public static final int ERRCODE_START_BY_COMMON_SUCC = 4;
	public static final int ERRCODE_START_BY_RESTART_SUCC = 5;
	public static final int ERRCODE_HANDLE_THROWABLE = 6;
	public static final int ERRCODE_DOMAIN_CONNECTFAILED = 7;
	public static final int ERRCODE_CONNECTFAILED_TIMEOUT = 8;
	public static final int ERRCODE_CONNECTFAILED_OTHER = 9;
	public static final int ERRCODE_SOCKET_EXCEPTION = 10;
	public static final int ERRCODE_EOF_EXCEPTION = 11;
	public static final int ERRCODE_GENERAL_EXCEPTION = 12;

	public TcpNetwork(byte mode, boolean useDataHead) {
		mStopped = true;
		mMode = mode;
		mUseDataHead = useDataHead;
	}

	public TcpNetwork() {
		this(ASYNC_MODE, false);
	}

	public boolean isStarted() {
		return !mStopped;
	}

	public void setTcpNetworkListner(ITcpNetworkListner tcpNetworkListner) {
		mITcpNetworkListner = tcpNetworkListner;
	}

	public int start(Context context, ITcpIpPlot ipPlot) {
		return start(context, ipPlot, false);
	}

	/**
	 * Returns 0 if it is already started, -240000 for a null plot, -220000 when no network is
	 * active, or the connect result. The listener hears ERRCODE_START_BEGINING before connecting
	 * and a success code only after the connection is up.
	 */
	private synchronized int start(Context context, ITcpIpPlot ipPlot,
			boolean isRestart) {
		Log.d(TAG, "start() isRestart " + isRestart);

		if (isStarted()) {
			Log.d(TAG, "start() isStarted() " + isStarted());
			return 0;
		}

		if (null == ipPlot) {
			Log.d(TAG, "start() null == ipPlot");
			return -240000;
		}

		// The context is only stored here. reStart reuses it, and the network check itself does
		// not read it.
		mContext = context;
		if (!isNetworkConnected()) {
			Log.d(TAG, "start() !NetworkUtil.isNetworkConnected()");
			return -220000;
		}

		mIIpPlot = ipPlot;

		if (null != mITcpNetworkListner) {
			mITcpNetworkListner.handleCode(ERRCODE_START_BEGINING, null);
		}

		int ret = checkSocketWithRetry(mIIpPlot);
		if (0 != ret) {
			Log.d(TAG, "start() checkSocket() !ret");
			return ret;
		}

		// Cleared before the receive thread starts, because recv exits at once while mStopped is
		// true.
		mStopped = false;

		if (ASYNC_MODE == mMode) {
			Log.d(TAG, "start() startRcvThread()");
			startRcvThread();
		}

		if (null != mITcpNetworkListner) {
			if (isRestart) {
				mITcpNetworkListner.handleCode(ERRCODE_START_BY_RESTART_SUCC,
						null);
			} else {
				mITcpNetworkListner.handleCode(ERRCODE_START_BY_COMMON_SUCC,
						null);
			}
		}

		return 0;
	}

	public boolean stop() {
		return stop(false, false);
	}

	/**
	 * Notifies the listener only when stopSocket succeeds. bySvr takes priority over isRestart in
	 * choosing the code. If closing fails, mStopped keeps its value and false is returned.
	 */
	private synchronized boolean stop(boolean bySvr, boolean isRestart) {
		Log.d(TAG, "stop() bySvr " + bySvr + " isRestart " + isRestart);

		boolean ret = stopSocket();
		if (ret) {
			mStopped = true;
			if (isRestart) {
				// Clearing the thread reference makes the old receive thread's later
				// stopIfRcvThread calls return false, so it cannot stop the connection that the
				// restart opens.
				mRcvThread = null;
			}
			if (null != mITcpNetworkListner) {
				if (bySvr) {
					mITcpNetworkListner.handleCode(ERRCODE_COLSED_BY_SERVER,
							null);
				} else if (isRestart) {
					mITcpNetworkListner.handleCode(
							ERRCODE_COLSED_BY_COMMON_RESTART, null);
				} else {
					mITcpNetworkListner.handleCode(ERRCODE_COLSED_BY_COMMON,
							null);
				}
			}
			Log.d(TAG, "stop() bySvr " + bySvr + " isRestart " + isRestart
					+ " stop() done");
			return true;
		}
		return false;
	}

	/**
	 * Returns -210000 if the old socket could not be closed, otherwise whatever start returns for
	 * the new endpoint search. The listener sees ERRCODE_COLSED_BY_COMMON_RESTART and then
	 * ERRCODE_START_BY_RESTART_SUCC on success.
	 */
	protected int reStart(ITcpIpPlot ipPlot) {
		if (!stop(false, true)) {
			return -210000;
		}

		if (null == mContext) {
			Log.i("TmsTcpManager", "context == null，无法start TcpNetwork");
		}
		return start(mContext, ipPlot, true);
	}

	public boolean isTcpNoDelay() {
		if (!isStarted()) {
			return false;
		}

		if (null == mSocket) {
			return false;
		}

		boolean ret = false;
		try {
			ret = mSocket.getTcpNoDelay();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns the size read back from the socket rather than the requested one, since the platform
	 * may adjust it. Returns -1 when not started or when setting fails.
	 */
	public int setSendBufferSize(int size) {
		if (!isStarted()) {
			return -1;
		}

		if (null == mSocket) {
			return -1;
		}

		try {
			mSocket.setSendBufferSize(size);
		} catch (SocketException e) {
			e.printStackTrace();
			return -1;
		}

		return getSendBufferSize();
	}

	public int getSendBufferSize() {
		if (!isStarted()) {
			return -1;
		}

		if (null == mSocket) {
			return -1;
		}

		int ret = -1;
		try {
			ret = mSocket.getSendBufferSize();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return ret;
	}

	/**
	 * Same contract as setSendBufferSize, for the receive buffer.
	 */
	public int setReceiveBufferSize(int size) {
		if (!isStarted()) {
			return -1;
		}

		if (null == mSocket) {
			return -1;
		}

		try {
			mSocket.setReceiveBufferSize(size);
		} catch (SocketException e) {
			e.printStackTrace();
			return -1;
		}

		return getReceiveBufferSize();
	}

	public int getReceiveBufferSize() {
		if (!isStarted()) {
			return -1;
		}

		if (null == mSocket) {
			return -1;
		}

		int ret = -1;
		try {
			ret = mSocket.getReceiveBufferSize();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns the flag read back after setting it, or false when not started or when setting
	 * fails.
	 */
	public boolean setTcpNoDelay(boolean tcpNoDelay) {
		if (!isStarted()) {
			return false;
		}

		if (null == mSocket) {
			return false;
		}

		try {
			mSocket.setTcpNoDelay(tcpNoDelay);
		} catch (SocketException e) {
			e.printStackTrace();
			return false;
		}

		return isTcpNoDelay();
	}

	/**
	 * Dispatches on mMode despite its name. Returns -190000 if the socket is closed, -180000 if it
	 * is not connected, and otherwise the result of the mode-specific send.
	 */
	public int sendDataAsync(byte[] data) {
		if (isSocketClosed()) {
			return -190000;
		}

		if (!isSocketConnected()) {
			return -180000;
		}

		int ret = -900000;
		switch (mMode) {
		case ASYNC_MODE:
			ret = sendDataInAsync(data);
			break;

		case SYNC_MODE:
			ret = sendDataInSync(data);
			break;
		}

		return ret;
	}

	/**
	 * Builds the whole frame (a big-endian 4-byte length followed by the payload) in memory and
	 * writes it in one call. For 5 payload bytes that is 9 bytes. Locking on mSocket keeps frames
	 * from different callers from interleaving, and the connection is checked again inside the
	 * lock.
	 */
	private int sendDataInAsync(byte[] data) {
		assert ASYNC_MODE == mMode;
		assert null != mSocketWriter : "mSocketWriter is null";

		int errCode = -900000;
		try {
			synchronized (mSocket) {
				if (!isSocketConnected()) {
					errCode = -180000;
				} else {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					DataOutputStream dos = new DataOutputStream(baos);
					dos.writeInt(data.length);
					dos.write(data);

					byte[] realSendData = baos.toByteArray();
					Log.d(TAG, "sendDataInAsync() realSendData.lenght "
							+ realSendData.length);

					mSocketWriter.write(realSendData);
					errCode = 0;
				}
			}
		} catch (SocketException e) {
			// Records a push-action code before mapping the failure to -120000 for socket errors
			// or -150000 for anything else.
			TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10013);
			Log.e(TAG, "sendDataInAsync() has a Throwable when sendDataInAsync() e "
					+ e.toString());
			errCode = -120000;
		} catch (Throwable t) {
			TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10014);
			Log.e(TAG, "sendDataInAsync() has a Throwable when sendDataInAsync() t "
					+ t.toString());
			errCode = -150000;
		}
		return errCode;
	}

	/**
	 * Writes the length and the payload as two separate calls on the shared writer, and maps any
	 * failure to -150000.
	 */
	private int sendDataInSync(byte[] data) {
		assert SYNC_MODE == mMode;

		int errCode = 0;
		try {
			mSocketWriter.writeInt(data.length);
			mSocketWriter.write(data);
		} catch (Throwable t) {
			TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10015);
			Log.e(TAG, "sendDataInSync() has a Throwable when sendDataInsync() "
					+ t.toString());
			errCode = -150000;
		}
		return errCode;
	}

	/**
	 * 启动接口接收数据并回调处理接口
	 */
	private void startRcvThread() {
		// The thread captures nothing but this instance. Its lifetime ends when recv returns.
		mRcvThread = new Thread("RcvThread") {
			@Override
			public void run() {
				Log.d(TAG, "RcvThread start...");
				recv();
				Log.d(TAG, "RcvThread stop...");
			}
		};
		mRcvThread.setPriority(Thread.MAX_PRIORITY);
		mRcvThread.start();
	}

	/**
	 * 接收数据并回调处理接口
	 */
	private void recv() {
		Log.d(TAG, "recv start...");
		// Kept in a local so that a later startSocket, which replaces mSocketReader, does not
		// change the stream this thread reads.
		final DataInputStream reader = mSocketReader;

		while (!mStopped) {
			try {
				// Stays 0 when mUseDataHead is false, so listeners then always receive a head of
				// 0.
				int socketHead = 0;
				if (mUseDataHead)
				{
					socketHead = reader.readInt();
				}

				int size = reader.readInt();
				assert size >= 0 : "recv() size < 4";

				// 用于处理包有误，数据过大的情况
				if (size >= (1000 * 1000)) {
					Log.e(TAG, "包有误，数据过大，size >= 1000000");
					throw new IOException("size >= 1000000");
				}

				assert null != mSocketReader : "null != mSocketReader";
				// Returns null if the stream ends before size bytes arrive. That null is still
				// passed on to handleData.
				byte[] respData = getBytesFromIS(reader, 0, size, null);

				if (null == respData) {
					Log.d(TAG, "recv(), respData == null");
				}

				handleData(socketHead, respData);
			} catch (SocketException e) {
				Log.e(TAG, "recv() SocketException " + e.toString());
				// Stops with bySvr true, so the listener gets ERRCODE_COLSED_BY_SERVER before the
				// exception code. A thread replaced by a restart returns here without touching the
				// new connection.
				if (!stopIfRcvThread(true)) {
					return;
				}
				if (null != mITcpNetworkListner) {
					mITcpNetworkListner.handleCode(ERRCODE_SOCKET_EXCEPTION,
							null);
				}
			} catch (EOFException e) {
				Log.e(TAG, "recv() EOFException " + e.toString());
				if (!stopIfRcvThread(true)) {
					return;
				}
				if (null != mITcpNetworkListner) {
					mITcpNetworkListner.handleCode(ERRCODE_EOF_EXCEPTION, null);
				}
			} catch (Throwable e) {
				Log.e(TAG, "recv() Throwable " + e.toString());
				if (!stopIfRcvThread(true)) {
					return;
				}
				if (null != mITcpNetworkListner) {
					mITcpNetworkListner.handleCode(ERRCODE_GENERAL_EXCEPTION,
							null);
				}
			}
		}

		// Reached after a catch has set mStopped or after an external stop. Because the socket is
		// then already null, stop succeeds again and the listener also receives
		// ERRCODE_COLSED_BY_COMMON.
		stopIfRcvThread(false);
		Log.d(TAG, "recv stop...");
	}

	/**
	 * Stops only when called from the current receive thread. Returns false for a thread that a
	 * restart has replaced.
	 */
	private synchronized boolean stopIfRcvThread(boolean bySvr) {
		// Compares the caller against the current thread reference, which only startRcvThread sets
		// and only a restarting stop clears.
		if (Thread.currentThread() != mRcvThread) {
			return false;
		}
		stop(bySvr, false);
		return true;
	}

	/**
	 * Exceptions thrown by the listener are caught so the receive loop keeps reading. They are
	 * reported as ERRCODE_HANDLE_THROWABLE on the same listener.
	 */
	private void handleData(int dataHead, byte[] data) {
		if (null != mITcpNetworkListner) {
			try {
				mITcpNetworkListner.handleData(dataHead, data);
			} catch (Throwable e) {
				TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10016);
				SharkLog.e("ocean",
						"[ocean]ERR: " + e.toString(), null, null);
				Log.e(TAG, "recv() handleData() Throwable " + e.toString());
				mITcpNetworkListner.handleCode(ERRCODE_HANDLE_THROWABLE, null);
			}
		}
	}

	/**
	 * 创建socket
	 * 
	 * @return 是否成功
	 * @throws IOException
	 */
	private boolean startSocket(NetworkAbstract.IPEndPoint ipPoint) throws IOException {
		// Any previous open socket is closed first, which includes the two-second pause in
		// stopSocket.
		if (!isSocketClosed()) {
			stopSocket();
		}

		mIPPoint = ipPoint;
		// Name resolution failure throws UnknownHostException, which checkSocket maps to -70000.
		InetAddress serverAddr = InetAddress.getByName(ipPoint.getIp());
		mSocket = acquireSocketWithTimeOut(serverAddr, ipPoint.getPort());
		if (null == mSocket) {
			return false;
		}

		// Only ASYNC_MODE creates a reader, since only that mode runs recv.
		switch (mMode) {
		case ASYNC_MODE:
			mSocketWriter = new DataOutputStream(mSocket.getOutputStream());
			mSocketReader = new DataInputStream(mSocket.getInputStream());
			break;

		case SYNC_MODE:
			mSocket.setSoTimeout(SOCKET_READ_TIMEOUT);
			mSocketWriter = new DataOutputStream(mSocket.getOutputStream());
			break;
		}

		return isSocketConnected();
	}

	/**
	 * 停止socket
	 * 
	 * @return 是否成功
	 */

	private boolean stopSocket() {

		// Each shutdown and close step is tried independently, and failures are only recorded.
		// Only an IOException from closing the socket makes the result false.
		boolean ret = true;
		SharkLog.f(TAG, "stop socket");
		// With no socket or a socket that is already closed, this counts as success, so repeated
		// stops keep returning true.
		if (isSocketClosed()) {
			SharkLog.f(TAG, "stop socket success:" + true);
			return true;
		}

		if (!mSocket.isInputShutdown()) {
			try {
				mSocket.shutdownInput();
			} catch (Exception e) {
				TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10004);
				Log.d(TAG, "stopSocket() mSocket.shutdownInput() " + e);
			}
		}
		// close input stream
		try {
			mSocketReader.close();
		} catch (Exception e) {
			TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10007);
			Log.d(TAG, e);
		}
		if (!mSocket.isOutputShutdown()) {
			try {
				mSocket.shutdownOutput();
			} catch (Exception e) {
				TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10005);
				Log.d(TAG, "stopSocket() mSocket.shutdownOutput() " + e);
			}
		}
		try {
			mSocketWriter.close();
		} catch (Exception e) {
			TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10006);
			Log.d(TAG, "stopSocket() mSocketWriter.close() " + e);
		}
		// close socket
		try {
			mSocket.close();
			mSocket = null;
			// The sleep runs after the socket is released. Callers in stop hold the instance lock,
			// so start and the receive thread's stop wait for it too.
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10008);
			e.printStackTrace();
			Log.d(TAG, "stopSocket() InterruptedException " + e);
		} catch (IOException e) {
			TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10009);
			ret = false;
			Log.d(TAG, "stopSocket() mSocket.close() " + e);
		}
		SharkLog.f(TAG, "stop socket success:" + ret);
		return ret;
	}

	/**
	 * Returns 0 on the first endpoint that connects, -240000 if the plot yields no endpoint, or
	 * the last attempt's error code. onTryIpBegin and onTryIpEnd always bracket the attempts, and
	 * tryNext is called only after a failed attempt.
	 */
	private int checkSocketWithRetry(ITcpIpPlot iIPlot) {
		Log.d(TAG, "checkSocketWithRetry()");
		int ret = -240000;
		iIPlot.onTryIpBegin();
		// Every ip and port pairing is tried once, for example 2 IPs by 3 ports gives 6 attempts.
		// If either list is empty the loop never runs and -240000 is returned.
		int size = iIPlot.getIpListSize() * iIPlot.getPortListSize();
		for (int i = 0; i < size; ++i) {
			NetworkAbstract.IPEndPoint ipPoint = iIPlot.getPlotIPPoint();
			if (null == ipPoint) {
				Log.d(TAG, "checkSocketWithRetry() getPlotIPPoint() is null");
				return -240000;
			}
			ret = checkSocket(ipPoint);

			SharkLog.d(
					TAG,
					"checkSocketWithRetry() ipPoint " + ipPoint.toString()
							+ " localIp " + getInfoLocalIp() + " localPort "
							+ getInfoLocalPort() + " success ? " + ret, null,
					null);

			if (ret == 0) {
				break;
			}
			iIPlot.tryNext();
		}

		iIPlot.onTryIpEnd(ret == 0);
		return ret;
	}

	/**
	 * 网络可用性验证 1. 检查是否可用 2. 若不可用，则尝试重连
	 * 
	 * @return 返回网络状态码
	 */
	private int checkSocket(NetworkAbstract.IPEndPoint ipPoint) {
		// An already connected socket counts as success without using ipPoint. Otherwise the
		// connect failure type maps to a return code and a listener code: an unknown host gives
		// -70000, a timeout gives -130000, and anything else gives -900000.
		Log.d(TAG, "checkSocket()");
		int ret = -900000;
		if (null == ipPoint) {
			return -240000;
		}

		if (isSocketConnected()) {
			ret = 0;
		} else {
			try {
				ret = startSocket(ipPoint) ? 0
						: -900000;
			} catch (UnknownHostException e) {
				ret = -70000;
				TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10010);
				Log.d(TAG, "checkSocket() UnknownHostException " + e.toString());
				if (null != mITcpNetworkListner) {
					mITcpNetworkListner.handleCode(
							ERRCODE_DOMAIN_CONNECTFAILED, ipPoint);
				}
			} catch (SocketTimeoutException e) {
				ret = -130000;
				TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10011);
				Log.d(TAG, "checkSocket() SocketTimeoutException " + e.toString());
				if (null != mITcpNetworkListner) {
					mITcpNetworkListner.handleCode(
							ERRCODE_CONNECTFAILED_TIMEOUT, ipPoint);
				}
			} catch (Throwable t) {
				ret = -900000;
				TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10012);
				Log.d(TAG, "checkSocket() Throwable " + t.toString());
				if (null != mITcpNetworkListner) {
					mITcpNetworkListner.handleCode(
							ERRCODE_CONNECTFAILED_OTHER, ipPoint);
				}
			}
		}

		return ret;
	}

	private boolean isSocketClosed() {
		return (null == mSocket) ? true : (null != mSocket ? mSocket.isClosed()
				: true);
	}

	/**
	 * Requires a non-null socket that is not closed and has connected. Once a socket has
	 * connected, isConnected stays true, so the closed check is what detects shutdown.
	 */
	protected boolean isSocketConnected() {
		return (null != mSocket) ? !isSocketClosed() && mSocket.isConnected()
				: false;
	}

	private boolean isSocketBound() {
		return (null == mSocket) ? false : mSocket.isBound();
	}

	public boolean getInfoSocketIsNull() {
		return (null == mSocket) ? true : false;
	}

	public boolean getInfoSocketIsOpened() {
		return isSocketConnected();
	}

	public boolean getInfoSocketIsBound() {
		return isSocketBound();
	}

	public boolean getInfoSocketIsOpen() {
		return !isSocketClosed();
	}

	public boolean getInfoIsInputShutdown() {
		return null == mSocket ? true : (mSocket.isInputShutdown());
	}

	public boolean getInfoIsOutputShutdown() {
		return null == mSocket ? true : (mSocket.isOutputShutdown());
	}

	/**
	 * The getInfo methods report "null", 0 or true when no socket exists, so they can be called at
	 * any time, for example while logging.
	 */
	public String getInfoSvrIp() {
		return null == mSocket ? "null" : (null == mSocket.getInetAddress() ? "null"
				: mSocket.getInetAddress().toString());
	}

	public String getInfoLocalIp() {
		return null == mSocket ? "null"
				: mSocket.getLocalAddress().toString();
	}

	public int getInfoLocalPort() {
		return null == mSocket ? 0 : mSocket.getLocalPort();
	}

	public int getInfoSvrPort() {
		return null == mSocket ? 0 : mSocket.getPort();
	}

	public NetworkAbstract.IPEndPoint getCurIPEndPoint() {
		return mIPPoint;
	}

	/**
	 * 检查网络状态
	 * 
	 * @return 是否可用
	 */
	public boolean isNetworkConnected() {
		NetworkInfo netinfo = getNetworkInfo();
		if (null == netinfo) {
			return false;
		}
		return netinfo.isConnected();
	}

	/**
	 * A NullPointerException from the system info service is recorded and treated as no network.
	 */
	private NetworkInfo getNetworkInfo() {
		NetworkInfo netinfo = null;

		try {
			netinfo = TMServiceFactory.getSystemInfoService().getActiveNetworkInfo();
		} catch (NullPointerException e) {

			TMSGameConfirmPushErrorCode.saveGameConfirmPushAction(-10017);
			Log.w("getActiveNetworkInfo", " getActiveNetworkInfo NullPointerException--- \n" + e.getMessage());
		}

		return netinfo;
	}

	public Socket acquireSocketWithTimeOut(InetAddress dstAddress, int dstPort)
			throws IOException {
		Log.i("MMConnectionManager", "acquireSocketWithTimeOut, addr: "
				+ dstAddress + ", port: " + dstPort);

		// Linger is turned off so close returns without waiting for unsent data. A connect that
		// does not finish within MAX_CONNECT_TIMEOUT throws SocketTimeoutException.
		Socket socket = new Socket();
		socket.setSoLinger(false, 0);
		socket.connect(new InetSocketAddress(dstAddress, dstPort),
				MAX_CONNECT_TIMEOUT);
		return socket;
	}

	/**
	 * Loops because a single read may return fewer bytes than asked for. For len 10, reads of 6
	 * and 4 fill the buffer. If the stream ends after 6 bytes, null is returned. progress, when
	 * given, is told the running total after each read.
	 */
	public static byte[] getBytesFromIS(InputStream is, int start, int len,
			NetworkAbstract.INetworkProgress progress) throws IOException {
		int pos = start;
		// The buffer is len long while writing starts at start, so callers pass 0, as recv does.
		byte[] buffer = new byte[len];
		int actualSize = 0;
		int tempLen = len;
		while (actualSize < len && tempLen > 0) {
			int rcvSize = is.read(buffer, pos, tempLen);
			if (rcvSize < 0) {
				if (null != progress) {
					progress.onProgress(true, actualSize, len);
				}
				break;
			}

			actualSize += rcvSize;
			pos += rcvSize;
			tempLen -= rcvSize;

			if (null != progress) {
				progress.onProgress(true, actualSize, len);
			}
		}

		if (actualSize != len) {
			buffer = null;
		}

		return buffer;
	}

	/**
	 * Reads 1024-byte chunks until read returns 0 or less, and returns null if an IOException
	 * occurs.
	 */
	private static byte[] toByteArray(InputStream is) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = null;
		try {
			byte[] chunk = new byte[1024];
			int len;
			while ((len = is.read(chunk, 0, chunk.length)) > 0) {
				baos.write(chunk, 0, len);
			}
			buffer = baos.toByteArray();
		} catch (IOException e) {
			Log.e(TAG, e);
		}
		return buffer;
	}

	/**
	 * TcpNetwork的监听器
	 */
	public interface ITcpNetworkListner {
		/**
		 * Called on the receive thread with the head int (0 without data heads) and the payload.
		 * The payload may be null when the stream ended mid-frame.
		 */
		void handleData(int shakeHead, byte[] data);

		void handleCode(int code, Object arg);
	}
}

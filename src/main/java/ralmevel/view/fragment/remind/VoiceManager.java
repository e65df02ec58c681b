package ralmevel.view.fragment.remind;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * The voice of a remind: one recording at a time, taken from the microphone as AMR (narrow band)
 * into a file on the sd card, and played back from that file. The create page shares the one
 * instance and resets it whenever its recording is to be dropped.
 */
public class VoiceManager {

    /** Recordings are kept under this folder of the sd card. */
    static final String RECORD_DIR = "/.ralmevel/remind/audio";

    /** The largest value MediaRecorder.getMaxAmplitude reports. */
    private static final double MAX_AMPLITUDE = 32767.0;

    private static VoiceManager instance;

    private MediaRecorder recorder;
    private MediaPlayer player;
    private String recordPath;
    private boolean recorded;
    /** Set once the path was handed out for sending; such a file is kept on reset. */
    private boolean pathTaken;

    public static synchronized VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    private VoiceManager() {
    }

    public boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Drops any earlier recording and starts a new one. Throws when the folder cannot be made or
     * the recorder cannot start; nothing is kept then.
     */
    public void startRecording() throws IOException {
        reset();
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + RECORD_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建录音文件");
        }
        String path = new File(dir, UUID.randomUUID().toString().replace("-", "") + ".amr").getPath();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setOutputFile(path);
            r.prepare();
            r.start();
        } catch (IOException e) {
            r.release();
            throw e;
        } catch (RuntimeException e) {
            r.release();
            throw e;
        }
        recorder = r;
        recordPath = path;
    }

    /**
     * Ends the recording. A recorder that got no audio fails to stop; the recording is dropped
     * then.
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            recorded = true;
        } catch (RuntimeException e) {
            recorded = false;
            deleteRecordFile();
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    /** The loudness since the last call, from 0 (silence) to 1; 0 when not recording. */
    public double getAmplitude() {
        if (recorder == null) {
            return 0;
        }
        return recorder.getMaxAmplitude() / MAX_AMPLITUDE;
    }

    /** True when a finished recording is on the card. */
    public boolean hasRecording() {
        return recorded && recordPath != null && new File(recordPath).length() > 0;
    }

    /** True while recording or once a recording was taken. */
    public boolean hasVoiceContent() {
        return recorder != null || recorded;
    }

    public String getRecordPath() {
        pathTaken = true;
        return recordPath;
    }

    /**
     * Plays the recording, or goes on where pause left it. The listener hears when the end is
     * reached; a later call then plays from the start again.
     */
    public void play(MediaPlayer.OnCompletionListener listener) throws IOException {
        if (player == null) {
            MediaPlayer p = new MediaPlayer();
            try {
                p.setDataSource(recordPath);
                p.prepare();
            } catch (IOException e) {
                p.release();
                throw e;
            }
            player = p;
        }
        player.setOnCompletionListener(listener);
        player.start();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Stops recording and playing and forgets the recording. Its file is deleted unless it was
     * taken for sending.
     */
    public void reset() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // nothing was recorded
            }
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (!pathTaken) {
            deleteRecordFile();
        }
        recordPath = null;
        recorded = false;
        pathTaken = false;
    }

    private void deleteRecordFile() {
        if (recordPath != null) {
            new File(recordPath).delete();
        }
    }
}

package ralmevel.view.fragment.remind;

import android.media.MediaPlayer;
import android.view.View;

import ralmevel.view.fragment.remind.FragmentRemindCreate.RecordViewStatus;

/**
 * The play button of the recorded voice: plays, pauses, and goes on from the pause. When playing
 * reaches the end, the flag it sets makes the next timer tick pause the view (RecordHandler), and
 * the next press plays from the start.
 */
class PlayClickListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    final FragmentRemindCreate owner;
    private boolean finished;

    PlayClickListener(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.recordStatus == RecordViewStatus.Playing) {
            owner.pausePlayback();
            return;
        }
        try {
            owner.voiceManager.play(this);
        }
        catch (Exception e) {
            owner.showMessage("无法播放语音");
            return;
        }
        boolean fromStart = owner.recordStatus != RecordViewStatus.Paused || finished;
        finished = false;
        owner.recordStatus = RecordViewStatus.Playing;
        owner.updateRecordViewState();
        if (fromStart) {
            owner.startPlayback(0, 0, RecordViewStatus.Playing);
        }
        else {
            owner.startPlayback(owner.totalSamples, owner.playedSamples, RecordViewStatus.Playing);
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        finished = true;
        owner.hasRecording = true;
    }
}

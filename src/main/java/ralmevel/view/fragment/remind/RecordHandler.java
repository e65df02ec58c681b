/*
 * Turns each timer message from RecordTimerTask into a UI refresh of the recording view on the
 * handler's thread. A refresh updates the seconds label, adds a new amplitude sample while
 * recording and redraws the waveform.
 */
package ralmevel.view.fragment.remind;

import android.os.Handler;
import android.os.Message;

import ralmevel.view.fragment.remind.FragmentRemindCreate.RecordViewStatus;

class RecordHandler extends Handler {

    final FragmentRemindCreate owner;

    RecordHandler(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Once playbackStopped is set, messages still in the queue are ignored.
        if (owner.playbackStopped) {
            return;
        }

        int what = msg.what;
        RecordViewStatus status = (RecordViewStatus) msg.obj;

        switch (what) {
            case 1: {
                // The label uses the count before this tick is added, e.g. 2000 shows 2", and only
                // then does totalSamples grow by refreshInterval.
                owner.voiceSecondsText.setText((int) Math.ceil(owner.totalSamples / 1000) + "\"");
                owner.totalSamples += owner.refreshInterval;

                double value = owner.voiceManager.getAmplitude();

                // Samples are collected only in the Record state; in other states the existing
                // waveform is just redrawn with the message's status.
                if (owner.recordStatus == RecordViewStatus.Record) {
                    owner.samples.add(value);
                }

                owner.drawWaveform(owner.waveImageView, owner.samples, owner.unplayedPaint, status);
                break;
            }
        }

        if (owner.hasRecording) {
            owner.pausePlayback();
            owner.hasRecording = false;
        }

    }
}

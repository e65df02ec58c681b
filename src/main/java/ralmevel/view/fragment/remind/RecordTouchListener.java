/*
 * Drives press-to-record on the voice button. Pressing starts recording and the waveform timer.
 * Releasing or cancelling stops both, then either discards a take under one second or switches the
 * view to playback. A wake lock is held while recording, and each path after the press releases it
 * if it is still held.
 */
package ralmevel.view.fragment.remind;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.remind.FragmentRemindCreate.RecordViewStatus;

class RecordTouchListener implements View.OnTouchListener {

    final FragmentRemindCreate owner;

    RecordTouchListener(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        owner.hideKeyboard(owner.titleInput);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (!owner.voiceManager.isSdcardAvailable()) {
                    Toast.makeText(owner.mainActivity, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Any failure while starting shows the exception message, unpresses the button and
                // releases the wake lock if it was taken, so a failed start leaves no lock held.
                try {
                    v.setPressed(true);
                    owner.playbackLayer.setVisibility(View.VISIBLE);
                    owner.voiceRecordButton.setBackground(owner.mainActivity.getResources().getDrawable(R.drawable.remind_record));

                    // 保持录音状态，不在录音过程中锁屏
                    owner.wakeLock.acquire();

                    // 开始录音
                    owner.voiceManager.startRecording();

                    // Clears the previous take's samples before the timer starts adding new ones.
                    owner.samples.clear();

                    // Returning true consumes the press, so the matching UP or CANCEL event
                    // reaches this listener.
                    owner.startPlayback(0, 0, owner.recordStatus);
                    return true;
                }
                catch (Exception ex) {
                    Toast.makeText(owner.mainActivity, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    v.setPressed(false);

                    if (owner.wakeLock.isHeld()) {
                        owner.wakeLock.release();
                    }
                    return false;
                }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                v.setPressed(false);
                owner.playbackLayer.setVisibility(View.GONE);
                owner.voiceRecordButton.setBackground(owner.mainActivity.getResources().getDrawable(R.drawable.remind_record_init));

                owner.voiceManager.stopRecording();
                owner.stopPlayback();

                // Short takes are dropped, e.g. totalSamples 800 resets the voice file and leaves
                // recordStatus in Record, so the user can record again.
                if (owner.totalSamples < 1000) {
                    owner.voiceManager.reset();
                    owner.showMessage("请录制至少1秒钟语音");
                    if (owner.wakeLock.isHeld()) {
                        owner.wakeLock.release();
                    }
                    return true;
                }

                owner.recordStatus = RecordViewStatus.Play;
                owner.updateRecordViewState();
                // The stored duration is later copied into remindData.attachment.resourceType on upload.
                owner.pendingCount = (int) Math.ceil(owner.totalSamples / 1000);

                // Once a take has more than 70 samples they are reduced with downsample and
                // redrawn; shorter takes keep the waveform already drawn.
                if (owner.samples.size() > 70) {
                    owner.samples = owner.downsample(owner.samples);
                    owner.drawWaveform(owner.waveImageView, owner.samples, owner.unplayedPaint, owner.recordStatus);
                }

                if (owner.wakeLock.isHeld()) {
                    owner.wakeLock.release();
                }
                return true;

        }

        return false;
    }

}

/*
 * Timer task that runs on the Timer's thread; each run bumps owner.playedSamples and posts a
 * what=1 message carrying its status to owner.uiHandler, so the view work happens on the handler's
 * thread.
 */
package ralmevel.view.fragment.remind;

import android.os.Message;

import ralmevel.view.fragment.remind.FragmentRemindCreate.RecordViewStatus;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {

    final FragmentRemindCreate owner;
    final RecordViewStatus status;

    RecordTimerTask(FragmentRemindCreate owner, RecordViewStatus status) {
        this.owner = owner;
        this.status = status;
    }

    public void run() {
        owner.playedSamples += 1;
        Message message = new Message();
        message.what = 1;
        message.obj = status;
        owner.uiHandler.sendMessage(message);
    }
}

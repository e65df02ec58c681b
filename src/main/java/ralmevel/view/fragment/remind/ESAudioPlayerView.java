/*
 * Shows a recorded voice clip as a bar waveform with a play/pause button and a seconds label, and
 * animates playback progress over the bars. setData stores the attachment and either builds the
 * waveform at once (local file, samples and a positive duration all present) or downloads the clip
 * first and builds it in the download callback. Clicks start a java.util.Timer whose PlayTimerTask
 * advances playedIndex once per sample interval and posts progress Bundles to ProgressHandler,
 * which redraws the bars and the label or resets everything once the computed index leaves the
 * image width. playStatus, playedIndex, startIndex and stopped are shared between the click
 * listener, the timer task and the handler.
 */
package ralmevel.view.fragment.remind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.data.RemindAttachment;
import ralmevel.view.fragment.fileshare.FileShareManager2;
import ralmevel.view.fragment.fileshare.TransferListener;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

@SuppressLint("NewApi")
public class ESAudioPlayerView extends RelativeLayout {
	RemindAttachment		voiceInfo;
	AudioPlayer 			player;	
	PlayViewStatus 			playStatus;
	Paint					unplayedPaint, playedPaint;
	TextView				secondsText;
	ImageView				waveformImage;	
	private Canvas 			canvas;
	private Button 			playButton;
	AudioCallback 			callback;
	/**
	 * Volatile because PlayTimerTask increments it on the Timer thread while the click listener
	 * and the handler read and reset it.
	 */
	volatile int 					playedIndex = 0;
	int						startIndex;
	/**
	 * Overwritten in initWaveform so that the timer ticks once per waveform sample.
	 */
	int 					sampleInterval = 100; // 100ms sample once
	private int 			voiceWidth, voiceHeight;
	private float 			barWidth;
	boolean 				loaded = false;
	boolean 				stopped = false;	
	private View 			rootView;
	private Timer 			timer;
	private TimerTask 			timerTask;	
	
	public ESAudioPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public ESAudioPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * The callback is stored after prepareVoice, so it is not yet set while prepareVoice runs.
	 */
	public void setData(RemindAttachment data, AudioCallback callback) {
		this.voiceInfo = data;
		prepareVoice();		
		this.callback = callback;
	}
	
	private void initView() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_audioplayer, null, false);
		secondsText = (TextView)rootView.findViewById(R.id.voice_seconds);
		playButton = (Button)rootView.findViewById(R.id.voice_play);
		waveformImage = (ImageView)rootView.findViewById(R.id.imgView);
		secondsText.setText("  0\"");
		playButton.setBackground(AppInfo.application.getResources().getDrawable(R.drawable.remind_ctl_play));
		this.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * Leaving GONE while playing stops audio and the timer and puts the view back into its initial
	 * Play state with a full-length label; playStatus stays null until initWaveform has run, so an
	 * unloaded view skips this.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {		
		super.onWindowVisibilityChanged(visibility);
		if(visibility == View.GONE && playStatus == PlayViewStatus.Playing) {			
			if(player != null) {
				player.stop();
			}
			stopTimer();
			playStatus = PlayViewStatus.Play;
			updatePlayButton();
			playedIndex = 0;
			drawWaveform(waveformImage, voiceInfo.resourceData, playedPaint, playStatus);
			secondsText.setText(formatSeconds(voiceInfo.resourceType * 1000));
		}
	}
	
	/**
	 * resourceType is used as the clip length in seconds here and everywhere else in this view.
	 */
	final void prepareVoice() {
		//if have local file
		if (FileUtils.isNotBlank(voiceInfo.filePathOne) && voiceInfo.resourceData != null 
				&& voiceInfo.resourceData.size() > 0 && voiceInfo.resourceType > 0) {			
			this.initWaveform();
		} else { //else wave not loaded or not exists				
			FileShareManager2 manager = FileShareManager2.getInstance();
			FileEntry entry = new FileEntry();
			entry.remindResourceId = voiceInfo.remindResourceId;
			// The random UUID without dashes becomes both the file id and the .amr file name under
			// the recorder's directory.
			entry.fileId = UUID.randomUUID().toString().replace("-", "");
			entry.status = FileInfoStatus.Uploading;
			
			//local file path
			entry.fileName = entry.fileId +".amr";
			entry.localPath= AudioPlayer.recordDir + "/" +entry.fileName;
			entry.timestamp = System.currentTimeMillis() / 1000L;
			
			// Only onSuccess continues to initWaveform; the play button has no click listener
			// until initWaveform runs.
			manager.download(entry, downloadCallback);
		}		
	}
	
	final void initWaveform() {		
        player = AudioPlayer.getInstance();
        playStatus = PlayViewStatus.Play;
        int micSecPerSample = voiceInfo.resourceType * 1000;
        int sampleCount = voiceInfo.resourceData == null ? 0 : voiceInfo.resourceData.size();
        // Milliseconds per sample; e.g. resourceType 7 gives 7000 ms, and 70 samples give a 100 ms
        // timer period, so one bar advances per tick. Both divisors are clamped to at least 1, so
        // empty data or a zero length still yields a positive period.
        sampleInterval = Math.max(1, micSecPerSample / Math.max(1, sampleCount));
        voiceWidth = (int)AppInfo.application.getResources().getDimension(R.dimen.remind_play_voicewidth);
        voiceHeight = (int)AppInfo.application.getResources().getDimension(R.dimen.remind_voiceheight);
        // drawWaveform paints into this bitmap through canvas, and the ImageView displays it, so
        // every redraw only needs an invalidate.
        Bitmap b = Bitmap.createBitmap(voiceWidth, voiceHeight, Bitmap.Config.RGB_565);        
        canvas = new Canvas(b);
        playedPaint = new Paint();
        playedPaint.setColor(AppInfo.getMainActivity().getResources().getColor(R.color.voice_played));
        unplayedPaint = new Paint();
        unplayedPaint.setColor(AppInfo.getMainActivity().getResources().getColor(R.color.voice_inited));                 
       		        
        canvas.drawColor(AppInfo.application.getResources().getColor(R.color.voice_background));
        
        waveformImage.setImageBitmap(b);
       
        // Fixed at 70 slots so the at most 70 bars drawn by drawWaveform fill voiceWidth.
        barWidth = voiceWidth / (float) 70;
        
        updatePlayButton();
        
        secondsText.setText(formatSeconds(voiceInfo.resourceType * 1000));
        
        drawWaveform(waveformImage, voiceInfo.resourceData, unplayedPaint, playStatus);                                 	      
        
        playButton.setOnClickListener(clickListener);
        
	}
	
	/**
	 * Play and Paused share the play icon; only Playing shows pause.
	 */
	final void updatePlayButton() {
		switch(playStatus) {
			case Play:
				playButton.setBackground(AppInfo.application.getResources().getDrawable(R.drawable.remind_ctl_play));
				break;
			case Playing:
				playButton.setBackground(AppInfo.application.getResources().getDrawable(R.drawable.remind_ctl_pause));
				break;
			case Paused:
				playButton.setBackground(AppInfo.application.getResources().getDrawable(R.drawable.remind_ctl_play));
				break;
			default:
				break;			
		}
	}
	
		
	/**
	 * Setting stopped makes the next Play click resume from playedIndex rather than restart at 0.
	 */
	final void stopTimer() {
		if(timer != null) 
			timer.cancel();
		stopped = true;
	}
	
	/**
	 * Redraws the most recent 70 samples at most. While status is Playing each bar is coloured by
	 * comparing its absolute sample index with playedIndex; otherwise every bar uses the given
	 * paint.
	 */
	final void drawWaveform(ImageView canvasArea, ArrayList<Double> values, Paint paint, PlayViewStatus status) {				   
		canvas.drawColor(AppInfo.application.getResources().getColor(R.color.voice_background));		
		if(values == null)
			values = new ArrayList<Double>();
		int startIndex = values.size() > 70 ? values.size() - 70 : 0;
		float radius = (float) Math.floor(barWidth / 2);
		
		for(int i = startIndex; i < values.size(); i++) {
			double value = values.get(i);
			float cx = barWidth * (i - startIndex);
			// Samples scale by the view height and are clamped to 5 px; e.g. voiceHeight 40 and
			// value 0.5 give height 20, so the bar spans y 10 to 30, centred vertically.
			double height = value * voiceHeight;			
			if(height < 5)
				height = 5;
			
			int top = (int) (voiceHeight + height) / 2;
			int bottom = (int) (voiceHeight - height) / 2;
									
			Paint painter = null;
			if(status == PlayViewStatus.Playing) {								
				painter = (i <= playedIndex) ? playedPaint : unplayedPaint;	
			} else {			 
				painter = paint;
			}
			
			canvas.drawRect(cx, top, cx + radius, bottom, painter);				
		}
		
		canvasArea.invalidate();
	}
	
	final void pause(){		
		player.pause();
		playStatus = PlayViewStatus.Paused;
		updatePlayButton();
		stopTimer();
	}
	
	/**
	 * Integer division runs before Math.ceil, so 7500 gives 7 and the text "  7\""; values under
	 * 10 get two leading spaces to keep the width steady.
	 */
	final String formatSeconds(int seconds) {
		int sec = (int) Math.ceil(seconds / 1000);
		String left = (sec < 10) ? "  " : "";
		return left + String.valueOf(sec) + "\"";
	}
	
	View.OnClickListener clickListener =  new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			switch (ESAudioPlayerView.this.playStatus) {
			case Play: //just click play button
				loaded = true;
				// After a stop the timer resumes counting from the current playedIndex; otherwise
				// playback and the bar index both start at 0.
				startIndex = stopped ? playedIndex : 0;
				if(!stopped)
					playedIndex = 0;
				player.playVoice(voiceInfo.filePathOne, !stopped);
				stopped = false;
				
				// startIndex equals playedIndex here, so the first tick reports 0 ms elapsed.
				startTimer(startIndex, playedIndex);						
				
				playStatus = PlayViewStatus.Playing;
				updatePlayButton();
				drawWaveform(waveformImage, voiceInfo.resourceData, unplayedPaint, playStatus);												
				break;
			case Paused:
				loaded = true;
				player.play();

				startIndex = playedIndex + 1;
				startTimer(startIndex, playedIndex);
				
				playStatus = PlayViewStatus.Playing;
				updatePlayButton();
				break;
			case Playing:				
				pause();
				// pause() has already set Paused, so this redraw paints every bar with
				// playedPaint.
				drawWaveform(waveformImage, voiceInfo.resourceData, playedPaint, playStatus);						
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * A new non-daemon Timer is created per call, with a 0 ms first delay and sampleInterval as
	 * the period.
	 */
	private void startTimer(int startIndex, int playedIndex) {	
		stopped = false;
		this.startIndex = startIndex;
		this.playedIndex = playedIndex;
		this.timer = new Timer(false);
		this.timerTask = new PlayTimerTask(ESAudioPlayerView.this);
		this.timer.schedule(timerTask, 0, sampleInterval);			
	}
	
	TransferListener downloadCallback = new TransferListener() {
		@Override
		protected void onSuccess(FileInfo file) {		
			voiceInfo.filePathOne = file.localPath;
			ESAudioPlayerView.this.initWaveform();
		}
		
		@Override
		protected void onFailure() {	
		}
	};
	
	Handler handler = new ProgressHandler(this);
	
	/**
	 * Runs on the thread that created the view and applies the progress that PlayTimerTask
	 * computes on the Timer thread.
	 */
	private  static class ProgressHandler extends Handler {
		private ESAudioPlayerView voicePlayer;
				
		public ProgressHandler(ESAudioPlayerView player) {			
			this.voicePlayer = player;
		}
			
		@Override
		public void handleMessage(Message msg) {
			
			int index = msg.getData().getInt("i");
			int player_duration = msg.getData().getInt("player_duration"); 
						

			// An index below 0 means elapsed time exceeds the player's duration, which ends
			// playback and resets playedIndex to 0.
			if(index < 0 || index > voicePlayer.waveformImage.getWidth()) { //out of bound, stop playing
				voicePlayer.stopTimer();
				voicePlayer.player.stop();
				voicePlayer.playStatus = PlayViewStatus.Play;
				voicePlayer.updatePlayButton();
				voicePlayer.playedIndex = 0;
				voicePlayer.drawWaveform(voicePlayer.waveformImage, voicePlayer.voiceInfo.resourceData, voicePlayer.playedPaint, voicePlayer.playStatus);				
				voicePlayer.secondsText.setText(voicePlayer.formatSeconds(voicePlayer.voiceInfo.resourceType * 1000));
			} else {
				voicePlayer.drawWaveform(voicePlayer.waveformImage, voicePlayer.voiceInfo.resourceData, voicePlayer.playedPaint, voicePlayer.playStatus);
				// The label counts down: total length minus elapsed milliseconds.
				int currentSeconds = voicePlayer.voiceInfo.resourceType * 1000 - player_duration;
				String seconds = voicePlayer.formatSeconds(currentSeconds);											
				voicePlayer.secondsText.setText(seconds);				
			}
		}
	}
		
	private static class PlayTimerTask extends TimerTask {
		private ESAudioPlayerView voicePlayer;
		
		public PlayTimerTask(ESAudioPlayerView player) {
			this.voicePlayer = player;
		}
		
		@Override
		public void run() {
			// Elapsed ms = sampleInterval × ticks since startIndex; e.g. 100 ms × 5 = 500, and
			// with a 10000 ms duration i = 0.95 × width.
			int left = voicePlayer.sampleInterval * (voicePlayer.playedIndex - voicePlayer.startIndex);			
			int duration = AudioPlayer.player.getDuration();
			
			int i = (int)((1.0 - ((double)left / duration)) * voicePlayer.waveformImage.getWidth());																				
			Bundle b = new Bundle();
			b.putInt("i", i);
			b.putInt("player_duration", left);
			Message msg = new Message();
			msg.setData(b);
			voicePlayer.handler.sendMessage(msg);
			// Incremented after posting, so the handler's redraw uses the index for this tick.
			voicePlayer.playedIndex++;			
		}

	}
	
	enum PlayViewStatus {
		Play, Paused, Playing
	}
}

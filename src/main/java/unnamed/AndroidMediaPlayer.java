/*
 * Adapts the platform MediaPlayer to the AbstractMediaPlayer contract. Most methods forward
 * straight to the wrapped player, while the position, duration and playing-state queries turn
 * IllegalStateException into 0 or false. Platform callbacks reach the base class through
 * PlayerListener, which holds its owner weakly and maps each event onto a notify or dispatch
 * method. reset and release both close any custom data source, call reset2 and register the
 * listener again. setDisplay checks the released flag under lock and does nothing once release has
 * run.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class AndroidMediaPlayer extends AbstractMediaPlayer {

	/**
	 * Set only by setDataSource(String); the Uri, FileDescriptor and IMediaDataSource overloads
	 * leave it as it was, so getDataSource may return an earlier path or null.
	 */
	public String dataSource;

	public final MediaPlayer mediaPlayer;

	/**
	 * Adapter currently handed to the player, kept so releaseDataSource can close it; null when no
	 * custom source is in use.
	 */
	public MediaDataSource mediaDataSource;

	/**
	 * Set by release and never cleared in this class; read by setDisplay.
	 */
	public boolean released;

	public final Object lock = new Object();

	/**
	 * A single instance serves all eight callback kinds and is registered again after every reset
	 * or release.
	 */
	public final PlayerListener listener;

	public AndroidMediaPlayer() {
		synchronized (this.lock) {
			this.mediaPlayer = new MediaPlayer();
		}
		// Defaults to the music stream; setAudioStreamType can override it before playback.
		this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		this.listener = new PlayerListener(this);
		// Runs after listener is assigned, otherwise a null listener would be registered.
		attachListeners();
	}

	@Override
	public boolean isPlayable() {
		return true;
	}

	@Override
	public void setLowLatency(boolean enabled){
	}

	@Override
	public int getAudioSessionId() {
		return this.mediaPlayer.getAudioSessionId();
	}

	@Override
	public long getCurrentPosition() {
		// The platform player throws IllegalStateException in states where the position is
		// unavailable; the exception is logged and 0 returned so polling callers keep running.
		try {
			return this.mediaPlayer.getCurrentPosition();
		} catch (IllegalStateException e) {
			AppLog2.printStackTrace(e);
			return 0L;
		}
	}

	@Override
	public String getDataSource() {
		return this.dataSource;
	}

	@Override
	public long getDuration() {
		try {
			return this.mediaPlayer.getDuration();
		} catch (IllegalStateException e) {
			AppLog2.printStackTrace(e);
			return 0L;
		}
	}

	@Override
	public TrackInfo[] getTrackInfo() {
		return TrackInfoExtractor.extract(this.mediaPlayer);
	}

	@Override
	public int getVideoHeight() {
		return this.mediaPlayer.getVideoHeight();
	}

	@Override
	public int getVideoWidth() {
		return this.mediaPlayer.getVideoWidth();
	}

	@Override
	public boolean isLooping() {
		return this.mediaPlayer.isLooping();
	}

	@Override
	public boolean isPlaying() {
		try {
			return this.mediaPlayer.isPlaying();
		} catch (IllegalStateException e) {
			AppLog2.printStackTrace(e);
			return false;
		}
	}

	@Override
	public void pause() throws IllegalStateException {
		// Unlike the queries above, pause, prepareAsync, start, stop and seekTo let
		// IllegalStateException reach the caller.
		this.mediaPlayer.pause();
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		this.mediaPlayer.prepareAsync();
	}

	@Override
	public void release() {
		// The flag is raised before the native release, so a later setDisplay returns without
		// touching the player.
		this.released = true;
		this.mediaPlayer.release();
		releaseDataSource();
		reset2();
		attachListeners();
	}

	/**
	 * Forwards every call to the wrapped IMediaDataSource, passing its return values and
	 * IOExceptions through unchanged; MediaDataSource needs API 23.
	 */
	@TargetApi(23)
	public static class MediaDataSourceAdapter extends MediaDataSource {

		private final IMediaDataSource source;

		public MediaDataSourceAdapter(IMediaDataSource source) {
			this.source = source;
		}

		@Override
		public void close() throws IOException {
			this.source.close();
		}

		@Override
		public long getSize() throws IOException {
			return this.source.getSize();
		}

		@Override
		public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
			return this.source.readAt(position, buffer, offset, size);
		}
	}

	@Override
	public void reset() {
		// The exception is swallowed so that closing the data source and re-registering listeners
		// still happen.
		try {
			this.mediaPlayer.reset();
		} catch (IllegalStateException e) {
			AppLog2.printStackTrace(e);
		}
		releaseDataSource();
		reset2();
		attachListeners();
	}

	@Override
	public void seekTo(long ms) throws IllegalStateException {
		// The cast keeps only the low 32 bits, so for example 3,000,000,000 ms arrives as a
		// negative int.
		this.mediaPlayer.seekTo((int) ms);
	}

	@Override
	public void setAudioStreamType(int streamType) {
		this.mediaPlayer.setAudioStreamType(streamType);
	}

	/**
	 * No-op for this backend.
	 */
	@Override
	public void setBufferingEnabled(boolean enabled) {
	}

	@Override
	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		this.mediaPlayer.setDataSource(context, uri);
	}

	@TargetApi(14)
	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		this.mediaPlayer.setDataSource(context, uri, headers);
	}

	@Override
	public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
		this.mediaPlayer.setDataSource(fd);
	}

	@Override
	public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		this.dataSource = path;
		Uri uri = Uri.parse(path);
		String scheme = uri.getScheme();
		if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
			this.mediaPlayer.setDataSource(uri.getPath());
		} else {
			this.mediaPlayer.setDataSource(path);
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void setMediaDataSource(IMediaDataSource mediaDataSource) {
		// The previous adapter is closed first, so at most one custom source is open at a time.
		releaseDataSource();
		this.mediaDataSource = new MediaDataSourceAdapter(mediaDataSource);
		this.mediaPlayer.setDataSource(this.mediaDataSource);

	}

	@Override
	public void setDisplay(SurfaceHolder sh) {
		synchronized (this.lock) {
			if (this.released)
				return;
			this.mediaPlayer.setDisplay(sh);
		}
	}

	@Override
	public void setLooping(boolean looping) {
		this.mediaPlayer.setLooping(looping);
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		this.mediaPlayer.setScreenOnWhilePlaying(screenOn);
	}

	@TargetApi(14)
	@Override
	public void setSurface(Surface surface) {
		this.mediaPlayer.setSurface(surface);
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		this.mediaPlayer.setVolume(leftVolume, rightVolume);
	}

	@Override
	public void setWakeMode(Context context, int mode) {
		this.mediaPlayer.setWakeMode(context, mode);
	}

	@Override
	public void start() throws IllegalStateException {
		this.mediaPlayer.start();
	}

	@Override
	public void stop() throws IllegalStateException {
		this.mediaPlayer.stop();
	}

	/**
	 * Registers the same listener for eight event kinds; final so a subclass cannot change what
	 * the constructor registers.
	 */
	public final void attachListeners(){
		this.mediaPlayer.setOnPreparedListener(this.listener);
		this.mediaPlayer.setOnBufferingUpdateListener(this.listener);
		this.mediaPlayer.setOnCompletionListener(this.listener);
		this.mediaPlayer.setOnSeekCompleteListener(this.listener);
		this.mediaPlayer.setOnVideoSizeChangedListener(this.listener);
		this.mediaPlayer.setOnErrorListener(this.listener);
		this.mediaPlayer.setOnInfoListener(this.listener);
		this.mediaPlayer.setOnTimedTextListener(this.listener);
	}

	// Forwards MediaPlayer callbacks to the owning player while it is still reachable.
	public class PlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
			MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
			MediaPlayer.OnTimedTextListener {

		/**
		 * Weak, so the listener held by MediaPlayer does not keep its owner reachable; callbacks
		 * that arrive after the owner is collected are dropped.
		 */
		private final WeakReference<AndroidMediaPlayer> ownerRef;

		public PlayerListener(AndroidMediaPlayer owner) {
			this.ownerRef = new WeakReference<>(owner);
		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			AndroidMediaPlayer owner = this.ownerRef.get();
			if (owner == null) return;
			owner.notifyBufferingUpdate(percent);
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			AndroidMediaPlayer owner = this.ownerRef.get();
			if (owner == null) return;
			owner.notifyCompletion();
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			AndroidMediaPlayer owner = this.ownerRef.get();
			// Returning false when the owner is gone reports the error as unhandled to
			// MediaPlayer.
			if (owner == null) return false;
			return owner.dispatchError(what, extra);
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			AndroidMediaPlayer owner = this.ownerRef.get();
			if (owner == null) return false;
			return owner.dispatchInfo(what, extra);
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			AndroidMediaPlayer owner = this.ownerRef.get();
			if (owner == null) return;
			owner.notifyPrepared();
		}

		@Override
		public void onSeekComplete(MediaPlayer mp) {
			AndroidMediaPlayer owner = this.ownerRef.get();
			if (owner == null) return;
			owner.notifySeekComplete();
		}

		@Override
		public void onTimedText(MediaPlayer mp, TimedText text) {
			AndroidMediaPlayer owner = this.ownerRef.get();
			if (owner == null) return;
			// Copies bounds and text into a TimedText2; a null platform object stays null.
			TimedText2 timedText = text != null ? new TimedText2(text.getBounds(), text.getText()) : null;
			owner.notifyTimedText(timedText);
		}

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			AndroidMediaPlayer owner = this.ownerRef.get();
			if (owner == null) return;
			// The last two arguments are always 1 for this backend.
			owner.notifyVideoSizeChanged(width, height, 1, 1);
		}
	}

	/**
	 * Close failures are printed and ignored, and the field is cleared either way, so a repeated
	 * call does nothing.
	 */
	public final void releaseDataSource() {
		if (this.mediaDataSource != null) {
			try {
				this.mediaDataSource.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.mediaDataSource = null;
		}
	}

	@Override
	public int getBitRate() {
		// Constant value; no bitrate is read from the platform player.
		return 1;
	}

	/**
	 * Static, so one object built on the first getMediaInfo call is returned by every instance;
	 * changing it changes it for all.
	 */
	public static PlaybackMetadata cachedMediaInfo;

	@Override
	public PlaybackMetadata getMediaInfo() {
		if (cachedMediaInfo == null) {
			PlaybackMetadata info = new PlaybackMetadata();
			info.videoDecoder = "android";
			info.videoDecoderImpl = "HW";
			info.audioDecoder = "android";
			info.audioDecoderImpl = "HW";
			cachedMediaInfo = info;
		}
		return cachedMediaInfo;
	}

	@Override
	public int getBufferedPercent() {
		// Constant value, independent of the buffering updates forwarded by PlayerListener.
		return 1;
	}

	/**
	 * Calls made directly on the returned player skip the released check in setDisplay and any
	 * listener changes made here are undone by the next reset.
	 */
	public MediaPlayer getInternalPlayer() {
		return mediaPlayer;
	}


}

/*
 * Tracks the current audio output capabilities and reports changes to a listener. It uses up to
 * three sources: a content observer on a surround setting URI, an audio device callback on API 23
 * and above, and an HDMI audio plug broadcast receiver on API 21 and above. register() attaches
 * each available source and computes a first value from the sticky broadcast it gets back. Later
 * events recompute capabilities and pass them through notifyIfChanged, which calls the listener
 * only while started and only when the value differs. unregister() detaches the sources again, and
 * each source delivers its events on the shared handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@Deprecated
public final class HdmiAudioMonitor {
	public final Context context;
	public final Listener listener;

	@Nullable
	public final DeviceCallback deviceCallback;

	@Nullable
	public final BroadcastReceiver hdmiReceiver;

	@Nullable
	public final SettingsObserver settingsObserver;

	public final Handler handler;

	/**
	 * True from a successful register() until unregister(). It stops double registration and makes
	 * notifyIfChanged ignore events that arrive while stopped.
	 */
	public boolean started;

	/**
	 * Last value returned or reported. It is set whenever started is true, which register() relies
	 * on for repeat calls, and it is reset to null by unregister().
	 */
	@Nullable
	public AudioOutputCapabilities capabilities;

	public HdmiAudioMonitor(Context context, Listener listener) {
		// Holds the application context, so registrations are made against it and the caller's
		// context is not kept.
		this.context = context.getApplicationContext();
		this.listener = Assertions.checkNotNull(listener);
		handler = Util.createHandler();
		// Each source is built only when the running SDK or the settings URI allows it, and a null
		// field makes register() and unregister() skip that source.
		deviceCallback = Util.SDK_INT >= 23 ? new DeviceCallback() : null;
		hdmiReceiver = Util.SDK_INT >= 21 ? new HdmiReceiver() : null;
		Uri settingsUri = AudioOutputCapabilities.getSurroundSettingUri();
		settingsObserver = settingsUri != null ? new SettingsObserver(handler, this.context.getContentResolver(), settingsUri) : null;
	}

	public static void updateCapabilities(HdmiAudioMonitor monitor, AudioOutputCapabilities audioCapabilities) {
		monitor.notifyIfChanged(audioCapabilities);
	}

	public static Context getContext(HdmiAudioMonitor monitor) {
		return monitor.context;
	}

	/**
	 * Repeat calls return the cached value without registering anything a second time.
	 */
	public AudioOutputCapabilities register() {
		if (started) {
			return Assertions.checkNotNull(capabilities);
		}

		started = true;
		if (settingsObserver != null) {
			settingsObserver.register();
		}

		if (Util.SDK_INT >= 23 && deviceCallback != null) {
			Api23Helper.registerCallback(context, deviceCallback, handler);
		}

		Intent stickyIntent = null;
		if (hdmiReceiver != null) {
			// For a sticky action, registerReceiver returns the most recent matching intent, or
			// null if there is none. This gives the starting state without waiting for a plug
			// event.
			stickyIntent = context.registerReceiver(hdmiReceiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG), null, handler);
		}

		capabilities = AudioOutputCapabilities.fromIntent(context, stickyIntent);
		return capabilities;
	}

	public void unregister() {
		if (!started) {
			return;
		}

		// Clears the cached value so that a later register() computes a fresh one.
		capabilities = null;
		if (Util.SDK_INT >= 23 && deviceCallback != null) {
			Api23Helper.unregisterCallback(context, deviceCallback);
		}

		if (hdmiReceiver != null) {
			context.unregisterReceiver(hdmiReceiver);
		}

		if (settingsObserver != null) {
			settingsObserver.unregister();
		}

		started = false;
	}

	/**
	 * Example: if two events in a row yield equal capabilities, the listener runs only for the
	 * first. An event that yields a different value replaces the cache and notifies once.
	 */
	public final void notifyIfChanged(AudioOutputCapabilities audioCapabilities) {
		if (!started) {
			return;
		}

		if (!audioCapabilities.equals(capabilities)) {
			capabilities = audioCapabilities;
			listener.onCapabilitiesChanged(audioCapabilities);
		}
	}

	/**
	 * Recomputes the full capabilities from the context on any change to the watched URI.
	 */
	public final class SettingsObserver extends ContentObserver {
		public final ContentResolver resolver;
		public final Uri uri;

		public SettingsObserver(Handler handler, ContentResolver resolver, Uri encodedSurroundSettingsUri) {
			super(handler);
			this.resolver = resolver;
			uri = encodedSurroundSettingsUri;
		}

		public void register() {
			// Passing false limits notifications to this exact URI and excludes its descendants.
			resolver.registerContentObserver(uri, false, this);
		}

		public void unregister() {
			resolver.unregisterContentObserver(this);
		}

		@Override
		public void onChange(boolean selfChange) {
			HdmiAudioMonitor.updateCapabilities(HdmiAudioMonitor.this, AudioOutputCapabilities.fromContext(HdmiAudioMonitor.getContext(HdmiAudioMonitor.this)));
		}
	}

	/**
	 * Recomputes capabilities from each HDMI plug intent it receives after registration.
	 */
	public final class HdmiReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The sticky intent delivered on registration is already handled by register().
			if (!isInitialStickyBroadcast()) {
				HdmiAudioMonitor.updateCapabilities(HdmiAudioMonitor.this, AudioOutputCapabilities.fromIntent(context, intent));
			}
		}
	}

	/**
	 * Ignores the device arrays it is given and recomputes the whole capability set on both
	 * additions and removals.
	 */
	@RequiresApi(23)
	public final class DeviceCallback extends AudioDeviceCallback {
		@Override
		public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
			HdmiAudioMonitor.updateCapabilities(HdmiAudioMonitor.this, AudioOutputCapabilities.fromContext(HdmiAudioMonitor.getContext(HdmiAudioMonitor.this)));
		}

		@Override
		public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
			HdmiAudioMonitor.updateCapabilities(HdmiAudioMonitor.this, AudioOutputCapabilities.fromContext(HdmiAudioMonitor.getContext(HdmiAudioMonitor.this)));
		}
	}

	@RequiresApi(23)
	public static final class Api23Helper {
		@DoNotInline
		public static void registerCallback(Context context, AudioDeviceCallback callback, Handler handler) {
			AudioManager manager = Assertions.checkNotNull((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
			manager.registerAudioDeviceCallback(callback, handler);
		}

		@DoNotInline
		public static void unregisterCallback(Context context, AudioDeviceCallback callback) {
			AudioManager manager = Assertions.checkNotNull((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
			manager.unregisterAudioDeviceCallback(callback);
		}
	}

	/**
	 * Runs on the handler, with the new value, only when it differs from the previous one.
	 */
	public interface Listener {
		void onCapabilitiesChanged(AudioOutputCapabilities capabilities);
	}
}

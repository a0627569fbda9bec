/*
 * Runs a frame loop on the main thread. start calls onStart on each Playable2 and posts the first
 * tick after scene.frameInterval, and each tick calls onTick on every listener and posts the next
 * one. stop and reset both cancel pending ticks, but only stop sends onStop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public class TickDispatcher {

	public ArrayList<Playable2> listeners;
	public Handler handler;
	public BinderContext scene;

	public TickDispatcher(BinderContext scene) {
		this.scene = scene;
		listeners = new ArrayList<Playable2>();
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A paused scene ends the loop, because nothing posts a tick again until start is
				// called.
				if (TickDispatcher.this.scene.paused) {
					removeMessages(0);
					return;
				}

				for (Playable2 listener : listeners) {
					listener.onTick();
				}

				// schedule the next tick slightly ahead of the frame interval
				sendEmptyMessageDelayed(0, TickDispatcher.this.scene.frameInterval - 3L);
			}
		};
	}

	public void stop() {
		handler.removeMessages(0);

		for (Playable2 listener : listeners) {
			listener.onStop();
		}
	}

	public void addListener(Playable2 listener) {
		listeners.add(listener);
	}

	public void reset() {
		listeners.clear();
		handler.removeMessages(0);
	}

	public void start() {
		if (listeners.size() > 0) {
			for (Playable2 listener : listeners) {
				listener.onStart();
			}
			handler.sendEmptyMessageDelayed(0, scene.frameInterval);
		}
	}

}

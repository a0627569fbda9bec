/*
 * Player subclass whose setOptions assigns the given source to the inherited mediaSource field.
 */
package unnamed;

import android.content.Context;

public class OptionsView extends ExoMediaPlayer {
    public OptionsView(Context context) {
        super(context);
    }

    public void setOptions(MediaSource2 options) {
        mediaSource = options;
    }
}

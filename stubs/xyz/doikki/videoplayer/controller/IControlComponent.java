// Stand-in for DKPlayer's IControlComponent (xyz.doikki.videoplayer.controller): a part of a
// controller that follows the player's state.
package xyz.doikki.videoplayer.controller;

import android.view.View;

/**
 * Lacks DKPlayer's attach, progress and lock callbacks.
 */
public interface IControlComponent {

    View getView();

    void onPlayStateChanged(int playState);
}

/*
 * Plays video muted except in fullscreen by changing the shared media engine's volume after each
 * base-class step. On prepare, the volume follows the current screen mode. Entering fullscreen
 * turns it up to full, and playOnThisJzvd turns it back to silent.
 */
package com.teltavik.myapplication150011.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

public class JZVideoPlayerStandardVolumeAfterFullscreen extends JZVideoPlayerStandard {

    public JZVideoPlayerStandardVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The volume is set after super.onPrepared(), so the level chosen here is the one that
        // applies once playback is ready. The two arguments are the left and right levels: 1 is
        // full and 0 is silent.
        if (currentScreen==JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        }else {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
    }
}

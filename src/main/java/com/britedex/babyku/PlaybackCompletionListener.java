/*
 * Forwards MediaPlayer completion to a musicplayactivity bridge method, with the stored activity
 * and the finished player. Mode 0 calls bridgePlayMusicCompletion, and every other mode calls
 * bridgeOnCreateCompletion.
 */
package com.britedex.babyku;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final musicplayactivity musicActivity;

    public final int mode;
    public PlaybackCompletionListener(musicplayactivity musicActivity,int mode) {
        this.mode=mode;
        this.musicActivity = musicActivity;
    }

    // 按mode分派到对应的播放完成回调
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch(mode){
            case 0:musicplayactivity.bridgePlayMusicCompletion(musicActivity,mediaPlayer);break;
            default:musicplayactivity.bridgeOnCreateCompletion(musicActivity,mediaPlayer);break;
        }
    }
}

/*
 * Ends the owning StockVoicePlayer's current playback when the MediaPlayer finishes, so its
 * blocking wait in playWave can return.
 */
package com.drateto.function.audio;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final StockVoicePlayer voicePlayer;

    PlayerCompletionListener(final StockVoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        voicePlayer.stopPlayback();
    }
}

/*
 * Ends the owning StockVoicePlayer's playback when the MediaPlayer reports an error, which also
 * releases the player.
 */
package com.drateto.function.audio;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final StockVoicePlayer voicePlayer;

    PlayerErrorListener(final StockVoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        voicePlayer.stopPlayback();
        // Returning false tells MediaPlayer the error was not handled, so it will also invoke the
        // completion listener; stopPlayback then finds no player and only marks playback stopped.
        return false;
    }
}

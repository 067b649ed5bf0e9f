/*
 * Forwards MediaPlayer errors to the owning AudioPlayer's handleError, logging first when its
 * debug flag is set.
 */
package com.drateto.appwidget.media;

import android.media.MediaPlayer;
import android.util.Log;

class PlayerErrorListener implements MediaPlayer.OnErrorListener
{
  final AudioPlayer player;
  
  PlayerErrorListener(AudioPlayer ap)
  {
    player = ap;
  }  
  
  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) 
  {  
    if (AudioPlayer.debug)
      Log.d(AudioPlayer.TAG, " @@ now~onError");
    
    player.handleError();
    // Returning false reports the error as unhandled, so MediaPlayer also calls its completion
    // listener.
    return false;
  }  
}

/*
 * Lazily created shared manager that holds references for a toolbar plugin, its listener, an image
 * button and an image view, plus config and mode flags. reset, attach, hide and setEnabled leave
 * every field as it is.
 */
package com.drateto.function.toolbar;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.ImageView;

public class ToolbarManager {
  
  private Class pluginClass  = null;
  private Object pluginInstance = null;
  private Class listenerClass  = null;
  private Object listenerInstance = null;
  
  public ImageButton imageButton = null;
  public ImageView imageView = null;
  
  private static ToolbarManager instance;
  
  private boolean initialized = false;
  
  private DisplaySizes config = null;
  private int mode = 0;
  private boolean dirty = false;
  private boolean locked = false;
  
  
  protected ToolbarManager() {
    
  }
  
  /**
   * Creates the instance on first call and returns it afterwards; the protected constructor still
   * lets subclasses and same-package code make others.
   */
  public static ToolbarManager getInstance() {
    if (instance == null) {
      instance = new ToolbarManager();
    }
    return instance;
  }
  
  public void reset() {
    
  }
  
  public void attach(Activity activity) {
    
  }
  
  public void hide() {
    
  }
  
  public void setEnabled(boolean enable) {
    
  }
  
}

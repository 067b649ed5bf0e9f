package com.peltarel.csp.android.login;

/** This interface defines what activity must implement in order to receive Result Codes */
public interface CSPLogin$OnRCListener {
  /**
   * This method will be invoked when a Result Codes is received.
   * @param rc Result Codes
   */
  public abstract void notifyRC(String rc, String auid, String paidType, String guid, boolean checkedSecurity);
}

/*
 * Receives order or deal messages, either by type or keyed by account number, stock and date.
 */
package com.drateto.securities.accounts;

public interface IActiveMessage {

  public enum ActiveType {
    ORDER, DEAL
  }

  void onActiveMessage(ActiveType type, Object message);

  void onMessageWithKeys(String accountNo, String stockNo, String date, Object message);

}

/*
 * Mutable key/value string pair whose fields the constructor sets directly.
 */
package com.oblelio.fusionsdk.payment.jyoupay.model;

public final class UserInfo
{
  public String key;
  public String value;
  
  public UserInfo(String key, String value)
  {
    this.key = key;
    this.value = value;
  }
}

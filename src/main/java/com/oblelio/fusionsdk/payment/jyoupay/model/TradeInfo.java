/*
 * Holds one mutable name/value string pair, both set by the constructor.
 */
package com.oblelio.fusionsdk.payment.jyoupay.model;

public final class TradeInfo
{
  public String name;
  public String value;
  
  public TradeInfo(String name, String value)
  {
    this.name = name;
    this.value = value;
  }
}

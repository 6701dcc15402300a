/*
 * Wraps a single mutable token string assigned by the constructor.
 */
package com.oblelio.fusionsdk.payment.jyoupay.model;

public final class TokenInfo
{
  public String token;
  
  public TokenInfo(String token)
  {
    this.token = token;
  }
}

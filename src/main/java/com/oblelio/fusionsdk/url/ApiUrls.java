/*
 * Endpoint addresses built by appending fixed paths to BaseUrl.baseUrl. They are computed once,
 * when this class initializes, so changing baseUrl afterwards does not change them unless each
 * field is reassigned.
 */
package com.oblelio.fusionsdk.url;

public final class ApiUrls {
  public static String activateUrl = BaseUrl.baseUrl + "api/activate.do";

  public static String loginAccountUrl = BaseUrl.baseUrl + "api/loginAccount.do";
  
  public static String checkSdkUrl = BaseUrl.baseUrl + "api/checkSdk.do";
  
  public static String payRequestUrl = BaseUrl.baseUrl + "api/payRequest.do";
  
  public static String payNotifyUrl = BaseUrl.baseUrl + "api/payNotify.do";
  
  public static String initRequestUrl = BaseUrl.baseUrl + "api/initRequest.do";
  
  public static String createRoleUrl = BaseUrl.baseUrl + "api/createRole.do";
  
  public static String loginRoleUrl = BaseUrl.baseUrl + "api/loginRole.do";
}

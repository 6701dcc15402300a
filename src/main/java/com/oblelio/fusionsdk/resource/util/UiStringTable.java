/*
 * Static lookup table from UI resource keys to Chinese display text. It is filled once when the
 * class initializes and is read through getString.
 */
package com.oblelio.fusionsdk.resource.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class UiStringTable
{
  /**
   * Entries are added only by the static block, and this class never changes the map afterwards.
   */
  private static Map<String, String> strings = new HashMap<String, String>();
  
  static
  {
    // The version label is fixed text here and is not read from build data.
    strings.put("kkuu_sdk_ver_name", "版本号：2.1.0");
    strings.put("oblelio", "星海");
    strings.put("txtChongZhiJiner", "充值金额:");
    strings.put("txtLijiZhifu", "立即支付");
    strings.put("lw_one_key_register", "一键注册");
    strings.put("lw_enter_game", "进入游戏");
    strings.put("lw_input_pwd", "请输入密码");
    strings.put("txtLianxiKefuQQ", "提示：若遇到无法到账的情况，请联系客服QQ：");
    strings.put("lw_input_account", "请输入账号");
    // These account and password hints describe a 6 to 16 character rule that this table only
    // displays, with no check done here.
    strings.put("jy_input_6_16_num_or_english_account", "帐号由6-16位数字、字母组成");
    strings.put("jy_input_6_16_num_or_english_pwd", "密码支持6-16位字母、数字");
    strings.put("forget_pew", "忘记密码");
    strings.put("lw_account_login", "NOVA账号登录");
    strings.put("jy_account_reg", "NOVA账号注册");
    strings.put("oblelio_reg_account", "注册账号");
    strings.put("login_cancel", "登录取消");
    strings.put("request_fail", "网络请求失败");
    strings.put("show_floatviwe_before_create", "调用悬浮窗显示方法之前必须先创建悬浮窗");
    strings.put("lw_forum", "论坛");
    strings.put("lw_gift", "礼包");
    strings.put("lw_account", "账户");
    strings.put("lw_help", "帮助");
    strings.put("jy_sure", "确认");
    strings.put("jy_back", "返回");
    strings.put("jy_cancel", "取消");
    strings.put("guset_login", "游客登录");
    strings.put("lw_recommended", "推荐");
    strings.put("lw_hide", "隐藏");
    strings.put("lw_platform", "NOVA游戏平台");
    strings.put("lw_gift_center", "礼包中心");
    strings.put("lw_help_center", "帮助中心");
    strings.put("lw_recomemnd_center", "游戏推荐");
    strings.put("lw_gift_name", "礼包名");
    strings.put("jy_game_player", "NOVA游戏玩家");
    strings.put("jy_modify_pass", "修改密码");
    strings.put("lw_gift_get_success", "领取成功");
    strings.put("lw_copy", "复制");
    strings.put("lw_close", "关闭");
    strings.put("jy_recharge_reorder", "充值记录");
    strings.put("lw_no_reg_account", "您还未有注册的账号");
    strings.put("lw_order_num", "订单号");
    strings.put("lw_game_name2", "游戏名");
    strings.put("lw_pay_money", "金额(元)");
    strings.put("lw_pay_time", "时间");
    strings.put("lw_your_account", "你的账号为：");
    strings.put("lw_current_pwd", "当前密码");
    strings.put("lw_new_pwd", "新密码");
    strings.put("confirm_commit", "确认提交");
    strings.put("logout", "退出登录");
    strings.put("jy_gift_get", "领取");
    strings.put("jy_pay_type_title", "支付方式：");
    strings.put("jy_pay_type_wx", "微信支付");
    strings.put("jy_pay_type_bank", "银行卡支付");
    strings.put("jy_pay_type_alipay", "支付宝支付");
    strings.put("jy_pay_type_card", "信用卡支付");
    strings.put("jy_pay_msg_down", "更多支付方式");
    strings.put("jy_pay_msg_up", "收起");
    strings.put("jy_progressbar_text", "页面加载中");
  }
  
  /**
   * Returns the mapped text, or an empty string when the key is null, empty or absent, so it never
   * returns null. Example: getString("jy_sure") yields "确认", while getString("unknown") yields "".
   */
  public static String getString(String key)
  {
    if (TextUtils.isEmpty(key)) {
      return "";
    }
    // This tests for emptiness and not just presence, so a key mapped to an empty value behaves
    // like a missing key.
    if (!TextUtils.isEmpty(strings.get(key))) {
      return strings.get(key);
    }
    return "";
  }
}

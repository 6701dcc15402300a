/*
 * Mutable, serializable set of payment inputs: the amount, goods details, CP order id and notify
 * URL, an optional plug-in name and extension string, and sandbox, rate, pay type and count
 * settings with defaults. Every field is read and written only through plain getters and setters.
 * Nothing here checks ranges or nulls, so whatever a setter receives is stored as given.
 */
package com.oblelio.fusionsdk.entity;

import java.io.Serializable;

/**
 * 支付参数
 *
 */
public class FsPayParams implements Serializable {
	
	private double payMoney; // 实际支付多少钱
	private String goodsName; // 物品名称
	private String goodsDesc; // 物品描述
	private String goodsId; // 物品id
	private String cpOrderId; // CP订单号
	private String cpNotifyUrl; // CP回调地址url
	private String cp3rdPaySdk; // 第三方支付插件
	/**
	 * Unlike the same field on FsOrderInfo, this one starts as null rather than an empty string.
	 */
	private String cpExt;
	/**
	 * Stored as an int flag that is 0 unless setIsSandbox changes it.
	 */
	private int isSandbox = 0;
	private int exchangeGoldRate = 10; // 兑换比例
	private int payType = 0; // 支付类型
	private int goodsCount = 1; // 购买数量，默认为1
	
	public double getPayMoney() {
		return payMoney;
	}
	
	/**
	 * Any double is accepted, including zero or a negative value.
	 */
	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}
	
	public String getGoodsName() {
		return goodsName;
	}
	
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	
	public String getGoodsDesc() {
		return goodsDesc;
	}
	
	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}
	
	public String getGoodsId() {
		return goodsId;
	}
	
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	
	public String getCpOrderId() {
		return cpOrderId;
	}
	
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}
	
	public String getCpNotifyUrl() {
		return cpNotifyUrl;
	}

	public void setCpNotifyUrl(String cpNotifyUrl) {
		this.cpNotifyUrl = cpNotifyUrl;
	}

	public String getCp3rdPaySdk() {
		return cp3rdPaySdk;
	}
	
	public void setCp3rdPaySdk(String cp3rdPaySdk) {
		this.cp3rdPaySdk = cp3rdPaySdk;
	}

	public int getPayType() {
		return payType;
	}
	
	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getCpExt() {
		return cpExt;
	}

	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}

	public int getIsSandbox() {
		return isSandbox;
	}

	public void setIsSandbox(int isSandbox) {
		this.isSandbox = isSandbox;
	}

	public int getExchangeGoldRate() {
		return exchangeGoldRate;
	}

	public void setExchangeGoldRate(int exchangeGoldRate) {
		this.exchangeGoldRate = exchangeGoldRate;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}
}

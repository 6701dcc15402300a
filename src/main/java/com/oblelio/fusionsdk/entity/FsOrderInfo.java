/*
 * Holds one order being paid: the amount in currency units, goods details, bill number and notify
 * URL, plus extras with defaults. The amount can be read as a raw double, as whole cents, or as a
 * two-decimal string. The goods full name prefixes the goods name with the amount converted at the
 * exchange rate.
 */
package com.oblelio.fusionsdk.entity;

import java.io.Serializable;

/**
 * 游戏订单对象
 *
 */
public class FsOrderInfo implements Serializable {

	private double payMoney;
	private String goodsName;
	private String goodsDesc;
	private String goodsId;
	private String fsBillNo;
	private String fsNotifyUrl;
	private String cpExt = "";
	private int isSandbox = 0;
	private int exchangeGoldRate = 10; // 兑换比例
	private int goodsCount = 1; // 购买数量
	
	public FsOrderInfo() {
		
	}
	
	public FsOrderInfo(double payMoney, String goodsName, String goodsDesc, String goodsId, 
			String fsBillNo, String fsNotifyUrl) {
		this.payMoney = payMoney;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
		this.goodsId = goodsId;
		this.fsBillNo = fsBillNo;
		this.fsNotifyUrl = fsNotifyUrl;
	}
	
	public double getPayMoney() {
		return this.payMoney;
	}
	
	public long getPayMoneyLong() {
		// Rounds to the nearest cent rather than truncating, so 6.5 gives 650 and a product a hair
		// under a whole cent still lands on it.
		return Math.round(payMoney*100);
	}
	
	public String getPayMoneyString() {
		// Always prints two decimals: 6.5 gives 6.50 and 3.456 gives 3.46.
		return String.format("%.2f", payMoney);
	}
	
	public String getGoodsName() {
		return goodsName;
	}
	
	/**
	 * 获取物品名称全称
	 */
	public String getGoodsFullName() {
		// Multiplies the amount by the exchange rate and truncates toward zero, so 6.0 at the
		// default rate 10 with goods name Gold gives 60Gold.
		return (int)(payMoney*exchangeGoldRate) + goodsName;
	}
	
	public String getGoodsDesc() {
		return goodsDesc;
	}
	
	public String getGoodsId() {
		return goodsId;
	}
	
	public String getFsBillNo() {
		return fsBillNo;
	}
	
	public String getFsNotifyUrl() {
		return fsNotifyUrl;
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

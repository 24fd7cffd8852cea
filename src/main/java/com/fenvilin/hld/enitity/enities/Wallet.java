package com.fenvilin.hld.enitity.enities;

/**
 * Codes and amounts are Strings, so compare type and payorincome as text such as "1".
 */
public class Wallet {
	public String id;
	public String payorincome; // type =0 是支出 =1 是收入
	public String type; // 0是收益提现，//1,6是app下单，//10是 app原路退回，实际也是支出，//3是app主动发布任务，//9推送
	public String detail; // 详细
	public String money; // 金额
	public String date; // 时间
	public String orderid; // type=1 或者6才会有订单ID
	

	
	public String monthDesc;//月份描述
	
	public boolean isShowMonth;//是否需要显示月份
	
}

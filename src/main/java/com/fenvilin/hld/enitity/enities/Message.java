/*
 * Plain message record; callers set and read its public String fields directly.
 */
package com.fenvilin.hld.enitity.enities;

public class Message {

	public String id;
	public String title;// 正文
	public String conment;// 标题
	public String date;
	public String informationype;
	public String idread;// =1 已读 =0 未读

}

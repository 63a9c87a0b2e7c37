/*
 * Holds one record of plain fields: user ids, a nickname, a money amount, type codes, a
 * transaction id, a creation time and a channel. Each field has a setter and getter that only
 * store and return the value. Int fields read as 0 and strings as null when never set, so a 0
 * cannot be told apart from an absent value.
 */
package com.fm.base.request.resultbean;

public class AtoolBean {

	private int usId;

	private String usNickname;

	private int pusId;

	private int rrMoney;

	private int rrType;

	private int rrSourceType;

	private String rrTransId;

	private int rrAllocation;

	private String createTime;

	private String uvChannel;

	private int arType;

	public void setUsId(int usId){
		this.usId = usId;
	}
	public int getUsId(){
		return this.usId;
	}
	public void setUsNickname(String usNickname){
		this.usNickname = usNickname;
	}
	public String getUsNickname(){
		return this.usNickname;
	}
	public void setPusId(int pusId){
		this.pusId = pusId;
	}
	public int getPusId(){
		return this.pusId;
	}
	/**
	 * rrMoney is an int, so only whole units can be stored and any fraction is already gone before
	 * it reaches this setter.
	 */
	public void setRrMoney(int rrMoney){
		this.rrMoney = rrMoney;
	}
	public int getRrMoney(){
		return this.rrMoney;
	}
	public void setRrType(int rrType){
		this.rrType = rrType;
	}
	public int getRrType(){
		return this.rrType;
	}
	public void setRrSourceType(int rrSourceType){
		this.rrSourceType = rrSourceType;
	}
	public int getRrSourceType(){
		return this.rrSourceType;
	}
	public void setRrTransId(String rrTransId){
		this.rrTransId = rrTransId;
	}
	public String getRrTransId(){
		return this.rrTransId;
	}
	public void setRrAllocation(int rrAllocation){
		this.rrAllocation = rrAllocation;
	}
	public int getRrAllocation(){
		return this.rrAllocation;
	}
	/**
	 * createTime is kept as a string; no date parsing or format check happens here.
	 */
	public void setCreateTime(String createTime){
		this.createTime = createTime;
	}
	public String getCreateTime(){
		return this.createTime;
	}
	public void setUvChannel(String uvChannel){
		this.uvChannel = uvChannel;
	}
	public String getUvChannel(){
		return this.uvChannel;
	}
	public void setArType(int arType){
		this.arType = arType;
	}
	public int getArType(){
		return this.arType;
	}

}

/*
 * Mutable record of public strings matching T_City columns, plus Name.
 */
package com.lantabex.maihue.malaysia.weather;

public class DTO_Item {
	public String ThanhPho;
	public String Tinh;
	public String Code;
	public String Address;
	public String Name;
	public String LastData;
	public String Id;
}

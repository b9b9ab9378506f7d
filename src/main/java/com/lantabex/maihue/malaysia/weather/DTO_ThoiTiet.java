/*
 * Mutable record of five public strings, null until assigned.
 */
package com.lantabex.maihue.malaysia.weather;

public class DTO_ThoiTiet {
	public String Thu;
	public String Date;
	public String NhietDo;
	public String Img;
	public String ThoiTiet;
}

/*
 * SQL strings that drop and recreate the T_City and T_Country tables that CL_Data and Menu read
 * and fill.
 */
package com.lantabex.maihue.malaysia.weather;

// class chứa tạo table
public class ContantCreateDatabase {
    // Tạo bảng lưu điểm
    public static String Drop_TableThanhPho = "DROP TABLE IF EXISTS T_City;";

    /**
     * Code holds the encrypted bytes Menu writes; Id autoincrements because city inserts never set
     * it.
     */
    public static String CREATE_TableThanhPho = "Create Table T_City ("
            + "Id integer  primary key autoincrement,"
            + "ThanhPho varchar(50),"
            + "Tinh varchar(20),"
            + "Code BLOB,"
            + "CountryId integer,"
            + "Address varchar(200),"
            + "Lat varchar(20),"
            + "Longi varchar(20),"
            + "LastData text,"
            + "Update_Date varchar(10)"
            + ");";

    // Tạo bảng lưu quốc gia
    public static String Drop_TableCountry = "DROP TABLE IF EXISTS T_Country;";

    /**
     * Id has no autoincrement; ReadfileDB1 supplies it from the country file.
     */
    public static String CREATE_TableCountry = "Create Table T_Country ("
            + "Id integer  primary key,"
            + "Country varchar(50));";
}

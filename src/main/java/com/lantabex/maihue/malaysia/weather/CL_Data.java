/*
 * Runs single inserts, updates and queries on the T_Country and T_City tables over the one SQLite
 * connection the constructor opens through DatabaseHelper. Methods that return a number close the
 * connection before returning. Methods that return a Cursor hand the open connection to a
 * CursorWrapper that closes it with the cursor, or close it at once and return null when the query
 * fails. Exceptions are caught and printed, so callers see -1, 0 or null instead.
 */
package com.lantabex.maihue.malaysia.weather;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

// ================= Class Data ADO(tham khảo ADO.NET) =========================
public class CL_Data {
    /**
     * Every method below closes this connection, so an instance serves one call; callers create a
     * new CL_Data per operation. A returned Cursor closes it when the Cursor is closed.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    // Keeps the connection open while the cursor may refill its window or requery.
    private Cursor closesDatabase(Cursor cursor) {
        return new CursorWrapper(cursor) {
            @Override
            public void close() {
                // The isClosed guard means closing the same cursor twice releases the database
                // connection only once.
                if (!isClosed()) {
                    super.close();
                    database.close();
                }
            }
        };
    }

    // Khởi tạo class
    public CL_Data(Context context) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getDataBase();
    }

    // Tạo 1 dòng dữ liệu mới
    public long createData(ContentValues values, String TableName) {
        // Starts at -1, the same value SQLiteDatabase.insert returns on failure, so a thrown
        // exception and a failed insert look alike; otherwise it is the new row id.
        long i = -1;
        try {
            i = database.insert(TableName, null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return i;
    }

    // Lấy danh sách quốc gia
    public Cursor getT_Country() {
        Cursor mCursor = null;
        try {
            String sql = "Select * from T_Country order by Country asc";
            // Rows come sorted by Country ascending; the caller must close the returned cursor to
            // release the connection, and on an empty table moveToFirst just returns false.
            mCursor = closesDatabase(database.rawQuery(sql, null));
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // A null cursor means the query or the wrapper failed, so nothing else would close the
            // connection.
            if (mCursor == null) {
                database.close();
            }
        }
        return mCursor;
    }

    public int getMaxCountry() {
        Cursor mCursor = null;
        int value = 0;
        try {
            String sql = "Select max(Id) as Id from T_Country";
            mCursor = database.rawQuery(sql, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
                if (mCursor.getCount() > 0) {
                    // MAX over an empty table still yields one row holding NULL, so this null
                    // check, not getCount, makes the result 0 then; with Ids 1 to 12 the result is
                    // 12.
                    if (mCursor.getString(mCursor.getColumnIndex("Id")) != null) {
                        // If parsing throws, value stays 0 and the catch prints the error.
                        value = Integer.parseInt(mCursor
                                .getString(mCursor.getColumnIndex("Id")));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            database.close();
        }
        return value;
    }

    /**
     * Same steps as getMaxCountry on T_City, giving 0 for an empty table or a failed query.
     */
    public int getMaxCity() {
        Cursor mCursor = null;
        int value = 0;
        try {
            String sql = "Select max(Id) as Id from T_City";
            mCursor = database.rawQuery(sql, null);
            if (mCursor != null) {
                mCursor.moveToFirst();
                if (mCursor.getCount() > 0) {
                    if (mCursor.getString(mCursor.getColumnIndex("Id")) != null) {
                        value = Integer.parseInt(mCursor
                                .getString(mCursor.getColumnIndex("Id")));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            database.close();
        }
        return value;
    }

    /**
     * Writes data to LastData and Utilities.getDateNow() to Update_Date on the row with this Id,
     * returning the rows changed, or 0 when none match or the update throws.
     */
    public int updateCity(String Id, String data) {
        int value = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("LastData", data);
            values.put("Update_Date", Utilities.getDateNow());
            String Where = "Id=?";
            String[] args = {Id};
            value = database.update("T_City", values, Where, args);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return value;
    }

    // Lấy danh sách dân điểm
    public Cursor getT_City(String countryid, String strinput) {
        Cursor mCursor = null;
        try {
            // country id is bound as a parameter
            String sql = "Select * from T_City Where CountryId=?";
            // A non-blank search keeps rows whose Address or ThanhPho contains it, with single
            // quotes doubled so O'Neil becomes '%O''Neil%'; null or empty returns every city of
            // the country.
            if (strinput != null && !strinput.equals("")) {
                sql += " and (Address like '%" + strinput.replace("'", "''") + "%' or ThanhPho like '%" + strinput.replace("'", "''") + "%') ";
            }

            sql += " Order by ThanhPho ASC";

            // countryid fills the only ? placeholder; closing the cursor closes the connection.
            mCursor = closesDatabase(database.rawQuery(sql, new String[]{countryid}));
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (mCursor == null) {
                database.close();
            }
        }
        return mCursor;
    }

    /**
     * No ORDER BY, so row order is up to SQLite; cursor and connection are handled as in
     * getT_Country.
     */
    public Cursor getT_City() {
        Cursor mCursor = null;
        try {
            String sql = "Select * from T_City ";

            mCursor = closesDatabase(database.rawQuery(sql, null));
            if (mCursor != null) {
                mCursor.moveToFirst();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (mCursor == null) {
                database.close();
            }
        }
        return mCursor;
    }

    /**
     * Releases the constructor's connection when no query is run, as Menu.ReadfileDBVersion does.
     */
    public void CloseDB() {
        database.close();
    }
}

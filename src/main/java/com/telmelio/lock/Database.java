/*
 * Keeps PIN entries in a SQLite table named info, which has an autoincrement id and a text number
 * column. Callers append rows with enter, read every row with readall and remove a row by id with
 * deletePassword. LockScreenAppActivity treats the last row read as the current PIN.
 */
package com.telmelio.lock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {
  // Database Name
  private static final String DATABASE_NAME = "contact_info";
  // Database Version
  private static final int DATABASE_VERSION = 1;



  public Database(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
	 String CREATE_INFO_TABLE = "CREATE TABLE info ( "+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
	            + "number TEXT )";
	    
	    
	    
	   
	    // create info table
	    db.execSQL(CREATE_INFO_TABLE);

	  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Drop older books table if existed
    db.execSQL("DROP TABLE IF EXISTS books");
    // create fresh info table
    this.onCreate(db);
  }



  public void insert()
  { 
	  SQLiteDatabase db = this.getWritableDatabase();
	  
	  	ContentValues values = new ContentValues();
	    values.put("name","sam"); 
	   
	    values.put("number","03000000000"); 
	   
	    
	    
	    db.insert("info", null, values);
	    db.close(); 
	    
  }
  /**
   * Appends a new row instead of replacing one, so earlier PINs stay in the table until they are
   * deleted by id. Each call opens and closes its own writable handle.
   */
  public void enter(String number)
  { 

	  SQLiteDatabase db = this.getWritableDatabase();
	  
	  	ContentValues values = new ContentValues();
	    
	   
	    values.put("number",number); 
	   
	    
	    
	    db.insert("info", null, values);
	    db.close(); 
	    
  }

  /**
   * Returns an open cursor over every row with columns id then number, so column index 1 is the
   * number. The caller must close the cursor.
   */
  public Cursor readall() 
  {
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    Cursor cursor = 
	        db.query("info", new String[] { "id", "number"}, null, null, null, null, null);
	    
	    return cursor;
	    
	  }
  
public void deletePassword(String id)
{	 
	SQLiteDatabase database = this.getWritableDatabase();
	String deleteQuery = "DELETE FROM  info where id=?";
	
	database.execSQL(deleteQuery, new Object[] { id });
	
}






}

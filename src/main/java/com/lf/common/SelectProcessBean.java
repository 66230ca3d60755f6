/*
 * Runs a SQL query on a fresh connection and returns every cell as a flat string array, row by
 * row. Static configuration, read once at class load, decides whether the SQL text is first
 * re-encoded from one charset to another. Each call opens and closes its own connection, statement
 * and result set.
 */
package com.lf.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;
import java.util.logging.Logger;

public class SelectProcessBean 
{
    private Logger log = CommonLog.getLogger();
    private static String select_flag  = "true";
    private static String select_src   = "GBK";
    private static String select_des   = "ISO8859_1";
	
    static
	{
	    select_flag = Configure.getValue("select_convert");
	    // Conversion runs only when select_convert equals "true" ignoring case; the charsets fall
	    // back to GBK and ISO8859_1 only when unset.
	    if( select_flag == null || select_flag == "" ) { select_flag = "false"; }
	
	    select_src = Configure.getValue("select_src_charset");
	    if( select_src == null ) { select_src = "GBK"; }

	    select_des = Configure.getValue("select_des_charset");
	    if( select_des == null ) { select_des = "ISO8859_1"; }
	}
	
    public SelectProcessBean(){}

    /** 
     * num is ignored
     */	
    public String[] execSelect( String sqlSelect ,int num) throws Exception
    {
	return this.execSelect(sqlSelect);
    }
	
    public String[] execSelect(String sqlSelect) throws Exception
    {
	Connection con = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	String[] retS = null;
	int colNum = 0;
	log.finest("开始方法调用!"); 
	try
	    {
		con = GetJdbcConnection.getConnection();
		if( select_flag.equalsIgnoreCase("true") )
		    {
			sqlSelect = ChartsetConvertBean.convert(sqlSelect,select_src,select_des);
		    }
		ps = con.prepareStatement(sqlSelect);
		log.fine("sql: "+ sqlSelect);
		rs = ps.executeQuery();
		Vector tempV = new Vector();
		String s = "";
		colNum = rs.getMetaData().getColumnCount();
		log.finer("get column number is : "+colNum);
		while ( rs.next() )
		    {
			for (int i=1 ; i<colNum+1 ; i++)
			    {
				// Null cells become "", and so does any value whose text is "null"; for 2 rows of
				// 3 columns the result has 6 entries, with row 2 starting at index 3.
				s = String.valueOf( rs.getObject(i) );
				log.finest("rs getObject value ["+i+"] is :"+ s);
				tempV.addElement(s.equals("null") || s.equals("") ? "" : s );
			    }
		    }
		retS = new String[tempV.size()];
		if( tempV.size() > 0 ) 
		    {
			log.finer("返回的结果集为："+ tempV.toString() );
		    }
		tempV.copyInto(retS);
		tempV = null;
	    }catch(Exception ex){ ex.printStackTrace(); throw new Exception(ex.getMessage()); }
		 finally
		      {
			  if (rs != null) rs.close();
			  if (ps != null) ps.close();
			  // Closed in reverse order of opening, even when the query fails.
			  if (con != null) con.close();
		      }
	log.finest("结束方法调用！\r\n");
	return retS;
    }
}

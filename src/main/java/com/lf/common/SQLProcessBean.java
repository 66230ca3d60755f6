package com.lf.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SQLProcessBean
{
    public SQLProcessBean(){}
    /**
     * Returns every cell row by row as a flat array; SQL nulls and empty values both become "".
     */
    public String[] execSelect(String sqlSelect,Connection con) throws Exception
    {
	PreparedStatement ps = null;
	ResultSet rs = null;
	String[] retS = null;
	int colNum = 0;
	try
	    {
		ps = con.prepareStatement(sqlSelect);
		rs = ps.executeQuery();
		Vector tempV = new Vector();
		String s = "";
		colNum = rs.getMetaData().getColumnCount();
		while ( rs.next() )
		    {
			for (int i=1 ; i<colNum+1 ; i++)
			    {
				s = String.valueOf( rs.getObject(i) );
				tempV.addElement(s.equals("null") || s.equals("") ? "" : s );
			    }
		    }
		retS = new String[tempV.size()];
		tempV.copyInto(retS);
		tempV = null;
	    }finally
		 {
		     if (rs != null) rs.close();
		     if (ps != null) ps.close();
		 }
	return retS;
    }

    public int execUpdate(String sqlUpdate,Connection con) throws Exception
    {
	PreparedStatement ps = null;
	int rs = 0;
	try
	    {
		ps = con.prepareStatement(sqlUpdate);
		rs = ps.executeUpdate();
	    }catch(Exception e){ rs = -1 ; e.printStackTrace(); throw new Exception(e.getMessage());}
		 finally
		      {
			  if (ps != null) ps.close();
		      }
	return rs;
    }

    public void execUpdates(String[] sqlUpdate,Connection con) throws Exception
    {	
	Statement stmt = null;	
	try
	    {
		stmt = con.createStatement();	
		stmt.clearBatch();		
		for(int i=0;i<sqlUpdate.length;i++)
		    {
			stmt.addBatch(sqlUpdate[i]);	
		    }
		stmt.executeBatch();
	    }finally
			{
			    if (stmt != null) stmt.close();
			}
    }

    /**
     * Runs a query with each ? bound to the next of params, on a connection of its own; see
     * select(Connection, String, String[]).
     */
    public static String[] select(String sql, String[] params) throws Exception
    {
	Connection con = GetJdbcConnection.getConnection();
	try { return select(con, sql, params); }
	finally { con.close(); }
    }

    /**
     * Returns every cell row by row as a flat array, with SQL nulls as "".
     */
    public static String[] select(Connection con, String sql, String[] params) throws SQLException
    {
	PreparedStatement ps = prepare(con, sql, params);
	try
	    {
		ResultSet rs = ps.executeQuery();
		int cols = rs.getMetaData().getColumnCount();
		List<String> values = new ArrayList<String>();
		while (rs.next())
		    {
			for (int c = 1; c <= cols; c++)
			    {
				String s = rs.getString(c);
				values.add(s == null ? "" : s);
			    }
		    }
		rs.close();
		return values.toArray(new String[values.size()]);
	    }finally
		 {
		     ps.close();
		 }
    }

    /**
     * Runs an update with each ? bound to the next of params, on a connection of its own; returns
     * the count of rows it changed.
     */
    public static int update(String sql, String[] params) throws Exception
    {
	Connection con = GetJdbcConnection.getConnection();
	try { return update(con, sql, params); }
	finally { con.close(); }
    }

    /**
     * Runs sql once for each row of params, in one transaction: all the changes stay, or none.
     */
    public static void updates(String sql, String[][] params) throws Exception
    {
	Connection con = GetJdbcConnection.getConnection();
	try
	    {
		con.setAutoCommit(false);
		for (int i = 0; i < params.length; i++)
		    {
			update(con, sql, params[i]);
		    }
		con.commit();
	    }catch(Exception e)
		 {
		     con.rollback();
		     throw e;
		 }finally
		 {
		     con.close();
		 }
    }

    private static int update(Connection con, String sql, String[] params) throws SQLException
    {
	PreparedStatement ps = prepare(con, sql, params);
	try { return ps.executeUpdate(); }
	finally { ps.close(); }
    }

    private static PreparedStatement prepare(Connection con, String sql, String[] params) throws SQLException
    {
	PreparedStatement ps = con.prepareStatement(sql);
	for (int i = 0; i < params.length; i++)
	    {
		ps.setString(i + 1, params[i]);
	    }
	return ps;
    }
}

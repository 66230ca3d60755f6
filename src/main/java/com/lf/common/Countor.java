/*
 * Reads and increments per-id click counters in the sysclick table through the select and update
 * beans.
 */
package com.lf.common;

public class Countor
{
	public static String getClick(String id)
	{
		String sql = "select click from sysclick ";
			sql += " where trim(id)='" + escape(id) + "'";
		String[] result = null;
		try
		{
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			// Only the first cell is returned; no matching row gives "0", and any exception gives
			// null.
			if(result!=null && result.length > 0) { return result[0]; }
			else return "0";
		}catch(Exception e){return null;}
	}

	public static void click(String id)
	{
		// Failures are printed and not passed to the caller, so an id with no row just changes
		// nothing.
		String sql = "update sysclick set click=click+1";
			sql += " where trim(id)='" + escape(id) + "'";
		UpdateProcessBean updateProcessBean = null;
		try
		{
			updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdate(sql);
			updateProcessBean = null;
		}catch(Exception e){System.out.println( e.getMessage() ); }
		finally{ updateProcessBean = null;}
	}

	// doubles single quotes so the id cannot leave the SQL string literal
	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}

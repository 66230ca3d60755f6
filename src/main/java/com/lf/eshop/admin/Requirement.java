/*
 * Admin-side access to the requirement table: read one row by id, page through all rows newest
 * first with a matching count, and delete by id. Each method builds its SQL by concatenation and
 * runs it with a new SelectProcessBean or UpdateProcessBean.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

public class Requirement {
	
	public String[] getDetail(String id)throws Exception{
		id=Util.checkForSql(id);
		String sql = new StringBuffer().append("select *  from requirement  where id='").append(id).append("'").toString();
		try{
			String[] result	= null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}catch(Exception e){
			throw e;
		}
	}
	
	
	public String[] search(String rowStart,
				 String rowNumber)throws Exception{	
				
		// sqlpart stays a single space here, so the query applies no filter and pages through
		// every row.
		String sqlpart = " ";
		
		String sql = "select * ";
		sql = new StringBuffer().append(sql).append(" from requirement where 1=1 ").toString();
		sql = new StringBuffer().append(sql).append(sqlpart).toString();
		sql = new StringBuffer().append(sql).append(" order by reg_time DESC ").toString();
		// rowStart is the offset and rowNumber the page size, so "0","20" returns the newest 20
		// rows.
		sql = new StringBuffer().append(sql).append(" limit ").append(Integer.parseInt(rowStart.trim())).append(",").append(Integer.parseInt(rowNumber.trim())).append(" ").toString();
		try{
			String[] result	= null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}catch(Exception e){
			throw e;
		}
	}
	
	public String searchCount()throws Exception{
	
		String sqlpart = " ";
		String sql = "select count(*) from requirement where 1=1 ";
		sql = new StringBuffer().append(sql).append(sqlpart).toString();
		
		try{
			String[] result	= null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			// The total number of requirement rows, returned as the first element in text form.
			return result[0];
		}catch(Exception e){
			throw e;
		}
	}
	
	public void delete(String id)throws Exception{
		id=Util.checkForSql(id);
		String sql = new StringBuffer().append("delete from requirement where id='").append(id).append("' ").toString();
		// The delete statement is printed to standard output before it runs.
		System.out.println(sql); 
		try{
			UpdateProcessBean updateProcessBean =  new UpdateProcessBean(); 
			updateProcessBean.execUpdate(sql);
		}catch(Exception e){
			System.out.println(e.getMessage());
			throw e;
		}
		
	}
}

/*
 * Gives access to the feedback table: one row by id, a page of rows newest first, the total row
 * count for paging, and deletion by id. All four methods build SQL strings and run them through a
 * new SelectProcessBean or UpdateProcessBean, rethrowing any failure unchanged.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

public class FeedBack {
//	 判断意见反馈参数函数-detail
	public String[] getDetail(String id)throws Exception{
		id = Util.checkForSql(id);
		String sql = "select *  from feedback ";
		sql += " where id='"+id+"'";
		SelectProcessBean spb = null;
		try {
			String[] result = null;
			spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			spb = null;
		}
	}

//	 判断意见反馈参数函数-list
	public String[] search(String rowStart,String rowNumber)throws Exception{
		// sqlpart stays a blank filter here, so search and searchCount both cover the whole table
		// and their totals agree.
		String sqlpart = " ";

		
		//SQL部分开始
		String sql = "select * ";
		sql += " from feedback where 1=1 ";
		sql += sqlpart;
		sql += " order by reg_time DESC ";
		// Offset,count paging: rowStart 20 and rowNumber 10 give rows 21 to 30. Null or
		// non-numeric values throw before any query runs.
		sql += " limit "+ Integer.parseInt(rowStart.trim()) +","+ Integer.parseInt(rowNumber.trim()) +" ";
		SelectProcessBean spb = null;
		try {
			String[] result = null;
			spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			spb = null;
		}
	}
	
	
	// 统计符合条件的记录总数
	public String searchCount( )throws Exception{
		String sqlpart = " ";
		
		//SQL部分开始
		String sql = "select count(*) from feedback where 1=1 ";
		sql += sqlpart;
		SelectProcessBean spb = null;
		try {
			String[] result = null;
			spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			// Returns the first element, which holds the single count value.
			return result[0];
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			spb = null;
		}
		
	}
	
//	 意见反馈删除函数
	public void delete(String id)throws Exception{
		id = Util.checkForSql(id);
		String sql = "";
		sql = "delete from feedback where id='"+id+"' ";
		System.out.println(sql);
		UpdateProcessBean updateProcessBean = null;
		try {
			updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdate(sql);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}
		finally {
			updateProcessBean = null;
		}
	}

	
}

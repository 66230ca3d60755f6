/*
 * Handles admin work on the orders table and its orders_sub line items. It records payment, sets
 * the tuiHuo status, runs a paged filtered search with a matching total, fetches one order or its
 * sub rows, deletes an order with its sub rows, and polls for orders placed since the last poll.
 * search and searchCount build the same filter clauses, so a caller can take the total from
 * searchCount and then page through search with rowStart and rowNumber. SelectProcessBean returns
 * query results as flat String arrays. autoSearch keeps its time window in the static
 * lastSearchTime, which every caller shares.
 */
package com.lf.eshop.admin;

import com.lf.common.SQLProcessBean;
import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;
import com.lf.eshop.shop.Dictionary;

public class Order {

	/**
	 * Start of the autoSearch window. It is empty until the first autoSearch call and is reset to
	 * the current time on every call, so each call returns only orders placed since the previous
	 * one; being static, one window serves all callers.
	 */
	public static String lastSearchTime="";

	/**
	 * Marks an order paid with the fixed status literal and stores the payment details through
	 * bound placeholders.
	 */
	public void update(String id, String paid_amount, String shipping_pay,
			String taken_person, String taken_comment,String date) throws Exception {

		// A date shorter than 12 characters is treated as date-only: a 10-character date gets "
		// 00:00:00" appended, making a 19-character date-time, while longer values pass through
		// unchanged. A null date throws here.
		if (date.length() < 12) {
			date = date + " 00:00:00";
		}
		String sql = "";
		sql = "update orders set ";
		sql =sql+ " status='款到已生效'," ;
		sql =sql+ " paid_amount=?," ;
		sql =sql+ " shipping_pay		=?," ;
		sql =sql+ " taken_person		=?," ;
		sql =sql+ " taken_comment	=?," ;
		sql =sql+ " taken_time		=?";
		sql =sql+ " where id=? ";

		try {
			// The array order must follow the placeholder order: paid_amount, shipping_pay,
			// taken_person, taken_comment, date for taken_time, then id for the where clause.
			SQLProcessBean.update(sql, new String[] { paid_amount, shipping_pay, taken_person, taken_comment, date, id });
		} catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Sets the returned status literal, records who cancelled the order and when via
	 * Util.getDateTime(), and empties taken_time, so the order stops matching the taken filter of
	 * search and searchCount. Each input goes through Util.checkForSql because it is concatenated
	 * into the statement.
	 */
	public void tuiHuo(String id,String name,String comment) throws Exception {

		id= Util.checkForSql(id);
		name= Util.checkForSql(name);
		comment= Util.checkForSql(comment);
		String sql = "";
		sql = "update orders set ";
		sql =sql+ " status	    ='已退货'," ;
		sql =sql+ " cancel_user		='"+name+"'," ;
		sql =sql+ " taken_comment	='"+comment+"'," ;
		sql =sql+ " cancel_time		='"+Util.getDateTime()+"',";
		sql =sql+ " taken_time		=''";
		sql =sql+ " where id='" + id +"' ";

		UpdateProcessBean updateProcessBean = null;
		try {
			updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdate(sql);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		} finally {
			updateProcessBean=null;
		}
	}

	/**
	 * Returns one page of matching orders, newest order_time first. Text filters are skipped when
	 * null or empty, but status and taken apply whenever they are non-null, so an empty status
	 * still filters on status = ''.
	 */
	public String[] search(String no, String id, 
			String pid,String pname, String name, String r_name,
			String t_start, String t_end, 
			String status, String taken, String rowStart, String rowNumber)
			throws Exception {

		no= Util.checkForSql(no);
		id= Util.checkForSql(id);
		pid= Util.checkForSql(pid);
		pname= Util.checkForSql(pname);
		name= Util.checkForSql(name);
		r_name= Util.checkForSql(r_name);
		
		t_start= Util.checkForSql(t_start);
		t_end= Util.checkForSql(t_end);
		status= Util.checkForSql(status);

		String sql = "";
		String sqlpart = " ";
		if (id != null && ! id.equals("")) {
			sqlpart = sqlpart + " and a.id='" + id + "'";
		}
		if (pid != null && ! pid.equals("")) {
			sqlpart = sqlpart + " and b.product_id='" + pid + "'";
		}
		if (pname != null && ! pname.equals("")) {
			sqlpart = sqlpart + " and b.pname like '%" + pname + "%'";
		}
		if (name != null && ! name.equals("")) {
			sqlpart = sqlpart + " and a.user_name='" + name + "'";
		}
		if (r_name != null && ! r_name.equals("")) {
			sqlpart = sqlpart + " and a.r_name='" + r_name + "'";
		}
		// The date-only bounds get times appended, so t_end covers its whole day up to 23:59:59.
		if (t_start != null && ! t_start.equals("")) {
			sqlpart = sqlpart + " and a.order_time>='" + t_start + " 00:00:01'";
		}
		if (t_end != null && ! t_end.equals("")) {
			sqlpart = sqlpart + " and a.order_time<='" + t_end + " 23:59:59'";
		}
		if (status != null ) {
			sqlpart = sqlpart + " and a.status='" + status + "'";
		}
		
		// Only whether taken is null matters. Any value, even an empty one, keeps just the orders
		// whose taken_time is non-empty: update sets that column and tuiHuo clears it.
		if (taken != null ) {
			sqlpart = sqlpart + " and a.taken_time<>''";
		}

		// distinct is needed because the join yields one row per orders_sub item; an order with
		// three items would otherwise appear three times on the page.
		sql = "select distinct a.*";
		sql = sql	+ " from orders a, orders_sub b where a.id=b.order_id  ";
		sql = sql + sqlpart;
		sql = sql	+ " order by a.order_time DESC ";
		// limit takes offset,count, so rowStart "20" and rowNumber "10" return the 21st to 30th
		// rows. Both are parsed as ints, so a non-numeric value throws NumberFormatException and a
		// null one throws before the query runs.
		sql = sql + " limit "+ Integer.parseInt(rowStart.trim()) + "," + Integer.parseInt(rowNumber.trim()) +" ";

		String[] result = null;

		SelectProcessBean spb = null;

		try 
		{		
			spb = new SelectProcessBean();
			result = spb.execSelect(sql);

		} catch (Exception e) {
			throw e;

		} finally {
			spb=null;
		}

		return result;
	}

	/**
	 * Uses the same filters and the same null/empty rules as search, without paging or ordering.
	 * It counts distinct a.id so an order with several items counts once, giving the total that
	 * search pages through.
	 */
	public String searchCount(String id, 
			String pid,String pname, String name, String r_name
			, String t_start, String t_end, 
			String status, String taken)
			throws Exception {

		id= Util.checkForSql(id);
		pid= Util.checkForSql(pid);
		pname= Util.checkForSql(pname);
		name= Util.checkForSql(name);
		r_name= Util.checkForSql(r_name);
		
		t_start= Util.checkForSql(t_start);
		t_end= Util.checkForSql(t_end);
		status= Util.checkForSql(status);
		
		String sql = "";
		String sqlpart = " ";
		if (id != null && ! id.equals("")) {
			sqlpart = sqlpart + " and a.id='" + id + "'";
		}
		if (pid != null && ! pid.equals("")) {
			sqlpart = sqlpart + " and b.product_id='" + pid + "'";
		}
		if (pname != null && ! pname.equals("")) {
			sqlpart = sqlpart + " and b.pname like '%" + pname + "%'";
		}
		if (name != null && ! name.equals("")) {
			sqlpart = sqlpart + " and a.user_name='" + name + "'";
		}
		if (r_name != null && ! r_name.equals("")) {
			sqlpart = sqlpart + " and a.r_name='" + r_name + "'";
		}
		if (t_start != null && ! t_start.equals("")) {
			sqlpart = sqlpart + " and a.order_time>='" + t_start + " 00:00:01'";
		}
		if (t_end != null && ! t_end.equals("")) {
			sqlpart = sqlpart + " and a.order_time<='" + t_end + " 23:59:59'";
		}
		if (status != null ) {
			sqlpart = sqlpart + " and a.status='" + status + "'";
		}
		
		if (taken != null ) {
			sqlpart = sqlpart + " and a.taken_time<>''";
		}

		sql = "select count(distinct a.id) ";
		sql = sql	+ " from orders a, orders_sub b where a.id=b.order_id ";
		sql = sql + sqlpart;
		System.out.println(sql);

		String[] result = null;

		SelectProcessBean spb = null;

		try 
		{		
			spb = new SelectProcessBean();
			result = spb.execSelect(sql);

		} catch (Exception e) {
			throw e;

		} finally {
			spb=null;
		}
		// The count arrives as the first array element; an empty result is reported as "0".
		return (result.length ==0)? "0": result[0];
	}

	/**
	 * Returns all orders_sub rows of one order, flattened into a single array.
	 */
	public String[] getOrderSub(String order_id) throws Exception {

		order_id = Util.checkForSql(order_id);
		String sql = "select * from orders_sub where order_id='"+order_id+"' ";
		String[] result;

		try {
			result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);

		} catch (Exception e) {
			throw e;
		}

		return result;
	}

	public String[] getDetail(String id) throws Exception {

		id = Util.checkForSql(id);
		String sql = "select * from orders where id='"+id+"' ";

		String[] result;

		try 
		{
			result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);

		} catch (Exception e) {
			throw e;
		}

		return result;
	}

	/**
	 * Both deletes go through execUpdateTransaction together, so the order and its sub rows are
	 * removed as one unit. Dictionary.reLoad runs only when that call returns without throwing.
	 */
	public void delete(String id) throws Exception {
		
		id = Util.checkForSql(id);
		String[] sql = new String[2];
		sql[0]="delete from orders where id='"+id+"' ";
		sql[1]="delete from orders_sub where order_id='"+id+"' ";

		UpdateProcessBean updateProcessBean = null;
		try {
			updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdateTransaction(sql);
			Dictionary.reLoad();
		} catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		} finally {
			updateProcessBean=null;
		}
	}

	/**
	 * Synchronized on the class, so concurrent callers cannot read and reset lastSearchTime at the
	 * same moment. The first call sets the window start to now, so it returns only orders stamped
	 * from that moment on.
	 */
	public static synchronized String[] autoSearch() throws Exception {

		if (lastSearchTime.equals(""))
			lastSearchTime = Util.getDateTime();

		String sql = "";
		sql = "select distinct a.*";
		sql = sql
				+ " from orders a, orders_sub b where a.id=b.order_id  ";
		sql = sql + " and a.order_time>='" + lastSearchTime +"'";
		sql = sql + " order by a.order_time DESC ";

		// The window moves forward before the select executes, so the next call starts from this
		// call's time whether or not the select succeeds.
		lastSearchTime = Util.getDateTime();
		String[] result = null;

		SelectProcessBean spb = null;

		try 
		{		
			spb = new SelectProcessBean();
			result = spb.execSelect(sql);

		} catch (Exception e) {
			throw e;
		} finally {
			spb=null;
		}

		return result;
	}



}

/*
 * Reads news rows for one category. getNewsNumber counts the category's rows so a caller can page
 * through them, getNewsList returns one page of id, title and reg_time triples newest first, and
 * getDetail returns every column of a single item.
 */
package com.lf.eshop.shop;

import com.lf.common.SelectProcessBean;
import com.lf.common.Util;

public class News {
	public String getNewsNumber(String category) throws Exception {
		String sql = "select count(*)";
		sql = new StringBuffer().append(sql).append(" from news ").toString();
		// "where 1=1" lets each later condition be appended with a leading "and".
		sql = new StringBuffer().append(sql).append(" where 1=1 ").toString();

		sql = new StringBuffer().append(sql).append(" and category_id='")
				.append(Util.checkForSql(category)).append("'").toString();

		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			// A count query always returns one row, so result[0] is the count as text.
			String number = result[0];
			return number;
		}
		catch (Exception e) {
			throw e;
		}
	}

	public String[] getNewsList(String category, String rowStart,
			String rowNumber) throws Exception {
		String sql = "select id,title,reg_time ";
		sql = new StringBuffer().append(sql).append(" from news ").toString();
		sql = new StringBuffer().append(sql).append(" where 1=1 ").toString();
		sql = new StringBuffer().append(sql).append(" and category_id='")
				.append(Util.checkForSql(category)).append("'").toString();
		sql = new StringBuffer().append(sql).append(
				" order by  reg_time desc ").toString();
		// The values are used as an offset and a count; for example, rowStart "20" and rowNumber
		// "10" return the 21st to 30th newest items. Non-numeric input throws
		// NumberFormatException, and null throws on trim.
		sql = new StringBuffer().append(sql).append(" limit ")
				.append(Integer.parseInt(rowStart.trim()))
				.append(",").append(Integer.parseInt(rowNumber.trim()))
				.append(" ").toString();
		System.out.print(sql);
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}
		catch (Exception e) {
			throw e;
		}

	}

	public String[] getDetail(String id) throws Exception {
		// Returns the matching row's columns flattened in table order, or whatever execSelect
		// gives for an unknown id.
		String sql = new StringBuffer().append(
				"select *  ").append("from news ").append(" where id='")
				.append(Util.checkForSql(id)).append("'").toString();
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}
		catch (Exception e) {
			throw e;
		}
	}
}

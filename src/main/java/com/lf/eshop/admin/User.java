/*
 * Admin-side access to the users table: fetching a member by id, paged and counted searches over
 * optional filters, deletion, and activation. search and searchCount build the same WHERE clause
 * from the same six filters, so a page from one and the total from the other agree for the same
 * inputs. delete calls getNo to find the member's number and the private checkEndelete to refuse
 * members whose acno or bcno is still set. It then removes the row and blanks that number wherever
 * other rows refer to it. Every public method passes its arguments through Util.checkForSql;
 * checkEndelete only receives an id that delete has already passed.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

import java.text.SimpleDateFormat;

/**
 * 后台用户管理类，负责查询、删除以及激活用户
 */
public class User {
	/**
	 * 执行成功
	 */
	final static public int SUCCESSFULL = 0;
	private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

	/**
	 * 取得用户详细信息
	 * @param id 用户ID
	 * @return 用户信息数据表
	 */
	public String[] getDetail(String id) throws Exception {
		id = Util.checkForSql(id);
		// Unlike SystemUser, the id is not lowercased, so it must match the stored value as given.
		StringBuffer sql = new StringBuffer("select *  from users  where id='").append(id).append("'");
		try {
			String[] result = null;
			SelectProcessBean selectBean = new SelectProcessBean();
			result = selectBean.execSelect(sql.toString());
			return result;
		} catch (Exception err) {
			throw err;
		}
	}

	/**
	 * 取得满足条件的用户详细信息
	 * @param no 用户编号
	 * @param id 用户ID
	 * @param name 用户名
	 * @param gender 用户性别
	 * @param email email
	 * @param province 省
	 * @param rowStart 开始行
	 * @param rowNumber 一页的行数
	 * @return 用户信息表
	 */
	public String[] search(String no, String id, String name, String gender, String email, String province, String rowStart, String rowNumber)
	throws Exception {
		no = Util.checkForSql(no);
		id = Util.checkForSql(id);
		name = Util.checkForSql(name);
		gender = Util.checkForSql(gender);
		email = Util.checkForSql(email);
		province = Util.checkForSql(province);
		// Starts as one space and gains one " and ..." clause per non-null, non-empty filter. The
		// clauses hang off "where 1=1" below, so with no filters every user is returned.
		String sqlpart = " ";
		if (no != null && !no.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and no='").append(no).append("'").toString();
		}
		if (id != null && !id.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and id='").append(id).append("'").toString();
		}
		if (name != null && !name.equals("")) {
			// Name is a substring match through like '%name%'; every other filter needs an exact
			// match.
			sqlpart = new StringBuffer(sqlpart).append(" and user_name like'%").append(name).append("%'").toString();
		}
		if (gender != null && !gender.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and gender = '").append(gender).append("'").toString();
		}
		if (email != null && !email.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and email = '").append(email).append("'").toString();
		}
		if (province != null && !province.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and province = '").append(province).append("'").toString();
		}
		String sql = "select * ";
		sql = new StringBuffer(sql).append(" from users where 1=1 ").toString();
		sql = new StringBuffer(sql).append(sqlpart).toString();
		// The newest activation time comes first and registration time breaks ties, which keeps
		// pages in a fixed order.
		sql = new StringBuffer(sql).append(" order by sysentime desc, reg_time DESC ").toString();
		// rowStart and rowNumber are trimmed and parsed as ints, so a null or non-numeric value
		// throws before any query runs. For example, '20' and '10' give "limit 20,10": skip 20
		// rows and return the next 10.
		sql = new StringBuffer(sql).append(" limit ").append(Integer.parseInt(rowStart.trim())).append(",").append(Integer.parseInt(rowNumber.trim())).append(" ").toString();
		try {
			String[] result = null;
			SelectProcessBean selectBean = new SelectProcessBean();
			// The full statement is printed to standard output on every search.
			System.out.println(sql);
			result = selectBean.execSelect(sql);
			return result;
		} catch (Exception err) {
			throw err;
		}
	}

	/**
	 * 取得满足条件的用户详细信息条数
	 * @param no 用户编号
	 * @param id 用户ID
	 * @param name 用户名
	 * @param gender 用户性别
	 * @param email email
	 * @param province 省
	 * @return 用户信息表的条数
	 */
	public String searchCount(String no, String id, String name, String gender, String email, String province)
	throws Exception {
		no = Util.checkForSql(no);
		id = Util.checkForSql(id);
		name = Util.checkForSql(name);
		gender = Util.checkForSql(gender);
		email = Util.checkForSql(email);
		province = Util.checkForSql(province);
		String sqlpart = " ";
		if (no != null && !no.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and no='").append(no).append("'").toString();
		}
		if (id != null && !id.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and id='").append(id).append("'").toString();
		}
		if (name != null && !name.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and user_name like'%").append(name).append("%'").toString();
		}
		if (gender != null && !gender.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and gender = '").append(gender).append("'").toString();
		}
		if (email != null && !email.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and email = '").append(email).append("'").toString();
		}
		if (province != null && !province.equals("")) {
			sqlpart = new StringBuffer(sqlpart).append(" and province = '").append(province).append("'").toString();
		}
		// The same filter clause as search, but with no ordering or limit, so the count covers all
		// matching rows. result[0] is that count as a string.
		String sql = "select count(*) from users where 1=1 ";
		sql = new StringBuffer(sql).append(sqlpart).toString();
		try {
			String[] result = null;
			SelectProcessBean selectBean = new SelectProcessBean();
			result = selectBean.execSelect(sql);
			return result[0];
		} catch (Exception err) {
			throw err;
		}
	}

	/**
	 * 删除用户，并清除其他用户对其编号的引用
	 * @param id 用户ID
	 * @return 3 表示成功，-1 表示用户不存在，-2 表示用户仍有上级关系不能删除
	 */
	public int delete(String id) throws Exception {
		// Returns -1 when getNo finds no number (null or blank) for the id, and -2 when
		// checkEndelete sees acno or bcno set. Otherwise it runs the three statements and returns
		// 3.
		id = Util.checkForSql(id);
		String[] sql = new String[3];
		String no = getNo(id);
		if (!Util.isBlankString(no)) {
			sql[0] = new StringBuffer("delete from users where id='").append(id).append("' ").toString();
			// Other members whose acno or bcno holds this member's number get it blanked, so no
			// row keeps the removed number.
			sql[1] = new StringBuffer("update users set acno='' where acno='").append(no).append("'").toString();
			sql[2] = new StringBuffer("update users set bcno='' where bcno='").append(no).append("'").toString();
			UpdateProcessBean upb = new UpdateProcessBean();
			boolean f = checkEndelete(id);
			if (f) {
				// Runs in order: the member's row is removed, then the acno references are
				// cleared, then the bcno references.
				upb.execUpdate(sql[0]);
				upb.execUpdate(sql[1]);
				upb.execUpdate(sql[2]);
				return 3;
			} else {
				return -2;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Returns the first value of the member's no column, or null when the result is null or empty.
	 */
	public String getNo(String id) throws Exception {
		id = Util.checkForSql(id);
		String sql = new StringBuffer("select no from users where id='").append(id).append("'").toString();
		try {
			String[] result = null;
			SelectProcessBean selectBean = new SelectProcessBean();
			result = selectBean.execSelect(sql);
			if (result != null && result.length >= 1) {
				return result[0];
			} else {
				return null;
			}
		} catch (Exception err) {
			System.out.println(err.getMessage());
			throw err;
		}
	}

	/**
	 * Returns true when the member may be deleted: either no row exists for the id, or both acno
	 * and bcno are empty.
	 */
	private boolean checkEndelete(String id) throws Exception {
		if (id == null || id.length() < 1) {
			throw new IllegalArgumentException("没有ID号！");
		}
		String sql = new StringBuffer("select acno,bcno from users where id='").append(id).append("'").toString();
		SelectProcessBean spb = new SelectProcessBean();
		String[] sqlResult = spb.execSelect(sql);
		int c = 0;
		if (sqlResult.length > 0) {
			// Summing the two lengths makes a value in either column block deletion. For example,
			// acno '' and bcno '5' give 1, so this returns false.
			c += sqlResult[0].length() + sqlResult[1].length();
			if (c > 0) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * 把用户的状态从未激活更新为激活状态
	 * @param id 用户的ID
	 * @return 影响的行数
	 */
	public int enable(String id) throws Exception {
		// Only rows still at enabled='0' are switched to '1' and stamped with Util.getDateTime()
		// in SysEnTime. The returned count is 0 for an unknown id or an account already enabled.
		if (id == null || id.length() < 1) {
			throw new IllegalArgumentException("没有ID号！");
		}
		id = Util.checkForSql(id);
		String sql = new StringBuffer("update users set enabled = '1', SysEnTime ='").append(Util.getDateTime()).append("'  where id='").append(
		id).append("' and enabled='0'").toString();
		UpdateProcessBean upb = new UpdateProcessBean();
		return upb.execUpdate(sql);
	}
}

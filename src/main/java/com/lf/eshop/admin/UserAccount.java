/*
 * Manages member balances in useraccount and their entries in transhistory. getAccountList and
 * getAccountByUserid read balances joined to users, using request parameters. transact records one
 * signed amount and adjusts the balance on a connection supplied by the caller, creating the
 * account row first when it is missing. When the account already exists, it instead refuses a
 * repeat for the same user, time and type. huiFu reverses every entry inside a time window by
 * subtracting per-user sums from balances and then deleting those entries. The history methods
 * near the end bind values to ? placeholders through SQLProcessBean's static calls; the others
 * build SQL text.
 */
package com.lf.eshop.admin;

import com.lf.common.GetJdbcConnection;
import com.lf.common.SQLProcessBean;
import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class UserAccount {

	public UserAccount() {}

	public String[] getAccountList(HttpServletRequest request) throws Exception {
		String uid = Util.checkForSql(request.getParameter("uid"));
		boolean f = false;
		StringBuffer tmp = new StringBuffer();
		String sql = "select users.no, users.user_name, useraccount.balance, users.bank_name, users.account_name,users.account_num from useraccount, users where users.no = useraccount.userno and useraccount.enabled='1'";
		StringTokenizer stk = null;
		if (uid != null) {

			// uid is split on whitespace, and each word becomes an "id like" test joined by or.
			// For example, "ab cd" yields " and ( id like '%ab%' or id like '%cd%' )".
			stk = new StringTokenizer(uid);
			tmp.append(" and (");
			while (stk.hasMoreTokens()) {
				tmp.append(new StringBuffer(" id like '%").append(stk.nextToken()).append("%' or").toString());
				if (!f) {
					f = true;
				}
			}
			// f stays false when uid holds only whitespace, so no empty parentheses are appended.
			if (f) {
				// 去掉最后多余的 "or"
				tmp.delete(tmp.length() - 2, tmp.length());
				tmp.append(")");
				sql = new StringBuffer(sql).append(tmp).toString();
			}
		}
		if (request.getParameter("money") != null && request.getParameter("money").length() > 0) {
			// Keeps accounts whose balance is at least this amount. A non-numeric value makes
			// Float.parseFloat throw NumberFormatException.
			float money = Float.parseFloat(request.getParameter("money"));
			sql = new StringBuffer(sql).append(" and useraccount.balance >= ").append(Float.toString(money)).toString();
		}
		return query(sql.toString());
	}

	/**
	 * 更改用户的  	可用额度，  并且在交易历史记录中， 插入更改的纪录 注意要在相同transaction 里面！
	 * @param userNo
	 * @throws Exception
	 */
	public int transact(String userNo, float money, String time, String type, Connection conn) throws Exception {
		// Returns 1 when type is neither '1' nor '0', before touching the database. Returns 2 when
		// a matching entry already exists, and 0 after both statements have run.
		String transId = Util.getSequence();
		String[] sql = new String[2];
		if (type.equals("1")) {
			sql[0] = new StringBuffer("insert into transhistory values('").append(transId).append("' , '").append(userNo).append("',").append(
			Float.toString(money)).append(", '").append(Util.getDateTime()).append("', '1'").append(", '1'").append(")").toString();
		} else if (type.equals("0")) {
			// For type '0' the amount is negated once here, so the history row and the balance
			// update both carry the signed value. For example, money 50 stores -50.0 and adds
			// (-50.0) to balance.
			money = money * -1;
			sql[0] = new StringBuffer("insert into transhistory values('").append(transId).append("' , '").append(userNo).append("',").append(
			Float.toString(money)).append(", '").append(Util.getDateTime()).append("', '0'").append(", '1'").append(")").toString();
		} else {
			return 1;
		}

		// The parentheses keep "balance + (-50.0)" valid SQL when the amount is negative.
		sql[1] = new StringBuffer("update useraccount set balance = balance + (").append(Float.toString(money)).append(")").append(
		"  where userno = '").append(userNo).append("'").toString();

		try {
			// A user with no account row gets one at balance 0.0 and skips the repeat check. Only
			// existing accounts are tested for an entry with the same time and type.
			if (!checkUaccExistByUserno(userNo, conn)) {
				addNewAccount(userNo, conn);
			} else {
				if (type.equals("1")) {
					if (checkHasTransfered(userNo, time, true, conn)) {
						return 2;
					}
				} else if (type.equals("0")) {
					if (checkHasTransfered(userNo, time, false, conn)) {
						return 2;
					}
				}
			}
			SQLProcessBean slp = new SQLProcessBean();
			// Both statements run on the caller's connection. This method never changes
			// auto-commit, commits or rolls back, so whoever owns conn decides whether they form
			// one transaction.
			slp.execUpdates(sql, conn);

		} catch (SQLException e) {
			e.printStackTrace();
			// Both catch branches print the trace and rethrow a plain Exception carrying only the
			// message, so callers lose the original exception type.
			throw new Exception(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		return 0;
	}

	public void huiFu(String timeBegin, String timeEnd) throws Exception {
		String[] sql = new String[2];
		Connection conn = GetJdbcConnection.getConnection();
		int isolation = conn.getTransactionIsolation();
		boolean autoCommit = conn.getAutoCommit();

		// Sums each user's amounts strictly between the two bounds. This sum is then wrapped as
		// derived table b, and each sum is subtracted from the matching balance. For example,
		// entries +100 and -30 for one user take 70 off.
		sql[0] = new StringBuffer("select userno, sum(money) money from transhistory where time > '").append(timeBegin).append("' and time < '")
		.append(timeEnd).append("' group by userno").toString();

		sql[0] = new StringBuffer("update useraccount a, (").append(sql[0]).append(")   ")
		.append("b set a.balance = a.balance - b.money where a.userno = b.userno").toString();

		// The deletion must run after the update, because the update reads the very rows it
		// removes.
		sql[1] = new StringBuffer("delete from transhistory where time > '").append(timeBegin).append("' and time < '").append(timeEnd).append(
		"'").toString();

		try {
			// Repeatable read with manual commit covers both statements, and rollback is issued
			// only for a SQLException. There is no explicit commit here. Under JDBC, restoring
			// auto-commit to true in finally commits pending work when auto-commit was on before.
			// The connection is then closed.
			conn.setTransactionIsolation(Connection.TRANSACTION_REPEATABLE_READ);
			conn.setAutoCommit(false);

			SQLProcessBean slp = new SQLProcessBean();
			slp.execUpdates(sql, conn);

		} catch (SQLException e) {
			e.printStackTrace();
			conn.rollback();
			throw new Exception(e.getMessage());
		} finally {
			conn.setAutoCommit(autoCommit);
			conn.setTransactionIsolation(isolation);
			conn.close();
		}
	}

	private boolean checkUaccExistByUserno(String userNo, Connection conn) throws Exception {
		String sql = new StringBuffer("select count(*) from useraccount where userno='").append(userNo).append("'").toString();
		SQLProcessBean slp = new SQLProcessBean();
		// Reads through the caller's connection, so it also sees rows added earlier on that same
		// connection.
		String result[] = slp.execSelect(sql, conn);
		if (Integer.parseInt(result[0]) == 0) {
			return false;
		}
		return true;
	}

	private boolean checkHasTransfered(String userNo, String time, boolean in, Connection conn) throws Exception {
		SQLProcessBean slp = new SQLProcessBean();
		String result[];
		String sql;
		// in picks type '1' rows, otherwise type '0'. Any row with this userNo and exactly this
		// time counts as already done.
		if (in) {
			sql = new StringBuffer("select count(*) from transhistory where userno='").append(userNo).append("' and time='").append(time).append(
			"' and type='1'").toString();
		} else {
			sql = new StringBuffer("select count(*) from transhistory where userno='").append(userNo).append("' and time='").append(time).append(
			"'and type='0'").toString();
		}

		result = slp.execSelect(sql, conn);
		if (Integer.parseInt(result[0]) == 0) {
			return false;
		}
		return true;
	}

	private void addNewAccount(String userNo, Connection conn) throws Exception {

		// The new row starts at balance 0.0. Its third value is 1 when the users row with this
		// number has enabled='3', otherwise 0.
		String sql = new StringBuffer("insert into useraccount values ('").append(userNo).append(

		"', 0.0").append(", (").append("select case when (select count(*) from users where no='").append(userNo).append("' and enabled='3')")
		.append(" > 0 then 1 else 0 end").append("))").toString();
		SQLProcessBean slp = new SQLProcessBean();
		slp.execUpdate(sql, conn);
	}

	private String[] query(String sql) throws Exception {
		SelectProcessBean slp = new SelectProcessBean();
		return slp.execSelect(sql);
	}

	private void update(String sql) throws Exception {
		UpdateProcessBean upb = new UpdateProcessBean();
		upb.execUpdate(sql);
	}

	public String[] getAccountByUserid(HttpServletRequest request) throws Exception {
		String uid = Util.checkForSql(request.getParameter("uid"));
		// Returns the account columns for the member whose login id is uid, joined through
		// users.no = useraccount.userno.
		String sql = new StringBuffer("select useraccount.* from useraccount, users where users.no = useraccount.userno and users.id='").append(uid).append("'").toString();
		return query(sql);
	}

	public void deleteUserTransactionItemById(String id) throws Exception {
		// The id is bound to the ? placeholder by SQLProcessBean.update rather than spliced into
		// the SQL text.
		SQLProcessBean.update("delete from transhistory where id=?", new String[] { id });
	}

	/**
	 * deletes the history items whose ids the request carries as "id"
	 */
	public void deleteUserTransactionItems(HttpServletRequest request) throws Exception {
		String[] ids = request.getParameterValues("id");
		// getParameterValues gives null when no id is sent, and the loop condition then deletes
		// nothing. Each id is deleted by a separate statement.
		for (int i = 0; ids != null && i < ids.length; i++) {
			deleteUserTransactionItemById(ids[i]);
		}
	}

	public String[] getAllHistory(HttpServletRequest request) throws Exception {
		// Returns all history entries, newest time first, with id breaking ties.
		return SQLProcessBean.select("select * from transhistory order by time desc, id desc", new String[0]);
	}

	/**
	 * the history of the member with login id userId, newest first
	 */
	public String[] getUserTransHistory(String userId) throws Exception {
		return getUserTransHistory(userId, null, null);
	}

	/**
	 * the history of the member with login id userId from dateTimeBegin to dateTimeEnd; a null
	 * time leaves that end open
	 */
	public String[] getUserTransHistory(String userId, String dateTimeBegin, String dateTimeEnd) throws Exception {
		// coalesce turns a null bound into '' or '9999'. Compared as strings, '' sits at or below
		// any time, and '9999' above any time text that starts with a smaller year, so a null
		// leaves that side open.
		return SQLProcessBean.select("select t.* from transhistory t, users u where t.userno = u.no and u.id=?"
				+ " and t.time >= coalesce(?, '') and t.time <= coalesce(?, '9999') order by t.time desc, t.id desc",
				new String[] { userId, dateTimeBegin, dateTimeEnd });
	}

	public String[] getTransactionItem(String id) throws Exception {

		// Fetches one history row by id. The id is spliced in after Util.checkForSql rather than
		// bound to a placeholder.
		return query(new StringBuffer("select * from transhistory where id ='").append(Util.checkForSql(id)).append("'").toString());
	}
}

/*
 * Moves per-period report amounts into member accounts and pays out member balances. For a period
 * given by the request parameters yy, mm and num, TRANSFERS yields each member's number and
 * amount; getList shows those rows and zhuanCun applies them. zhuanCun and faFang read and call
 * UserAccount.transact on one connection with repeatable-read isolation and auto-commit off. They
 * roll back on any error and restore the connection's original settings before closing it. huiFu
 * turns the period into a time range and hands it to UserAccount.huiFu; select results are flat
 * arrays with two values per row.
 */
package com.lf.eshop.admin;

import com.lf.common.GetJdbcConnection;
import com.lf.common.SQLProcessBean;
import com.lf.common.Util;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class PaymentManager {

	// member number and amount of each report row of period yy, mm, num
	private static final String TRANSFERS = "select users.no no, ddj+dpj+cdpj+tqj+xfj-wwxfe money "
					+" from report, users "
					+"   where  report.uno = users.no"
					+"   and  report.yy=? and report.mm=?"
					+ " and report.num =?";

	/**
	 * what zhuanCun would transfer for request yy, mm, num: member numbers and amounts
	 */
	public String[] getList(HttpServletRequest request) throws Exception {
		// The parameters are passed as given with no checks, so missing ones arrive as null.
		return SQLProcessBean.select(TRANSFERS, new String[] { request.getParameter("yy"), request.getParameter("mm"), request.getParameter("num") });
	}
	
	public void zhuanCun(HttpServletRequest request) throws Exception {
		String yy = request.getParameter("yy");
		String mm = request.getParameter("mm");
		String num = request.getParameter("num");
		// All three period parameters are checked before a connection is opened, so a missing one
		// never opens a connection.
		if (yy == null || yy.length() < 1)
			throw new IllegalArgumentException("年份为空");
		if (mm == null || mm.length() < 1)
			throw new IllegalArgumentException("月份为空");
		if (num == null || num.length() < 1)
			throw new IllegalArgumentException("旬为空");

		String sql = TRANSFERS;
		Connection conn = GetJdbcConnection.getConnection();

		// The original isolation and auto-commit mode are saved so the finally block can put them
		// back before closing.
		int isolation = conn.getTransactionIsolation();
		boolean autoCommit = conn.getAutoCommit();
		UserAccount uaccount = new UserAccount();
		try {
			conn.setTransactionIsolation(Connection.TRANSACTION_REPEATABLE_READ);
			conn.setAutoCommit(false);
			// The select runs on the same connection as the transacts, so the reads and writes
			// share one transaction.
			String[] result = SQLProcessBean.select(conn, sql, new String[] { yy, mm, num });
			if (result == null || result.length <= 0) {
				return;
			} else {
				// each row is (user no, amount)
				for (int i = 0; i < result.length; i = i + 2) {
						uaccount.transact(result[i], Float
								.parseFloat(result[i + 1]), Util.getDateTime(), "1",
								conn);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The rollback undoes transacts already done for earlier rows. The error is then
			// rethrown as a plain Exception carrying only its message, after its stack trace is
			// printed here.
			conn.rollback();
			throw new Exception(e.getMessage());
		} finally {
			// There is no explicit commit. When the original mode was auto-commit, restoring it
			// commits the pending work, as JDBC specifies for a mode change inside a transaction;
			// this also runs after the rollback and after the early return.
			conn.setAutoCommit(autoCommit);
			conn.setTransactionIsolation(isolation);
			conn.close();
		}
	}

	/**
	 * yy, mm and num are parsed as ints, so a missing or non-numeric value throws
	 * NumberFormatException before UserAccount.huiFu is called.
	 */
	public void huiFu(HttpServletRequest request) throws Exception {
		String yy = request.getParameter("yy");
		String mm = request.getParameter("mm");
		String num = request.getParameter("num");
		String timeBegin = Util.getBeginDateTimeOfX(Integer.parseInt(yy), Integer.parseInt(mm), Integer.parseInt(num));
		String timeEnd = Util.getLastDateTimeOfX(Integer.parseInt(yy), Integer.parseInt(mm), Integer.parseInt(num));
		UserAccount uaccount = new UserAccount();
		uaccount.huiFu(timeBegin, timeEnd);
	}

	/**
	 * Pays out the full current balance of each member number sent as uno. The connection is
	 * opened before the parameters are checked, so each early return closes it itself.
	 */
	public void faFang(HttpServletRequest request) throws Exception{
		String[] unos = request.getParameterValues("uno");
		String sql = "";
		Connection conn = GetJdbcConnection.getConnection();
		int isolation = conn.getTransactionIsolation();
		boolean autoCommit = conn.getAutoCommit();
		if (unos == null || unos.length < 1) {
			conn.close();
			return;
		}
		sql = "";
		List<String> params = new ArrayList<String>();
		// Builds an or-chain with one placeholder per non-empty value: {"a", "", "b"} gives
		// "userno=? or userno=?" with params {"a", "b"}.
		for (int i = 0; i < unos.length; i++) {
			if (unos[i].length() > 0) {
				sql = sql + "  userno=? or";
				params.add(unos[i]);
			}
		}
		// If every value is empty the where clause would be bare, so the method stops here.
		if (params.isEmpty()) {
			conn.close();
			return;
		}
		// drop the trailing "or"
		if (sql.length() > 0)
			sql = sql.substring(0, sql.length() - 2);
		sql = "select userno, balance from useraccount where " + sql;
		try {
			conn.setTransactionIsolation(Connection.TRANSACTION_REPEATABLE_READ);
			conn.setAutoCommit(false);
			String[] result = SQLProcessBean.select(conn, sql, params.toArray(new String[params.size()]));
			if (result == null || result.length <= 0) {
				return;
			} else {
				// Each row is (userno, balance), and a new UserAccount is created for every row.
				for (int i = 0; i < result.length; i = i + 2) {
					UserAccount uaccount = new UserAccount();
					uaccount.transact(result[i], Float.parseFloat(result[i + 1]), Util.getDateTime(), "0", conn);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			conn.rollback();
			throw new Exception(e.getMessage());
		} finally {
			conn.setAutoCommit(autoCommit);
			conn.setTransactionIsolation(isolation);
			conn.close();
		}
	}
}

/*
 * Reads and writes rows of the system_users table for admin accounts. It can check that an id
 * exists and is enabled, insert an account, fetch its details, verify an id with its password,
 * look up name and password by id or email, and change a password. Every method first passes its
 * string arguments through Util.checkForSql, builds one SQL string by concatenation and runs it
 * with a new SelectProcessBean or UpdateProcessBean. Ids are lowercased on both write and read, so
 * they match whatever case is passed in. Most lookups add enabled='1', so disabled accounts count
 * as absent there; getDetail does not.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

/**
 * 系统用户管理
 */
public class SystemUser {

	/**
	 * 检测系统用户ID
	 * @param id
	 * @return true 表示系统用户ID在数据库中存在且已启用，false 表示不存在
	 * @throws Exception
	 */
	public boolean check(String id) throws Exception {
		id = Util.checkForSql(id);
		// The id is lowercased here as it is in insert, so a mixed-case id still finds the row
		// that insert stored.
		StringBuffer sql = new StringBuffer("select id from system_users where id='").append(id.toLowerCase()).append("' and enabled='1' ");
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql.toString());
			// Any non-empty array means at least one enabled row matched; a null array and an
			// empty one both read as absent.
			if (result != null && result.length > 0) {
				return true; // 存在指定系统用户ID
			} else {
				return false; // 不存在指定系统用户ID
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Adds an account already enabled ('1'), so check and getUserVerifyResult see it at once. The
	 * id and email are stored lowercased and the password as given. No existing row is looked for
	 * first, so a duplicate id is left to the table to accept or reject.
	 */
	public void insert(String id, String user_name, String password, String email) throws Exception {
		id = Util.checkForSql(id);
		user_name = Util.checkForSql(user_name);
		password = Util.checkForSql(password);
		email = Util.checkForSql(email);
		String sql = "insert into system_users (id,user_name,password,email,enabled) values (";
		sql = new StringBuffer(sql).append("'").append(id.toLowerCase()).append("',").toString();
		sql = new StringBuffer(sql).append("'").append(user_name).append("',").toString();
		sql = new StringBuffer(sql).append("'").append(password).append("',").toString();
		sql = new StringBuffer(sql).append("'").append(email.toLowerCase()).append("',").toString();
		sql = new StringBuffer(sql).append("'1')").toString();
		try {
			UpdateProcessBean updateBean = new UpdateProcessBean();
			updateBean.execUpdate(sql);
		} catch (Exception e) {
			// The message is printed and the same exception is rethrown, so callers still see the
			// failure.
			System.out.println(e.getMessage());
			throw e;
		}
	}

	public String[] getDetail(String id) throws Exception {
		id = Util.checkForSql(id);
		// Returns every column of the row for this id, enabled or not. Unlike the lookups below,
		// an absent id is not turned into null: the caller gets whatever execSelect returns for no
		// rows.
		StringBuffer sql = new StringBuffer("select *  from system_users where id='").append(id.toLowerCase()).append("' ");
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql.toString());
			return result;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 通过建议的用户名和密码、返回是否匹配成功
	 * @param userId
	 * @param pwd
	 * @return 返回的用户名和级别
	 * @throws Exception
	 */
	public String[] getUserVerifyResult(String userId, String pwd) throws Exception {
		userId = Util.checkForSql(userId);
		pwd = Util.checkForSql(pwd);
		// Only the id is lowercased; the password is compared exactly as given. A non-empty result
		// holds id and role and means the id and password matched an enabled row.
		StringBuffer sql = new StringBuffer(" select id,role from system_users where id = '").append(userId.toLowerCase())
		.append("' and password = '").append(pwd).append("' and enabled='1' ");
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql.toString());
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	public String[] getPassword(String userId) throws Exception {
		userId = Util.checkForSql(userId);
		// Returns user_name and password of the enabled account with this id, or null when nothing
		// matches.
		StringBuffer sql = new StringBuffer(" select user_name,password  from system_users where id = '").append(userId.toLowerCase())
		.append("' and enabled='1' ");
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql.toString());
			if (result != null && result.length > 0) {
				return result; // 存在指定系统用户ID
			} else {
				return null; // 不存在指定系统用户ID
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public String[] getPasswordByEmail(String email) throws Exception {
		email = Util.checkForSql(email);
		// Same as getPassword but keyed on email, which is lowercased to match how insert stores
		// it.
		StringBuffer sql = new StringBuffer(" select user_name,password  from system_users where email = '").append(email.toLowerCase())
		.append("' and enabled='1' ");
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql.toString());
			if (result != null && result.length > 0) {
				return result; // 存在指定系统用户ID
			} else {
				return null; // 不存在指定系统用户ID
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 用于发Email
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public String[] getForEmailSending(String id) throws Exception {
		id = Util.checkForSql(id);
		// Returns user_name and email of the enabled account, or null when the id is absent or
		// disabled.
		StringBuffer sql = new StringBuffer(" select user_name,email  from system_users where id = '").append(id.toLowerCase()).append(
		"' and enabled='1' ");
		try {
			String[] result = null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql.toString());
			if (result != null && result.length > 0) {
				return result; // 存在指定系统用户ID
			} else {
				return null; // 不存在指定系统用户ID
			}
		} catch (Exception e) {
			throw e;
		}
	}

	public void changePassword(String id, String oldPassword, String password) throws Exception {
		id = Util.checkForSql(id);
		oldPassword = Util.checkForSql(oldPassword);
		password = Util.checkForSql(password);
		String sql = "update system_users set ";
		// The new password is set only on a row whose id and old password both match, so a wrong
		// old password changes nothing.
		sql = new StringBuffer(sql).append("password\t='").append(password).toString();
		sql = new StringBuffer(sql).append("' where id='").append(id.toLowerCase()).append("' and password='").append(oldPassword).append(
		"'").toString();
		try {
			UpdateProcessBean updateBean = new UpdateProcessBean();
			// Zero updated rows covers both a wrong old password and an unknown id. Either way
			// this exception is thrown, caught just below, printed and rethrown.
			if (updateBean.execUpdate(sql) == 0) {
				throw new Exception("原密码错误！");
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}
	}
}

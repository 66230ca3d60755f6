package com.lf.eshop.shop;

import com.lf.common.SQLProcessBean;
import com.lf.common.Util;
import com.lf.site.acc.v3Report;

/**
 * A member of the network. Members form a binary tree: acno and bcno hold the member numbers of
 * a member's A-side and B-side child ('' when free). enabled is '0' when registered, '1' when
 * activated and not yet placed (a temporary member), '3' when placed in the tree.
 */
public class User {

	// the member numbered ? and every member below it, found through acno and bcno
	private static final String TREE = "with recursive t as (select no,id,sysentime,acno,bcno from users where no=?"
			+ " union all select u.no,u.id,u.sysentime,u.acno,u.bcno from users u join t on u.no in (t.acno,t.bcno)) ";

	public String getNo(String id) throws Exception {
		return new com.lf.eshop.admin.User().getNo(id);
	}

	public String getId(String no) throws Exception {
		String[] result = SQLProcessBean.select("select id from users where no=?", new String[] { no });
		// null when no member has that number.
		return result.length > 0 ? result[0] : null;
	}

	/**
	 * password and enabled are right for signing in
	 */
	public boolean getUserVerifyResult(String id, String password) throws Exception {
		// Registered members not yet activated (enabled '0') cannot sign in.
		return exists("select count(*) from users where id=? and password=? and enabled<>'0'", new String[] { id, password });
	}

	/**
	 * the second password is right
	 */
	public boolean getUserVerify2Result(String id, String pd) throws Exception {
		return exists("select count(*) from users where id=? and password2=?", new String[] { id, pd });
	}

	/**
	 * {acno, bcno} of the member with login id; an empty array when there is none
	 */
	public String[] getChild(String id) throws Exception {
		return SQLProcessBean.select("select acno,bcno from users where id=?", new String[] { id });
	}

	/**
	 * qid is uid, or stands anywhere below uid in the tree
	 */
	public boolean checkPower(String uid, String qid) throws Exception {
		// The tree starts at uid's own number, so qid equal to uid counts as well.
		return exists(TREE + "select count(*) from t where id=?", new String[] { getNo(uid), qid });
	}

	/**
	 * how many members stand below the A child and below the B child, each child counted too
	 */
	public int[] countTotal(String no) throws Exception {
		// Every sysentime string sorts between "" and "9999", so no member is left out by time.
		return count(no, "", "9999");
	}

	/**
	 * countTotal of the members activated in the current ten-day period
	 */
	public int[] countXZ(String no) throws Exception {
		int yy = Integer.parseInt(Util.getYear());
		int mm = Integer.parseInt(Util.getMonth());
		// The ten-day period holding today's day of the month.
		int num = v3Report.getNum(Integer.parseInt(Util.getDayOfMonth()));
		return count(no, Util.getBeginDateTimeOfX(yy, mm, num), Util.getLastDateTimeOfX(yy, mm, num));
	}

	/**
	 * ddj, dpj, cdpj and tqj of the member with login id, in the period that holds that day; zeros
	 * when there is none
	 */
	public float[] getBonuses(int yy, int mm, int dd, String id) throws Exception {
		// These zeros are returned unchanged when the member has no report row for that period.
		float[] bonuses = { 0, 0, 0, 0 };
		String[] row = v3Report.getDetail(yy, mm, v3Report.getNum(dd), id);
		if (row.length > 0) {
			// Indexes 4, 5, 8 and 9 of getDetail's row; 6 and 7 hold the child numbers and are
			// skipped.
			bonuses[0] = Float.parseFloat(row[4]);
			bonuses[1] = Float.parseFloat(row[5]);
			bonuses[2] = Float.parseFloat(row[8]);
			bonuses[3] = Float.parseFloat(row[9]);
		}
		return bonuses;
	}

	/**
	 * a temporary member (activated, not yet placed) with that password exists
	 */
	public boolean checkExistTmpU(String id, String password) throws Exception {
		return exists("select count(*) from users where id=? and password=? and enabled='1'", new String[] { id, password });
	}

	/**
	 * Places member dtno on the A side (aSide) or the B side of member qno, and marks it placed.
	 * @return 0 when done, 1 when that side is taken
	 */
	public int setLocal(String qno, String dtno, boolean aSide) throws Exception {
		String side = aSide ? "p.acno" : "p.bcno";
		// side is one of two fixed column names. One statement fills the parent's side and marks
		// the child placed, so neither changes alone. The side='' test makes a taken side, or an
		// unknown qno or dtno, match no row, which returns 1.
		String sql = "update users p, users c set " + side + "=c.no, c.enabled='3' where p.no=? and " + side + "='' and c.no=?";
		return SQLProcessBean.update(sql, new String[] { qno, dtno }) > 0 ? 0 : 1;
	}

	/**
	 * saves the bank account that bonuses are paid to
	 */
	public void updateAccount(String id, String bank_name, String account_name, String account_num) throws Exception {
		SQLProcessBean.update("update users set bank_name=?,account_name=?,account_num=? where id=?", new String[] { bank_name, account_name, account_num, id });
	}

	// members activated from begin to end (by sysentime; "" to "9999" takes all) at and below the A child and the B child of no
	private int[] count(String no, String begin, String end) throws Exception {
		int[] total = { 0, 0 };
		// acno comes first, so total[0] is the A side and total[1] the B side; an unknown no
		// leaves both at 0.
		String[] child = SQLProcessBean.select("select acno,bcno from users where no=?", new String[] { no });
		for (int i = 0; i < child.length; i++) {
			// A free side ('') keeps its count at 0.
			if (child[i].length() > 0) {
				String[] n = SQLProcessBean.select(TREE + "select count(*) from t where sysentime>=? and sysentime<=?", new String[] { child[i], begin, end });
				total[i] = Integer.parseInt(n[0]);
			}
		}
		return total;
	}

	private boolean exists(String sql, String[] params) throws Exception {
		// count(*) always gives exactly one row, so [0] is always present.
		return Integer.parseInt(SQLProcessBean.select(sql, params)[0]) > 0;
	}
}

package com.lf.site.acc;

import com.lf.common.SQLProcessBean;
import com.lf.common.Util;

/**
 * The member report, kept by ten-day period: yy, mm and num, the part of the month (1..3).
 */
public class v3Report {

	/**
	 * {yy, mm, num} of the newest period in the report; today's period when the report is empty.
	 */
	public static int[] getZJRQ() throws Exception {
		// limit 1 keeps only the newest row, ordered by year, then month, then part.
		String[] newest = SQLProcessBean.select("select yy,mm,num from report order by yy desc,mm desc,num desc limit 1", new String[0]);
		if (newest.length == 0) {
			int dd = Integer.parseInt(Util.getDayOfMonth());
			// Falls back to today's period, so callers always get three numbers.
			return new int[] { Integer.parseInt(Util.getYear()), Integer.parseInt(Util.getMonth()), getNum(dd) };
		}
		return new int[] { Integer.parseInt(newest[0]), Integer.parseInt(newest[1]), Integer.parseInt(newest[2]) };
	}

	/**
	 * The report row of the member with login id in that period: uno, yy, mm, num, ddj, dpj, the
	 * member numbers of its A child [6] and B child [7], cdpj, tqj, xfj, cj [11] and cq [12]; an
	 * empty array when there is none.
	 */
	public static String[] getDetail(int yy, int mm, int num, String id) throws Exception {
		String sql = "select r.uno,r.yy,r.mm,r.num,r.ddj,r.dpj,u.acno,u.bcno,r.cdpj,r.tqj,r.xfj,r.cj,r.cq"
				+ " from report r join users u on r.uno=u.no where u.id=? and r.yy=? and r.mm=? and r.num=?";
		// The numbers go to SQLProcessBean as strings, in the same order as the placeholders.
		return SQLProcessBean.select(sql, new String[] { id, Integer.toString(yy), Integer.toString(mm), Integer.toString(num) });
	}

	/**
	 * The part of the month that day dd falls in: 1 up to the 10th, 2 up to the 20th, else 3.
	 */
	public static int getNum(int dd) {
		// For example, 10 gives 1, 11 gives 2 and 31 gives 3; dd is not range-checked, so 0 gives
		// 1.
		return dd <= 10 ? 1 : dd <= 20 ? 2 : 3;
	}
}

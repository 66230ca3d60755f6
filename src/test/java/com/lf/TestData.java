package com.lf;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.lf.common.SQLProcessBean;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Rows and requests that tests make for themselves, each with fresh keys, so that the suite
 * passes again on the same database.
 */
public class TestData {
	/**
	 * Each run starts at ten times its start time in millis, so a later run begins above every key
	 * an earlier run used. For example, 1000 ms gives 10000. This holds while a run takes fewer
	 * than ten keys per elapsed millisecond.
	 */
	private static long next = System.currentTimeMillis() * 10;

	/**
	 * synchronized so that two threads never get the same number.
	 */
	public static synchronized String unique() {
		return String.valueOf(next++);
	}

	public static int exec(String sql, String... params) throws Exception {
		return SQLProcessBean.update(sql, params);
	}

	public static String[] query(String sql, String... params) throws Exception {
		return SQLProcessBean.select(sql, params);
	}

	/**
	 * A member with login id "u" + its number, password "pw" and second password "pw2".
	 * @return {no, id}
	 */
	public static String[] member(String enabled, String sysentime) throws Exception {
		String no = unique();
		// The id is built from the fresh number, so it is as unique as no.
		exec("insert into users (no,id,password,password2,enabled,sysentime) values (?,?,'pw','pw2',?,?)", no, "u" + no, enabled, sysentime);
		return new String[] { no, "u" + no };
	}

	/**
	 * An enabled product on sale until 2999, with keywords "kw" + its id.
	 * @param special "1", "2" or "3" marks that special, anything else none
	 * @return its id
	 */
	public static String product(String category, String stock, String sale, String special) throws Exception {
		String id = "p" + unique();
		// At most one of special1..special3 is '1'; any other value of special leaves all three
		// '0'.
		exec("insert into products (id,category_id,keywords,pname,brief,detail,stock_price,sale_price,close_date,special1,special2,special3,reg_time,enabled)"
				+ " values (?,?,?,?,'','',?,?,'2999.12.31 00:00:00',?,?,?,?,'1')", id, category, "kw" + id, "name" + id, stock, sale,
				"1".equals(special) ? "1" : "0", "2".equals(special) ? "1" : "0", "3".equals(special) ? "1" : "0", com.lf.common.Util.getDateTime());
		return id;
	}

	/** puts a on parent's A side and b on its B side; null leaves a side free */
	public static void children(String[] parent, String[] a, String[] b) throws Exception {
		// "" marks a free side, the same rule User follows for acno and bcno.
		exec("update users set acno=?, bcno=? where no=?", a == null ? "" : a[0], b == null ? "" : b[0], parent[0]);
	}

	/** a session that keeps its attributes, "userid" uid and "ismember" as a signed-in member has it */
	public static HttpSession session(String uid) {
		HttpSession session = mock(HttpSession.class);
		Map<Object, Object> values = new HashMap<Object, Object>();
		values.put("userid", uid);
		// A Boolean, true only when uid is not null.
		values.put("ismember", uid != null);
		// setAttribute writes into the map, so a later getAttribute sees the new value.
		doAnswer(i -> values.put(i.getArgument(0), i.getArgument(1))).when(session).setAttribute(anyString(), any());
		when(session.getAttribute(anyString())).thenAnswer(i -> values.get(i.getArgument(0)));
		return session;
	}

	/** a request whose session holds "userid" uid */
	public static HttpServletRequest request(String uid) {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession session = session(uid);
		when(request.getSession()).thenReturn(session);
		// A fixed URL for code that builds links or redirects from the request.
		when(request.getRequestURL()).thenReturn(new StringBuffer("http://localhost/shop/member.jsp"));
		// Forwards and includes through this dispatcher do nothing.
		when(request.getRequestDispatcher(anyString())).thenReturn(mock(RequestDispatcher.class));
		return request;
	}
}

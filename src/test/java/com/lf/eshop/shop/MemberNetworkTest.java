/*
 * Runs the member-area actions against mocked requests and real users and report rows. Members are
 * linked into trees with children, each action is executed, and the outcome is checked through
 * request attributes, session attributes, redirects or stored rows. OLD is a registration time far
 * in the past, so members made with it never count as new in the current period.
 */
package com.lf.eshop.shop;

import static com.lf.TestData.children;
import static com.lf.TestData.exec;
import static com.lf.TestData.member;
import static com.lf.TestData.query;
import static com.lf.TestData.request;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.*;

import com.lf.common.Util;
import com.lf.site.acc.v3Report;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

class MemberNetworkTest {
	private static final String OLD = "2000.01.01 00:00:00";

	@Test
	void networkShowsTotalsAndChildren() throws Exception {
		String[] p = member("3", OLD), a1 = member("3", OLD), a2 = member("3", OLD), b1 = member("3", OLD);
		// a1 and b1 go under p, and a2 under a1. This gives p two members on its first side and
		// one on its second, which matches the leading "2", "1" in the result.
		children(p, a1, b1);
		children(a1, a2, null);
		HttpServletRequest request = request(p[1]);
		new DptManageAction().execute(request, mock(HttpServletResponse.class));
		verify(request).setAttribute("result", new String[] { "2", "1", p[0], a1[1], b1[1], p[1] });

		request = request(a1[1]);
		// a1 asks to view b1, who is not under a1. The action is expected to set an error, forward
		// to error.jsp and set no result.
		when(request.getParameter("id")).thenReturn(b1[1]);
		HttpServletResponse response = mock(HttpServletResponse.class);
		new DptManageAction().execute(request, response);
		verify(request).setAttribute(eq("error"), anyString());
		verify(request.getRequestDispatcher("error.jsp")).forward(request, response);
		verify(request, never()).setAttribute(eq("result"), any());
	}

	@Test
	void setLocalPlacesATemporaryMemberOnAFreeSide() throws Exception {
		// t and late are created with enabled "1". Placing t under p with f "true" and password
		// "pw" puts t in p's acno slot and raises t's enabled to "3".
		String[] p = member("3", OLD), t = member("1", OLD), late = member("1", OLD);
		HttpServletRequest request = place(p, t, "pw");
		new SetLocalAction().execute(request, mock(HttpServletResponse.class));
		verify(request).setAttribute(eq("message"), anyString());
		assertArrayEquals(new String[] { t[0], "" }, query("select acno,bcno from users where no=?", p[0]));
		assertEquals("3", query("select enabled from users where no=?", t[0])[0]);

		// A second placement on the same side is refused because acno now holds t, and late keeps
		// enabled "1".
		request = place(p, late, "pw");
		new SetLocalAction().execute(request, mock(HttpServletResponse.class));
		verify(request).setAttribute(eq("error"), anyString());
		assertEquals("1", query("select enabled from users where no=?", late[0])[0]);

		// Switching to the other side with a wrong password is also refused, and bcno stays empty.
		when(request.getParameter("f")).thenReturn("false");
		when(request.getParameter("password")).thenReturn("wrong");
		new SetLocalAction().execute(request, mock(HttpServletResponse.class));
		verify(request, times(2)).setAttribute(eq("error"), anyString());
		assertEquals("", query("select bcno from users where no=?", p[0])[0]);
	}

	/**
	 * Builds a request signed in as the parent, naming the temporary member in "dtid", the side
	 * flag "f" and the password.
	 */
	private HttpServletRequest place(String[] parent, String[] tmp, String password) {
		HttpServletRequest request = request(parent[1]);
		when(request.getParameter("f")).thenReturn("true");
		when(request.getParameter("dtid")).thenReturn(tmp[1]);
		when(request.getParameter("password")).thenReturn(password);
		return request;
	}

	@Test
	void secondPasswordOpensTheAccountPage() throws Exception {
		String[] m = member("3", OLD);
		HttpServletRequest request = request(m[1]);
		HttpServletResponse response = mock(HttpServletResponse.class);
		// A password that does not match is expected to set an error and send no redirect.
		when(request.getParameter("password")).thenReturn("pw");
		new CheckPD2Action().execute(request, response);
		verify(request).setAttribute(eq("error"), anyString());
		verify(response, never()).sendRedirect(anyString());

		// The matching second password stores "pd2" = "true" in the session and redirects to the
		// account editing page.
		when(request.getParameter("password")).thenReturn("pw2");
		new CheckPD2Action().execute(request, response);
		verify(request.getSession()).setAttribute("pd2", "true");
		verify(response).sendRedirect("member_editaccount.jsp");
	}

	@Test
	void bonusesOfYesterdaysPeriod() throws Exception {
		String[] m = member("3", OLD);
		// Takes yesterday's year, month and period number so the inserted report row is the one
		// QueryJJAction reads. The expected result holds ddj, dpj, cdpj and tqj but not xfj.
		int[] day = Util.getYesterday(Integer.parseInt(Util.getYear()), Integer.parseInt(Util.getMonth()), Integer.parseInt(Util.getDayOfMonth()));
		exec("insert into report (uno,yy,mm,num,ddj,dpj,cdpj,tqj,xfj) values (?,?,?,?,1.5,2,3,4,5)", m[0], "" + day[0], "" + day[1], "" + v3Report.getNum(day[2]));
		HttpServletRequest request = request(m[1]);
		new QueryJJAction().execute(request, mock(HttpServletResponse.class));
		verify(request).setAttribute("result", new float[] { 1.5f, 2, 3, 4 });
	}

	@Test
	void newMembersOfTheCurrentPeriod() throws Exception {
		String now = Util.getDateTime();
		// Only a1, b1 and b2 are registered now. On p's first side a1 is new and a2 is old, giving
		// 1; on the second side b1 and b2 are both new, giving 2.
		String[] p = member("3", OLD), a1 = member("3", now), a2 = member("3", OLD), b1 = member("3", now), b2 = member("3", now);
		children(p, a1, b1);
		children(a1, a2, null);
		children(b1, null, b2);
		HttpServletRequest request = request(p[1]);
		new QueryXZAction().execute(request, mock(HttpServletResponse.class));
		verify(request).setAttribute("result", new int[] { 1, 2 });
	}

	@Test
	void memberReportStartsAtTheRoot() throws Exception {
		// The root is the fourteen-zero member number, and replace into keeps a single report row
		// for it whatever earlier runs left.
		String[] root = { "00000000000000", "root" }, a = member("3", OLD), b = member("3", OLD);
		children(root, a, b);
		exec("replace into report (uno,yy,mm,num,cj,cq) values (?,9999,12,3,4,250)", root[0]);
		HttpServletRequest request = request(null);
		new com.lf.eshop.admin.DptManageAction().execute(request, mock(HttpServletResponse.class));
		// The admin action, run with no signed-in member, reports cj as "4", cq with two decimals
		// as "250.00", then the root and its two children.
		verify(request).setAttribute("result", new String[] { "4", "250.00", "root", a[1], b[1] });
	}

	@Test
	void membersPagesNeedASignIn() throws Exception {
		// With no signed-in member, each of the five actions redirects to sign-in. The page URL
		// and the original query string are URL-encoded into "url" and "qs".
		HttpServletRequest request = request(null);
		when(request.getQueryString()).thenReturn("id=u1&f=true");
		HttpServletResponse response = mock(HttpServletResponse.class);
		new DptManageAction().execute(request, response);
		new SetLocalAction().execute(request, response);
		new CheckPD2Action().execute(request, response);
		new QueryJJAction().execute(request, response);
		new QueryXZAction().execute(request, response);
		verify(response, times(5)).sendRedirect("/shop/singin.jsp?url=http%3A%2F%2Flocalhost%2Fshop%2Fmember.jsp&qs=id%3Du1%26f%3Dtrue");
		verify(request, never()).setAttribute(eq("result"), any());
	}
}

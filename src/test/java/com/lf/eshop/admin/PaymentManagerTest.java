/*
 * Builds a report row for a placed member in today's ten-day period, then drives PaymentManager
 * with a mocked request that names that period. The test lists the amount due, transfers it into
 * the member's balance twice, reverts it, transfers it again, and pays it out. It then checks the
 * balance and the transhistory row after each step.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.lf.common.Util;
import com.lf.site.acc.v3Report;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class PaymentManagerTest {
	private static String balance(String no) throws Exception {
		return query("select balance from useraccount where userno=?", no)[0];
	}

	@Test
	void transferRevertPayOut() throws Exception {
		String yy = Util.getYear(), mm = Util.getMonth(), num = "" + v3Report.getNum(Integer.parseInt(Util.getDayOfMonth()));
		String no = member("3", "")[0];
		// The bonus fields and wwxfe are set so that getList must show 14.50 for this member.
		exec("insert into report (uno,yy,mm,num,ddj,dpj,cdpj,tqj,xfj,wwxfe) values (?,?,?,?,1,2,3,4,5,0.5)", no, yy, mm, num);
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getParameter("yy")).thenReturn(yy);
		when(request.getParameter("mm")).thenReturn(mm);
		when(request.getParameter("num")).thenReturn(num);
		PaymentManager payment = new PaymentManager();
		String list = String.join(",", payment.getList(request));
		assertTrue(list.contains(no + ",14.50"), list);

		// Waits for the next whole second, so that both zhuanCun calls fall in one second; the
		// second call must not add to the balance again.
		Thread.sleep(1000 - System.currentTimeMillis() % 1000); // both transfers in one second
		payment.zhuanCun(request);
		payment.zhuanCun(request);
		assertEquals("14.50", balance(no));
		// huiFu takes the transfer back, leaving 0.00.
		payment.huiFu(request);
		assertEquals("0.00", balance(no));

		payment.zhuanCun(request);
		when(request.getParameterValues("uno")).thenReturn(new String[] { no });
		// faFang pays out to the listed members: the balance returns to 0.00 and a type '0'
		// transhistory row records -14.50.
		payment.faFang(request);
		assertEquals("0.00", balance(no));
		assertEquals("-14.50", query("select money from transhistory where userno=? and type='0'", no)[0]);
	}
}

/*
 * Tests UserAccount against a real database reached through GetJdbcConnection. Members come from
 * shared test-data helpers, money is moved with transact, and the account list, single-account
 * lookup and history queries are checked against the resulting balances. Requests are Mockito
 * mocks that answer only the parameters a test stubs, so any other parameter read gets null.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.lf.common.GetJdbcConnection;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class UserAccountTest {
	/**
	 * getParameter answers with the first value and getParameterValues with all of them, so at
	 * least one value must be passed or values[0] throws.
	 */
	private static HttpServletRequest request(String name, String... values) {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getParameter(name)).thenReturn(values[0]);
		when(request.getParameterValues(name)).thenReturn(values);
		return request;
	}

	/**
	 * Each call opens its own connection and hands it to transact, and try-with-resources closes
	 * it afterwards.
	 */
	private static void transact(String no, float money, String time, String type) throws Exception {
		try (Connection conn = GetJdbcConnection.getConnection()) {
			new UserAccount().transact(no, money, time, type, conn);
		}
	}

	@Test
	void accountsByIdAndMoney() throws Exception {
		String[] rich = member("3", ""), poor = member("3", "");
		transact(rich[0], 100, "2000.01.01 00:00:00", "1");
		transact(poor[0], 1, "2000.01.01 00:00:00", "1");
		UserAccount account = new UserAccount();
		// Both user ids go into a single space-separated "uid" parameter; with no "money" stubbed,
		// both accounts are expected back.
		String list = String.join(",", account.getAccountList(request("uid", rich[1] + " " + poor[1])));
		assertTrue(list.contains(rich[0]) && list.contains(poor[0]), list);
		HttpServletRequest request = request("uid", rich[1] + " " + poor[1]);
		// With a threshold of 50 the account holding 100 stays and the one holding 1 drops out.
		when(request.getParameter("money")).thenReturn("50");
		list = String.join(",", account.getAccountList(request));
		assertTrue(list.contains(rich[0]) && !list.contains(poor[0]), list);
		// The row is account number, balance with two decimals, then a third field that reads "1"
		// here.
		assertArrayEquals(new String[] { rich[0], "100.00", "1" }, account.getAccountByUserid(request("uid", rich[1])));
	}

	@Test
	void transactKeepsBalanceAndHistory() throws Exception {
		String[] m = member("1", "");
		String no = m[0];
		transact(no, 30, "2000.01.01 00:00:00", "1");
		// A type "1" transaction of 30 followed by a type "0" one of 12.5 is expected to leave 30
		// - 12.5 = 17.50.
		transact(no, 12.5f, "2000.01.01 00:00:00", "0");
		UserAccount account = new UserAccount();
		assertArrayEquals(new String[] { no, "17.50", "0" }, account.getAccountByUserid(request("uid", m[1])));
		String[] history = account.getUserTransHistory(m[1]);
		// Twelve values for the two transactions, six fields each.
		assertEquals(12, history.length);
		String[] all = account.getAllHistory(null);
		assertTrue(java.util.Arrays.asList(all).contains(history[0]));
		// Steps through the all-history array in six-field rows, starting at i = 9 so i - 6 = 3,
		// and expects the field at offset 3 never to grow from one row to the next.
		for (int i = 9; i < all.length; i += 6) {
			assertTrue(all[i - 6].compareTo(all[i]) >= 0);
		}
		assertEquals("0", account.getTransactionItem(history[0])[4]);
		// Both transactions are stamped 2000.01.01 00:00:00, yet the range 2000.01.01 to
		// 2000.01.02 is expected to return none of them.
		assertEquals(0, account.getUserTransHistory(m[1], "2000.01.01", "2000.01.02").length);
	}

	@Test
	void deletesHistoryItems() throws Exception {
		String[] m = member("3", "");
		for (int i = 0; i < 3; i++) {
			// Ids are m[0] followed by 0, 1 and 2, dated the 1st, 2nd and 3rd of January 2000.
			exec("insert into transhistory values (?,?,1,?,'1','1')", m[0] + i, m[0], "2000.01.0" + (i + 1) + " 00:00:00");
		}
		UserAccount account = new UserAccount();
		// Starting at 2000.01.02 with a null end date, the rows of the 2nd and 3rd match (2 x 6 =
		// 12 values), so the start is inclusive and null leaves the end open.
		assertEquals(12, account.getUserTransHistory(m[1], "2000.01.02", null).length);
		account.deleteUserTransactionItemById(m[0] + "0");
		// The multi-valued "id" parameter deletes both remaining rows in one call.
		account.deleteUserTransactionItems(request("id", m[0] + "1", m[0] + "2"));
		assertEquals(0, account.getUserTransHistory(m[1]).length);
	}
}

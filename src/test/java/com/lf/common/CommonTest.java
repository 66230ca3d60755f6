/*
 * Checks the com.lf.common helpers, some against the live database that config.ini names and some
 * as pure functions. Database tests make their own rows with fresh keys from TestData.unique, so
 * reruns do not clash with earlier rows. The other tests check date arithmetic, paging links, text
 * helpers, charset round trips and zip output. No test depends on another, so they can run in any
 * order.
 */
package com.lf.common;

import static com.lf.TestData.query;
import static com.lf.TestData.unique;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommonTest {

	@Test
	void connectionsFromBothFactoriesWork() throws Exception {
		// Opens one connection directly through GetJdbcConnection and one through
		// DBconnectionFactory's IDBconnection; isValid(2) waits at most two seconds on each.
		Connection direct = GetJdbcConnection.getConnection();
		Connection loaded = DBconnectionFactory.createDBconnection().getConnection();
		assertTrue(direct.isValid(2));
		assertTrue(loaded.isValid(2));
		direct.close();
		loaded.close();
	}

	@Test
	void transactionKeepsAllStatementsOrNone() throws Exception {
		String a = unique(), b = unique(), c = unique();
		// The first batch inserts two fresh ids, so both rows must be there afterwards.
		new UpdateProcessBean().execUpdateTransaction(new String[] {
				"insert into sysclick values ('" + a + "', 1)", "insert into sysclick values ('" + b + "', 2)" });
		assertEquals(2, query("select id from sysclick where id in (?,?)", a, b).length);

		// The second batch inserts fresh c and then repeats id a from the first batch; the call
		// must throw and c must not be kept, so the batch stands or falls as a whole.
		assertThrows(Exception.class, () -> new UpdateProcessBean().execUpdateTransaction(new String[] {
				"insert into sysclick values ('" + c + "', 1)", "insert into sysclick values ('" + a + "', 1)" }));
		assertEquals(0, query("select id from sysclick where id=?", c).length);
	}

	@Test
	void failuresReportTheirOwnError() throws Exception {
		// The thrown message must name the missing table, so the database's own error reaches the
		// caller.
		Exception e = assertThrows(Exception.class, () -> new SelectProcessBean().execSelect("select * from no_such_table"));
		assertTrue(e.getMessage().contains("no_such_table"), e.getMessage());
		// A connection closed before use must make every SQLProcessBean method fail: execSelect
		// and execUpdates with SQLException, and execUpdate with anything but a
		// NullPointerException.
		Connection closed = GetJdbcConnection.getConnection();
		closed.close();
		SQLProcessBean bean = new SQLProcessBean();
		assertThrows(SQLException.class, () -> bean.execSelect("select 1", closed));
		assertThrows(SQLException.class, () -> bean.execUpdates(new String[] { "delete from sysclick where 1=0" }, closed));
		e = assertThrows(Exception.class, () -> bean.execUpdate("delete from sysclick where 1=0", closed));
		assertFalse(e instanceof NullPointerException, e.getMessage());
	}

	@Test
	void datesFromSeveralThreadsAtOnce() throws Exception {
		// Four threads each compute 2000 dates at the same time, and a wrong result in any thread
		// fails the test; for example, i=30 gives offset 30 % 28 = 2, so the expected date is
		// "2024.03.03".
		ExecutorService threads = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
		for (int t = 0; t < 4; t++) {
			results.add(threads.submit(() -> {
				for (int i = 0; i < 2000; i++) {
					if (!Util.getDate("2024.03.01", i % 28).equals(String.format("2024.03.%02d", 1 + i % 28)))
						return false;
				}
				return true;
			}));
		}
		// get() waits for each thread and rethrows anything it threw.
		for (Future<Boolean> result : results)
			assertTrue(result.get());
		threads.shutdown();
	}

	@Test
	void selectTurnsNullIntoEmpty() throws Exception {
		// A SQL null column comes back as "", while the other columns keep their text.
		assertArrayEquals(new String[] { "", "x" }, new SelectProcessBean().execSelect("select null, 'x'"));
	}

	@Test
	void countorCountsKnownIdsOnly() throws Exception {
		String id = unique();
		com.lf.TestData.exec("insert into sysclick values (?, 0)", id);
		// Two clicks on an id that has a sysclick row raise its count from 0 to 2; a click on an
		// id with no row adds nothing, and that id reads back "0".
		Countor.click(id);
		Countor.click(id);
		assertEquals("2", Countor.getClick(id));
		String unknown = unique();
		Countor.click(unknown);
		assertEquals("0", Countor.getClick(unknown));
	}

	@Test
	void pageControl() {
		PageControlBean pages = new PageControlBean();
		// 2 × rowsPerPage + 5 rows always make three pages, the last holding five rows, whatever
		// rowsPerPage is.
		String[] rows = new String[2 * pages.rowsPerPage + 5];
		// A page past the last one falls back to page 1, while page 3 is valid and kept.
		assertEquals(1, pages.checkPage(rows, 4, 1));
		assertEquals(3, pages.checkPage(rows, 3, 1));
		assertEquals(5, pages.getCurrentPage(rows, 3, 1).length);

		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getRequestURI()).thenReturn("/shop/products.jsp");
		// getBar rewrites the page value in place, keeps the other parameters in their order, and
		// escapes & as &amp;.
		when(request.getQueryString()).thenReturn("c=01&page=2&k=x");
		String bar = pages.getBar(rows, 2, 1, request);
		assertTrue(bar.contains("/shop/products.jsp?c=01&amp;page=1&amp;k=x"));
		assertTrue(bar.contains("/shop/products.jsp?c=01&amp;page=3&amp;k=x"));

		// "xpage" does not count as page, so page is appended at the end, and the other values are
		// HTML-escaped (quote, < and >).
		when(request.getQueryString()).thenReturn("xpage=7&k=\"<b>");
		bar = pages.getBar(rows, 2, 1, request);
		assertTrue(bar.contains("/shop/products.jsp?xpage=7&amp;k=&quot;&lt;b&gt;&amp;page=3\""), bar);
	}

	@Test
	void dateRules() throws Exception {
		// 2024.03.06 is a Wednesday, so its week runs from Monday 03.04 to Sunday 03.10, and
		// Sunday 03.10 stays in that week. Part 2 of February runs from the 11th 00:00:00 to the
		// 20th 23:59:59, and part 3 ends on the 29th in 2024 but on the 28th in 2023. Part 4 gives
		// "".
		assertEquals("2024.12.31", Util.getLastDay("2024.12.15"));
		assertEquals("2024.03.04", Util.getWeekStart("2024.03.06"));
		assertEquals("2024.03.10", Util.getWeekEnd("2024.03.06"));
		assertEquals("2024.03.04", Util.getWeekStart("2024.03.10"));
		assertEquals("2024.03.10", Util.getWeekEnd("2024.03.10"));
		assertEquals("2024.02.11 00:00:00", Util.getBeginDateTimeOfX(2024, 2, 2));
		assertEquals("2024.02.20 23:59:59", Util.getLastDateTimeOfX(2024, 2, 2));
		assertEquals("2024.02.29 23:59:59", Util.getLastDateTimeOfX(2024, 2, 3));
		assertEquals("2023.02.28 23:59:59", Util.getLastDateTimeOfX(2023, 2, 3));
		assertEquals("", Util.getBeginDateTimeOfX(2024, 2, 4));
	}

	@Test
	void leapYearsFollowTheGregorianRule() {
		// 2000 is divisible by 400, so it is a leap year; 1900 is divisible by 100 but not by 400,
		// so it is not; 2024 is divisible by 4 and is a leap year, 2023 is not.
		assertTrue(Util.isDate(2000, 2, 29));
		assertTrue(Util.isDate(2024, 2, 29));
		assertFalse(Util.isDate(1900, 2, 29));
		assertFalse(Util.isDate(2023, 2, 29));
		// The string overload throws on an empty month rather than returning false.
		assertThrows(IllegalArgumentException.class, () -> Util.isDate("2024", "", "1"));
	}

	@Test
	void textRules() throws Exception {
		// setUrlParameter replaces an existing value in place, appends the parameter to a query
		// that lacks it, and starts a new query from null.
		assertEquals("a=1&page=5&b=3", Util.setUrlParameter("a=1&page=2&b=3", "page", "5"));
		assertEquals("a=1&page=5", Util.setUrlParameter("a=1", "page", "5"));
		assertEquals("page=5", Util.setUrlParameter(null, "page", "5"));
		// A plain space becomes &nbsp; and CRLF becomes <br>, but the space inside the tag is left
		// as it is.
		assertEquals("a&nbsp;b<br><p class=x>", Util.getChangeLine("a b\r\n<p class=x>"));
		assertTrue(Util.checkEmailFormat("member@shop.example"));
		assertFalse(Util.checkEmailFormat("member.shop.example"));
	}

	@Test
	void charsetConversion() {
		// A non-Latin string encoded as UTF-8 and read as ISO8859_1 must convert back unchanged;
		// an unknown charset name gives null instead of an exception.
		String bytes = ChartsetConvertBean.convert("中文", "UTF-8", "ISO8859_1");
		assertEquals("中文", ChartsetConvertBean.convert(bytes, "ISO8859_1", "UTF-8"));
		assertNull(ChartsetConvertBean.convert("abc", "no-such-charset", "UTF-8"));
	}

	@Test
	void zipReadsBack(@TempDir File dir) throws Exception {
		File src = new File(dir, "src.bin");
		byte[] content = "zip content".getBytes("UTF-8");
		Files.write(src.toPath(), content);
		File dest = new File(dir, "out.zip");
		Zip zip = new Zip();
		zip.openZip(dest.getPath());
		zip.addToFile(src.getPath(), "entry.txt");
		zip.close();
		try (ZipFile read = new ZipFile(dest)) {
			assertArrayEquals(content, read.getInputStream(read.getEntry("entry.txt")).readAllBytes());
		}
	}
}

package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lf.common.Util;

import org.junit.jupiter.api.Test;

class OrderTest {
	/**
	 * Makes an order with one item line of 2 pens at 10 each, 20 in all, owed 20 and in its
	 * starting status; the user_name is unique to the order.
	 */
	private String order(String time) throws Exception {
		String id = unique();
		exec("insert into orders (id,user_id,due_pay,user_name,r_name,order_time,status) values (?,'buyer',20,?,'receiver',?,'处理中')", id, "n" + id, time);
		exec("insert into orders_sub values (?,'p1','pen',10,2,20)", id);
		return id;
	}

	@Test
	void searchCountDetailItems() throws Exception {
		String id = order("2999.01.01 12:00:00");
		Order order = new Order();
		// With the same day as both bounds, the order at 12:00 is still found, so the end date
		// covers the whole day.
		assertEquals(id, order.search(null, id, null, null, null, null, "2999.01.01", "2999.01.01", null, null, "0", "10")[0]);
		String[] found = order.search(null, null, "p1", "pe", "n" + id, "receiver", "2998.12.31", "2999.01.02", "处理中", null, "0", "10");
		// One match gives 29 columns, with the order id first.
		assertEquals(29, found.length);
		assertEquals(id, found[0]);
		assertEquals("1", order.searchCount(id, null, null, null, null, "2998.12.31", "2999.01.01", null, null));
		// The "" status filter finds no order in the starting status; after a payment the same
		// query finds this order.
		assertEquals("0", order.searchCount(id, null, null, null, null, null, null, null, ""));
		assertEquals("receiver", order.getDetail(id)[11]);
		// Money values come back with two decimals.
		assertArrayEquals(new String[] { id, "p1", "pen", "10.00", "2", "20.00" }, order.getOrderSub(id));
	}

	@Test
	void paymentReturnDelete() throws Exception {
		String id = order(Util.getDateTime());
		Order order = new Order();
		// update records a payment: the status changes, detail[4] reads 20.00, and the date is
		// stored with 00:00:00.
		order.update(id, "20", "5", "clerk", "paid", "2999.01.01");
		String[] detail = order.getDetail(id);
		assertEquals("款到已生效", detail[24]);
		assertEquals("20.00", detail[4]);
		assertEquals("2999.01.01 00:00:00", detail[26]);
		assertEquals("1", order.searchCount(id, null, null, null, null, null, null, null, ""));

		// tuiHuo sets the returned status, puts the clerk in detail[22] and clears detail[26].
		order.tuiHuo(id, "clerk", "broken");
		detail = order.getDetail(id);
		assertEquals("已退货", detail[24]);
		assertEquals("clerk", detail[22]);
		assertEquals("", detail[26]);

		// delete removes both the order and its item lines.
		order.delete(id);
		assertEquals(0, order.getDetail(id).length);
		assertEquals(0, order.getOrderSub(id).length);
	}

	@Test
	void autoSearchGivesOrdersSinceTheLastLook() throws Exception {
		// The first call makes the second call return only orders placed since, so the year-2000
		// order stays out.
		Order.autoSearch();
		String old = order("2000.01.01 00:00:00"), id = order(Util.getDateTime());
		String found = String.join(",", Order.autoSearch());
		assertTrue(found.contains(id));
		assertFalse(found.contains(old));
	}
}

/*
 * Checks Requirement's listing, count, detail and delete against one fresh row.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RequirementTest {
	@Test
	void searchCountDetailDelete() throws Exception {
		String id = unique();
		exec("insert into requirement values (?, 'product', 'wish', 'contact', '127.0.0.1', '2999.01.01 00:00:00')", id);
		Requirement requirement = new Requirement();
		int count = Integer.parseInt(requirement.searchCount());
		assertEquals(id, requirement.search("0", "1")[0]);
		assertEquals("wish", requirement.getDetail(id)[2]);
		requirement.delete(id);
		assertEquals(0, requirement.getDetail(id).length);
		// The delete must lower the count by exactly one.
		assertEquals(count - 1, Integer.parseInt(requirement.searchCount()));
	}
}

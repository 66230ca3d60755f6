/*
 * Checks that CSS.getList includes a freshly inserted style as its id followed by its value.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.Test;

class CSSTest {
	@Test
	void listsTheStyles() throws Exception {
		String id = unique();
		exec("insert into css values (?, 'blue')", id);
		String s = String.join(",", new CSS().getList());
		assertTrue(s.contains(id + ",blue"), s);
	}
}

/*
 * Writes preference values by id, one at a time or in a batch, and reloads Dictionary after each
 * successful write so cached values follow the table.
 */
package com.lf.eshop.admin;

import com.lf.common.SQLProcessBean;
import com.lf.eshop.shop.Dictionary;

public class Preference {

	// param holds (id, value) pairs
	public void updateDictionary(String[] param) throws Exception {

		// Each pair is swapped to match the value-then-id placeholders: {"a","1","b","2"} becomes
		// {{"1","a"},{"2","b"}}. An odd-length array loses its last element.
		String[][] values = new String[param.length / 2][];
		for (int i = 0, k = 0; i < values.length; i++, k += 2) {
			values[i] = new String[] { param[k+1], param[k] };
		}

		try {
			SQLProcessBean.updates("update preference set value = ? where id = ?", values);
			Dictionary.reLoad();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	public void updateDictionary(String id, String param) throws Exception {

		String sql = "update preference set value = ? where id = ?";
		try {
			SQLProcessBean.update(sql, new String[] { param, id });
			Dictionary.reLoad();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}



}

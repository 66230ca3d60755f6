package com.lf.eshop.admin;

import com.lf.common.UpdateProcessBean;
import com.lf.eshop.shop.Dictionary;

public class Preference {

	// param holds (id, value) pairs
	public void updateDictionary(String[] param) throws Exception {

		String[] sql = new String[param.length / 2];
		UpdateProcessBean upb = null;
		for (int i = 0, k = 0; i < sql.length; i++, k += 2) {
			sql[i] = "update preference set value = '" + param[k+1]
					+ "' where id = '" + param[k] + "'";
		}

		try {
			upb = new UpdateProcessBean();
			upb.execUpdateTransaction(sql);
			Dictionary.reLoad();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			upb = null;
		}

	}
	
	public void updateDictionary(String id, String param) throws Exception {

		String sql = "update preference set value = '" + param
					+ "' where id = '" + id + "'";
		UpdateProcessBean upb = null;
		try {
			upb = new UpdateProcessBean();
			upb.execUpdate(sql);
			Dictionary.reLoad();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			upb = null;
		}

	}



}

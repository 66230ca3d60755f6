/*
 * Reads every row of the css table with an unfiltered select and returns the array
 * SelectProcessBean.execSelect produces, rethrowing any failure unchanged.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;

public class CSS {	
//	 判断CSS样式列表函数
	public String[] getList()throws Exception{
		String sql = "select *  from css ";
		SelectProcessBean spb = null;
		try {
			String[] result = null;
			spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			spb = null;
		}
	}


	


}

/*
 * Admin-side maintenance of the product_category table. The three write methods each run one
 * statement and then call Dictionary.reLoad, while productCategoryList only reads.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;
import com.lf.eshop.shop.Dictionary;

public class ProductCategory {
	public void addProductCategory(String id, String name) throws Exception{
		id=Util.checkForSql(id);
		name=Util.checkForSql(name);
		String sql = new StringBuffer().append("insert into product_category (id,name,enabled) values('").append(id).append("','").append(name).append("','1')").toString();
		try{
			UpdateProcessBean upb = new UpdateProcessBean();
			upb.execUpdate(sql);
			// Dictionary.reLoad runs only after execUpdate succeeds; on failure the trace is
			// printed and the exception rethrown without a reload.
			Dictionary.reLoad();
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	public void updateProductCategory(String id, String name) throws Exception{
		id=Util.checkForSql(id);
		name=Util.checkForSql(name);
		String sql = new StringBuffer().append("update product_category set name='").append(name).append("' where id='").append(id).append("'").toString(); 
		try{
			UpdateProcessBean upb = new UpdateProcessBean();
			upb.execUpdate(sql);
			Dictionary.reLoad();
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	public void changeProductCategory(String id, String type) throws Exception{
		id=Util.checkForSql(id);
		String sql = "update product_category set enabled = ";
		
		// Exactly "start" sets enabled to '1' and any other value sets '0'; a null type throws
		// NullPointerException.
		if(type.equals("start"))sql = new StringBuffer().append(sql).append("'1' where id='").append(id).append("'").toString(); 
		else sql = new StringBuffer().append(sql).append("'0' where id='").append(id).append("'").toString(); 
		
		try{
			UpdateProcessBean upb = new UpdateProcessBean();
			upb.execUpdate(sql);
			Dictionary.reLoad();
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Lists id, name and enabled for all categories, in ascending id order.
	 */
	public String[] productCategoryList() throws Exception {
		String sql = "select id,name,enabled from product_category order by id asc ";
		try{
			String[] result	= null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}catch(Exception e){
			throw e;
		}
	}
}

/*
 * Maintains the news_category table: it adds a category that starts enabled, renames one, switches
 * its enabled flag, and lists all categories by id. Each write is followed by Dictionary.reLoad,
 * which is reached only when execUpdate does not throw, so the shared dictionary is refreshed
 * after each successful change.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;
import com.lf.eshop.shop.Dictionary;

public class NewCategory {
	
//	新增新闻类别 
	public void addNewCategory(
			String id
			,String name
			)throws Exception{
		
		// The caller supplies the id. The insert sets enabled to '1' directly, so a new category
		// is active without a call to changeNewCategory.
		id = Util.checkForSql(id);
		name = Util.checkForSql(name);
		
		//SQL部分开始
		
			String sql = "insert into news_category (id,name,enabled) values('"+id+"','"+name+"','1')";
		
		
		UpdateProcessBean upb = null;
		try {
			upb = new UpdateProcessBean();
			upb.execUpdate(sql);
			Dictionary.reLoad();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			upb = null;
		}
	}
	
//	修改新闻类别 
	public void updateNewCategory(
			String id
			,String name
			)throws Exception{
		
		id = Util.checkForSql(id);
		name = Util.checkForSql(name);
		
		//SQL部分开始
		
			String sql = "update news_category set name='"+name+"' where id='"+id+"'";
		
		
		UpdateProcessBean upb = null;
		try {
			upb = new UpdateProcessBean();
			upb.execUpdate(sql);
			Dictionary.reLoad();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			upb = null;
		}
	}

	
	/**
	 * 新闻类别启用
	 * @param id
	 * @param type
	 * @throws Exception
	 */
	public void changeNewCategory(String id,String type)throws Exception{
			
			id = Util.checkForSql(id);
			
			//SQL部分开始
	
			String sql = "update news_category set enabled = ";
			// type start writes '1'. Every other non-null value writes '0', and a null type throws
			// before any SQL runs.
			if (type.equals("start"))
			{
				sql += "'1' where id='"+id+"'";
			}
			else
			{
				sql += "'0' where id='"+id+"'";
			}
			
			UpdateProcessBean upb = null;
			try {
				upb = new UpdateProcessBean();
				upb.execUpdate(sql);
				Dictionary.reLoad();
			}
			catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			finally {
				upb = null;
			}
		}
	

//	 列出新闻类别 
	public String[] newsCategoryList()
		throws Exception{
		
		//SQL部分开始
		String sql = "select id,name,enabled from news_category order by id asc ";
		// No enabled filter is applied, so disabled categories are listed too, with their flag in
		// the third column.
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

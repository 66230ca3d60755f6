/*
 * Manages rows of the help table: updateHelp rewrites a row's content, changeHelp sets its enabled
 * flag, and helpList and getHelpContent read rows back by type or id. Both writers call
 * Dictionary.reLoad only after execUpdate returns, so the shared dictionary is refreshed only on a
 * successful write. A failure is printed with its stack trace and rethrown.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;
import com.lf.eshop.shop.Dictionary;

public class Help {
//	 加入帮助内容  
	public void updateHelp(
			String id
			,String content
			)throws Exception{
		
		id = Util.checkForSql(id);
		content = Util.checkForSql(content);
		
		//SQL部分开始
		
			String sql = "update help set content='"+content+"' where id='"+id+"'";
		
		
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
	 * 帮助启用
	 * @param id
	 * @param type
	 * @throws Exception
	 */
	public void changeHelp(String id,String type)throws Exception{
			
			id = Util.checkForSql(id);
			
			//SQL部分开始
	
			String sql = "update help set enabled = ";
			// Only the exact string start enables the row. Any other value, including stop or
			// empty, stores '0', and a null type throws NullPointerException.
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
	

//	 列出帮助列表  
	public String[] helpList(String type)throws Exception{
		
			type = Util.checkForSql(type);
		
			//SQL部分开始
			String sql = "select id,name,enabled from help where type='"+type+"' order by id asc";
			
			SelectProcessBean spb = null;
			try {
				String[] result = null;
				spb = new SelectProcessBean();
				result = spb.execSelect(sql);
				
				// Rows are ordered by ascending id, so the list order stays stable between calls.
				return result;
			}
			catch (Exception e) {
				throw e;
			}
			finally {
				spb = null;
			}
			
		
	}

//	列出帮助内容
	public String[] getHelpContent(String id)throws Exception{
	
		id = Util.checkForSql(id);
	
		//SQL部分开始
		String sql = "select id,name,content from help where id='"+id+"'";
		
		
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

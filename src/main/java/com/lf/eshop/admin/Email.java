/*
 * Reads and rewrites rows of the email table by id: getDetail selects every column of the matching
 * row, and update overwrites its subject and content. Each argument passes through
 * Util.checkForSql before it is quoted into the SQL text.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

public class Email {
//	 判断邮件兑现参数函数-detail
	public String[] getDetail(String id)throws Exception{
		id = Util.checkForSql(id);
		String sql = "select *  from email ";
		sql += " where id='"+id+"'";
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

	//邮件更新函数
	public void update(String id,String subject,String content)throws Exception{
		id = Util.checkForSql(id);
		subject = Util.checkForSql(subject);
		content = Util.checkForSql(content);
		
		String sql = "";
		sql = "update email set ";
		sql += " subject	    ='"+subject+"',";
		sql += " content		='"+content+"'";
		sql += " where id='"+id+"' ";
		UpdateProcessBean updateProcessBean = null;
		try {
			updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdate(sql);
		}
		catch (Exception e) {
			// Failures are printed to standard output and then rethrown unchanged, so callers
			// still see the exception.
			System.out.println(e.getMessage());
			throw e;
		}
		finally {
			updateProcessBean = null;
		}
	}

}

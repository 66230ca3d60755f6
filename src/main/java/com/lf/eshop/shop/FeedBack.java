/*
 * Stores visitor submissions. Each method passes every input through checkForSql, builds a
 * positional INSERT with a generated sequence id first and the current date-time last, prints it,
 * and executes it, rethrowing any database error.
 */
package com.lf.eshop.shop;

import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

/**
 *<p>Title:客户建议</p>
 */

public class FeedBack {
	public FeedBack() {
	}

	public void insertFeedBack(String title,String content,String reg_ip)
			throws Exception{
				
		/*检查特殊字符*/
		title = Util.checkForSql(title);		
		content = Util.checkForSql(content);
		reg_ip = Util.checkForSql(reg_ip);
		
		//Construct the insert string about FEEDBACK
		String sql = "insert into feedback values (";
		// There is no column list, so the order of the values must match the table's column order
		// exactly.
		sql = sql + "'" + Util.getSequence() + "',";
		sql = sql + "'" + title + "',";
		sql = sql + "'" + content + "',";
		sql = sql + "'" + reg_ip + "',";
		sql = sql + "'" + Util.getDateTime() + "')";
		System.out.println(sql);

		//操作数据库,执行INSERT
		try {
			UpdateProcessBean updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdate(sql);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}

	}
	
	public void insertRequirement(String product,String requirement,String contact,String reg_ip)
	throws Exception{
		/*检查特殊字符*/
		product = Util.checkForSql(product);		
		requirement = Util.checkForSql(requirement);
		contact = Util.checkForSql(contact);
		reg_ip = Util.checkForSql(reg_ip);
		
		//Construct the insert string about REQUIREMENT
		String sql = "insert into requirement values (";
		// Same positional rule applies to the requirement table: id, product, requirement,
		// contact, IP, time.
		sql = sql + "'" + Util.getSequence() + "',";
		sql = sql + "'" + product + "',";
		sql = sql + "'" + requirement + "',";
		sql = sql + "'" + contact + "',";
		sql = sql + "'" + reg_ip + "',";
		sql = sql + "'" + Util.getDateTime() + "')";
		System.out.println(sql);

		//操作数据库,执行INSERT
		try {
			UpdateProcessBean updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdate(sql);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}
		
	}
	
}

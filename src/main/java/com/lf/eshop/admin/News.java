/*
 * Handles the news table: insert, fetch by id, update, filtered paged search with a matching
 * count, and delete. Every method passes its string arguments through Util.checkForSql, splices
 * them into quoted SQL, and runs the statement through a new SelectProcessBean or
 * UpdateProcessBean. insert and delete call Dictionary.reLoad after a successful write, while
 * update does not. search and searchCount build identical WHERE clauses, so a page from search and
 * the total from searchCount describe the same row set when both receive the same filter values.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;
import com.lf.eshop.shop.Dictionary;

public class News {
//	 新闻信息添加函数
	public void insert(String id
			,String category
			,String title
			,String author
			,String reg_time
			,String picture1_title
			,String picture2_title
			,String detail
			,String picture1
			,String picture2
			,String reg_ip
			)throws Exception{
		
		id = Util.checkForSql(id);
		category = Util.checkForSql(category);
		title = Util.checkForSql(title);
		author = Util.checkForSql(author);
		reg_time = Util.checkForSql(reg_time);
		picture1_title = Util.checkForSql(picture1_title);
		picture2_title = Util.checkForSql(picture2_title);
		picture1 = Util.checkForSql(picture1);
		picture2 = Util.checkForSql(picture2);
		detail = Util.checkForSql(detail);
		reg_ip = Util.checkForSql(reg_ip);
		String sql = "";
		//SQL部分开始
		
		sql = "insert into news VALUES (";
		
		// VALUES has no column list, so these eleven values must follow the table's column order:
		// id, category, title, detail, picture1, picture1_title, picture2, picture2_title, author,
		// reg_ip, reg_time. This differs from the parameter order, so check both when adding a
		// column.
		sql += "'"+id +"',";
		sql += "'"+category +"',";
		sql += "'"+title +"',";
		sql += "'"+detail +"',";
		sql += "'"+picture1 +"',";
		sql += "'"+picture1_title +"',";
		sql += "'"+picture2 +"',";
		sql += "'"+picture2_title +"',";
		sql += "'"+author +"',";
		sql += "'"+reg_ip +"',";
		sql += "'"+reg_time +"')";
		
		// The full statement, including all submitted text, is printed to standard output before
		// it runs.
		System.out.println(sql);
		
		UpdateProcessBean updateProcessBean = null;
		try {
			updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdate(sql);
			// The reload runs only after execUpdate returns without throwing.
			Dictionary.reLoad();
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}
		finally {
			updateProcessBean = null;
		}
	}
	

//	 判断新闻信息参数函数-detail
	public String[] getDetail(String id)throws Exception{
		// Selects every column of the row with this id. The array layout is whatever execSelect
		// returns for that row.
		id = Util.checkForSql(id);
		String sql = "select *  from news ";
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

	
	//新闻信息更新函数
	public void update(String id
			,String category
			,String title
			,String author
			,String reg_time
			,String picture1_title
			,String picture2_title
			,String detail
			,String picture1
			,String picture2
			,String html
			)throws Exception{
		id = Util.checkForSql(id);
		category = Util.checkForSql(category);
		title = Util.checkForSql(title);
		author = Util.checkForSql(author);
		reg_time = Util.checkForSql(reg_time);
		picture1_title = Util.checkForSql(picture1_title);
		picture2_title = Util.checkForSql(picture2_title);
		picture1 = Util.checkForSql(picture1);
		picture2 = Util.checkForSql(picture2);
		detail = Util.checkForSql(detail);
		html = Util.checkForSql(html);
		String sql = "";
		// Every listed column is overwritten, so callers must pass current values for any fields
		// they do not mean to change.
		sql = "update news set ";
		sql += " category_id	        ='"+category+"',";
		sql += " title   		    ='"+title+"',";
		sql += " author		    ='"+author+"',";
		sql += " reg_time		    ='"+reg_time+"',";
		sql += " picture1_title	='"+picture1_title+"',";
		sql += " picture2_title	='"+picture2_title+"',";
		sql += " picture1	        ='"+picture1+"',";
		sql += " picture2	        ='"+picture2+"',";
		sql += " reg_ip='"+html+"',";
		sql += " content  		    ='"+detail+"'";
		sql += " where id='"+id+"' ";
		System.out.println(sql);
		UpdateProcessBean updateProcessBean = null;
		try {
			updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdate(sql);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}
		finally {
			updateProcessBean = null;
		}
	}

	
//	 判断新闻信息参数函数-list

	public String[] search(
			String id			                                               
			,String category
			,String title
			,String author
			,String content
			,String date_start
			,String date_end
			,String rowStart
			,String rowNumber)throws Exception{
		
		id = Util.checkForSql(id);
		category = Util.checkForSql(category);
		title = Util.checkForSql(title);
		author = Util.checkForSql(author);
		content = Util.checkForSql(content);
		date_start = Util.checkForSql(date_start);
		date_end = Util.checkForSql(date_end);
		
		String sqlpart = " ";
		// Each non-empty filter adds one AND clause after where 1=1. For example, category 3 and
		// title sale give and category_id='3' and title like '%sale%', while null or empty values
		// add nothing.
		if(id !=null && !id.equals("")){
			sqlpart += " and id='"+id+"'";
		}
		if(category !=null && !category.equals("")){
			sqlpart += " and category_id='"+category+"'";
		}
		if(title != null && !title.equals("")){
			// title, author and content match as substrings through LIKE with % on both sides,
			// while id and category compare exactly.
			sqlpart += " and title like '%"+title+"%'";
		}
		if(author != null && !author.equals("")){
			sqlpart += " and author like '%"+author+"%'";
		}
		if(content != null && !content.equals("")){
			sqlpart += " and content like '%"+content+"%'";
		}
		// The dates bound reg_time inclusively at both ends.
		if(date_start != null ){
			sqlpart += " and reg_time>='"+date_start+"'";
		}
		if(date_end != null && !date_end.equals("")){
			sqlpart += " and reg_time<='"+date_end+"'";
		}
		
		//SQL部分开始
		String sql = "select id,category_id,title,author,reg_time ";
		sql += " from news where 1=1 ";
		sql += sqlpart;
		// Newest ids come first. rowStart is the zero-based offset and rowNumber the page size, so
		// 0 and 15 give the first 15 rows.
		sql += " order by id DESC ";
		// parseInt on the trimmed strings throws for null or non-numeric input before any query
		// runs, so only an integer reaches the limit clause.
		sql += " limit "+ Integer.parseInt(rowStart.trim()) +","+ Integer.parseInt(rowNumber.trim()) +" ";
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
	// 统计符合条件的记录总数
	public String searchCount(
			String id			                                               
			,String category
			,String title
			,String author
			,String content
			,String date_start
			,String date_end
			)throws Exception{
		
		id = Util.checkForSql(id);
		category = Util.checkForSql(category);
		title = Util.checkForSql(title);
		author = Util.checkForSql(author);
		content = Util.checkForSql(content);
		date_start = Util.checkForSql(date_start);
		date_end = Util.checkForSql(date_end);
		
		// These filters repeat the clauses in search one for one. Change both together, or the
		// count will not match the paged results.
		String sqlpart = " ";
		if(id !=null && !id.equals("")){
			sqlpart += " and id='"+id+"'";
		}
		if(category !=null && !category.equals("")){
			sqlpart += " and category_id='"+category+"'";
		}
		if(title != null && !title.equals("")){
			sqlpart += " and title like '%"+title+"%'";
		}
		if(author != null && !author.equals("")){
			sqlpart += " and author like '%"+author+"%'";
		}
		if(content != null && !content.equals("")){
			sqlpart += " and content like '%"+content+"%'";
		}
		if(date_start != null ){
			sqlpart += " and reg_time>='"+date_start+"'";
		}
		if(date_end != null && !date_end.equals("")){
			sqlpart += " and reg_time<='"+date_end+"'";
		}
		//SQL部分开始
		String sql = "select count(*) from news where 1=1 ";
		sql += sqlpart;
		SelectProcessBean spb = null;
		try {
			String[] result = null;
			spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			// The count query yields a single value, which is returned as the first element.
			return result[0];
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			spb = null;
		}
		
	}
	
//	 新闻信息删除函数
	public void delete(String id)throws Exception{
		id = Util.checkForSql(id);
		String sql = "";
		// Deleting an id that has no row removes nothing.
		sql = "delete from news where id='"+id+"' ";
		System.out.println(sql);
		UpdateProcessBean updateProcessBean = null;
		try {
			updateProcessBean = new UpdateProcessBean();
			updateProcessBean.execUpdate(sql);
			// The reload follows the delete and is skipped if execUpdate throws.
			Dictionary.reLoad();
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}
		finally {
			updateProcessBean = null;
		}
	}
}

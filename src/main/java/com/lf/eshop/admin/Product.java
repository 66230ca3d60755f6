/*
 * Admin-side data access for the products table and its product_reference link table, with no
 * fields, so each call stands alone. Each public method builds one SQL string by concatenation,
 * after passing its string arguments through Util.checkForSql and its numeric ones also through
 * numeric, then runs it with a new SelectProcessBean or UpdateProcessBean. search and searchCount
 * apply the same filter set, so a caller can page through results and show a total that agrees.
 * getReference reads the links of one product and updateReference rewrites them as a whole.
 */
package com.lf.eshop.admin;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

import java.math.BigDecimal;
import java.util.StringTokenizer;

public class Product {

	/**
	 * Normalises a number for an unquoted SQL value: trims it, parses it as BigDecimal and prints
	 * it without exponent, so " 1.5E+3 " becomes "1500"; null passes through, and
	 * StringBuffer.append writes it as the word null, which SQL reads as NULL, while text that is
	 * not a number throws NumberFormatException.
	 */
	private static String numeric(String value) {
		if (value == null) return null;
		return new BigDecimal(value.trim()).toPlainString();
	}

	/**
	 * Returns true when at least one products row has this id, lowercased before the lookup, and
	 * false when execSelect returns null or an empty array; a null id throws on toLowerCase.
	 */
	public boolean checkExist(String id)throws Exception{
		String sql = new StringBuffer().append("select id from products where ")
		.append("id='").append(Util.checkForSql(id.toLowerCase())).append("' ").toString();
		String[] result = null;
		try{
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			if(result !=null && result.length >0) return true;
			else return false;			
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * Adds one products row; the caller chooses the id, and checkExist can be used beforehand to
	 * test whether it is taken.
	 */
	public void insert(String id,
					   String category,
					   String keywords,
					   String pname,
					   String brief,
					   String detail,
					   String stock_price,
					   String sale_price,
					   String small_picture,
					   String big_picture,
					   String shelf_date,
					   String close_date,
					   String special1,
					   String special2,
					   String special3,
					   String order_weight,
					   String reg_ip)throws Exception{
		id=Util.checkForSql(id);
     	category=Util.checkForSql(category);
		keywords=Util.checkForSql(keywords);
		pname=Util.checkForSql(pname);
		brief=Util.checkForSql(brief);
		detail=Util.checkForSql(detail);
		stock_price=Util.checkForSql(stock_price);
		sale_price=Util.checkForSql(sale_price);
		small_picture=Util.checkForSql(small_picture);
		big_picture=Util.checkForSql(big_picture);
		shelf_date=Util.checkForSql(shelf_date);
		close_date=Util.checkForSql(close_date);
		special1=Util.checkForSql(special1);
	 	special2=Util.checkForSql(special2);
	 	special3=Util.checkForSql(special3);
	 	order_weight=Util.checkForSql(order_weight);
	 	reg_ip=Util.checkForSql(reg_ip);
	 
        String sql = "";
		// No column list is given, so the 21 values are positional and must follow the column
		// order of the products table; text goes in quotes, while the three numeric fields go in
		// bare after numeric.
		sql = "insert into products VALUES (";
		
		sql = new StringBuffer().append(sql).append("'").append(id).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(category).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(keywords).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(pname).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(brief).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(detail).append("',").toString();
		sql = new StringBuffer().append(sql).append(numeric(stock_price)).append(",").toString();
		sql = new StringBuffer().append(sql).append(numeric(sale_price)).append(",").toString();
		sql = new StringBuffer().append(sql).append("'").append(small_picture).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(big_picture).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(shelf_date).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(close_date).append("',").toString();
		// A fixed 0 fills the 13th column, so it never comes from the caller.
		sql = new StringBuffer().append(sql).append("0,").toString();
		sql = new StringBuffer().append(sql).append("'").append(special1).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(special2).append("',").toString();
		sql = new StringBuffer().append(sql).append("'").append(special3).append("',").toString();
		sql = new StringBuffer().append(sql).append(numeric(order_weight)).append(",").toString();
		sql = new StringBuffer().append(sql).append("'").append(reg_ip).append("',").toString();
		// The server's current date-time from Util.getDateTime fills the 19th column, an empty
		// string the 20th, and '1' the 21st, so each new product starts with the same
		// enabled-style flag.
		sql = new StringBuffer().append(sql).append("'").append(Util.getDateTime()).append("',").toString();
		sql = new StringBuffer().append(sql).append("'',").toString();
		sql = new StringBuffer().append(sql).append("'1')").toString();

		// The full statement is written to standard output before it runs, which also shows it
		// when the update then fails.
		System.out.println(sql); 
		try{
			UpdateProcessBean updateProcessBean =  new UpdateProcessBean(); 
			updateProcessBean.execUpdate(sql);
		}catch(Exception e){
			// The message is logged and the same exception rethrown, so the caller still sees the
			// failure.
			System.out.println(e.getMessage());
			throw e;
		}
       
	}	
	
	/**
	 * Returns whatever execSelect yields for every column of the row with exactly this id; unlike
	 * checkExist the id is not lowercased.
	 */
	public String[] getDetail(String id)throws Exception{
		id=Util.checkForSql(id);
		String sql = new StringBuffer().append("select *  from products  where id='").append(id).append("'").toString();
		try{
			String[] result	= null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * Overwrites every editable column of one product; reg_ip and the columns insert fills with
	 * fixed values are left as they are.
	 */
	public void update(String id,
		   			   String category_id,
		   			   String keywords,
		   			   String pname,
		   			   String brief,
		   			   String detail,
		   			   String stock_price,
		   			   String sale_price,
		   			   String small_picture,
		   			   String big_picture,
		   			   String shelf_date,
		   			   String close_date,
		   			   String special1,
		   			   String special2,
		   			   String special3,
		   			   String order_weight,
		   			   String enabled)throws Exception{
		
		id=Util.checkForSql(id);
		category_id=Util.checkForSql(category_id);
		keywords=Util.checkForSql(keywords);
		pname=Util.checkForSql(pname);
		brief=Util.checkForSql(brief);
		detail=Util.checkForSql(detail);
		stock_price=Util.checkForSql(stock_price);
		sale_price=Util.checkForSql(sale_price);
		small_picture=Util.checkForSql(small_picture);
		big_picture=Util.checkForSql(big_picture);
		shelf_date=Util.checkForSql(shelf_date);
		close_date=Util.checkForSql(close_date);
		special1=Util.checkForSql(special1);
	 	special2=Util.checkForSql(special2);
	 	special3=Util.checkForSql(special3);
	 	order_weight=Util.checkForSql(order_weight);
	 	enabled=Util.checkForSql(enabled);

		String sql = "";
		sql = "update products set "; 
		// id is set to the same value used in the WHERE clause, so the key stays unchanged; the
		// tabs and spaces before each = are only whitespace to SQL.
		sql = new StringBuffer().append(sql).append(" id\t\t        ='").append(id).append("',").toString();
		sql = new StringBuffer().append(sql).append(" category_id\t    ='").append(category_id).append("',").toString();
		sql = new StringBuffer().append(sql).append(" keywords\t\t    ='").append(keywords).append("',").toString();
		sql = new StringBuffer().append(sql).append(" pname\t\t\t='").append(pname).append("',").toString();
		sql = new StringBuffer().append(sql).append(" brief\t\t\t='").append(brief).append("',").toString();
		sql = new StringBuffer().append(sql).append(" detail\t\t\t='").append(detail).append("',").toString();
		// The prices and order_weight are written unquoted through numeric, so a non-numeric
		// string fails here before any SQL runs.
		sql = new StringBuffer().append(sql).append(" stock_price\t\t=").append(numeric(stock_price)).append(",").toString();
		sql = new StringBuffer().append(sql).append(" sale_price\t\t=").append(numeric(sale_price)).append(",").toString();		
		sql = new StringBuffer().append(sql).append(" small_picture\t='").append(small_picture).append("',").toString();
		sql = new StringBuffer().append(sql).append(" big_picture\t\t='").append(big_picture).append("',").toString();
		sql = new StringBuffer().append(sql).append(" shelf_date\t\t='").append(shelf_date).append("',").toString();
		sql = new StringBuffer().append(sql).append(" close_date\t\t='").append(close_date).append("',").toString();
		sql = new StringBuffer().append(sql).append(" special1\t\t    ='").append(special1).append("',").toString();
		sql = new StringBuffer().append(sql).append(" special2\t\t    ='").append(special2).append("',").toString();
		sql = new StringBuffer().append(sql).append(" special3\t\t    ='").append(special3).append("',").toString();
		sql = new StringBuffer().append(sql).append(" order_weight\t    =").append(numeric(order_weight)).append(",").toString();
		sql = new StringBuffer().append(sql).append(" enabled\t\t    ='").append(enabled).append("',").toString();
		// change_time is the last assignment, hence no trailing comma before the WHERE clause that
		// follows.
		sql = new StringBuffer().append(sql).append(" change_time\t\t='").append(Util.getDateTime()).append("'").toString();		
	
		sql = new StringBuffer().append(sql).append(" where id='").append(id).append("' ").toString();
		System.out.println(sql);
		try{
			UpdateProcessBean updateProcessBean =  new UpdateProcessBean(); 
			updateProcessBean.execUpdate(sql);
		}catch(Exception e){
			System.out.println(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Returns one page of products matching every supplied filter, newest reg_time first, with 15
	 * columns per row in the order listed in the select.
	 */
	public String[] search(String id,    
				 String category,
				 String keywords,
				 String pname,
				 String shelf_date_start,
				 String shelf_date_end,
				 String close_date_start,
				 String close_date_end,
				 String special1,
				 String special2,
				 String special3,				 
				 String enabled,
				 String rowStart,
				 String rowNumber)throws Exception{
		id=Util.checkForSql(id);
		category=Util.checkForSql(category);
		keywords=Util.checkForSql(keywords);
		pname=Util.checkForSql(pname);
		shelf_date_start=Util.checkForSql(shelf_date_start);
		shelf_date_end=Util.checkForSql(shelf_date_end);
		close_date_start=Util.checkForSql(close_date_start);
		close_date_end=Util.checkForSql(close_date_end);
		special1=Util.checkForSql(special1);
		special2=Util.checkForSql(special2);
		special3=Util.checkForSql(special3);
		enabled=Util.checkForSql(enabled);
		
		// Filters are appended to a fixed "where 1=1", so each of them can begin with " and"
		// whatever combination is present.
		String sqlpart = " ";
		// The first four filters are skipped on null or empty string, so an empty id, category,
		// keywords or pname means "any".
		if(id !=null && !id.equals("")) sqlpart = new StringBuffer().append(sqlpart).append(" and id='").append(id).append("'").toString();
		if(category !=null && !category.equals("")) sqlpart = new StringBuffer().append(sqlpart).append(" and category_id='").append(category).append("'").toString();
		// The keyword is matched as a substring of keywords, brief or detail; the parentheses keep
		// the two ORs inside this one AND condition.
		if(keywords !=null && !keywords.equals("")) sqlpart = new StringBuffer().append(sqlpart).append(" and (keywords like '%").append(keywords).append("%' or brief like '%").append(keywords).append("%' or detail like '%").append(keywords).append("%') ").toString();
		if(pname !=null && !pname.equals("")) sqlpart = new StringBuffer().append(sqlpart).append(" and pname like '%").append(pname).append("%'").toString();
	 	// The date, special and enabled filters are skipped only on null, so an empty string still
	 	// adds a condition: special1 = "" adds " and special1=''", which matches only rows whose
	 	// special1 is empty.
	 	if(shelf_date_start !=null) sqlpart = new StringBuffer().append(sqlpart).append(" and shelf_date>='").append(shelf_date_start).append("'").toString();
		if(shelf_date_end !=null) sqlpart = new StringBuffer().append(sqlpart).append(" and shelf_date<='").append(shelf_date_end).append("'").toString();					 
		if(close_date_start !=null) sqlpart = new StringBuffer().append(sqlpart).append(" and close_date>='").append(close_date_start).append("'").toString();
		if(close_date_end !=null) sqlpart = new StringBuffer().append(sqlpart).append(" and close_date<='").append(close_date_end).append("'").toString();		
		if(special1!=null)sqlpart = new StringBuffer().append(sqlpart).append(" and special1='").append(special1).append("'").toString();
		if(special2!=null)sqlpart = new StringBuffer().append(sqlpart).append(" and special2='").append(special2).append("'").toString();
		if(special3!=null)sqlpart = new StringBuffer().append(sqlpart).append(" and special3='").append(special3).append("'").toString();
		if(enabled != null)sqlpart = new StringBuffer().append(sqlpart).append(" and enabled='").append(enabled).append("'").toString();
		
		
		String sql = "select big_picture,small_picture,id,pname,category_id,stock_price,sale_price,";
		sql = new StringBuffer().append(sql).append("order_weight,special1,special2,special3,").toString();
		sql = new StringBuffer().append(sql).append("shelf_date,close_date,clicked_number,enabled ").toString();
		sql = new StringBuffer().append(sql).append(" from products where 1=1 ").toString();
		sql = new StringBuffer().append(sql).append(sqlpart).toString();
		sql = new StringBuffer().append(sql).append(" order by reg_time DESC ").toString();
		// rowStart is the offset and rowNumber the page size in the LIMIT offset,count form; with
		// "20" and "10" the query returns rows 21 to 30 of the sorted set, and a null or
		// non-integer value throws before the query runs.
		sql = new StringBuffer().append(sql).append(" limit ").append(Integer.parseInt(rowStart.trim())).append(",").append(Integer.parseInt(rowNumber.trim())).append(" ").toString();
		try{
			String[] result	= null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * Counts the rows that search would page through; its filter block repeats search's line for
	 * line, so a change to one must be made to the other or totals and pages disagree.
	 */
	public String searchCount(String id,    
							  String category,
							  String keywords,
							  String pname,
							  String shelf_date_start,
							  String shelf_date_end,
							  String close_date_start,
							  String close_date_end,
							  String special1,
							  String special2,
							  String special3,						 
							  String enabled)throws Exception{
	
			id=Util.checkForSql(id);
			category=Util.checkForSql(category);
			keywords=Util.checkForSql(keywords);
			pname=Util.checkForSql(pname);
			shelf_date_start=Util.checkForSql(shelf_date_start);
			shelf_date_end=Util.checkForSql(shelf_date_end);
			close_date_start=Util.checkForSql(close_date_start);
			close_date_end=Util.checkForSql(close_date_end);
			special1=Util.checkForSql(special1);
			special2=Util.checkForSql(special2);
			special3=Util.checkForSql(special3);
			enabled=Util.checkForSql(enabled);
		
		String sqlpart = " ";
		if(id !=null && !id.equals("")) sqlpart = new StringBuffer().append(sqlpart).append(" and id='").append(id).append("'").toString();
		if(category !=null && !category.equals("")) sqlpart = new StringBuffer().append(sqlpart).append(" and category_id='").append(category).append("'").toString();
		if(keywords !=null && !keywords.equals("")) sqlpart = new StringBuffer().append(sqlpart).append(" and (keywords like '%").append(keywords).append("%' or brief like '%").append(keywords).append("%' or detail like '%").append(keywords).append("%') ").toString();
		if(pname !=null && !pname.equals("")) sqlpart = new StringBuffer().append(sqlpart).append(" and pname like '%").append(pname).append("%'").toString();
	 	if(shelf_date_start !=null) sqlpart = new StringBuffer().append(sqlpart).append(" and shelf_date>='").append(shelf_date_start).append("'").toString();
		if(shelf_date_end !=null) sqlpart = new StringBuffer().append(sqlpart).append(" and shelf_date<='").append(shelf_date_end).append("'").toString();					 
		if(close_date_start !=null) sqlpart = new StringBuffer().append(sqlpart).append(" and close_date>='").append(close_date_start).append("'").toString();
		if(close_date_end !=null) sqlpart = new StringBuffer().append(sqlpart).append(" and close_date<='").append(close_date_end).append("'").toString();		
		if(special1!=null)sqlpart = new StringBuffer().append(sqlpart).append(" and special1='").append(special1).append("'").toString();
		if(special2!=null)sqlpart = new StringBuffer().append(sqlpart).append(" and special2='").append(special2).append("'").toString();
		if(special3!=null)sqlpart = new StringBuffer().append(sqlpart).append(" and special3='").append(special3).append("'").toString();
		if(enabled != null)sqlpart = new StringBuffer().append(sqlpart).append(" and enabled='").append(enabled).append("'").toString();		
		
		String sql = "select count(*) from products where 1=1 ";
		sql = new StringBuffer().append(sql).append(sqlpart).toString();
		
		try{
			String[] result	= null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			// The count comes back as the first element of the result, in text form.
			return result[0];
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * Lists every other enabled product with its id and pname, plus a column c that holds its id
	 * when this product already references it and is NULL otherwise, sorted by category_id and
	 * then id.
	 */
	public String[] getReference(String id)throws Exception{	
		id=Util.checkForSql(id);
		String sql = "select products.id,products.pname,product_reference.id2 c ";
		sql = new StringBuffer().append(sql).append(" from products LEFT JOIN product_reference on ").toString();
		// The id1 test sits in the ON clause rather than WHERE, so products without a link still
		// appear with c NULL instead of being dropped by the LEFT JOIN.
		sql = new StringBuffer().append(sql).append(" (product_reference.id2=products.id  and  product_reference.id1='").append(id).append("') ").toString();
		sql = new StringBuffer().append(sql).append("  where products.id<>'").append(id).append("' and products.enabled='1' ").toString();
		sql = new StringBuffer().append(sql).append(" order by products.category_id, products.id").toString();
		try{
			String[] result	= null;
			SelectProcessBean spb = new SelectProcessBean();
			result = spb.execSelect(sql);
			return result;
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * Replaces the full set of products referenced by id with the comma-separated ids list.
	 */
	public void updateReference(String id, String ids)throws Exception{
		id=Util.checkForSql(id);
		ids=Util.checkForSql(ids);
		// StringTokenizer skips empty tokens and does not trim each one, so "b,,c" yields two ids
		// and "b, c" stores " c" with its leading space.
		StringTokenizer st = new StringTokenizer(ids.trim(),",");
		String[] sqls = new String[st.countTokens() + 1];  //事务处理的sql语句数组	
		// The delete runs first so the inserts that follow form the new set; an empty list leaves
		// only this delete and so clears all references.
		String sql1 =new StringBuffer().append("delete from product_reference where id1='").append(id).append("'").toString();
		sqls[0] = sql1;
		int j = 1;
		String s = "";
		while (st.hasMoreTokens()) {
			s = st.nextToken();
			sqls[j] = new StringBuffer().append(" insert into product_reference values('").append(id).append("','").append(s).append("')").toString();
			j++;
		}		
		
		try{
			UpdateProcessBean updateProcessBean =  new UpdateProcessBean(); 
			// All statements go to execUpdateTransaction as one array, delete first, then one
			// insert per token.
			updateProcessBean.execUpdateTransaction(sqls);
		}catch(Exception e){
			System.out.println(e.getMessage());
			throw e;
		}
	}
}

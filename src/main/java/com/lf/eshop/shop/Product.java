/*
 * Reads the product catalogue for storefront pages. It offers three showcase lists keyed by the
 * special1 to special3 flags, a category and keyword search split into a count query and a paged
 * list query, a product detail read that bumps a click counter, related products, cart pricing,
 * and a most-clicked list. Queries are built as SQL strings: text values are escaped by quote and
 * paging values are forced through Integer.parseInt. The showcase, count and search queries hide
 * products that are disabled or whose close_date is earlier than Util.getDateTime(), and they sort
 * by order_weight ascending and then clicked_number descending. getProductNumber and
 * getProductList repeat the same filter code, so a page count from one fits the rows paged by the
 * other only while the two stay in step.
 */
package com.lf.eshop.shop;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

import java.util.StringTokenizer;

/**
 * Product has no fields; each method opens its own SelectProcessBean or UpdateProcessBean for
 * every call.
 */
public class Product {   

  /**
   * Returns a single featured product (limit 1). This is the only showcase query that also returns
   * big_picture.
   */
  public String[] getProductListBySpecial1() throws Exception{
     String sql = "select id,category_id,pname,brief,sale_price,small_picture ,big_picture" ;
    sql = new StringBuffer(sql).append(" from products ").toString();
    sql = new StringBuffer(sql).append(" where  special1='1'").toString();
    // close_date is compared with the current date-time string from Util, so products past their
    // close date drop out without being disabled.
    sql = new StringBuffer(sql).append(" and enabled='1' and close_date>='").append(Util.getDateTime()).append("' ").toString();
    sql = new StringBuffer(sql).append(" order by order_weight ASC, clicked_number DESC ").toString();
    sql = new StringBuffer(sql).append(" limit 1 ").toString();
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      System.out.println(new StringBuffer("读出栏目类型 : ").append(result.length).append("Product").toString());
      return result;
    }catch(Exception e){
      System.out.println(new StringBuffer("Exception e: ").append(e.getMessage()).append("Product").toString());
      throw e;
    }
  }

  /**
   * Uses the same filters and order as getProductListBySpecial1 but for the special2 flag, returns
   * up to 30 rows, and omits big_picture.
   */
  public String[] getProductListBySpecial2() throws Exception{
     String sql = "select id,category_id,pname,brief,sale_price,small_picture " ;
    sql = new StringBuffer(sql).append(" from products ").toString();
    sql = new StringBuffer(sql).append(" where  special2='1'").toString();
    sql = new StringBuffer(sql).append(" and enabled='1' and close_date>='").append(Util.getDateTime()).append("' ").toString();
    sql = new StringBuffer(sql).append(" order by order_weight ASC, clicked_number DESC ").toString();
    sql = new StringBuffer(sql).append(" limit 30 ").toString();
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      System.out.println(new StringBuffer("读出栏目类型 : ").append(result.length).append("Product").toString());
      return result;
    }catch(Exception e){
      System.out.println(new StringBuffer("Exception e: ").append(e.getMessage()).append("Product").toString());
      throw e;
    }
  }

  /**
   * Works like getProductListBySpecial2 but for the special3 flag, returning at most six rows.
   */
  public String[] getProductListBySpecial3() throws Exception{
     String sql = "select id,category_id,pname,brief,sale_price,small_picture " ;
    sql = new StringBuffer(sql).append(" from products ").toString();
    sql = new StringBuffer(sql).append(" where  special3='1'").toString();
    sql = new StringBuffer(sql).append(" and enabled='1' and close_date>='").append(Util.getDateTime()).append("' ").toString();
    sql = new StringBuffer(sql).append(" order by order_weight ASC, clicked_number DESC ").toString();
    sql = new StringBuffer(sql).append(" limit 6 ").toString();
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      System.out.println(new StringBuffer("读出栏目类型 : ").append(result.length).append("Product").toString());
      return result;
    }catch(Exception e){
      System.out.println(new StringBuffer("Exception e: ").append(e.getMessage()).append("Product").toString());
      throw e;
    }
  }

  

  /**得到产品的总数
   */
  public  String getProductNumber(String category, String keywords, String special)throws Exception{
    // Counts rows with the same filters as getProductList, so callers can work out how many pages
    // to request.
    String sql = "select count(*) from products " ;
    // The 1=1 condition lets each optional filter begin with "and", whichever of them are present.
    sql = new StringBuffer(sql).append(" where 1=1 ").toString();     
    if(category!=null && !category.equals("")) 
      sql = new StringBuffer(sql).append(" and category_id='").append(quote(category)).append("'").toString();
    if(keywords!=null && !keywords.equals("")){
      // Keywords are split on spaces. A product matches if any single token appears in keywords,
      // id, detail, pname or brief. The 1>2 seed is always false, so each token can be added with
      // a leading "or": "red shoe" gives (1>2 or keywords like '%red%' ... or brief like
      // '%shoe%'). quote does not escape % or _, so those characters act as wildcards inside a
      // token.
      StringTokenizer st = new StringTokenizer(keywords.trim()," ");
      sql = new StringBuffer(sql).append(" and (1>2 ").toString();
      String s="";
      while(st.hasMoreTokens()){
        s = quote(st.nextToken());
        sql = new StringBuffer(sql).append(" or keywords like '%").
          append(s).append("%' or id like '%").
          append(s).append("%' ").
          append("or detail like '%").
          append(s).append("%' ").
          append("or pname like '%").
          append(s).append("%' ").
          append("or brief like '%").
          append(s).append("%'").toString();
      }
      sql = new StringBuffer(sql).append(")").toString();
    }
    //特殊产品
    if (special!= null){
      // Only "2" and "3" add a flag filter; any other value, including "1", leaves the special
      // flags unchecked.
      if (special.equals("2")) {
	    sql = new StringBuffer(sql).append(" and special2='1'").toString();
      }
      
      if (special.equals("3")) {
	    sql = new StringBuffer(sql).append(" and special3='1'").toString();
      }
       
    }    
    sql = new StringBuffer(sql).append(" and enabled='1' and close_date>='").append(Util.getDateTime()).append("' ").toString();
    System.out.println(sql);
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      // The count comes back as the first entry of the result, as a string.
      return result[0];
    }catch(Exception e){
      throw e;
    }
  }  


  /** 得到产品列表
   */
  public  String[] getProductList(String category, String keywords, String special, String rowStart, String rowNumber)throws Exception{
    // Uses the same filters as getProductNumber, but unlike the showcase lists it also returns
    // stock_price.
    String sql = "select id,category_id,pname,brief,stock_price,sale_price,small_picture " ;
    sql = new StringBuffer(sql).append(" from products ").toString();
    sql = new StringBuffer(sql).append(" where 1=1 ").toString();     
    if(category!=null && !category.equals("")) 
      sql = new StringBuffer(sql).append(" and category_id='").append(quote(category)).append("'").toString();
    if(keywords!=null && !keywords.equals("")){
      StringTokenizer st = new StringTokenizer(keywords.trim()," ");
      sql = new StringBuffer(sql).append(" and (1>2 ").toString();
      String s="";
      while(st.hasMoreTokens()){
        s = quote(st.nextToken());
        sql = new StringBuffer(sql).append(" or keywords like '%").
          append(s).append("%' or id like '%").
          append(s).append("%' ").
          append("or detail like '%").
          append(s).append("%' ").
          append("or pname like '%").
          append(s).append("%' ").
          append("or brief like '%").
          append(s).append("%'").toString();
      }
      sql = new StringBuffer(sql).append(")").toString();
    }
    //特殊产品
    if (special!= null){
      if (special.equals("2")) {
	sql = new StringBuffer(sql).append(" and special2='1'").toString();
      }
      
      if (special.equals("3")) {
	sql = new StringBuffer(sql).append(" and special3='1'").toString();
      }

    }
    sql = new StringBuffer(sql).append(" and enabled='1' and close_date>='").append(Util.getDateTime()).append("' ").toString();
    sql = new StringBuffer(sql).append(" order by order_weight ASC, clicked_number DESC ").toString();
    // rowStart is the offset and rowNumber the row count in "limit a,b": rowStart 20 and rowNumber
    // 10 give limit 20,10, which is rows 21 to 30. Parsing through Integer keeps both values plain
    // integers, and a null or non-numeric value throws before any query runs.
    sql = new StringBuffer(sql).append(" limit ").
      append(Integer.parseInt(rowStart.trim())).append(",").
      append(Integer.parseInt(rowNumber.trim())).
      append(" ").toString();
    System.out.println(sql);
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      return result;
    }catch(Exception e){
      throw e;
    }
  }


  /**得到产品的详细信息列表
   * 每点击一次更新一次点击数,returns id,category_id,pname,detail,sale_price,small_picture,big_picture,stock_price 
   */
  public  String[] getProductDetail(String id)throws Exception{
    // The click is counted before the read, so it is counted even when no product has this id, and
    // a failed update stops the detail read.
    updateClickedNumber(id);
    return getDetail(id);
  }

  /**
   * Reads one product by id with no enabled or close_date check, so closed products still show
   * their detail.
   */
  private String[] getDetail(String id) throws Exception{
    String sql=
      new StringBuffer("select id,category_id,pname,detail,sale_price,small_picture,big_picture, stock_price  from products ")
      .append(" where id='").append(quote(id)).append("'").toString();
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      return result;
    }catch(Exception e){
      throw e;
    }
  }

  /**
   * Increments inside SQL with clicked_number+1, so the database adds to its current value instead
   * of writing back a count read earlier.
   */
  private void updateClickedNumber(String id) throws Exception{
    String sql="";      
    sql =new StringBuffer("update products set clicked_number=clicked_number+1 where id='").
      append(quote(id)).append("'").toString();
    UpdateProcessBean upb=null;
    try{      
      upb = new UpdateProcessBean();
      upb.execUpdate(sql);
    }catch(Exception e){
      System.out.println(e.getMessage());
      throw e;
    }finally{
      upb=null;
    }
  }

  public String[] getProductsReference(String id) throws Exception{
    // Follows product_reference from id1 to the product named in id2, returning up to five, with
    // no enabled filter on the linked products.
    String sql="select b.id,b.pname,b.sale_price,b.small_picture ";
    sql = new StringBuffer(sql).
      append(" from product_reference a, products b  where a.id1='").
      append(quote(id)).
      append("' and a.id2=b.id limit 5").toString();
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      return result;
    }catch(Exception e){
      throw e;
    }
  }


  /**向shopping cart放入产品
   *
   */

  public String[] getForOrder(String id,boolean isMember) throws Exception{
    
	String sql;
	if (isMember){
		// Both branches select small_picture, pname and then a price, so callers find the price in
		// the same position either way.
		sql=new StringBuffer("select small_picture,pname,sale_price from products where id='")
        .append(quote(id)).append("'").toString();
	}else{
	    // non-members get stock_price instead of sale_price
		sql=new StringBuffer("select small_picture,pname,stock_price from products where id='")
        .append(quote(id)).append("'").toString();
	}	
	  
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      return result;
    }catch(Exception e){
      throw e;
    }
  }

  /**
   * Uses the same escaping as Order.quote: backslashes are doubled, then single quotes; null
   * passes through.
   */
  private static String quote(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("\\", "\\\\").replace("'", "''");
  }

  /**請求流行榜
   *
   */
  public String[] getTopList() throws Exception{
    // Returns the ten most-clicked enabled products. Unlike the other lists, it ignores close_date
    // and order_weight.
    String sql = "select id,pname,sale_price from products where enabled='1' order by clicked_number desc limit 10";

    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      return result;
    }catch(Exception e){
      throw e;
    }

  }



}

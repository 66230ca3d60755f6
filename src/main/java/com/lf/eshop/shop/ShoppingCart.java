/*
 * Keeps a per-session cart as a Hashtable under the "shoppingCart" attribute, mapping product id
 * strings to quantity strings. Each writer reads the attribute, changes the table and stores it
 * back; readers return an empty array when no cart exists yet. Product details and line totals
 * come from Product.getForOrder together with the session's "ismember" flag.
 */
package com.lf.eshop.shop;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

public class ShoppingCart
{
	public void setEmpty(HttpSession session) throws Exception
	{
		Hashtable shoppingCart = new Hashtable();
		session.setAttribute("shoppingCart",shoppingCart);
	}
	public void deleteOne(HttpSession session,String productId) throws Exception
	{
		Hashtable shoppingCart = (Hashtable) session.getAttribute("shoppingCart");
		
		if(shoppingCart == null)
		{
			return;
		}
		shoppingCart.remove(productId);
		
		session.setAttribute("shoppingCart",shoppingCart);
	}
	public void updateNumber(HttpSession session,String productId,String number) throws Exception
	{
		Hashtable shoppingCart = (Hashtable) session.getAttribute("shoppingCart");
		
		if(shoppingCart == null)
		{
			// A missing cart is created here and saved by the setAttribute at the end.
			shoppingCart = new Hashtable(); 
		}
		// Non-numeric text makes parseInt throw; zero is accepted and stored rather than removed,
		// and a negative value throws before the table changes.
		if(Integer.parseInt(number) < 0)
		{
			throw new IllegalArgumentException("quantity must not be negative");
		}
		//for lost item
		shoppingCart.put(productId,number);
		
		session.setAttribute("shoppingCart",shoppingCart);
		
	}
	public String[] getList(HttpSession session) throws Exception
	{
		Hashtable shoppingCart = (Hashtable) session.getAttribute("shoppingCart");
		
		if(shoppingCart == null)
		{
			return new String[0];
		}
		// Two slots per entry, id then quantity, so 3 products give a length-6 array; the order
		// follows Hashtable key enumeration.
		String[] result = new String[2*shoppingCart.size()]; 
		Enumeration myEnu = shoppingCart.keys();
		int i = 0;
		while(myEnu.hasMoreElements())
		{
			result[i]=(String) myEnu.nextElement();
			result[i+1] = (String) shoppingCart.get(result[i]);
			i+=2;
		}
		return result;
	}
	public String[] getProductList(HttpSession session) throws Exception
	{
		Hashtable shoppingCart = (Hashtable) session.getAttribute("shoppingCart");
		if(shoppingCart == null)
		{
			return new String[0];
		}
		// Six slots per product: id, the first three getForOrder values, quantity and line total.
		String[] result = new String[6*shoppingCart.size()]; 
		String[] temp_result = null;
		Enumeration myEnu = shoppingCart.keys();
		String id = null;
		String number = null;
		Product p = new Product();
		int i = 0;
		while(myEnu.hasMoreElements())
		{
			id =(String) myEnu.nextElement();
			number  = (String) shoppingCart.get(id);
			temp_result = p.getForOrder(id,(Boolean) session.getAttribute("ismember"));
			result[i] = id;
			for(int j =0 ; j < 3;j++)
			{		
				result[i+j+1] = temp_result[j];
			}
			result[i+4] = number;
			// The line total is the third getForOrder value as a float times the quantity, e.g.
			// "2.5" and "4" give "10.0".
			result[i+5] = String.valueOf(Float.valueOf(temp_result[2]).floatValue()*Integer.valueOf(number).intValue());
			i+=6;
		}

		return result;
	}
}

/*
 * Carries a page-query response over JCE, with a ReturnValue at tag 0 and a list of SC_PageInfo
 * entries at tag 1. readFrom treats both fields as optional, and writeTo writes only non-null
 * fields, using the same tags that readFrom reads.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureOperaGetPage extends JceStruct{
	
	public ReturnValue retVal ;
	public ArrayList pages ;
	public SCESecureOperaGetPage(){
		this.retVal=null;
		this.pages=null;
	}
	static ReturnValue ReturnValue_cache;
	static ArrayList ArrayList_cache;
	public void readFrom(JceInputStream jceInputStream){
		if(null==ReturnValue_cache)
			ReturnValue_cache = new ReturnValue();
		this.retVal =(ReturnValue) jceInputStream.read(ReturnValue_cache, 0, false);
		
		// The single SC_PageInfo in the shared sample list only tells the reader which element
		// type to build; it is created once and reused by every instance.
		if(null==ArrayList_cache){
			ArrayList_cache=new ArrayList();
			SC_PageInfo sg = new SC_PageInfo();
			ArrayList_cache.add(sg);
		}
		this.pages = ( ArrayList )jceInputStream.read(ArrayList_cache, 1, false);                    
	}
	
	public void writeTo(JceOutputStream jceOutputStream){
		if(null!=this.retVal)
			jceOutputStream.write(this.retVal, 0);
		if(null!=this.pages)
			jceOutputStream.write(this.pages, 1);
	}
	
	public SCESecureOperaGetPage(ReturnValue retVal, ArrayList pages){       
		this.retVal = retVal;                                              
		this.pages = pages;                                              
	}                   	
}

/*
 * Holds loginName, password, email and TEL for creating a user, with the relative service path.
 * The constructor fills all four, the setters allow later changes, and no value is checked here.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：新建用户接口服务请求参数
 */
public class PersonRegisterRequestParameters {
	private String interfaceAddress="api/addUser.json"; 
	/**
	 * @效果：用户创建请求参数
	 */
	//用户名
	private String loginName;
	//密码
	private String password;
	//Email
	private String email;
	//TEL
	private String TEL;
	
	/**
	 * @效果：请求参数的构造
	 */
	public PersonRegisterRequestParameters(String loginName,String password,String email,String tel){
		this.loginName=loginName;
		this.password=password;
		this.email=email;
		// The lowercase tel parameter goes into the TEL field that getTEL reads. Arguments follow
		// the order loginName, password, email, tel, and all are Strings, so a swapped pair still
		// compiles.
		this.TEL=tel;
	}
	
	/**
	 * @效果:获取接口地址
	 * */
	public String getInterfaceAddress(){
		return interfaceAddress;
	}
	public void setInterfaceAddress(String interfaceAddress){
		this.interfaceAddress=interfaceAddress;
	}
	/**
	 * @效果：请求参数存取方法
	 */
	public void setTEL(String TEL){
		this.TEL=TEL;
	}
	public String getTEL(){
		return TEL;
	}
	public void setemail(String email){
		this.email=email;
	}
	public String getemail(){
		return email;
	}
	public void setpassword(String password){
		this.password=password;
	}
	public String getpassword(){
		return password;
	}
	public void setloginName(String loginName){
		this.loginName=loginName;
	}
	public String getloginName(){
		return loginName;
	}
}

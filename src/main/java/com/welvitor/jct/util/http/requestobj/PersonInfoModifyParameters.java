/*
 * Holds the values for editing a user profile, pubUserId, email, TEL and password, with the
 * relative service path. All four are plain Strings set through the constructor or the setters,
 * and none is checked or transformed here.
 */
package com.welvitor.jct.util.http.requestobj;

/**
 * 描述：修改个人信息接口请求参数
 */
public class PersonInfoModifyParameters {
	private String interfaceAddress="api/editUser.json"; 
	/**
	 * @效果：请求参数
	 */
	//用户Id
	private String pubUserId;
	//Email
	private String email;
	//TEL
	private String TEL;
	//密码
	private String password;
	
	/**
	 * @效果：请求参数的构造
	 */
	public PersonInfoModifyParameters(String pubUserId,String email,String tel,String password){
		this.pubUserId=pubUserId;
		this.email=email;
		// The constructor parameter tel is stored in the field TEL, which getTEL and setTEL read
		// and write. The four String arguments must follow the order pubUserId, email, tel,
		// password.
		this.TEL=tel;
		this.password=password;
	}
	
	/**
	 * @效果：请求参数存取方法
	 */
	public void setpassword(String password){
		this.password=password;
	}
	public String getpassword(){
		return password;
	}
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
	public void setpubUserId(String pubUserId){
		this.pubUserId=pubUserId;
	}
	public String getpubUserId(){
		return pubUserId;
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
}

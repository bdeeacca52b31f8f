/*
 * Mutable holder of registration fields. All of them start null, and each getter returns exactly
 * what its setter stored, with no checks or conversion.
 */
package net.fenritro.android.app.bean;

/**
 * 注册的用户信息。
 */
public class UserAccount extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String account;
	private String password;
	private String phone;
	private String nickname;
	private String email;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}

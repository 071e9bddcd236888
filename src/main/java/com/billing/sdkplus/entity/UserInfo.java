/*
 * Holds the signed-in user's profile and builds it from JSON. fromJson parses a JSON string and
 * needs id, name and avatar. fromJsonObject takes an already parsed object and needs only name and
 * avatar. Both copy sex, area and nick only when those keys are present, and both return null for
 * empty input or a missing required key.
 */
package com.billing.sdkplus.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前已登录用户信息
 */
public final class UserInfo {	
	private String userId;
	private String name;
	private String avatar;
	private String sex;
	private String area;
	private String nick;
	
	
	public UserInfo() {
		
	}
	
	/**
	 * 由json解析出用户信息
	 * 
	 * @param json
	 * @return 非法时为null
	 */
	public static UserInfo fromJson(String json) {
		UserInfo data = null;
		// TextUtils.isEmpty is true for both null and "", so either returns null without any
		// parsing.
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				
				String id = jsonObj.getString("id");
				String name = jsonObj.getString("name");
				String avatar = jsonObj.getString("avatar");
				
				// The object is created only after all three required keys are read, so if any one
				// is missing getString throws first and data stays null.
				data = new UserInfo();
				data.userId = id;
				data.name = name;
				data.avatar = avatar;
				
				/** 下面为可选参数 */
				if (jsonObj.has("sex")) {
					data.sex = jsonObj.getString("sex");
				}
				
				if (jsonObj.has("area")) {
					data.area = jsonObj.getString("area");
				}
				
				if (jsonObj.has("nick")) {
					data.nick = jsonObj.getString("nick");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return data;
	}
	
	/**
	 * 由json解析出用户信息（不含id）
	 * 
	 * @param jsonObj
	 * @return 非法时为null
	 */
	public static UserInfo fromJsonObject(JSONObject jsonObj) {
		UserInfo data = null;
		if (null != jsonObj) {
			try {
				String name = jsonObj.getString("name");
				String avatar = jsonObj.getString("avatar");
				
				// userId is never set on this path, so hasUserId() stays false until setUserId is
				// called.
				data = new UserInfo();
				data.name = name;
				data.avatar = avatar;
				
				/** 下面为可选参数 */
				if (jsonObj.has("sex")) {
					data.sex = jsonObj.getString("sex");
				}
				
				if (jsonObj.has("area")) {
					data.area = jsonObj.getString("area");
				}
				
				if (jsonObj.has("nick")) {
					data.nick = jsonObj.getString("nick");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return data;
	}

	private String getAvatar() {
		return avatar;
	}

	private void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	private String getSex() {
		return sex;
	}

	private void setSex(String sex) {
		this.sex = sex;
	}

	private String getArea() {
		return area;
	}

	private void setArea(String area) {
		this.area = area;
	}

	private String getNick() {
		return nick;
	}

	private void setNick(String nick) {
		this.nick = nick;
	}

	private void setName(String name) {
		this.name = name;
	}

	/**
	 * False for a null or empty id, as for any object built by fromJsonObject.
	 */
	public boolean hasUserId() {
		return !TextUtils.isEmpty(userId);
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "QihooUserInfo [id=" + userId + ", name=" + name + ", avatar=" + avatar 
				+ ", sex=" + sex + ", area=" + area + ", nick=" + nick + "]";
	}
	
	
}

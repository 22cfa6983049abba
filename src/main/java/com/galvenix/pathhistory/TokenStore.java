/*
 * Keeps one SDK token in a named preferences file: saveToken writes its two values, loadToken
 * builds a new token from them, and clearToken wipes the file.
 */
package com.galvenix.pathhistory;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.a_2;

/**
 * 微博令牌本地存储工具类.
 * 
 * <p>令牌保存在名为 com_weibo_sdk_android 的 sharedpreference 里面。</p>
 */
public class TokenStore {

	/**
	 * 将令牌相关的内容存储到默认的sharedpreference里面.
	 * 
	 * @param context    应用程序上下文环境
	 * @param token      要存储的令牌信息
	 */
	public static void saveToken(Context context, a_2 token){
		SharedPreferences sp = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor e = sp.edit();
		// Two values taken from the token are stored under the keys token and expiresTime, which
		// loadToken reads back.
		e.putString("token", token.b());
		e.putLong("expiresTime", token.d());
		// commit writes synchronously on the calling thread; its result is ignored.
		e.commit();
	}

	/**
	 * 清除存储的令牌信息.
	 * 
	 * @param context    应用程序上下文环境
	 */
	public static void clearToken(Context context){
		SharedPreferences sp = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor e = sp.edit();
		// Removes every key in this file, not only the two that saveToken writes.
		e.clear();
		e.commit();
	}

	/**
	 * 取到存储的授权令牌信息.
	 * 
	 * <p>将返回保存的令牌信息，无论其是否过期。</p>
	 * 
	 * @param context    应用程序上下文环境
	 * @return 授权令牌
	 */
	public static a_2 loadToken(Context context){
		a_2 token = new a_2();
		SharedPreferences sp = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		// Missing entries fall back to an empty string and 0, so a token object is returned even
		// when nothing was saved.
		token.c(sp.getString("token", ""));
		token.a(sp.getLong("expiresTime", 0));
		return token;
	}
}

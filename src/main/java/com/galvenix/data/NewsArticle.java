/*
 * Turns one news item from a JSON object into a serializable NewsArticle and cleans its text for
 * display along the way. fromJson reads each key through CommonUtils and makes the image path
 * absolute. It strips markup and entity text from the plain content, and reduces the editor HTML
 * while pulling an img src attribute out of the untouched markup.
 */
package com.galvenix.data;

import java.io.Serializable;

import com.galvenix.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻列表
 */
public class NewsArticle implements Serializable{

	private String id;// ID(主键)
	private String createTime;// 创建时间
	private String imagePath;// 图片路径
	private String classKey;// 资讯大类/数据字典
	private String keywords;// 关键字
	private String newsTitle;// 标题
	private String city;// 所在城市
	private String describe;// 摘要
	private String content;// 文本框内容
	private String newsContent;// 编辑器内容
	/**
	 * Filled by fromJson from the original editor HTML. This class has no getter for it.
	 */
	private String imgSrc;

	public void setContent(String strContent) {
		this.content = strContent;
	}

	public String getContent() {
		return content;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public void setNewsContent(String newsContent) {
		this.newsContent = newsContent;
	}

	public String getNewsContent() {
		return newsContent;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getDescribe() {
		return describe;
	}

	public void setClassKey(String classKey) {
		this.classKey = classKey;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public static NewsArticle fromJson(JSONObject json) {
		NewsArticle entry = new NewsArticle();
		try {
		    entry.setId(CommonUtils.optNonEmptyString(json,"id"));
		    entry.setCreateTime(CommonUtils.optNonEmptyString(json,"createTime"));
			String imagepath = CommonUtils.optNonEmptyString(json,"imagePath");
			// A path without "http:" or "https:" gets the server address prepended; one containing
			// either anywhere is kept as is.
			if(!imagepath.contains("http:") && !imagepath.contains("https:")){
			    imagepath = "http://server.example"+imagepath;
			}
			entry.setImagePath(imagepath);
			entry.setClassKey(CommonUtils.optNonEmptyString(json,"classKey"));
			entry.setNewsTitle(CommonUtils.optNonEmptyString(json,"newsTitle"));
			entry.setCity(CommonUtils.optNonEmptyString(json,"city"));
			entry.setDescribe(CommonUtils.optNonEmptyString(json,"describe"));
			// The plain content goes through stripHtml first. The listed fragments are then
			// deleted outright rather than decoded, so remaining text "&lt;b&gt;" ends up as "b"
			// and "&nbsp;" leaves no space behind.
			String strContent = CommonUtils.stripHtml(CommonUtils.optNonEmptyString(json,"blobNewscontentContent"));
			strContent = strContent.replaceAll("相关链接：每日推荐：", "");
			strContent = strContent.replaceAll("&nbsp;", "");
			strContent = strContent.replaceAll("&lt;", "");
			strContent = strContent.replaceAll("&gt;", "");
			entry.setContent(strContent);
			entry.setKeywords(CommonUtils.optNonEmptyString(json,"keywords"));
			String newscontent = CommonUtils.optNonEmptyString(json,"newsContent");
			// The editor HTML loses its <p> and </p> tags. After the a and img attribute
			// stripping, every "<img" and every ">" is removed, so no complete image tag survives
			// in newsContent.
			String string = newscontent.replaceAll("<p>", "");
			string = string.replaceAll("</p>", "");
			string = CommonUtils.stripTagAttributes(string,"a");
			string = CommonUtils.stripTagAttributes(string,"img");
			string = string.replaceAll("<img", "");
			string = string.replaceAll(">", "");
			entry.setNewsContent(string);
			// The src comes from a fresh read of the original markup, because the cleaned string
			// no longer holds img tags. This step runs only when the cleaned content is not blank.
			if(!CommonUtils.isBlank(entry.getNewsContent())){
			    newscontent = CommonUtils.optNonEmptyString(json,"newsContent");
			    entry.setImgSrc(CommonUtils.extractAttribute(newscontent,"img","src"));
			}
		} catch (Exception e) {
			// An exception anywhere leaves the later fields unset, and the partly filled entry is
			// still returned.
			e.printStackTrace();
		}
		return entry;
	}
}

/*
 * Turns millisecond durations into display strings or parts, and converts between date text and
 * timestamps. Each duration method splits diff into days, hours, minutes and seconds by
 * subtraction. It then folds days back into hours, so hours can pass 23, and prints the parts to
 * standard output. Date methods use the yyyy-MM-dd HH:mm:ss pattern in the default time zone.
 */
package com.galvenix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TimeUtils {

	/**
	 * Returns hours and minutes when either is nonzero, seconds alone when only seconds remain,
	 * and null for any diff under 1000, negatives included. For example, 90,061,000 ms gives 25
	 * hours 1 minute, and the leftover second is dropped.
	 */
	public static String formatHoursMinutes(long diff){
		String strTime = null;
		
		long days = diff / (1000 * 60 * 60 * 24);
		
		long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
		
		long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
		
		long seconds = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60)-minutes*(1000* 60))/(1000);
		
		System.out.println(""+days+" days "+hours+" hours "+minutes+" minutes "+seconds+" seconds ");
		hours=hours+(24*days);
		if(days>0||hours>0||minutes>0){
			strTime = ""+hours+"小时"+minutes+"分钟";
		} else {
			if((days==0&&hours==0&&minutes==0)&&seconds>0){
				strTime = seconds+"秒";
			}
		}
		return strTime;
	}
	/**
	 * Each part is padded to two digits, but hours may grow longer; e.g. 3,723,000 ms gives
	 * 01:02:03 and 90,061,000 ms gives 25:01:01.
	 */
	public static String formatClock(long diff){
		long days = diff / (1000 * 60 * 60 * 24);
		long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
		long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
		long seconds = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60)-minutes*(1000* 60))/(1000);
		System.out.println(""+days+" days "+hours+" hours "+minutes+" minutes "+seconds+" seconds ");
		StringBuffer bf = new StringBuffer();
		hours=hours+(24*days);
		if(hours<10){
			bf.append("0"+hours);
		} else {
			bf.append(hours);
		}
		bf.append(":");
		if(minutes<10){
			bf.append("0"+minutes);
		}else{
			bf.append(minutes);
		}
		bf.append(":");
		if(seconds<10){
			bf.append("0"+seconds);
		}else{
			bf.append(seconds);
		}
		return bf.toString();
	}
	/**
	 * Seconds are dropped, and minutes become a fraction through integer math: 45 minutes gives
	 * 45*100/60 = 75, so 0.75, while 20 minutes gives 33, so 0.33. Thus 2h45m returns "2.75", and
	 * 2h0m returns "2.0".
	 */
	public static String formatHoursDecimal(long diff){
		long days = (diff) / (1000 * 60 * 60 * 24);
		long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
		long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
		double a = Double.valueOf((double)Math.round(minutes*100/60))/100;
		System.out.println(""+(hours+24*days));
		System.out.println(""+a);
		return ""+((hours+24*days)+a);
	}
	/**
	 * Keys are "hours" (with days folded in), "minutes" and "seconds", all holding strings.
	 */
	public static HashMap durationMap(long diff){
		HashMap map = new HashMap();		
		long days = diff / (1000 * 60 * 60 * 24);
		long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
		long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
		long seconds = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60)-minutes*(1000* 60))/(1000);
		System.out.println(""+days+" days "+hours+" hours "+minutes+" minutes "+seconds+" seconds ");
		map.put("hours", ""+(hours+24*days));
		map.put("minutes", ""+minutes);
		map.put("seconds", ""+seconds);
		return map;
	}
	
	 /**
	  * Returns null after printing the stack trace when the text does not parse. Parsing is
	  * lenient, so out-of-range fields roll over instead of failing.
	  */
	 public static Date parseDateTime(String datetime){
	    	/* 实例化一个SimpleDateFormat对象，参数表示生成日期的模式：标准时间*/
	    	SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	Date d=null;
	    	try {
	    		//将字符串转化为标准日期
				d = sdf.parse(datetime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	    	return d;
	    }
	 /**
	  * millisecond must be decimal text of epoch milliseconds; other text makes Long.valueOf throw
	  * NumberFormatException.
	  */
	 public static String formatTimestamp(String millisecond) {
			Date date=new Date(Long.valueOf(millisecond).longValue());
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return format.format(date);
	}
	 /**
	  * Takes characters by fixed position, skipping whatever sits at positions 4 and 7, so
	  * yyyy-MM-dd becomes yyyy/MM/dd. Input shorter than 10 characters throws.
	  */
	 public static String formatDateSlash(String date){
	    	String dateStr="";
	    	String year=date.substring(0, 4);
	    	String month=date.substring(5, 7);
	    	String day=date.substring(8, 10);
	    	dateStr=year+"/"+month+"/"+day;
	    	return dateStr;
	    }
	 /**
	  * Returns the text before the first period, the whole string when there is none, and empty
	  * for empty input; e.g. "12.50" gives "12". A string made only of periods yields an empty
	  * array and throws.
	  */
	 public static String beforeDot(String param)
	 {
		String result="";
		if("".equals(param)){
			return result;
		}
		String[] t = param.split("[.]");
		result=t[0];
		return result;
	 }
}

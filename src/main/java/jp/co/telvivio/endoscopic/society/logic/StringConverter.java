/*
 * Static helpers turn Calendar values and date strings into display text and back. Display methods
 * read fields from a Calendar and format them with String.format, adding one to Calendar.MONTH
 * because it counts from zero; weekday and month names come from Android string resources through
 * the Context. String inputs reach a Calendar by two routes: convertCalendarFromString hands the
 * text to Date(String), while toCalendar first normalises it with format and fillString into
 * yyyy/MM/dd[ HH:mm[:ss[.SSS]]] and then reads fixed positions. Several other methods cut fixed
 * character ranges out of yyyy/MM/dd HH:mm strings, so they depend on exact widths. No state is
 * shared and every method is static.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import jp.co.draderel.joskas2019.R;
import jp.co.telvivio.android.util.JapaneseString;

/**
 * 文字列変換共通ロジッククラス
 */
public class StringConverter {
	
	/**
	 * カレンダークラスを利用して日時文字列を生成する
	 * @param context			コンテキスト
	 * @param inStartDate		開始日時
	 * @param inEndDate			終了日時
	 * @return					取得した文字列
	 */
	public static String convertDateStringFromDate(Context context, Calendar inStartDate, Calendar inEndDate) {
		// Only the start supplies a date; the end adds just its hour and minute, joined by a
		// full-width tilde. Hours are unpadded and minutes zero-padded, so 2019-03-05 09:05 to
		// 10:30 gives "2019/3/5 9:05～10:30".
		String strFormat = String.format("%4d/%d/%d %d:%02d\uff5e%d:%02d", 
				inStartDate.get(Calendar.YEAR),
				inStartDate.get(Calendar.MONTH) + 1,
				inStartDate.get(Calendar.DAY_OF_MONTH),
				inStartDate.get(Calendar.HOUR_OF_DAY),
				inStartDate.get(Calendar.MINUTE),
				inEndDate.get(Calendar.HOUR_OF_DAY),
				inEndDate.get(Calendar.MINUTE));
		return strFormat;
	}

	/**
	 * カレンダークラスを利用して日時文字列を生成する
	 * @param calendar		日時カレンダー定義
	 * @return					取得した日時文字列
	 */
	public static String convertDetailStringFromCalendarSQL(Calendar calendar) {
		// Every field is zero-padded to a fixed 16-character form, e.g. 5 March 2019 09:05 gives
		// "2019/03/05 09:05", which is also one of the lengths toCalendar accepts.
		String dateStr = String.format("%4d/%02d/%02d %02d:%02d",
								calendar.get(Calendar.YEAR),
								calendar.get(Calendar.MONTH) + 1,
								calendar.get(Calendar.DAY_OF_MONTH),
								calendar.get(Calendar.HOUR_OF_DAY),
								calendar.get(Calendar.MINUTE));
		return dateStr;
	}	
	
	/**
	 * カレンダークラスを利用して日時文字列を生成する(秒まで)
	 * @param calendar	日時カレンダー定義
	 * @return				取得した日時文字列
	 */
	public static String convertDetailString_Minute(Calendar calendar) {
		// Adds seconds to the padded form, e.g. "2019/03/05 09:05:07", 19 characters.
		String dateStr = String.format("%4d/%02d/%02d %02d:%02d:%02d",
								calendar.get(Calendar.YEAR),
								calendar.get(Calendar.MONTH) + 1,
								calendar.get(Calendar.DAY_OF_MONTH),
								calendar.get(Calendar.HOUR_OF_DAY),
								calendar.get(Calendar.MINUTE),
								calendar.get(Calendar.SECOND));
		return dateStr;
	}	
	
	
	
	/**
	 * カレンダークラスを利用して日付文字列を生成する
	 * @param calendar	日時カレンダー定義
	 * @return				取得した日付文字列
	 */
	public static String convertDetailStringFromCalendarSchedule(Calendar calendar) {
		// Date only, 10 characters, e.g. "2019/03/05".
		String dateStr = String.format("%4d/%02d/%02d",
								calendar.get(Calendar.YEAR),
								calendar.get(Calendar.MONTH) + 1,
								calendar.get(Calendar.DAY_OF_MONTH));
		return dateStr;
	}


	
	
	
	
	/** 時を取得する */
	public static int convertStringHour(Calendar calendar) {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}	
	
	/** 分を取得する */
	public static int convertStringMinute(Calendar calendar) {
		return calendar.get(Calendar.MINUTE);
	}
	
	
	
	/**
	 * カレンダークラスを利用して日時文字列を生成する
	 * @param context			コンテキスト
	 * @param inStartDate		開始日時
	 * @param inEndDate			終了日時
	 * @return					取得した文字列
	 */
	public static String convertDateStringFromDate_SubList(Context context, Calendar inStartDate, Calendar inEndDate) {
		// The same range as convertDateStringFromDate without the date part, e.g. "9:05～10:30".
		String strFormat = String.format("%d:%02d\uff5e%d:%02d", 
				inStartDate.get(Calendar.HOUR_OF_DAY),
				inStartDate.get(Calendar.MINUTE),
				inEndDate.get(Calendar.HOUR_OF_DAY),
				inEndDate.get(Calendar.MINUTE));
		return strFormat;
	}	
	
	
	
	/**
	 * 日付文字列からカレンダークラスへと変換する
	 * @param inDataString	カレンダー文字列
	 * @return				カレンダークラス
	 */
	public static Calendar convertCalendarFromString(String inDataString) {
		// Date(String) parses with Date.parse rules in the default time zone and throws
		// IllegalArgumentException for text it cannot read, so every method that reaches this call
		// shares that limit.
		Date date = new Date(inDataString);

		// The Calendar uses the default time zone, so the fields read back match the local time
		// that Date.parse produced.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
	
		return calendar;		
	}
	
	/**
	 * 文字列から月日と曜日の文字列を取得する
	 * @param context		コンテキスト
	 * @param inDateString	日付文字列
	 * @return				月/日 (曜日)
	 */
	public static String convertStringFromString(Context context, String inDateString) {
		Calendar calendar = convertCalendarFromString(inDateString);
		
	    // Month and day are unpadded: "2019/03/05" gives "3/5 (" followed by the Tuesday label and
	    // ")".
	    return String.format("%d/%d (%s)", 
	    		calendar.get(Calendar.MONTH) + 1,
	    		calendar.get(Calendar.DAY_OF_MONTH),
	    		WeekStringFromCalendar(context, calendar));
	}
	
	/**
	 * 文字列から年月日と曜日の文字列を取得する
	 * @param context		コンテキスト
	 * @param inDateString	日付文字列
	 * @return				年/月/日 (曜日)
	 */
	public static String convertStringWeekDate(Context context, String inDateString) {
		Calendar calendar = convertCalendarFromString(inDateString);
		
	    return String.format("%d/%d/%d (%s)",
					    		calendar.get(Calendar.YEAR),
					    		calendar.get(Calendar.MONTH) + 1,
					    		calendar.get(Calendar.DAY_OF_MONTH),
					    		WeekStringFromCalendar(context, calendar));		
	}
	
	/**
	 * 文字列から年月日と曜日の文字列を取得する(英語)
	 * @param context		コンテキスト
	 * @param inDateString	日付文字列
	 * @return				曜日 月 日, 年
	 */
	public static String convertStringWeekDateEn(Context context, String inDateString) {
		Calendar calendar = convertCalendarFromString(inDateString);
		
		String week = WeekStringFromCalendar_En(context,calendar);
		String month = MonthStringFromCalendar(context, calendar);
	    // Weekday and month come from the English-labelled resources; the day is unpadded and the
	    // year follows a comma.
	    return String.format("%s %s %d, %d",
	    						week,
	    						month,
					    		calendar.get(Calendar.DAY_OF_MONTH),
					    		calendar.get(Calendar.YEAR));
	}		
	
	/**
	 * カレンダークラスを利用して日時文字列を生成する
	 * 
	 * @param calendar	日時カレンダー定義
	 * @return				取得した日時文字列
	 */
	public static String convertDetailStringFromCalendar(Calendar calendar) {
		String dateStr = String.format("%4d/%02d/%02d %02d:%02d:%02d",
								calendar.get(Calendar.YEAR),
								calendar.get(Calendar.MONTH) + 1,
								calendar.get(Calendar.DAY_OF_MONTH),
								calendar.get(Calendar.HOUR_OF_DAY),
								calendar.get(Calendar.MINUTE),
								calendar.get(Calendar.SECOND));
		return dateStr;
	}
	
	/**
	 * 文字列を配列へ変換してArrayListに格納する
	 * @param inString		対象文字列
	 * @param isHalf		全角→半角変換フラグ
	 * @param isKana		カタカナ→ひらがな変換フラグ
	 * @return				文字列配列
	 */
	public static ArrayList<String> convertStringToSearchArray(String inString, boolean isHalf, boolean isKana) {
		// 全角半角・カタカナの処理
		String convertedString = new String(inString);
		if (isHalf) {
			convertedString = JapaneseString.fullwidthToHalfwidth(convertedString);
		}
		if (isKana) {
			convertedString = JapaneseString.katakanaToHiragana(convertedString);
		}

		// 前後の空白文字を削除
		convertedString = convertedString.replaceAll("^\\s*", "").replaceAll("\\s*$", "");
		// 全角スペースを半角スペースに変換
		char [] c = {(char)0x3000};
		// Java's \s does not match the ideographic space U+3000, so the trim above leaves it; it
		// becomes an ordinary space only here. If it is still present at the start, the split then
		// yields an empty first element, while trailing empty elements are dropped by split.
		String wspace = new String(c);
		convertedString = convertedString.replaceAll(wspace, " ");
		
		// 配列形式に変換
		ArrayList<String> list;
		// Splitting an empty string would give a one-element list holding "", so empty or
		// whitespace-only input maps to an empty list instead.
		if (convertedString.length() == 0) {
			list = new ArrayList<String>();
		} else {
			// Splitting on one space keeps empty elements between repeated spaces, e.g. "a  b"
			// gives ["a", "", "b"].
			String[] resultString = convertedString.split(" ");
			list = new ArrayList<String>(Arrays.asList(resultString));			
		}
		
		return list;
	}

	/**
	 * カレンダークラスから月の文字列へと変換する
	 * 
	 * @param context		コンテキスト
	 * @param inCalendar	カレンダー構造体
	 * @return				月の文字列
	 */
    public static String MonthStringFromCalendar(Context context, Calendar inCalendar) {
 	  String resString = null;
 	   
 	   // Calendar.MONTH is zero-based, so 0 is January; any value outside 0–11 leaves the result
 	   // null.
 	   switch (inCalendar.get(Calendar.MONTH)) {
 	    case 0:
 	    	resString = context.getString(R.string.january);
 	    break;
 	    case 1:
 	    	resString = context.getString(R.string.february);
 	    break;
 	    case 2:
 	    	resString = context.getString(R.string.march);
 	    break;
 	    case 3:
 	    	resString = context.getString(R.string.april);
 	    break;
 	    case 4:
 	    	resString = context.getString(R.string.may);
 	    break;
 	    case 5:
 	    	resString = context.getString(R.string.june);
 	    break;
 	    case 6:
 	    	resString = context.getString(R.string.july);
 	    break;
 	    case 7:
 	    	resString = context.getString(R.string.august);
 	    break;
 	    case 8:
 	    	resString = context.getString(R.string.september);
 	    break;
 	    case 9:
 	    	resString = context.getString(R.string.october);
 	    break;
 	    case 10:
 	    	resString = context.getString(R.string.november);
 	    break;
 	    case 11:
 	    	resString = context.getString(R.string.december);
 	    break;
 	   }
      return resString;
 	 } 

	/**
     * 
     * 時刻文字列の時を数値に変換
     * 
     * @param　inDays 未使用
     * @param　inStartTime　時刻文字列
     * @return 時
     * 
     */
      
    public static int convertDatePudding(String inDays, String inStartTime) {
 	   	// Taking characters 10–15 and then 1–2 of those reads positions 11–12 of the input:
 	   	// "2019/03/05 09:30" gives 9. Input shorter than 16 characters throws
 	   	// StringIndexOutOfBoundsException, and non-digits there throw NumberFormatException.
 	   	int text_pudding = Integer.valueOf(inStartTime.substring(10, 16).substring(1, 3));
 	   	return text_pudding;
 	 } 

    
	/**
     * 時刻文字列の分を数値に変換
     * 
     * @param　inDays 未使用
     * @param　inStartTimeMin　時刻文字列
     * @return 分
     * 
     */
    public static int convertTimePudding(String inDays, String inStartTimeMin) {
    	// Reads positions 14–15 of the input: "2019/03/05 09:30" gives 30.
    	int text_pudding_min = Integer.valueOf(inStartTimeMin.substring(10, 16).substring(4, 6));
    	return text_pudding_min;
    } 

	/**
     * 
     * 文字列時刻の変換（タイトル用）
     * 
     * @param　context コンテキスト
     * @param　time_date　日付文字列
     * @return 文字列
     * 
     */
      
    public static String convertClenderTitle(Context context, String time_date) {
 	    
 	   // Fixed positions assume yyyy/MM/dd: index 5 is the month's first digit and index 8 the
 	   // day's first digit. A leading zero is dropped by keeping only the second digit.
 	   String month_tmp = time_date.substring(5, 6);
 	   String date;
 	   String month;
 	   
 	   if(time_date.substring(8, 9).equals("0")) {
 		   	date = time_date.substring(9, 10);
 	   }
 	   else {
 		    date = time_date.substring(8,10);
 	   }
 	   if(month_tmp.equals("0")) {
 		    month = time_date.substring(6, 7);
 	   }
 	   else {
 		    month = time_date.substring(5, 7);
 	   }
 	   
 	   // The weekday needs a real date, so the same string is also parsed through Date(String).
 	   Calendar calendar = convertCalendarFromString(time_date);
 	   String week = WeekStringFromCalendar(context, calendar);
 	   
 	   // For "2019/03/05" the result is "3月5日(" plus the Tuesday label and ")"; the concatenated
 	   // text itself is passed to String.format as the pattern, with no arguments.
 	   return String.format(month + "月" + date + "日" + "(" + week + ")") ;
     } 
    
      
    /**
     * 
     * 文字列時刻の変換（タイトル用、英語）
     * 
     * @param　context コンテキスト
     * @param　time_date　日付文字列
     * @return 文字列
     * 
     */
      
    public static String convertClenderTitle_En(Context context, String time_date) {
 	    
 	   String month_tmp = time_date.substring(5, 7);
 	   String date;
 	   
 	   // The day loses its leading zero as in convertClenderTitle, e.g. "05" becomes "5".
 	   if(time_date.substring(8, 9).equals("0")) {
 		   	date = time_date.substring(9, 10);
 	   }
 	   else {
 		    date = time_date.substring(8,10);
 	   }

 	   
 	   Calendar calendar = convertCalendarFromString(time_date);
 	   String week = WeekStringFromCalendar_En(context, calendar);
 	   String month = MonthStringFromCalendar(context,calendar);
 	   
 	   // For "2019/03/05" this gives the Tuesday label, the March label and "5", separated by
 	   // single spaces.
 	   return String.format(week + " " + month + " " + date) ;
     }     
       
 	    
	/**
     * 
     * 文字列時刻の変換（年/月/日）
     * 
     * @param　context コンテキスト
     * @param　time_date　日付文字列
     * @return 文字列
     * 
     */
      
    public static String convertClenderString(Context context, String time_date) {
 	    
 	   // Reformats purely by position, with no parsing: "2019/03/05" gives "2019/3/5". The
 	   // separator characters at indexes 4 and 7 are never read.
 	   String year_tmp = time_date.substring(0, 4);
 	   String month_tmp = time_date.substring(5, 6);
 	   String date;
 	   String month;
 	   
 	   if(time_date.substring(8, 9).equals("0")) {
 		   	date = time_date.substring(9, 10);
 	   }
 	   else {
 		    date = time_date.substring(8,10);
 	   }
 	   if(month_tmp.equals("0")) {
 		    month = time_date.substring(6, 7);
 	   }
 	   else {
 		    month = time_date.substring(5, 7);
 	   }
 	   
 	   return String.format(year_tmp + "/" + month + "/" + date) ;
     } 
 	
 	
	/**
     * 
     * 開始時間と終了時間を引き算
     * 
     * @param　inDays 未使用
     * @param　inStartTime 開始時間
     * @param　inEndTime　終了時間
     * @return 差分（分）
     * 
     */
    public static int convertTimeStartEnd(String inDays, String inStartTime, String inEndTime) {
    	// Each time is reduced to minutes since midnight from positions 11–12 and 14–15, and the
    	// dates are ignored. Start "2019/03/05 09:30" (570) and end "2019/03/05 11:15" (675) give
    	// 105; an end earlier in the day gives a negative result.
    	int text_StartTime_Hour = Integer.valueOf(inStartTime.substring(10, 16).substring(1, 3));
    	int text_StartTime_Min = Integer.valueOf(inStartTime.substring(10, 16).substring(4, 6));
    	int text_EndTime_Hour = Integer.valueOf(inEndTime.substring(10, 16).substring(1, 3));
    	int text_EndTime_Min = Integer.valueOf(inEndTime.substring(10, 16).substring(4, 6));
    	
    	text_StartTime_Hour = ((text_StartTime_Hour * 60));
    	text_EndTime_Hour = ((text_EndTime_Hour * 60));
    	
    	int text_StartTime = (text_StartTime_Hour + text_StartTime_Min);
    	int text_EndTime =  (text_EndTime_Hour + text_EndTime_Min);
    	
    	int text_time = (text_EndTime - text_StartTime);    		
    	
    	return text_time;
    }  	
    
	
	 /**
     * カレンダークラスから曜日の文字列へと変換する
     * 
     * @param context		コンテキスト
     * @param inCalendar	カレンダー構造体
     * @return				曜日の文字列
     */
    public static String WeekStringFromCalendar(Context context, Calendar inCalendar) {
 	  String resString = null;
 	   
	   // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7) and all seven are handled, so null comes
	   // back only for a value outside that range.
	   switch (inCalendar.get(Calendar.DAY_OF_WEEK)) {
	    case Calendar.SUNDAY:
	    	resString = context.getString(R.string.Sun);
	    break;
	    case Calendar.MONDAY:
	    	resString = context.getString(R.string.Mon);
	    break;
	    case Calendar.TUESDAY:
	    	resString = context.getString(R.string.Tue);
	    break;
	    case Calendar.WEDNESDAY:
	    	resString = context.getString(R.string.Wed);
	    break;
	    case Calendar.THURSDAY:
	    	resString = context.getString(R.string.Thu);
	    break;
	    case Calendar.FRIDAY:
	    	resString = context.getString(R.string.Fri);
	    break;
	    case Calendar.SATURDAY:
	    	resString = context.getString(R.string.Sat);
	    break;
	   }
	   
      return resString;
 	 }
 	 
 	    /**
     * カレンダークラスから曜日の文字列へと変換する(英語)
     * 
     * @param context		コンテキスト
     * @param inCalendar	カレンダー構造体
     * @return				曜日の文字列
     */
    public static String WeekStringFromCalendar_En(Context context, Calendar inCalendar) {
 	  String resString = null;
 	   
	   // Same mapping as WeekStringFromCalendar, reading the _En resources instead.
	   switch (inCalendar.get(Calendar.DAY_OF_WEEK)) {
	    case Calendar.SUNDAY:
	    	resString = context.getString(R.string.Sun_En);
	    break;
	    case Calendar.MONDAY:
	    	resString = context.getString(R.string.Mon_En);
	    break;
	    case Calendar.TUESDAY:
	    	resString = context.getString(R.string.Tue_En);
	    break;
	    case Calendar.WEDNESDAY:
	    	resString = context.getString(R.string.Wed_En);
	    break;
	    case Calendar.THURSDAY:
	    	resString = context.getString(R.string.Thu_En);
	    break;
	    case Calendar.FRIDAY:
	    	resString = context.getString(R.string.Fri_En);
	    break;
	    case Calendar.SATURDAY:
	    	resString = context.getString(R.string.Sat_En);
	    break;
	   }
	   
      return resString;
 	 }
	

    // RFC3339の日付をフォーマットする
    // yyyy-MM-ddTHH:mm... → yyyy/MM/dd HH:mm
    public static String RFC3339ToDate(Context context, String RFCDate) {
        // Fixed positions of yyyy-MM-ddTHH:mm: "2019-03-05T09:30:00+09:00" gives "2019/03/05
        // 09:30". Seconds and any offset are dropped without converting the time zone, and input
        // shorter than 16 characters throws StringIndexOutOfBoundsException.
        String Year = RFCDate.substring(0,4);
        String Month = RFCDate.substring(5,7);
        String Day = RFCDate.substring(8,10);
        String Hour = RFCDate.substring(11,13);
        String Minute = RFCDate.substring(14,16);

        return String.format("%s/%s/%s %s:%s", Year, Month, Day, Hour, Minute);
    }

    // インデックスだし用
    public static ArrayList<String> getIndexTitles(Context context) {
        // The resource text is split on single spaces, so each space-separated word becomes one
        // title, in order.
        String[] strArray = context.getString(R.string.TABLE_INDEXTITLES).split(" ");
        return new ArrayList<String>(Arrays.asList(strArray));
    }
    
    /**
     * 時刻文字列のフォーマット（時刻だけ）。
     * @param strTime 日付文字列
     * @return H:mm形式の時刻
     */
    public static String HourMinutFormat(String strTime) {
    	Calendar calendar = toCalendar(strTime);
	    
	    // A date-only input yields "0:00" because toCalendar leaves the time fields cleared.
	    String retTime = String.format("%d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
	    return retTime;
    }
    
    
    /***
     * String型の日付にフォーマットされていない文字列をCalendar型日付に変換します
     * @param strDate 様々なフォーマット日付文字列
     * @return Calendar型日付へ変換された日付
     */
    public static Calendar toCalendar(String strDate){
    	
    	// Calendar型日付クラスへ変換
    	 String s = format(strDate);
         Calendar cal = Calendar.getInstance();
         // Non-lenient, so out-of-range fields such as month 13 or day 32 are not rolled over.
         // Calendar instead throws IllegalArgumentException when the fields are next computed,
         // which here is the caller's first get.
         cal.setLenient(false);

         // format has already put yyyy/MM/dd at the front, so year, month and day sit at fixed
         // positions.
         int yyyy=Integer.parseInt(s.substring(0,4));
         int MM=Integer.parseInt(s.substring(5,7));
         int dd=Integer.parseInt(s.substring(8,10));
         int HH=cal.get(Calendar.HOUR_OF_DAY);
         int mm=cal.get(Calendar.MINUTE);
         int ss=cal.get(Calendar.SECOND);
         int SSS=cal.get(Calendar.MILLISECOND);

         // カレンダー初期化
         cal.clear();
         // clear() runs first, so any time part not set below stays at 0 instead of taking the
         // current time.
         cal.set(yyyy, MM-1, dd);

         // The length of the normalised text tells how many time parts are present. Lengths 10,
         // 16, 19 and 23 are accepted; any other length throws here, for example 13 from a date
         // with an hour but no minute.
         switch(s.length()) {
             case 10: // yyyy/MM/dd
                 break;
             case 16: // yyyy/MM/dd HH:mm
                 HH=Integer.parseInt(s.substring(11,13));
                 mm=Integer.parseInt(s.substring(14,16));
                 cal.set(Calendar.HOUR_OF_DAY, HH);
                 cal.set(Calendar.MINUTE, mm);
                 break;
             case 19: // yyyy/MM/dd HH:mm:ss
                 HH=Integer.parseInt(s.substring(11,13));
                 mm=Integer.parseInt(s.substring(14,16));
                 ss=Integer.parseInt(s.substring(17,19));
                 cal.set(Calendar.HOUR_OF_DAY, HH);
                 cal.set(Calendar.MINUTE, mm);
                 cal.set(Calendar.SECOND, ss);
                 break;
             case 23: // yyyy/MM/dd HH:mm:ss.SSS
                 HH=Integer.parseInt(s.substring(11,13));
                 mm=Integer.parseInt(s.substring(14,16));
                 ss=Integer.parseInt(s.substring(17,19));
                 SSS=Integer.parseInt(s.substring(20,23));
                 cal.set(Calendar.HOUR_OF_DAY, HH);
                 cal.set(Calendar.MINUTE, mm);
                 cal.set(Calendar.SECOND, ss);
                 cal.set(Calendar.MILLISECOND, SSS);
                 break;
             default :
                 throw new IllegalArgumentException("引数の文字列[" + s + "]は日付文字列に変換できません");
         }

         return cal;
    }
    

    /**
     * 日付専用の文字列に変換する。
     * _ / - : . と空白を区切り文字として扱う。
     * ｎｎｎｎｎｎｎｎ[yyyymmdd]、ｎｎｎｎｎｎｎｎ ｎｎ:ｎｎ:ｎｎ[yyyymmdd HH:mm:ss]
     * ｎｎｎｎ/ｎｎ/ｎｎ、ｎｎｎｎ/ｎｎ/ｎｎ HH:mm:ss、ｎｎｎｎ/ｎ/ｎ、ｎｎｎｎ/ｎ/ｎ H:m:s などの文字列を
     * 日付文字列に変換する。
     * 桁数に満たないセグメントは補完する。
     * 
     * @param str 様々なフォーマットの日付文字列
     * @return 日付文字列
     */
    private static String format(String str) {
        // The 8-character minimum matches the shortest forms, yyyymmdd or yyyy/m/d.
        if (str == null || str.trim().length() < 8) {
            throw new IllegalArgumentException("引数の文字列[" + str + "]は日付文字列に変換できません");
        }

        String s = str.trim();
        String result = null;

        // Without '/' or '-' the text is read as fixed-position digits. Strings separated only by
        // '.', ':', '_' or spaces also land here. Digits are not checked at this point;
        // toCalendar's parseInt rejects anything else later.
        if (s.indexOf("/") == -1 && s.indexOf("-") == -1) {
            // 半角数字からの変換
            if (s.length() == 8) { // yyyymmdd
                String yyyy = s.substring(0, 4);
                String MM= s.substring(4, 6);
                String dd = s.substring(6, 8);
                result = yyyy + "/" + MM+ "/" + dd;
            } else { // yyyymmdd HH:mm:ss
                // Any length other than 8 is read as yyyymmdd HH:mm:ss with one separator between
                // parts, e.g. "20190305 09:30:00" gives "2019/03/05 09:30:00". Fewer than 17
                // characters throws StringIndexOutOfBoundsException.
                String yyyy = s.substring(0, 4);
                String MM= s.substring(4, 6);
                String dd = s.substring(6, 8);
                String HH = s.substring(9, 11);
                String mm = s.substring(12, 14);
                String ss = s.substring(15, 17);
                result = yyyy + "/" + MM+ "/" + dd + " " + HH + ":" + mm + ":" + ss;
            }
        } else {
            // 区切り文字からの変換
            StringTokenizer token = new StringTokenizer(s, "_/-:. ");
            // Runs of delimiters count as one, so "2019-3-5 9:05" yields the tokens 2019, 3, 5, 9
            // and 05 and becomes "2019/03/05 09:05". Tokens after the seventh are ignored.
            StringBuffer buff = new StringBuffer();
            int i = 0;
            while (token.hasMoreTokens()) {
                String temp = token.nextToken();
                switch (i++) {
                    case 0 : // year
                        // A two-digit year gets "20" in front, so "19" becomes "2019".
                        String yyyy = fillString(s, temp, "L", "20", 4);
                        buff.append(yyyy);
                        break;
                    case 1 : // month
                        String MM = fillString(s, temp, "L", "0", 2);
                        buff.append("/" + MM);
                        break;
                    case 2 : // day
                        String dd = fillString(s, temp, "L", "0", 2);
                        buff.append("/" + dd);
                        break;
                    case 3 : // hour
                        String HH = fillString(s, temp, "L", "0", 2);
                        buff.append(" " + HH);
                        break;
                    case 4 : // minute
                        String mm = fillString(s, temp, "L", "0", 2);
                        buff.append(":" + mm);
                        break;
                    case 5 : // second
                        String ss = fillString(s, temp, "L", "0", 2);
                        buff.append(":" + ss);
                        break;
                    case 6 : // msec
                        // Milliseconds are padded on the right, so ".5" means 500 ms, not 5.
                        String SSS = fillString(s, temp, "R", "0", 3);
                        buff.append("." + SSS);
                        break;
                }
            }
            result = buff.toString();
        }

        return result;
    }
    
    /**
     * 指定桁数の文字列に変換する。
     * 指定桁数に満たない場合は左右いずれかにaddStrを挿入する。
     * 
     * @param strDate 変換元日付
     * @param str 入力文字列
     * @param position 挿入位置
     * @param addStr 挿入文字列
     * @param len 桁数
     * @return 文字列
     */
    private static String fillString(String strDate, String str, String position, String addStr, int len) {
        // A segment longer than its width, such as month "123", rejects the whole input instead of
        // being cut.
        if (str.length() > len) {
            throw new IllegalArgumentException("引数の文字列[" + strDate + "]は日付文字列に変換できません");
        }
        return fillString(str, position, len, addStr);
    }
    
    /**
     * 指定桁数の文字列に変換する。
     * 指定桁数に満たない場合は左右いずれかにaddStrを挿入する。
     * 
     * @param str 入力文字列
     * @param position 挿入位置(Left or Right)
     * @param len 桁数
     * @param addStr 挿入文字列
     * @return 文字列
     */
    private static String fillString(String str, String position, int len, String addStr) {
        // An empty pad string would never lengthen the buffer, so the loop below could not end; it
        // is rejected up front.
        if (addStr == null || addStr.length() == 0) {
            throw new IllegalArgumentException("挿入する文字列の値が不正です。addStr="+addStr);
        }

        String s = (str == null) ? "" : str;
        StringBuffer buffer = new StringBuffer(s);

        while (len > buffer.length()) {
            // Any position other than "l", in either case, pads on the right.
            if (position.equalsIgnoreCase("l")) {
                int sum = buffer.length() + addStr.length();
                // On the left the pad is cut to fit exactly: "123" padded with "20" to 4 gives
                // "2123".
                if (sum > len) {
                    addStr = addStr.substring(0, addStr.length() - (sum - len));
                    buffer.insert(0, addStr);
                } else {
                    buffer.insert(0, addStr);
                }
            } else {
                buffer.append(addStr);
            }
        }
        // Right padding appends the whole pad string and can overshoot, so the result is cut back
        // to len.
        return (buffer.length() == len) ? buffer.toString() : buffer.toString().substring(0, len);
    }
}

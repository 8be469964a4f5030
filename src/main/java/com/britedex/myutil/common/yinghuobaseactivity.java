/*
 * Base activity for the app's screens: it removes the title bar, goes full screen, and lets
 * subclasses register themselves as click listeners. It also holds helpers for hiding the
 * keyboard, current date and time strings in several formats, date comparison and numeric checks.
 * The splash, banner and full-screen ad gates share one scheme. Each keeps a day, a count and a
 * last-show time in kuPreferencesManager and resets the count on a new day; otherwise it allows a
 * show while the count is within a limit and more than a set number of seconds have passed.
 */
package com.britedex.myutil.common;

import helper.HideKeyboardTouchListener;
import com.britedex.babyku.model.kuPreferencesManager;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.britedex.babyku.R;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

public class yinghuobaseactivity extends AppCompatActivity implements  View.OnClickListener{

    public FrameLayout framebanner;

    /**
     * SharedPreferences keys for the splash ad's last day, daily count and last show time;
     * splashadlimit caps the count, and splashadge is the minimum gap in seconds between shows.
     */
    public String splashadday =  "splashadday";
    public String splashadcount =  "splashadcout";
    public String  splashadtime = "splashadtime";
    public int splashadlimit = 2;
    private int splashadge = 10;

    /**
     * The same three keys for banner ads, with a count cap of 5 and a gap of 3 seconds.
     */
    public String banneradday = "banneradday";
    public String banneradcount = "banneradcount";
    public String banneradtime = "banneradtime";
    public int bannerlimit = 5;
    private int  bannerge= 3;

    /**
     * The same for full-screen ads, with cap 3 and gap 3 seconds; its day is kept in the
     * yyyy/MM/dd form of apptodayget, unlike the other two.
     */
    public  String fulladday =  "fulladday";
    public String fulladcount =  "fulladcount";
    public String fulladtime = "fulladtime";
    public int fulllimit = 3;
    private int fullge = 3;




    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, so it comes before
        // setContentView; subclasses then call setContentView again, replacing
        // activity_yinghuobase with their own layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //删除标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_yinghuobase);

    }
    /**
     * Empty default: subclasses pass this to setOnClickListener and override onClick to handle
     * their own ids.
     */
    @Override
    public void onClick(View v) {
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with nothing focused the call is
        // skipped.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void setupUI(View view) {
        // EditText views keep their own touch handling, and each other view gets a new
        // HideKeyboardTouchListener that replaces any touch listener set earlier.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new HideKeyboardTouchListener(this));
        }
        // If this is a ViewGroup, do the same for all its children
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    public static String getCurrentDateAndWeekInChinese() {
        LocalDate currentDate = LocalDate.now();
        // 获取当前日期的字符串表示形式
        String dateString = currentDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // 获取当前日期的星期几
        DayOfWeek dayOfWeek = currentDate.getDayOfWeek();
        // 将星期几转换为中文表示
        String weekdayInChinese;
        switch (dayOfWeek) {
            case MONDAY:
                weekdayInChinese = "星期一";
                break;
            case TUESDAY:
                weekdayInChinese = "星期二";
                break;
            case WEDNESDAY:
                weekdayInChinese = "星期三";
                break;
            case THURSDAY:
                weekdayInChinese = "星期四";
                break;
            case FRIDAY:
                weekdayInChinese = "星期五";
                break;
            case SATURDAY:
                weekdayInChinese = "星期六";
                break;
            case SUNDAY:
                weekdayInChinese = "星期天";
                break;
            // The default branch lets weekdayInChinese be definitely assigned for the compiler,
            // even though all seven days are listed.
            default:
                weekdayInChinese = "";
        }
        // 返回当前日期和星期几的字符串表示形式
        return dateString + " " + weekdayInChinese;
    }


    /**
     * yyyy/MM/dd is the format that calculateDaysBetween, isDateAfter and the full-screen ad day
     * use.
     */
    public String apptodayget(){
        LocalDateTime currentTime = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        String formattedTimeStr = currentTime.format(formatter);
        return formattedTimeStr;
    }
    public String apptotimeget(){
        LocalDateTime currentTime = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
        String formattedTimeStr = currentTime.format(formatter);
        return formattedTimeStr;
    }
    /**
     * Returns dateStr1 minus previousDateStr in whole days, both in yyyy/MM/dd: a previous date
     * three days earlier gives 3, and a later one gives a negative count. Any parse failure is
     * logged and gives -1.
     */
    public int calculateDaysBetween(String dateStr1, String previousDateStr) {
        // 定义日期格式
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        // 将字符串转换为LocalDate对象
        LocalDate date1;
        LocalDate date2;
        long differenceInDays;
        try {
            date1 = LocalDate.parse(dateStr1, formatter);
            date2 = LocalDate.parse(previousDateStr, formatter);
            // 计算两个日期之间的差异
            differenceInDays = ChronoUnit.DAYS.between(date2, date1);
        } catch (DateTimeParseException e) {
            // 处理日期解析异常
            Log.d("weight", "calculateDaysBetween: " + e.getMessage());
            return -1;
        }
        return (int) differenceInDays;
    }

    /**
     * True only when dateStr1 is strictly later; equal dates and any parse failure give false.
     */
    public  boolean  isDateAfter(String dateStr1, String dateStr2){
        boolean  isdatestate = false;
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        try {
            LocalDate date1 = LocalDate.parse(dateStr1, formatter);
            LocalDate date2 = LocalDate.parse(dateStr2, formatter);
            // 判断date1是否在date2之后
            isdatestate = date1.isAfter(date2);
        } catch (DateTimeParseException e) {
            // 处理日期解析异常
            isdatestate = false;
        }
        return isdatestate;
    }

    /**
     * Accepts only what Integer.parseInt accepts: "42" and "-7" pass, while "1.5" and values
     * beyond the int range fail.
     */
    public boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    /**
     * Double.parseDouble also accepts forms such as "1e3" and surrounding whitespace, so this
     * accepts more than isNumeric.
     */
    public static boolean isdoblepanduan(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Drops the trailing '0' characters of a decimal part, then a trailing '.': "12.500" becomes
     * "12.5", "3.0" becomes "3" and "100" stays. Null or empty input is returned as is.
     */
    public static String trimString(String originalString) {
        // 检查原字符串是否为空或长度为零
        if (originalString == null || originalString.isEmpty() || originalString.indexOf('.') < 0) {
            return originalString;
        }

        // 检查字符串末尾是否为0或.
        while (originalString.length() > 0 && originalString.charAt(originalString.length() - 1) == '0') {
            originalString = originalString.substring(0, originalString.length() - 1);
        }
        if (originalString.endsWith(".")) {
            originalString = originalString.substring(0, originalString.length() - 1);
        }
        return originalString;
    }




    /**
     * The yyyy-MM-dd day key used by the splash and banner gates.
     */
    public String currnetdayget(){
        LocalDateTime currentTime = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String formattedTime = currentTime.format(formatter);
        return formattedTime;
    }
    /**
     * The timestamp is in the exact pattern timeforstartandnext parses, so stored show times must
     * come from here.
     */
    public String currnettimeget(){
        LocalDateTime currentTime = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String formattedTime = currentTime.format(formatter);
        return formattedTime;
    }
    /**
     * On the stored day, a show needs the count at most splashadlimit and a gap above splashadge
     * seconds; the count is then raised and the time saved.
     */
    public  boolean splashadrequststatus() {
        String addayString = kuPreferencesManager.getInstance(this).sharedPreferences.getString(splashadday, "2024-10-26");
        int adcount = kuPreferencesManager.getInstance(this).sharedPreferences.getInt(splashadcount, 0);
        String adtimeString = kuPreferencesManager.getInstance(this).sharedPreferences.getString(splashadtime, "2024-10-26 00:00:00");
        String currnetday = currnetdayget();
        String currnettime = currnettimeget();
        if (addayString.equals(currnetday)) {
            boolean timecanshow = timeforstartandnext(adtimeString, currnettime,splashadge);
            // Both conditions must hold, and a call that fails either one leaves the count and
            // time unchanged.
            if ((adcount <= splashadlimit) && timecanshow) {
                // 用于处理可以展示广告的情况
                kuPreferencesManager.getInstance(this).saveInt(splashadcount, adcount + 1);
                kuPreferencesManager.getInstance(this).saveString(splashadtime, currnettime);
                return true;
            } else {
                // 用于处理不能展示广告的情况
                return false;
            }
        } else {
            // A day that differs from the stored one resets the count to 0 and saves today but not
            // the time, and allows a show. With a limit of 2, later calls that day pass at counts
            // 0, 1 and 2, giving four true results including the reset call, as long as the gaps
            // allow.
            kuPreferencesManager.getInstance(this).saveInt(splashadcount,0);
            kuPreferencesManager.getInstance(this).saveString(splashadday,currnetday);
            return true;
        }
    }
    /**
     * Same scheme as the splash gate with fulllimit and fullge, but the day is compared in
     * apptodayget's yyyy/MM/dd form while the time still uses currnettimeget.
     */
    public boolean fulladrequststatus(){
        String addayString = kuPreferencesManager.getInstance(this).sharedPreferences.getString(fulladday, "2024-11-02");
        int adcount = kuPreferencesManager.getInstance(this).sharedPreferences.getInt(fulladcount, 0);
        String adtimeString = kuPreferencesManager.getInstance(this).sharedPreferences.getString(fulladtime, "2024-11-02 00:00:00");
        String currnetday = apptodayget();
        String currnetime = currnettimeget();
        if (addayString.equals(currnetday)) {
            boolean timecanshow = timeforstartandnext(adtimeString,currnetime,fullge);
            if ((adcount <= fulllimit) && timecanshow) {
                // 用于处理可以展示广告的情况
                kuPreferencesManager.getInstance(this).saveInt(fulladcount, adcount + 1);
                kuPreferencesManager.getInstance(this).saveString(fulladtime, currnetime);
                return true;
            } else {
                // 用于处理不能展示广告的情况
                return false;
            }
        } else {
            // The reset saves the day in that same slash form, so later calls on the same day
            // match it.
            kuPreferencesManager.getInstance(this).saveInt(fulladcount,0);
            kuPreferencesManager.getInstance(this).saveString(fulladday,currnetday);
            return true;
        }
    }

    /**
     * Same scheme with bannerlimit 5 and bannerge 3: after the reset call, shows pass at counts 0
     * through 5, each more than 3 whole seconds after the last.
     */
    public boolean banneradreqeuststatus(){
        String addayString = kuPreferencesManager.getInstance(this).sharedPreferences.getString(banneradday, "2024-11-01");
        int adcount = kuPreferencesManager.getInstance(this).sharedPreferences.getInt(banneradcount, 0);
        String adtimeString = kuPreferencesManager.getInstance(this).sharedPreferences.getString(banneradtime, "2024-11-01 00:00:00");
        String currnetday = currnetdayget();
        String  currnetime = currnettimeget();
        if (addayString.equals(currnetday)) {
            boolean timecanshow = timeforstartandnext(adtimeString,currnetime,bannerge);
            if ((adcount <= bannerlimit) && timecanshow) {
                // 用于处理可以展示广告的情况
                kuPreferencesManager.getInstance(this).saveInt(banneradcount, adcount + 1);
                kuPreferencesManager.getInstance(this).saveString(banneradtime, currnetime);
                return true;
            } else {
                // 用于处理不能展示广告的情况
                return false;
            }
        } else {
            kuPreferencesManager.getInstance(this).saveInt(banneradcount,0);
            kuPreferencesManager.getInstance(this).saveString(banneradday,currnetday);
            return true;
        }
    }
    /**
     * Parses both yyyy-MM-dd HH:mm:ss strings and checks whether the absolute gap in whole seconds
     * is greater than ge, so argument order does not matter. For example, 12:00:00 to 12:00:05 is
     * 5 seconds, which passes a gap of 3 but not of 10. A string in another format throws
     * DateTimeParseException, which is not caught here.
     */
    public  boolean timeforstartandnext(String dateStr1, String dateStr2,int ge) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime dateTime1 = LocalDateTime.parse(dateStr1, formatter);
        LocalDateTime dateTime2 = LocalDateTime.parse(dateStr2, formatter);
        Duration duration = Duration.between(dateTime1, dateTime2).abs(); // 计算时间差的绝对值
        long secondsDifference = duration.getSeconds();
        if (secondsDifference > ge ) {
            return true;
        } else {
            return  false;
        }
    }

}

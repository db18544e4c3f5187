/*
 * Static helpers and shared flags for the player: network state and a notification counter read by
 * BufferingMediaPlayer, a stored play URL, a preference-backed player choice, extraction of a URL
 * from text, speed and title formatting, buffer-percentage maths, and mapping of quality names to
 * indexes 0 to 4. Every member is static, so the flags are shared by all callers.
 */
package com.letv.tv.player.core.util;

import android.content.Context;
import android.widget.Toast;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.util.PreferenceHelper;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayerUtils {

  private static final TvLogger logger = new TvLogger("PlayUtils");
  public static final String CURRENT_PLAYFLAG = "currentplay";
  public static final String NEXT_PLAYFLAG = "nextplay";
  public static final String PLAYER_OFF_ON = "playofforon";
  public static final String PLAYER_OR_LETV = "playerOrLetvFlag";

  public static final String KBTAGDOWNLOAD = "%s%s KB/S";
  public static final String MBTAGDOWNLOAD = "%s%s MB/S";
  public static boolean isfirstka = false;
  /**
   * Network flag that BufferingMediaPlayer checks before its no-network callbacks; it starts as
   * true.
   */
  public static boolean isconnectnet = true;
  private static String playUrl = null;
  public static long timetest = 0;
  /**
   * Counts no-network notifications; BufferingMediaPlayer notifies only while this is 0 and
   * increments it as it does.
   */
  public static int nettoastcount = 0;
  /**
   * Getter method for property <tt>playUrl</tt>.
   * 
   * @return property value of playUrl
   */
  public static String getPlayUrl() {
    return playUrl;
  }

  /**
   * Setter method for property <tt>playUrl</tt>.
   * 
   * @param playUrl
   *            value to be assigned to property playUrl
   */
  public static void setPlayUrl(String playUrl) {
    PlayerUtils.playUrl = playUrl;
  }

  /**
   * 
   * <p>
   * Title: isPlayerOrLetv
   * </p>
   * <p>
   * Description: 是否是播发的播放器
   * </p>
   * 
   * @param mContext
   * @return true 播放器播放 false 乐视播放器播放
   */
  public static boolean isPlayerOrLetv(Context mContext) {
    // Reads the stored flag with "1" as the default. Only null or "0" gives false; any other
    // value, including the default for a missing entry, gives true.
    String playflag = PreferenceHelper.getString(PlayerUtils.PLAYER_OR_LETV, PlayerUtils.PLAYER_OR_LETV, "1");
    if(playflag == null || playflag.equals("0")){
    	return false;
    }else{
    	return true;
    } 
  }

  /**
   * 
   * <p>
   * Title: getPlayUrlForBase64
   * </p>
   * <p>
   * Description:截取字符串中 url= 之后的播放地址
   * </p>
   * 
   * @param info
   * @return
   */
  public static String getPlayUrlForBase64(String info) {
    String strurl = null;
    // The pattern matches from the first "url=" whose line reaches the end of the input, and the
    // replace strips every "url=" in the match, so "id=5&url=abc" gives "abc". With no match the
    // result is null.
    Pattern p = Pattern.compile("url=.*$");
    Matcher matcher = p.matcher(info);
    if (matcher.find()) {
      strurl = matcher.group(0);
    }

    if (strurl != null) {
      strurl = strurl.replace("url=", "");
    }
    return strurl;
  }
  
  /** 静态播放器 */
  public static final int MEDIA_PLAYER = 0;
  
  /** 模拟播放器 */
  public static final int MOCKING_PLAYER = 1;
  
  /** 流畅 */
  public static final int STREAM_SMOOTH = 0;
  
  /** 标清 */
  public static final int STREAM_STANDARD = 1;
  
  /** 高清 */
  public static final int STREAM_HD = 2;
  
  /** 超清 */
  public static final int STREAM_SUPER_HD = 3;
  
  /** 1080P */
  public static final int STREAM_1080P = 4;
  
  
  private static final String TAG = "...";
  
  
  /**
   * 
   * <p>
   * Title: getCurrentDownload
   * </p>
   * <p>
   * Description:格式化下载速率
   * </p>
   * 
   * @param tag 前缀
   * @param currentspeed 下载速率(KB/S)
   * @return
   */
  public static String getCurrentDownload(String tag, int currentspeed) {
    String speed = null;
    // Above 1024 KB/S the speed is shown in MB/S; 1024 itself stays in KB/S as "1024 KB/S" after
    // the tag.
    if (currentspeed > 1024) {
      if ((currentspeed % 1024) == 0) {
        speed = String.format(MBTAGDOWNLOAD, tag,
                String.valueOf((currentspeed / 1024)));
      } else {
        // Non-multiples are divided by 1024 and rounded half-up to two places, so 1536 gives 1.5
        // and 1030 gives 1.01.
        BigDecimal bg = new BigDecimal(NumberUtils.parseFloat(
                String.valueOf(currentspeed), 0) / 1024).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        float f1 = bg.floatValue();
        // A float string ending in 0 is shown as a whole number: 1025 rounds to 1.00, prints as
        // "1.0" and is shown as 1.
        if (String.valueOf(f1).endsWith("0")) {
          speed = String.format(MBTAGDOWNLOAD, tag,
                  String.valueOf(bg.intValue()));
        } else {
          speed = String.format(MBTAGDOWNLOAD, tag, String.valueOf(f1));
        }
      }
    } else {
      speed = String.format(KBTAGDOWNLOAD, tag, String.valueOf(currentspeed));
    }
    return speed;
  }

  /**
   * 
   * @Title: handlerStr
   * @Description: 处理标题
   * @param str 标题
   * @param length 长度
   * @return String
   */
  public static String handlerStr(String str, int length) {
    if (str == null || "".equals(str)) {
      str = "";
    } else {
      // Titles longer than 15 characters are cut to 15 and given "...", so a 20-character title
      // becomes 18 characters; null or empty yields "".
      if (str.length() > 15) {
        str = str.substring(0, 15) + "...";
      }
    }
    return str;
  }
  
  private static Toast toast; // 先声明一个 Toast 变量
  
  public static int getBufferProgress(float buffertime) {
    // The cast applies to buffertime alone, so seconds are truncated before scaling: 2.7 becomes
    // 2, then 40. Five seconds or more is capped at 99, and negatives are raised to 0.
    int progress = (int) buffertime * 100 / 5;
    if (progress < 0) {
      progress = 0;
    } else if (progress > 99) {
      progress = 99;
    }
    return progress;
  }

  public static int getBufferProgress(float buffer, int minsize) {
    int progress = 0;
    // Floored percent of minsize: 2000 of 4500 gives 44, and reaching minsize gives 100; there is
    // no lower clamp.
    if (buffer >= minsize) {
      progress = 100;
    } else {
      progress = (int) (buffer / minsize * 100);
    }
    return progress;
  }
  /**
   * 通过清晰度 名称获取清晰度下标
   * @param name
   * @return
   */
  public static int getStreamIndexByName(String name) {
    // Names are compared from 1080P down to smooth; a null or unrecognised name gives -1.
    int streamIndex = 0;
    
    if (PlayerStreamCode.STREAM_1080P.equals(name)) {
      streamIndex = PlayerUtils.STREAM_1080P;
    } else if (PlayerStreamCode.STREAM_SUPER_HD.equals(name)) {
      streamIndex = PlayerUtils.STREAM_SUPER_HD;
    } else if (PlayerStreamCode.STREAM_HD.equals(name)) {
      streamIndex = PlayerUtils.STREAM_HD;
    } else if (PlayerStreamCode.STREAM_STANDARD.equals(name)) {
      streamIndex = PlayerUtils.STREAM_STANDARD;
    } else if (PlayerStreamCode.STREAM_SMOOTH.equals(name)) {
      streamIndex = PlayerUtils.STREAM_SMOOTH;
    } else {
      streamIndex = -1;
    }
    
    return streamIndex;
  }
  
}

/*
 * Extends DelegatingMediaPlayer to turn buffered-data readings into buffering callbacks: start,
 * percent progress and end. getSpeedForBuffer starts the work; when the buffer is not yet full it
 * hands off to a background executor, which reads the buffered amount, reports position plus
 * buffer and decides whether playback must pause or can keep reporting progress. These decisions
 * share the isbuffering flag and the single updateBufferRunnable, whose callbacks run on mHandler.
 * When bufferSelect is true the computed path is skipped, and buffering state comes from
 * MediaPlayer info events through mOnInfoListener instead.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;
import android.os.Parcel;

import com.ralreren.common.util.ThreadUtil;
import com.letv.tv.player.core.listener.NoNetTimeHandler;
import com.letv.tv.player.core.util.PlayerUtils;

import java.util.Random;

/**
 * 
 * <p>
 * Title: BufferingMediaPlayer
 * </p>
 * 
 * <p>
 * Description: 用于缓冲的时候module
 * </p>
 */
public class BufferingMediaPlayer extends DelegatingMediaPlayer {

  /**
   * Interface token written at the head of the request parcel in getBuffered.
   */
  private static final String IMEDIA_PLAYER = "android.media.IMediaPlayer";
  /** The player just pushed the very first video frame for rendering. */
  private static final int FIRST_FRAME = 3;
  /** Buffering has started. */
  public static final int MEDIA_INFO_BUFFERING_START = 701;
  /** Buffering has ended. */
  public static final int MEDIA_INFO_BUFFERING_END = 702;
  /** Buffering percentage update, the percentage is passed as extra. */
  public static final int MEDIA_INFO_BUFFERING_PERCENT = 704;

  /**
   * Evaluates to 9502 (9000 * 1 + 502).
   */
  protected final int CANPLAY_TIME = 9000 * 1 + 502;
  /**
   * Progress shown while no buffered data is reported: it grows by getRom() or the computed
   * percent on each tick, is capped at 99, and returns to 0 as soon as a reading has buffer > 0.
   */
  private int mRandomNum = 0;
  public BufferingMediaPlayer() {
  }
  /**
   * Obtains a request parcel and a reply parcel, writes the interface token and the value 100 into
   * the request, then returns the int read from the reply shifted right by 7 bits without sign.
   * Any exception is printed and replaced by a new generic Exception, and both parcels are
   * recycled in finally whether or not reading succeeds.
   */
  public int getBuffered() throws Exception{
    Parcel request = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      request.writeInterfaceToken(IMEDIA_PLAYER);
      int buffered = 100;
      request.writeInt(buffered);
      // For non-negative values >>> 7 divides by 128, so 12800 becomes 100; a negative int becomes
      // a large positive one because the sign bit is shifted in as data.
      return reply.readInt() >>> 7;
    }catch (Exception e) {
      e.printStackTrace();
      throw new Exception("缓冲获取");
    } finally {
      request.recycle();
      reply.recycle();
    }
  }
  
  
  /**
   * Two-argument form that passes 1 as the must-play time.
   */
  @Override
  public void getSpeedForBuffer(final int canPlayTime, final boolean isLivePlay) {
    getSpeedForBuffer(canPlayTime, 1, isLivePlay);
  }
  
  /**
   * 
   * @Title: getSpeedForBuffer
   * @Description:获取缓冲速率
   * @param canPlayTime 多久可以播放
   * @param isLivePlay 是否直播
   * @return void
   */
  @Override
  public void getSpeedForBuffer(final int canPlayTime,final int musPlayTime, final boolean isLivePlay) {
    // Fully buffered: cancel pending message 1000, and if a buffering episode is open, close it
    // and post onBufferOver to the handler thread.
    if (getmCurrentBufferPercentage() == 100) {
      mHandler.removeMessages(1000);
      if (isbuffering) {
        isbuffering = false;
        if (onBufferchangelistener != null) {
          mHandler.post(new Runnable() {

            @Override
            public void run() {
              onBufferchangelistener.onBufferOver();
            }
          });
        }
      }
      handlerHeadOrTail();
    } else {
      handlerHeadOrTail();
      // A non-positive play threshold is replaced by 5 seconds, so 0 becomes 5.
      final int canplaytime = canPlayTime <= 0 ? 5 : canPlayTime;
      // With bufferSelect false, the threshold logic decides buffering. With it true, only
      // progress and speed are reported, because mOnInfoListener then drives the buffering state.
      if(!bufferSelect){
        runThreadForClearQueue(canplaytime,isLivePlay);
      }else{
        runThreadForClearQueue();
      }
    }
  }
  
  /**
   * 
   * <p>Title: runThreadForClearQueue</p>  
   * <p>Description: 在后台线程中上报缓冲进度和当前速率</p>   
   */
  private void runThreadForClearQueue() {
    // Listeners are invoked on the executor thread, and any failure, including one from
    // getBuffered, is only printed.
    ThreadUtil.postToExecutor(new Runnable() {

        @Override
        public void run() {
        try {
          int buffer =  getBuffered();
          
          if(getOnSetMediaProgressListener() != null){
            getOnSetMediaProgressListener()
            .onHandlerMediaProgress(buffer + getCurrentPosition());
          }
          
          if (getOnGetCurrentSpeedListener() != null) {
            getOnGetCurrentSpeedListener().onGetCurrentSpeed();
          }
          
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
  
  /**
   * 
   * <p>Title: runThreadForClearQueue</p>  
   * <p>Description: </p>   
   * @param canPlayTime 可以播放的时间长度
   * @param isLivePlay 是否直播
   */
  private void runThreadForClearQueue(final int canPlayTime,final boolean isLivePlay) {
    // Fills in 1 as the must-play time.
    runThreadForClearQueue(canPlayTime,1,isLivePlay);
  }
  /**
   * 
   * <p>Title: runThreadForClearQueue</p>  
   * <p>Description: </p>   
   * @param canplaytime 可以播放的时间长度
   * @param mustplaytime 必须播放的时间长度
   * @param isliveplay 是否直播
   */
  private void runThreadForClearQueue(final int canplaytime, final int mustplaytime, final boolean isliveplay) {
    // Background pass with the threshold logic: it reports position plus buffer, then branches on
    // whether any buffered data was read.
    ThreadUtil.postToExecutor(new Runnable() {
      
      @Override
      public void run() {
      try {
        int buffer = getBuffered();
        log.e("MediaPlayerX60:runThreadForClearQueue=buffer=" + buffer);
        
        if(getOnSetMediaProgressListener() != null){
          getOnSetMediaProgressListener()
          .onHandlerMediaProgress(getCurrentPosition() + buffer);
        }
        // Data is available, so the counter is cleared and calculateBufferTime chooses between
        // pausing and reporting progress.
        if (buffer > 0) {
          mRandomNum = 0;
          // Integer division gives whole seconds of buffer: buffer 3000 at streamrate 500 is 6,
          // which is below a canplaytime of 9, so the speed listener fires. A streamrate of 0
          // throws ArithmeticException, which the outer catch prints.
          if (buffer / getStreamrate() < canplaytime) {
            if (getOnGetCurrentSpeedListener() != null) {
              getOnGetCurrentSpeedListener().onGetCurrentSpeed();
            }
            if(isliveplay){
              // When a live stream falls short, its threshold becomes 15 seconds, and that value
              // replaces canplaytime below and in the empty-buffer branch.
              CAN_PLAY_MIN_TIME_LIVE = 15;
            }
          }
          // Live play passes CAN_PLAY_MIN_TIME_LIVE as the target seconds; mustplaytime decides
          // pause versus progress.
          calculateBufferTime(
                  buffer,
                  getStreamrate(),
                  isliveplay ? CAN_PLAY_MIN_TIME_LIVE
                          : canplaytime, mustplaytime,
                  getmCurrentBufferPercentage(),
                  getOnUpdatetime(),isliveplay);
        } else {
          // With no data and no network, the no-network listener fires only while nettoastcount is
          // 0 and the media is not fully buffered. The increment keeps it to one call while the
          // counter stays above 0.
          if (!PlayerUtils.isconnectnet) {
            if(nettoastcount == 0){
              if(getmCurrentBufferPercentage() < 100){
                nettoastcount++;
                if (getOnHandlerNonetListener() != null) {
                  getOnHandlerNonetListener().onHandlerNonet();
                }
              }
            }
          }
          // Already buffering: the speed, position and progress callbacks keep the display moving
          // even though no data arrived.
          if (isbuffering) {
            if (getOnGetCurrentSpeedListener() != null) {
              getOnGetCurrentSpeedListener().onGetCurrentSpeed();
            }
            
            if(getOnSetMediaProgressListener() != null){
              getOnSetMediaProgressListener()
              .onHandlerMediaProgress(getCurrentPosition() + buffer);
            }
            if (getOnBufferchangelistener() != null) {
              int bufferPercent = 0;
              // Live progress is measured against streamrate * CAN_PLAY_MIN_TIME_LIVE; non-live
              // progress is measured in seconds of buffer, where 5 s counts as full.
              if (isliveplay) {
                bufferPercent = PlayerUtils
                        .getBufferProgress(
                                buffer,
                                getStreamrate() * CAN_PLAY_MIN_TIME_LIVE);
              } else {
                bufferPercent = PlayerUtils.getBufferProgress(buffer
                        / getStreamrate());
              }
              // With buffer at 0 the percent is 0, so the counter advances by a random 1 to 9 per
              // tick, for example 4 + 7 + 2 = 13, and stops at 99 so it never signals completion.
              mRandomNum += bufferPercent == 0 ? getRom() : bufferPercent;
              if(mRandomNum > 99){
                mRandomNum = 99;
              }
              getOnBufferchangelistener().onBufferUpdating(mRandomNum);
            }
          } else {
              // The first empty reading starts a buffering episode. Here the listeners are called
              // directly on the executor thread, whereas handlerBufferTimeToPause posts them to
              // mHandler.
              isbuffering = true;
            if (getmCurrentBufferPercentage() != 100) {
              if (getOnUpdatetime() != null) {
                getOnUpdatetime().updatetime();
              }
              if (getOnBufferchangelistener() != null) {
                getOnBufferchangelistener().onNeedBuffer();
              }
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  });
  }

  /**
   * 1到9的随机数
   * <p>Title: getRom</p>  
   * <p>Description: </p>   
   * @return int
   */
  private int getRom() {
    // nextInt(10) yields 0 to 9 and 0 is mapped to 4, so the result is 1 to 9, with 4 twice as
    // likely as each other value.
    Random random = new Random();
    int rom = random.nextInt(10);
    if(rom < 1){
      return rom + 4;
    }
    return rom;
  }

  /**
   * @Title: calculateBufferTime
   * @Description:通过缓冲的速率计算出缓冲所需要的时间
   * @param buffer
   *            已缓冲的数据量
   * @param streamrate
   *            码率
   * @param time
   *            可以播放所需的缓冲时长 单位s
   * @param musttime
   *            必须缓冲的时长 单位s
   * @param currentBufferPercentage
   * @param mOnUpdatetime 
   * @param isliveplay 是否是直播
   * @return void
   */
  public void calculateBufferTime(float buffer, int streamrate, int time,
          int musttime, int currentBufferPercentage, NoNetTimeHandler mOnUpdatetime, boolean isliveplay) {
    // Float division gives seconds of playback held in the buffer: 400 / 500 = 0.8.
    float bufferTime = buffer / streamrate;
    try {
      log.e("MediaPlayerX60:calculateBufferTime=bufferTime=" + bufferTime);
      // Below the must-play time (1 from the callers here), the pause handler runs, so 0.8 takes
      // this branch while 6.0 goes to the progress handler.
      if (bufferTime < musttime) {
        if (handlerBufferTimeToPause(currentBufferPercentage, bufferTime,
                isliveplay, buffer, streamrate, time))
          return;
      } else {
        log.e("MediaPlayerX60:calculateBufferTime=handlerBufferTimeToMiddle");
        handlerBufferTimeToMiddle(bufferTime, buffer, streamrate, time,
                isliveplay);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 
   * <p>
   * Title: handlerBufferTimeToPause
   * </p>
   * <p>
   * Description: 如果缓冲的时间小于能够播放的时间，就处理
   * </p>
   * 
   * @param currentBufferPercentage
   * @param bufferTime
   * @param isliveplay
   */
  private boolean handlerBufferTimeToPause(int currentBufferPercentage,
          float bufferTime, boolean isliveplay, float buffer, int streamrate,
          int time) {
    // With no network, the no-network handler is notified once, guarded by the shared
    // PlayerUtils.nettoastcount.
    if (!PlayerUtils.isconnectnet) {
      if(PlayerUtils.nettoastcount == 0){
        PlayerUtils.nettoastcount++;
        if (onUpdatetime != null) {
          onUpdatetime.nonethandler();
        }
      }
    }

    // Already in an episode, so the call only advances the progress display.
    if (isbuffering) {
      handlerBufferTimeToMiddle(bufferTime, buffer, streamrate, time,
              isliveplay);
    } else {
        // The flag is set before the full-buffer check, so even when this returns false, the next
        // short reading goes through handlerBufferTimeToMiddle.
        isbuffering = true;

      if (currentBufferPercentage == 100)// 已全部缓冲
        return false;

      if (getOnBufferchangelistener() != null) {

        // Posted so that updatetime and onNeedBuffer run on mHandler's thread; the listener is
        // looked up again inside run rather than captured.
        mHandler.post(new Runnable() {
          
          @Override
          public void run() {
            if (onUpdatetime != null) {
              onUpdatetime.updatetime();
            }
            if (getOnBufferchangelistener() != null) {
              getOnBufferchangelistener().onNeedBuffer();
            }
          }
        });
      }

    }
    return true;
  }
  
  /**
   * 
   * <p>
   * Title: handlerBufferTimeToMiddle
   * </p>
   * <p>
   * Description: 缓存可以播放
   * </p>
   * 
   * @param bufferTime
   * @param buffer
   * @param streamrate
   * @param time
   * @param isliveplay
   */
  private void handlerBufferTimeToMiddle(float bufferTime, float buffer,
          int streamrate, int time, boolean isliveplay) {
    // Reports only while an episode is open. Progress is the share of streamrate * time already
    // buffered: 2000 of 500 * 9 = 4500 gives 44.
    if (isbuffering) {
      if (getOnBufferchangelistener() != null) {
        int progress = PlayerUtils.getBufferProgress(buffer, streamrate * time);
        if (progress < 100 && isliveplay) {
          if (getOnGetCurrentSpeedListener() != null) {
            getOnGetCurrentSpeedListener().onGetCurrentSpeed();
          }
        }
        // 99 is held once before reporting 100 (buffer over)
        progress = updateBufferRunnable.getProgress() == 99 ? 100
                : (progress == 100 ? 99 : progress);

        // Removing any pending post first means only the latest value reaches the listener. The
        // hold above compares with the shared runnable's last stored value, so once 99 is stored,
        // the next call sends 100 whatever the new reading was.
        mHandler.removeCallbacks(updateBufferRunnable);
        updateBufferRunnable.setProgress(progress);
        mHandler.post(updateBufferRunnable);
      }
    }
  }
  /**
   * Single shared runnable that delivers the latest progress on mHandler. A value of 100 ends the
   * episode: it clears isbuffering, calls onBufferOver and resets its own progress to 0, so the
   * next episode does not start from the 99 hold.
   */
  private class BufferProgressRunnable implements Runnable {

    private int progress;

    public int getProgress() {
      return progress;
    }

    public void setProgress(int progress) {
      this.progress = progress;
    }

    @Override
    public void run() {
      log.e("MediaPlayerX60:progress=" + progress);
      if (getOnBufferchangelistener() != null) {
        if (progress < 100) {
          getOnBufferchangelistener().onBufferUpdating(progress);
        } else {
          progress = 0;
          isbuffering = false;
          getOnBufferchangelistener().onBufferOver();
        }
      }
    }
  }
  /**
   * 更新缓冲进度
   */
  private final BufferProgressRunnable updateBufferRunnable = new BufferProgressRunnable();
  
  @Override
  public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    // The passed listener is not kept; mOnInfoListener is installed in every case, so buffering
    // info events are handled here.
    super.setOnInfoListener(mOnInfoListener);
  }
  
  /**
   * Acts only when bufferSelect is true. It maps 701, 702 and 704 to onNeedBuffer, onBufferOver
   * and onBufferUpdating(extra), and 3 (video rendering start) to onFirstFrame. isbuffering
   * changes only when a buffer listener is set.
   */
  MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

      if (bufferSelect) {
        switch (what) {
          case MEDIA_INFO_BUFFERING_START:
            if (onBufferchangelistener != null) {
              isbuffering = true;
              if (getOnUpdatetime() != null) {
                getOnUpdatetime().updatetime();
              }
              onBufferchangelistener.onNeedBuffer();
            }

            break;
          case MEDIA_INFO_BUFFERING_END:
            if (onBufferchangelistener != null) {
              isbuffering = false;
              onBufferchangelistener.onBufferOver();
            }

            break;
          case MEDIA_INFO_BUFFERING_PERCENT:
            if (onBufferchangelistener != null) {
              onBufferchangelistener.onBufferUpdating(extra);
            }

            break;
          case FIRST_FRAME:
            if(mOnFirstFrameListener != null){
              mOnFirstFrameListener.onFirstFrame();
            }
            
            break;
        }
      }
      // Returns false, marking every info event as not handled.
      return false;
    }
  };

}

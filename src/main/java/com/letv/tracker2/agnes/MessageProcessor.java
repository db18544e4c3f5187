/*
 * Runs the tracker's message pipeline on up to four Android looper threads. procMsg is the entry
 * point: opr 0 builds a message and queues it on the send thread, which pings the environment
 * thread and then calls dealMsg(Message) to enrich the request and either send it or save it
 * locally. opr 1 to 3 queue work on the cache thread, and opr 4 queues a delayed scan on the
 * interval thread. The cache thread replays files from the unsent cache directory in bounded
 * passes and migrates old Unsent and Sent folders; the interval thread periodically sends Batch
 * and CmpsBatch files whose time section has closed. The constructor must return before procMsg is
 * used, because it blocks until every thread's handler exists and procMsg uses those handlers
 * directly.
 */
package com.letv.tracker2.agnes;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.model.AppMsg;
import com.letv.tracker.msg.model.BaseMsg;
import com.letv.tracker.msg.model.BatchMsg;
import com.letv.tracker.msg.model.EnvironmentMsg;
import com.letv.tracker.msg.model.EventMsg;
import com.letv.tracker.msg.model.ItvEventMsg;
import com.letv.tracker.msg.model.MusicPlayMsg;
import com.letv.tracker.msg.model.PlayMsg;
import com.letv.tracker.msg.model.WidgetMsg;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.BatchRequestProto.BatchRequest;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;
import com.letv.tracker.msg.storage.MessageFileUtil;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

final class MessageProcessor
{

    private static final String    TAG              = "AgnesTracker_MessageProcessor";
    private static final String    SEND_FAILED      = "Send cached msg failed : ";
    private static final String    SLEEP_FAILED     = "Some exception occurs when try to sleep specified interval";
    /**
     * Pause in milliseconds after each send attempt, each saved message and each skipped temp
     * file, which limits every worker loop to roughly one file per second.
     */
    private static final long      SECOND_TO_MS     = 1000L;

    /**
     * Each thread is assigned once in the constructor; itvThread stays null when the send interval
     * is not positive, and procMsg opr 4 relies on it being set.
     */
    private EnvThread              envThread;
    private SendThread             sendThread;
    private CacheThread            cacheThread;
    private ItvThread              itvThread;

    MessageProcessor()
    {
        AgnesTracker.getSendItv();
        // A positive interval enables periodic batch sending; with zero or less the interval
        // thread is never created.
        if (AgnesTracker.getSendItv() > 0)
        {
            itvThread = new ItvThread();
            itvThread.start();
        }
        // Each thread creates its mhandler inside run(), after start() returns. The constructor
        // therefore waits until every handler is set before it returns.
        sendThread = new SendThread();
        sendThread.start();
        envThread = new EnvThread();
        envThread.start();
        cacheThread = new CacheThread();
        cacheThread.start();
        // mhandler is volatile in each thread class, so the assignment made inside run() becomes
        // visible to this polling loop.
        while (sendThread.mhandler == null || envThread.mhandler == null
                || cacheThread.mhandler == null
                || (itvThread != null && itvThread.mhandler == null))
        {
            sleepMillion(1);
        }
    }

    /**
     * Converts an old-format log file into current storage rather than sending it: the message
     * type, priority and ext come from fixed positions in the path, and each record is parsed and
     * re-saved with saveToLocal.
     */
    private void procFile(String filePath)
    {
        String[] strarray = filePath.split("/");

        Logger.log(TAG, "", "procFile:" + filePath + ",msgtype:"
                + strarray[6]);
        String msgType = strarray[6].replaceFirst("Request", "");
        
        // Example: a path whose element at index 6 (counting the empty element before a leading
        // slash) is "PlayRequest" gives "Play", which maps to VideoPlay; "EventRequest" gives
        // Event. A name with no MsgType constant makes valueOf throw before the try, so the
        // exception reaches procCachedDir's catch.
        MsgType type = MsgType.valueOf(msgType.equals("Play")?"Video"+msgType:msgType);

        InputStream f = null;

        try
        {
            f = new FileInputStream(filePath);

            if (null != f)
            {
                // Each record is an int length read by MessageFileUtil.readInt followed by that
                // many bytes of a serialized request; reading repeats while available() reports
                // data left.
                while (f.available() > 0)
                { 
                    byte[] msg = new byte[MessageFileUtil.readInt(f)];
                    int bytesRead = f.read(msg);
                    // End of stream is the only read result treated as a failure; the record is
                    // skipped with a log and available() is tested again.
                    if (bytesRead <= -1)
                    { 
                        Logger.error(TAG, "", "procFile read msg err");
                    }
                    else
                    {
                        // MsgType values without a case here, such as Batch, are read but not
                        // stored.
                        switch (type)
                        {
                            case VideoPlay:
                                // For typed records, path elements 7 and 8 supply the priority
                                // passed to saveToLocal and the ext given to the message
                                // constructor.
                                int playPriority = Integer.parseInt(strarray[7]);
                                int playExt = Integer.parseInt(strarray[8]);
                                PlayRequest playRequest = PlayRequest.parseFrom(msg);
                                PlayMsg playMsg = new PlayMsg(playExt, playRequest);
                                playMsg.saveToLocal(playPriority);
                                break;

                            case Event:
                                int eventPriority = Integer.parseInt(strarray[7]);
                                int eventExt = Integer.parseInt(strarray[8]);
                                EventRequest eventRequest = EventRequest.parseFrom(msg);
                                EventMsg eventMsg = new EventMsg(eventExt, eventRequest);
                                eventMsg.saveToLocal(eventPriority);
                                break;

                            case Environment:
                                EnvironmentRequest environmentRequest = EnvironmentRequest.parseFrom(msg);
                                // Environment records ignore the path's priority and ext and are
                                // always stored with ext 2 at priority 0.
                                EnvironmentMsg environmentMsg = new EnvironmentMsg(2, environmentRequest);
                                environmentMsg.saveToLocal(0);
                                break;

                            case App:
                                int appPriority = Integer.parseInt(strarray[7]);
                                int appExt = Integer.parseInt(strarray[8]);
                                AppRequest appRequest = AppRequest.parseFrom(msg);
                                AppMsg appMsg = new AppMsg(appExt, appRequest);
                                appMsg.saveToLocal(appPriority);
                                break;

                            case Widget:
                                int widgetPriority = Integer.parseInt(strarray[7]);
                                int widgetExt = Integer.parseInt(strarray[8]);
                                WidgetRequest widgetRequest = WidgetRequest.parseFrom(msg);
                                WidgetMsg widgetMsg = new WidgetMsg(widgetExt, widgetRequest);
                                widgetMsg.saveToLocal(widgetPriority);
                                break;
                                
                            case MusicPlay:
                                int musicPlayPriority = Integer.parseInt(strarray[7]);
                                int musicPlayExt = Integer.parseInt(strarray[8]);
                                MusicPlayRequest musicPlayRequest = MusicPlayRequest.parseFrom(msg);
                                MusicPlayMsg musicPlayMsg = new MusicPlayMsg(musicPlayExt, musicPlayRequest);
                                musicPlayMsg.saveToLocal(musicPlayPriority);
                                break;
                       }
                    }
                    
                }
            }
            else
                return;
        } catch (Exception e)
        {
            // A parse or number error ends this file; records already re-saved stay saved, and
            // procCachedDir deletes the file afterwards anyway.
            Logger.error(TAG, "", "read file err:"+filePath, e);
        } 
        finally
        {
            try
            {
                if (null != f)
                    f.close();
            } catch (Exception e)
            {
                Logger.error(TAG, "", "close file err:"+filePath, e);
            }
        }
        return;
    }
    
    /**
     * 递归方式具体处理缓存目录下文件或目录
     * */
    private void procCachedDir(String path)
    {
        try
        {
            File folder = new File(path);
            File[] files = folder.listFiles();
            if(files != null)
            {
                for (File file : files)
                {
                    if (file.isDirectory())
                    {
                        procCachedDir(file.getAbsolutePath());
                    }
                    else
                    {
                        String path_0 = file.getAbsolutePath();
                        String fn = file.getName();
                        // Only names containing Requests.log or Last.log are converted; every
                        // other file is deleted without being read.
                        if(fn.indexOf("Requests.log") >= 0 || fn.indexOf("Last.log") >= 0)
                            procFile(path_0);
                        file.delete();
                    }
                }
                Logger.log(TAG, "", "procCached_0:del folder:" + path);
                folder.delete();
            }
        } 
        catch (Exception e)
        {
            // An exception anywhere, including one escaping procFile's path parsing, stops this
            // level of the walk and leaves the remaining entries and this folder in place.
            Logger.error(TAG, "", "procCached_0 error", e);
        }
        catch (Throwable e)
        {
            Logger.error(TAG, "", "procCached_0 error", e);
        }
    }   

    /**
     * 处理旧的消息目录或文件
     * */
    private synchronized void procOgnFlds()
    {
        String oldLogPath = MessageFileUtil.getMsgPath() + "/TrackerLog.log";
        File myFilePath = new File(oldLogPath);
        // The old TrackerLog.log is discarded without its contents being read.
        if (myFilePath.exists())
        {
            Logger.log(TAG, "", "procOgnFlds del file:" + oldLogPath);
            myFilePath.delete();
        }
        
        String unsentDirPath = MessageFileUtil.getMsgPath() + "/Unsent";
        Logger.log(TAG, "", "procOgnFlds move folder:" + unsentDirPath);
        // Unsent is migrated before Sent; each folder is removed once its files have been
        // converted and deleted.
        procCachedDir(unsentDirPath);
        String sentDirPath = MessageFileUtil.getMsgPath() + "/Sent";
        Logger.log(TAG, "", "procOgnFlds move folder:" + sentDirPath);
        procCachedDir(sentDirPath);
    }
    
    /**
     * Sends an already built message if the tracker's network state permits its priority,
     * otherwise stores it locally, then queues a cache pass and pauses one second. The return
     * value of sendToServer is not read, so a call that returns without throwing counts as sent.
     */
    private void dealMsg(int priority, BaseMsg msg)
    {
        boolean flgsend = false;

        AgnesTracker tracker = AgnesTracker.getInstance();
        tracker.getConfig();
        try
        {
           // && binds tighter than ||, so priority 0 needs canSendHigh, 1 needs canSendMedium, 2
           // needs canSendLow, and an ItvEventMsg is sent whatever the network state. Any other
           // priority value is never sent here.
           if (tracker.canSendHigh() && priority == 0 || tracker.canSendMedium()
                    && priority == 1 || tracker.canSendLow()
                    && priority == 2 || msg.getClass() == ItvEventMsg.class)
            {
                msg.sendToServer(priority);
                flgsend = true;
            }
        } catch (TrackerServerException e)
        {
            Logger.error(TAG, "", "sendfail putinque:" + msg, e);
        } catch (TrackerException e)
        {
            Logger.error(TAG, "", "sendfail save:" + msg, e);
        }
        catch (Throwable e)
        {
            Logger.error(TAG, "", "Unknown Exception", e);
        }
        // Every exception path leaves flgsend false, so the message is kept on disk for a later
        // procCached pass.
        if (!flgsend)
            msg.saveToLocal(priority);
        // opr 3 asks the cache thread for procCached(true), a pass bounded by the low queue
        // number.
        procMsg(3, 0, null);
        // The pause runs on the calling thread, so consecutive messages handled on that thread are
        // at least one second apart.
        sleepMillion(SECOND_TO_MS);
    }

    /**
     * Chooses the pass size from the config: true uses getLowQueueNum, false uses getHighQueueNum
     * plus getMediumQueueInterval plus getLowQueueInterval. Example: values 5, 3 and 2 give at
     * most 10 files per opr 1 pass.
     */
    private void procCached(boolean flgconfig)
    {
        AgnesConfig config = AgnesTracker.getInstance().getConfig();
        int procmax = (flgconfig ? config.getLowQueueNum() : config
                .getHighQueueNum() + config.getMediumQueueInterval()
                + config.getLowQueueInterval());
        procCached(procmax);
    }

    /**
     * Replays files from the cache's unsent directory: each name encodes type, priority and ext,
     * the body is parsed back into a message, and the file is deleted only after a successful
     * send. Synchronized on this processor, so passes started by opr 1 and 3 never interleave with
     * each other or with procOgnFlds.
     */
    private synchronized void procCached(int procmax)
    {
        long multi = 0;
        BaseMsg bmsg = null;
        AgnesTracker tracker = null;
        String cachedPath = null;
        File[] files = null;
        try
        {
            tracker = AgnesTracker.getInstance();
            cachedPath = MessageFileUtil.getCachePath() + "/unsent/";

            // A null listing, from a missing directory or an I/O error, makes the pass do nothing.
            files = new File(cachedPath).listFiles();
        } catch (Exception e)
        {
            Logger.error(TAG, "", "procCached get filelist error", e);
        }catch (Throwable e)
        {
            Logger.error(TAG, "", "procCached get filelist error", e);
        }
        if(files != null)
        {
            try
            {
                for (File file : files)
                {
                    String filename = file.getName();
                    // Files ending in "temp" are skipped and not counted against procmax, but the
                    // sleep still delays the pass. A name shorter than four characters throws here
                    // and ends the pass through the catch below.
                    String suffix = filename.substring(filename.length() - 4, filename.length());
                    if (suffix.equals("temp"))
                    {
                        sleepMillion(SECOND_TO_MS);
                        continue;
                    }
                 
    
                    // multi counts non-temp files before any work, so at most procmax files are
                    // attempted. Example: with procmax 3 the pass returns at the fourth eligible
                    // file, leaving it untouched.
                    if (++multi > procmax)
                    {
                        return;
                    }
    
                    // Example: a name beginning Event_1_3_ yields type Event, priority 1 and ext
                    // 3; later parts are not read here.
                    String[] strarray = filename.split("_");
                    MsgType msgType = MsgType.valueOf(strarray[0]);
                    int priority = Integer.parseInt(strarray[1]);
                    int ext = Integer.parseInt(strarray[2]);
                    boolean flag = false;
                    String fullPath = cachedPath + filename;
                    FileInputStream fileInputStream = new FileInputStream(fullPath);
                    switch (msgType)
                    {
                        case Event:
                            EventRequest request = EventRequest.parseFrom(fileInputStream);
                            bmsg = new EventMsg(ext, request);
                            break;
                        case Batch:
                            BatchRequest batchRequest = BatchRequest.parseFrom(fileInputStream);
                            bmsg = new BatchMsg(ext, batchRequest);
                            break;
                        case CmpsBatch:
                            // CmpsBatch files already hold the compressed payload, so their raw
                            // bytes are given to BatchMsg instead of being parsed.
                            long filelength = new File(fullPath).length();
                            byte[] filebuf =new byte[(int)filelength];
                            fileInputStream.read(filebuf);
                            fileInputStream.close();
                            bmsg = new BatchMsg(ext, filebuf);
                            break;
                        case Environment:
                            EnvironmentRequest environmentRequest = EnvironmentRequest.parseFrom(fileInputStream);
                            bmsg = new EnvironmentMsg(ext, environmentRequest);
                            break;
                        case App:
                            AppRequest appRequest = AppRequest.parseFrom(fileInputStream);
                            bmsg = new AppMsg(ext, appRequest);
                            break;
                        case VideoPlay:
                            PlayRequest playRequest = PlayRequest.parseFrom(fileInputStream);
                            bmsg = new PlayMsg(ext, playRequest);
                            break;
                        case Widget:
                            WidgetRequest widgetRequest = WidgetRequest.parseFrom(fileInputStream);
                            bmsg = new WidgetMsg(ext, widgetRequest);
                            break;
                        case MusicPlay:
                            MusicPlayRequest musicPlayRequest = MusicPlayRequest.parseFrom(fileInputStream);
                            bmsg = new MusicPlayMsg(ext, musicPlayRequest);
                            break;
                    }
                    fileInputStream.close();
                    
                    // Same priority gate as dealMsg; a file whose priority the network state does
                    // not permit stays in place but still uses one of the procmax slots.
                    if ((tracker.canSendHigh() && priority == 0 || tracker.canSendMedium() && priority == 1 ||
                            tracker.canSendLow() && priority == 2) && bmsg != null)
                    {
                        flag = bmsg.sendToServer(priority);
                    }
                        
                    // A false return keeps the file for the next pass.
                    if (flag)
                    {
                     // send success
                        file.delete();
                        Logger.log(TAG, "", "procCached:"+fullPath+" send success");
                    }
                    
                    sleepMillion(SECOND_TO_MS);
                }
            } catch (TrackerServerException e)
            {
                // server exception,return immediately
                Logger.error(TAG, "", "procCached" + SEND_FAILED + ",read err," + bmsg, e);
                return;
            } catch (TrackerException e)
            {
                // tracker exception, return immediately
                Logger.error(TAG, "", "procCached" + SEND_FAILED + ",tracker err," + bmsg, e);
                return;
            } 
            catch (Exception e)
            {
                // Parse and I/O errors end the pass the same way as send errors; the file being
                // handled stays in the directory.
                Logger.error(TAG, "", "procCached" + SEND_FAILED + ",exception," + bmsg, e);
                return;
            }
       }
    }

    /**
     * Sleeps the current thread for ms milliseconds; zero or negative values return at once, and
     * an interruption is logged and swallowed, so the caller continues as if the sleep had
     * completed.
     */
    private void sleepMillion(long ms)
    {
        if (ms > 0L)
            try
            {
                Thread.sleep(ms);
            } catch (java.lang.InterruptedException e)
            {
                Logger.error(TAG, "", SLEEP_FAILED, e);
            }
    }

    /**
     * Routes an operation to a worker thread by opr: 0 builds the message from build and queues it
     * on the send thread with what set to msgtype; 1, 2 and 3 queue a cache-thread job selected by
     * arg1; 4 schedules an interval scan after getSendItv milliseconds. Other opr values do
     * nothing. Only opr 0 reads build, so it may be null for the rest.
     */
    public void procMsg(int opr, int msgtype,
            RptMsg build)
    {

        switch (opr)
        {
            case 0:
                Object bb = build.bldMsg();
                if (bb == null)
                {
                    Logger.log(TAG, "", "procMsg msg null");
                    return;
                }
                else
                {
                    // arg1 carries opr 0, which SendThread checks; msgtype must be a MsgType
                    // ordinal and bb a request of the matching class, because dealMsg(Message)
                    // casts it by that type.
                    sendThread.mhandler.obtainMessage(msgtype, opr, 0, bb)
                            .sendToTarget();
                    return;
                }
            case 3:
            case 2:
            case 1:
                cacheThread.mhandler.obtainMessage(0, opr, 0, null)
                        .sendToTarget();
                return;
            case 4:
                long itv = AgnesTracker.getSendItv();
                // itvThread exists only if getSendItv() was positive when the processor was
                // constructed.
                Message smsg = itvThread.mhandler.obtainMessage(0, opr, 0, null);
                itvThread.mhandler.sendMessageDelayed(smsg, itv);
                return;
        }
    }

    /**
     * Turns a queued request into a BaseMsg: msg.what selects the MsgType by ordinal, msg.obj is
     * cast to the matching request class, and RequestBuilder.addAgnesFields adds fields before the
     * request is wrapped with the config's ext. The message is then sent at fixed priority 1 or
     * saved locally, and a cache pass is queued.
     */
    private void dealMsg(Message msg)
    {
        AgnesTracker tracker = AgnesTracker.getInstance();
        AgnesConfig config = tracker.getConfig();
        Environment env = tracker.getEnv();
        int ext = config.getExt();
        int msgindex = msg.what;
        // what must be a valid ordinal; an out-of-range value throws here before anything is sent
        // or saved.
        MsgType msgType = MsgType.values()[msgindex];
        BaseMsg bmsg = null;
        switch (msgType)
        {
            case App:
            {
                AppRequest request = RequestBuilder.addAgnesFields((AppRequest) msg.obj, false);
                // A null result from addAgnesFields leaves bmsg null, so nothing is sent or saved
                // for that request.
                if (request != null)
                    bmsg = new AppMsg(ext, request);
                break;
            }
            case Event:
            {
                EventRequest request = RequestBuilder.addAgnesFields((EventRequest) msg.obj, false);
                if (request != null)
                    bmsg = new EventMsg(ext, request);
                break;
            }
            case Widget:
            {
                WidgetRequest request = RequestBuilder.addAgnesFields((WidgetRequest) msg.obj, false);
                if (request != null)
                    bmsg = new WidgetMsg(ext, request);
                break;
            }
            case MusicPlay:
            {
                MusicPlayRequest request = RequestBuilder.addAgnesFields((MusicPlayRequest) msg.obj, false);
                if (request != null)
                    bmsg = new MusicPlayMsg(ext, request);
                break;
            }
            case VideoPlay:
            {
                PlayRequest request = RequestBuilder.addAgnesFields((PlayRequest) msg.obj, false);
                if (request != null)
                    bmsg = new PlayMsg(ext, request);
                break;
            }
            case Environment:
            {
                // Environment requests come from Environment.bldMsg and are wrapped without
                // addAgnesFields.
                EnvironmentRequest request = (EnvironmentRequest) msg.obj;
                if (request != null)
                    bmsg = new EnvironmentMsg(ext, request);
                break;
            }
            case Batch:
            {
                // Each contained event is enriched separately, then three device properties from
                // getIMEIs are added to the batch itself.
                BatchRequest.Builder builder = ((BatchRequest) msg.obj).toBuilder();
                int eventsCount = builder.getEventsCount();
                for (int i = 0; i < eventsCount; i++)
                {
                    builder.setEvents(i, RequestBuilder.addAgnesFields(builder.getEvents(i), false));
                }
                // attach device identifiers to the batch
                Map<String, String> imeis = RequestBuilder.getIMEIs();
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_jnfj")
                        .setValue(imeis.get("imei")));
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_fuuid")
                        .setValue(imeis.get("fuuid")));
                builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_uuid")
                        .setValue(imeis.get("uuid")));
                BatchRequest request = builder.build();
                if (request != null)
                    bmsg = new BatchMsg(ext, request);
                break;
            }
            // ItvEvent reuses EventRequest but is wrapped in ItvEventMsg, which skips the
            // network-state check below.
            case ItvEvent:
            {
                EventRequest request = RequestBuilder.addAgnesFields((EventRequest) msg.obj, false);
                if (request != null)
                    bmsg = new ItvEventMsg(ext, request);
                break;
            }
            default:
                Logger.log(TAG, "", "msgtype err:" + msgType);
                break;
        }
        if (bmsg != null)
        {
            Logger.log(TAG, "", "dealMsg@" + Integer.toHexString(bmsg.hashCode())
                    + ",pri:1,sendCond:" + env.getSendCond());
            // With priority fixed at 1 the condition reduces to canSendMedium(), or the message
            // being an ItvEventMsg.
            final int priority = 1;
            boolean flgsend = false;
            try
            {
                if (tracker.canSendHigh() && priority == 0 || tracker.canSendMedium()
                        && priority == 1 || tracker.canSendLow()
                        && priority == 2 || bmsg.getClass() == ItvEventMsg.class)
                {
                    flgsend = bmsg.sendToServer(priority);
                }
            } catch (TrackerServerException e)
            {
                Logger.error(TAG, "", "sendfail putinque:" + bmsg, e);
            } catch (TrackerException e)
            {
                Logger.error(TAG, "", "sendfail save:" + bmsg, e);
            }
            catch (Throwable e)
            {
                Logger.error(TAG, "", "Unknown Exception", e);
            }
            // A false return, a blocked send and any exception all lead to saving at the same
            // priority 1 used for sending.
            if (!flgsend)
                bmsg.saveToLocal(priority);
            // Each handled message triggers procCached(true), so cached files are retried soon
            // after new traffic.
            procMsg(3, 0, null);
            sleepMillion(SECOND_TO_MS);
        }
    }

    /**
     * Runs all cache work on one looper thread, one job at a time: arg1 1 runs a full-size
     * procCached pass, 2 migrates old folders, 3 runs a low-queue pass.
     */
    private class CacheThread extends Thread
    {
        public volatile Handler mhandler;
        public void run()
        {
            Looper.prepare();  
            // The no-argument Handler binds to the looper prepared just above, so handleMessage
            // always runs on this thread; assigning mhandler also ends the constructor's wait
            // loop.
            mhandler = new Handler(){
                public void handleMessage(android.os.Message msg)
                { 
                    try
                    {
                        super.handleMessage(msg);
                        int opr = msg.arg1;
                        if (opr == 1)
                            procCached(false);
                        else if (opr == 2)
                            procOgnFlds();
                        else if (opr == 3)
                            procCached(true);
                        else
                            Logger.log(TAG, "", "ProcCacheTr,opr err:" + opr); 
                    }
                    catch (Exception e)
                    {
                        Logger.error(TAG, "", "ProcCacheTr,sendCacheMsg fail",
                                e);
                    }
                };
            };
            // loop() blocks here, dispatching messages to mhandler one at a time in posting order.
            Looper.loop();
        };
    };
    
    /**
     * Periodically sends Batch and CmpsBatch files from the interval directory; every handled
     * message schedules the next one after getSendItv milliseconds, so one posted opr 4 message
     * keeps the cycle going and each further one adds another cycle.
     */
    private class ItvThread extends Thread
    {
        public volatile Handler mhandler;
        public void run()
        {
            Looper.prepare();  
            mhandler = new Handler(){
                public void handleMessage(android.os.Message msg)
                { 
                    try
                    {
                        Logger.log(TAG, "", "procItvMsg");
                        super.handleMessage(msg);
                        String filePath = MessageFileUtil.getItvPath();
                        File itvlog = new File(filePath);
                        File[] files = itvlog.listFiles();
                        AgnesTracker agnestracker = AgnesTracker.getInstance();
                        long sendItv = AgnesTracker.getSendItv();
                        long s0 = agnestracker.getLaunch_ts(); 
                        // e0 is paired with s0 so that elapsedRealtime() minus e0 measures time
                        // since launch. Example: launch_ts 1,000,000, sendItv 60,000 and 150,000
                        // ms elapsed give 2 whole intervals and csection 1,120,000.
                        long e0 = agnestracker.getElps_ts();
                        // start of the current send interval
                        long csection = s0 + sendItv * ((SystemClock.elapsedRealtime() - e0) / sendItv);
                        
                        // A null listing throws here; the outer catch logs it and the reschedule
                        // below still runs.
                        for (File file : files)
                        {
                            String filename = file.getName();
                            String suffix = filename.substring(filename.length() - 4, filename.length());
                            if (suffix.equals("temp"))
                            {
                                continue;
                            }
                            // Without high-priority permission every file is skipped, but the loop
                            // still walks the whole listing.
                            if(!agnestracker.canSendHigh())
                                continue;
                            Logger.log(TAG, "", "ProcItvTr,file:"+filename+",cur section:"+csection);
                            
                            // Names follow type_priority_ext_section; Batch files also carry an
                            // index in element 4, and section is compared with csection.
                            String[] strarray = filename.split("_");
                            MsgType msgType = MsgType.valueOf(strarray[0]);
                            int priority = Integer.parseInt(strarray[1]);
                            int ext = Integer.parseInt(strarray[2]);
                            boolean flag = false;
                            long fileSection = Long.parseLong(strarray[3]);
                            
                            flag = (agnestracker.canSendHigh() && priority == 0 || agnestracker.canSendMedium() && priority == 1 ||
                                    agnestracker.canSendLow() && priority == 2);
                            
                            // break, not continue: the first file whose priority the network state
                            // does not allow ends the scan for this cycle.
                            if (!flag)
                            {
                                Logger.log(TAG, "", "ProcItvTr,network not ready");
                                break;
                            }

                            // send batch files from earlier sections only
                            if (msgType == MsgType.Batch)
                            {
                                // Only sections that started before the current one are sent, so a
                                // batch belonging to the current interval is left alone. Example:
                                // with csection 1,120,000 a file of section 1,060,000 is sent and
                                // one of section 1,120,000 waits.
                                if (fileSection < csection)
                                {
                                    FileInputStream fileInputStream = null;
                                    String fileallname = filePath + "/" + filename;
                                    fileInputStream = new FileInputStream(fileallname);
                                    BatchRequest request = BatchRequest.parseFrom(fileInputStream);
                                    BatchMsg batchMsg = new BatchMsg(ext, request);
                                    flag = false;
                                    try
                                    {
                                        flag = batchMsg.sendToServer(priority);
                                    }
                                    catch(Exception e)
                                    {
                                        Logger.error(TAG,"","ProcItvTr hdlmsg err,msg:"+fileallname,e);
                                    }
                                    finally
                                    {
                                        if (fileInputStream != null)
                                        	fileInputStream.close();
                                    }
                                    if(flag)
                                        file.delete();
                                    else if (batchMsg.getBzipmsg() != null)
                                    {
                                        try
                                        {
                                            // A Batch name without an index element throws here;
                                            // the catch logs it and the original file is kept.
                                            int index = Integer.parseInt(strarray[4]);
                                            String tmpfilename = MsgType.CmpsBatch +"_"+priority+"_"+ext+"_"+fileSection;
                                            tmpfilename = filePath + "/" + tmpfilename;
                                            tmpfilename = MessageFileUtil.getSaveFileName(
                                                    tmpfilename, index);
                                            batchMsg.saveToLocal(tmpfilename);
                                            file.delete();
                                        }
                                        catch(Exception e)
                                        {
                                            Logger.error(TAG, "", "save cmpsbatch file err", e);
                                        }
                                    }   
                                    sleepMillion(SECOND_TO_MS);
                                }
                            }
                            else if (msgType == MsgType.CmpsBatch)
                            {
                                // CmpsBatch files are sent from their raw bytes with no section
                                // check; a failed send leaves the file for the next cycle.
                                String fileallname = filePath + "/" + filename;
                                FileInputStream fileInputStream = null;
                                try {
                                    File srcfile = new File(fileallname);
                                    fileInputStream = new FileInputStream(fileallname);
                                    long filelength = srcfile.length();
                                    byte[] filebuf =new byte[(int)filelength];
                                    fileInputStream.read(filebuf);
                                    BatchMsg batchMsg = new BatchMsg(ext, filebuf);
                                    flag = false;
                                    flag = batchMsg.sendToServer(priority);
                                    if(flag)
                                        file.delete();
                                }
                                catch(Exception e)
                                {
                                    Logger.error(TAG,"","ProcItr hdlmsg err,msg:"+fileallname,e);
                                }
                                finally
                                {
                                    if (fileInputStream != null)
                                        fileInputStream.close();
                                }
                                sleepMillion(SECOND_TO_MS);
                            }
                        }
                    } catch (Exception e)
                    {
                        Logger.error(TAG, "", "ProcItvTr, sendItvMsg fail", e);
                    }
                    // Runs after every scan, including one ended by an exception, so the cycle
                    // keeps repeating while the looper runs.
                    try
                    {
                        AgnesTracker.getInstance();
                        long sendItv = AgnesTracker.getSendItv();
                        Message smsg = mhandler.obtainMessage(0, 4, 0, null);
                        mhandler.sendMessageDelayed(smsg, sendItv);

                    } catch (Exception e)
                    {
                        Logger.error(TAG, "", "ProcItvTr, resendItvMsg fail", e);

                    }
                };
            };
            Looper.loop();
        };
    };
    
    /**
     * Reports the environment once: while Environment.isReported() is false, each message sends
     * the environment request through dealMsg and starts the config thread, and every message
     * refreshes the IMEI info. It has its own looper, so this work, including dealMsg's pause,
     * does not delay the send thread.
     */
    private class EnvThread extends Thread
    {
        public volatile Handler mhandler;
        public void run()
        {
            Looper.prepare();  
            mhandler = new Handler(){
                public void handleMessage(android.os.Message msg)
                { 
                    super.handleMessage(msg);
                    AgnesTracker tracker = AgnesTracker.getInstance();
                    Environment env = tracker.getEnv();
                    AgnesConfig config = tracker.getConfig();
                    if(!env.isReported())
                    {
                        // The incoming message is reused as the carrier for dealMsg by rewriting
                        // what and obj.
                        msg.what = MsgType.Environment.ordinal();
                        msg.obj = env.bldMsg();
                        dealMsg(msg);
                        config.startConfigThread();
                    }
                    env.refreshIMEIInfo();
                };
            };
            Looper.loop();
        };
    };
    
    /**
     * Handles opr 0 messages from procMsg: it pings the environment thread, then enriches and
     * sends the request through dealMsg on this thread, including its one-second pause.
     */
    private class SendThread extends Thread
    {
        public volatile Handler mhandler;
        public void run()
        {
            Looper.prepare();  
            mhandler = new Handler(){
                public void handleMessage(android.os.Message msg)
                { 
                    super.handleMessage(msg);
                    int msgindex = msg.what;
                    MsgType msgType = MsgType.values()[msgindex];
                    if (msg.arg1 == 0 )
                    {
                        // Posting to the environment thread before dealMsg lets the environment
                        // report run alongside this send instead of after it.
                        envThread.mhandler.obtainMessage(0, 0, 0, null)
                                .sendToTarget();
                        dealMsg(msg);
                    }
                    else
                    {
                        Logger.log(TAG, "", "message:"+msgType+ ",build message null");
                    }
                };
            };
            Looper.loop();
        };
    };
}

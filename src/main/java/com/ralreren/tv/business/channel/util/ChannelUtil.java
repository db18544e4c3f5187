/*
 * Routes a channel header item to a screen chosen by the model's numeric type: 3 opens the episode
 * player, 1 the video player, 5 a topic page and 11 the image viewer, each given the model's
 * content value. Any other type does nothing.
 */
package com.ralreren.tv.business.channel.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.imageviewer.activity.ImageViewerActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.topic.TopicActivity;

public class ChannelUtil {

	public static void executeForwardEvent(Context context, final ChannelHeadModel op) {
		if(op.getType() == 3){
            // 跳转到剧集播放页
            PlayerActivity.gotoEpisodePlayerByEpisodeId(context, op.getContent(),false, "pageChannel");
        }else if(op.getType() == 1){
            //跳转到视频播放页
			PlayerActivity.gotoVideoPlayActivity(context, TextUtils.isEmpty(op.getTitle()) ? "" : op.getTitle(), op.getContent(),false, "pageChannel");
        }else if(op.getType() == 5){
			//跳转到专题
			TopicActivity.gotoTopicActivityById(context.getApplicationContext(),op.getContent(),false, "pageChannel");
		}else if (op.getType() == 11){
			ImageViewerActivity.gotoImageViewerActivity(context, op.getContent());
		}

	}
}

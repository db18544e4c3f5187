/*
 * Abstract base for channel fragments; each subclass loads its content for a ChannelModel.SubModel
 * in requestData.
 */
package com.ralreren.tv.business.channel.fragment;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;

public abstract class BaseChannelFragment extends BaseFragment {
    public abstract void requestData(ChannelModel.SubModel model);
}

// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.link.handler.UpdateMemberHandler (vendor SDK not on any registry): edits a member of a local conversation
package com.bytedance.im.imcloud.internal.link.handler;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Member;

public class UpdateMemberHandler {
    private final IRequestListener<Member> listener;

    public UpdateMemberHandler(IRequestListener<Member> listener) { this.listener = listener; }

    public void changeAlias(String conversationId, final long uid, final String alias, final String avatarUrl, final Map<String, String> ext) {
        BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class)
                .getGroupMemberList(conversationId, Collections.singletonList(uid), new BIMResultCallback<List<BIMMember>>() {
                    @Override
                    public void onSuccess(List<BIMMember> members) {
                        if (members.isEmpty()) {
                            listener.onFailure(IMError.newBuilder().code(BIMErrorCode.BIM_SERVER_ERROR_SEND_NOT_IN_CONVERSATION.getValue()).build());
                            return;
                        }
                        Member m = members.get(0).getMember();
                        if (alias != null) m.setAlias(alias);
                        if (avatarUrl != null) m.setAvatarUrl(avatarUrl);
                        listener.onSuccess(m);
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) { listener.onFailure(IMError.newBuilder().code(code.getValue()).build()); }
                });
    }
}

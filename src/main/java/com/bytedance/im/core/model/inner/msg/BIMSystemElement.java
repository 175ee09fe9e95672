/*
 * Gson model for a system message element. Snake_case JSON keys map to package-private fields: a
 * command type, a conversation id, conversation type and inbox type, three lists of participant
 * IDs and a text. Plain getters and setters expose them, and getMsgHint returns a fixed
 * system-message label for previews.
 */
package com.bytedance.im.core.model.inner.msg;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BIMSystemElement extends BIMBaseElement {

    /**
     * When a key is absent from the JSON, Gson leaves a list field null and an int field 0, so
     * callers must null-check the participant lists.
     */
    @SerializedName("added_participant")
    List<Long> addedParticipant;
    @SerializedName("command_type")
    int commandType;
    @SerializedName("conversation_id")
    String conversationId;
    @SerializedName("conversation_type")
    int conversationType;
    @SerializedName("inbox_type")
    int inboxType;
    @SerializedName("modified_participant")
    List<Long> modifiedParticipant;
    @SerializedName("removed_participant")
    List<Long> removedParticipant;

    @SerializedName("text")
    String text;


    @Override
    public String getMsgHint() {
        return "[系统消息]";
    }

    /**
     * Returns the stored list itself, so changes made through it alter this element.
     */
    public List<Long> getAddedParticipant() {
        return addedParticipant;
    }

    public int getCommandType() {
        return commandType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public int getInboxType() {
        return inboxType;
    }

    public List<Long> getModifiedParticipant() {
        return modifiedParticipant;
    }

    public List<Long> getRemovedParticipant() {
        return removedParticipant;
    }

    public String getText() {
        return text;
    }

    /**
     * Setters store the caller's list as given, keeping later changes to it visible here.
     */
    public void setAddedParticipant(List<Long> addedParticipant) {
        this.addedParticipant = addedParticipant;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setInboxType(int inboxType) {
        this.inboxType = inboxType;
    }

    public void setModifiedParticipant(List<Long> modifiedParticipant) {
        this.modifiedParticipant = modifiedParticipant;
    }

    public void setRemovedParticipant(List<Long> removedParticipant) {
        this.removedParticipant = removedParticipant;
    }

    public void setText(String text) {
        this.text = text;
    }
}

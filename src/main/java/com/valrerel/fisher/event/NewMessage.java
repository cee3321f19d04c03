package com.valrerel.fisher.event;

/**
 * A chat push: who sent it and the ids of the new messages.
 */
public class NewMessage {
    private String sender;
    private String ids;

    /**
     * ids is kept as the single string given and is not split here.
     */
    public NewMessage(String sender, String ids) {
        this.sender = sender;
        this.ids = ids;
    }

    public String getSender() {
        return sender;
    }

    public String getIds() {
        return ids;
    }
}

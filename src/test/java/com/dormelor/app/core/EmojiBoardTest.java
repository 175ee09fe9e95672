/*
 * Signs in to messaging through Im, receives a message so that a thread with the sender exists,
 * and opens that chat to drive its emoji and sticker board. grid() finds the board's page by type
 * and takes its first child as the RecyclerView of items, and thread() finds the conversation
 * whose members include 100002 so its last message can be read. Sending runs asynchronously, so
 * each check waits on the thread's last message rather than asserting straight after the click.
 */
package com.dormelor.app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.emoji.EmojiManager;
import app.emoji.EmojiPanel;
import app.emoji.EmojiPickerView;
import app.res.ViewIds;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.model.inner.msg.BIMTextElement;
import com.dormelor.app.AppStart;
import com.dormelor.app.messager.ActivityChatRoom;
import com.dormelor.app.messager.Im;
import com.dormelor.app.widget.emoji.EmojiAndStickerBoard;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStub;

/** The emoji and sticker board of a text input (the chat's): an emoji goes into the text, a sticker is sent at once. */
@RunWith(RobolectricTestRunner.class)
public class EmojiBoardTest {
    /**
     * Starts the providers before any test, since the chat and emoji screens are opened without
     * launching the app.
     */
    @Before public void start() { BackendStub.INSTANCE.start(); AppStart.startProviders(); }
    /**
     * Im is closed before the stub stops, so the next test starts without a messaging session.
     */
    @After public void stop() { Im.INSTANCE.close(); BackendStub.INSTANCE.stop(); }

    static BIMConversation thread() {
        // The first conversation that has 100002 as a member is taken; receive() on the same id
        // creates it.
        for (BIMConversation c : Im.INSTANCE.conversations()) if (c.getConversation().getMemberIds().contains(100002L)) return c;
        throw new AssertionError("no thread with Bruno");
    }

    static RecyclerView grid(View board, Class<?> page) {
        // Assumes the page's first child is its RecyclerView; another layout would fail with a
        // ClassCastException.
        for (View v : Im.INSTANCE.views(board)) if (page.isInstance(v)) return (RecyclerView) ((android.view.ViewGroup) v).getChildAt(0);
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void emojiGoesIntoTheChatTextAndAStickerIsSentAtOnce() throws Exception {
        Im.INSTANCE.login("u1", "Ana");
        Im.INSTANCE.receive(100002, "Hi Ana");
        ActivityChatRoom chat = Im.INSTANCE.openChat(Im.INSTANCE.openMessagesTab(), "Bruno");
        chat.findViewById(ViewIds.btn_emoji).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(ViewIds.layout_emoji).getVisibility());
        // Runs the work the board posted on opening, so its pages exist before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        EmojiAndStickerBoard board = chat.findViewById(ViewIds.emoji_sticker_board);
        RecyclerView emojis = grid(board, EmojiPanel.class);
        AppStart.waitFor("emoji grid", 2000, () -> emojis.getChildCount() > 0);
        emojis.getChildAt(0).performClick();
        // The inserted text is the first emoji's key wrapped in square brackets.
        String key = "[" + EmojiManager.INSTANCE.getPrimarySet().getEmojis().get(0).getKey() + "]";
        EditText input = chat.findViewById(ViewIds.edit_text);
        // The key is followed by a zero-width space.
        assertEquals(key + "\u200B", input.getText().toString());
        chat.findViewById(ViewIds.btn_send).performClick();
        // The sent text must start with the key; what follows it, such as the zero-width space, is
        // not checked.
        AppStart.waitFor("emoji text sent", 3000, () -> thread().getLastMessage().getElement() instanceof BIMTextElement
                && ((BIMTextElement) thread().getLastMessage().getElement()).getText().startsWith(key));

        // Page 1 holds the stickers, and a tap on one sends it with no press of send.
        board.setCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stickers = grid(board, EmojiPickerView.class);
        AppStart.waitFor("sticker grid", 2000, () -> stickers.getChildCount() > 0);
        stickers.getChildAt(0).performClick();
        // A sticker goes out as a custom message, not as text.
        AppStart.waitFor("sticker sent", 3000, () -> thread().getLastMessage().getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_CUSTOM);
    }

    /** Backspace right after a typed "[hi]" takes its ']' only; the emoji after it stays. */
    @Test
    public void backspaceAfterATypedBracketKeepsTheEmojiAfterIt() {
        Im.INSTANCE.login("u1", "Ana");
        Im.INSTANCE.receive(100002, "Hi Ana");
        ActivityChatRoom chat = Im.INSTANCE.openChat(Im.INSTANCE.openMessagesTab(), "Bruno");
        EditText input = chat.findViewById(ViewIds.edit_text);
        input.setText("[hi]");
        // The caret is placed at the end of "[hi]", so the emoji is inserted after it.
        input.setSelection(4);
        chat.findViewById(ViewIds.btn_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView emojis = grid(chat.findViewById(ViewIds.emoji_sticker_board), EmojiPanel.class);
        AppStart.waitFor("emoji grid", 2000, () -> emojis.getChildCount() > 0);
        emojis.getChildAt(0).performClick();
        String key = "[" + EmojiManager.INSTANCE.getPrimarySet().getEmojis().get(0).getKey() + "]";
        assertEquals("[hi]" + key + "\u200B", input.getText().toString());
        // the cursor back after "[hi]", then backspace
        input.setSelection(4);
        // A single delete key press must remove only the character before the caret.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Only the closing bracket is gone; the typed "[hi" and the emoji after it must both stay.
        assertEquals("[hi" + key + "\u200B", input.getText().toString());
    }
}

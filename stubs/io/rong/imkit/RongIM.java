// Stand-in for RongCloud IMKit (chat service, not served): it only lets the app run.
package io.rong.imkit;

import android.content.Context;
import android.widget.Toast;

/** The chat kit's entry point; a private chat can't be opened here, which it says on screen. */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Tells the user that the chat with title (user targetId) is not available. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Toast.makeText(context, "暂不能与" + title + "会话", Toast.LENGTH_SHORT).show();
    }
}

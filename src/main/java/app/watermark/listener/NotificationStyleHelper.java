/*
 * Static wrappers that each forward their arguments to one Android notification or window-layout
 * call and return its result, if any. The Person, semantic-action, group-conversation and
 * display-cutout APIs used here exist from API level 28, so callers must check the SDK version
 * before calling.
 */
package app.watermark.listener;

import android.app.Notification;
import android.app.Person;
import android.view.WindowManager;

public final class NotificationStyleHelper {

    public static Notification.MessagingStyle.Message newMessage(CharSequence text, long timestamp, Person sender) {
        return new Notification.MessagingStyle.Message(text, timestamp, sender);
    }

    public static Notification.MessagingStyle newMessagingStyle(Person user) {
        return new Notification.MessagingStyle(user);
    }

    public static void applySemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static void applyGroupConversation(Notification.MessagingStyle style, boolean groupConversation) {
        style.setGroupConversation(groupConversation);
    }

    // 1 = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    public static void enableCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 1;
    }
}

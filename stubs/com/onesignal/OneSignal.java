// Stand-in for OneSignal (not served by any registry here): a push service with no server, so no
// notification arrives; init keeps the handler that would receive opened notifications.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    static NotificationOpenedHandler notificationOpenedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(String message, JSONObject additionalData, boolean isActive);
    }

    /**
     * The context is ignored here; the SDK keeps it for init.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }
}

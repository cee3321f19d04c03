/*
 * Holds a single shared logging settings object that init labels with a tag and returns, so the
 * caller can chain the setters on it.
 */
package com.valrerel.common.logger;

public class Logger {
    private static final Settings SETTINGS = new Settings();

    public static Settings init(String tag) {
        // Every init call changes the same static Settings, so the most recent tag replaces any
        // earlier one.
        SETTINGS.tag = tag;
        return SETTINGS;
    }

    public static class Settings {
        String tag;
        /**
         * Unless changed, thread info is shown, methodCount is 2 and methodOffset is 0.
         */
        boolean showThreadInfo = true;
        int methodCount = 2;
        int methodOffset;

        public Settings hideThreadInfo() {
            showThreadInfo = false;
            return this;
        }

        public Settings setMethodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Settings setMethodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }
    }
}

// Stand-in for the Firebase Realtime Database push-id generator: 20-character keys, time-ordered, random tail.
package com.google.firebase.database;

import java.security.SecureRandom;

final class PushIds {
    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int[] lastRandom = new int[12];
    private static long lastTime;

    private PushIds() {
    }

    static synchronized String next() {
        long now = System.currentTimeMillis();
        if (now <= lastTime) {
            now = lastTime;
            int i = lastRandom.length - 1;
            while (i >= 0 && lastRandom[i] == CHARS.length() - 1) {
                lastRandom[i--] = 0;
            }
            if (i < 0) {
                now++;
            } else {
                lastRandom[i]++;
            }
        } else {
            for (int i = 0; i < lastRandom.length; i++) {
                lastRandom[i] = RANDOM.nextInt(CHARS.length());
            }
        }
        lastTime = now;
        char[] id = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            id[i] = CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = CHARS.charAt(lastRandom[i]);
        }
        return new String(id);
    }
}

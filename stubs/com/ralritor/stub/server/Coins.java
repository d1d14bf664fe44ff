package com.ralritor.stub.server;

/**
 * Part of the backend stand-in (for the app's server): a test's own grant of coins, as the reward
 * of a paid plan would give them. No endpoint grants coins; orders stay unpaid.
 */
public final class Coins {
    private Coins() {
    }

    /** The user of this address holds n more coins (album pictures are unlocked with them). */
    public static void grant(StubServer server, String email, int n) {
        synchronized (server.store) {
            server.store.userByEmail(email.toLowerCase()).coinBalance += n;
        }
    }
}

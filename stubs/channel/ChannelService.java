package channel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the channel's account sign-in and payment service that SdkCore calls (a sign-in and
 * billing service: not rebuilt here). Sign-in answers with the account a caller signed in here, or
 * none; payment answers unpaid unless a test's own call marked the order paid.
 */
public final class ChannelService {

    /** A channel account; age 0 means the account has no real-name verification. */
    public static final class Account {
        public final String uid;
        public final String name;
        public final String session;
        public final int age;

        public Account(String uid, String name, String session, int age) {
            this.uid = uid;
            this.name = name;
            this.session = session;
            this.age = age;
        }
    }

    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Set<String> paidOrders = new HashSet<>();
    private static Account signedIn;

    private ChannelService() {
    }

    /** A caller (a test, an example) signs an account in, as a player would on the channel. */
    public static synchronized void signIn(Account account) {
        accounts.put(account.uid, account);
        signedIn = account;
    }

    public static synchronized void signOut() {
        signedIn = null;
    }

    /** The signed-in account, or null. */
    public static synchronized Account signedInAccount() {
        return signedIn;
    }

    /** An account that has signed in here, or null. */
    public static Account account(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    /** Only a test's own call makes an order paid. */
    public static synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    public static synchronized boolean pay(String orderId) {
        return paidOrders.contains(orderId);
    }
}

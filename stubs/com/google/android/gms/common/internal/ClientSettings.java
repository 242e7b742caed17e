package com.google.android.gms.common.internal;

import java.util.Collections;
import java.util.Set;

/** Stand-in for Play services' ClientSettings: the signed-in account's name and the scopes asked for. */
public final class ClientSettings {
    private final String accountName;
    private final Set<String> scopes;

    public ClientSettings(String accountName, Set<String> scopes) {
        this.accountName = accountName;
        this.scopes = scopes != null ? scopes : Collections.<String>emptySet();
    }

    public String getAccountName() {
        return accountName;
    }

    /** The scopes asked for the given Api. */
    public Set<String> getApplicableScopes(com.google.android.gms.common.api.Api<?> api) {
        return scopes;
    }
}

/*
 * Holds fixed defaults: the standard policy from ConfigDefaults, a maxSize of 2 and enabled false.
 * DEFAULT is one shared instance built with these values.
 */
package app.compose.config;

import policy.Policy;
import policy.StandardPolicy;

public final class DefaultConfig {
    public static final DefaultConfig DEFAULT = new DefaultConfig();

    public final Policy policy;
    public final int maxSize;
    public final boolean enabled;

    public DefaultConfig() {
        StandardPolicy policy = ConfigDefaults.POLICY;
        this.policy = policy;
        this.maxSize = 2;
        this.enabled = false;
    }
}
